package PriviLio;

import java.util.LinkedList;

/**
 * Class that holds a 3D model that can be translated and rotated
 */
public abstract class Model {


    /**
     * Creates the points used by the model
     */
    protected abstract void createPoints();

    
    /**
     * Creates any special Vertex objects
     */
    protected abstract void createVertices();
    
    
    /**
     * Gets all the vertices of the model
     * @see Vertex
     * @return Returns list of Vertex objects that define this model
     */
    protected abstract LinkedList<Vertex> getVertices();

    /**
     * Creates edges from the existing vertices in the model
     */
    protected abstract void createEdges();


    /**
     * Returns edges based on the defined vertices of the model
     * @see Vertex
     * @return list of edges of this model
     */
    protected abstract LinkedList<Edge> getEdges();




    /**
     * Puts every vertex back to its start point, undoing all translate, rotate and scale calls.
     */
    public void resetModel() {
        for (Vertex v : getVertices())
            v.resetPoint();
    }

    /**
     * Translates every vertex of the model by the given amounts
     * @param amountX
     * @param amountY
     * @param amountZ
     */
    public void translate(float amountX, float amountY, float amountZ) {
        // The offset is packed into a Point so it can use the same math as translatePoint.
        Point offset = new Point(amountX, amountY, amountZ);
        for (Vertex v : getVertices()) 
            v.setPoint(translatePoint(v.getPoint(), offset));
        
    }


    protected Point translatePoint(Point p, Point offset) {
        return new Point(p.x + offset.x, p.y + offset.y, p.z + offset.z);

    }


    public void zRotate(float angleOffset) {
        for (Vertex v : getVertices())
            v.setPoint(zRotatePoint(v.getPoint(), angleOffset));
        
        
    }


    /**
     * Rotates around the z axis through the origin. z is kept and the distance from the axis stays
     * the same.
     */
    protected Point zRotatePoint(Point p, float angleOffset) {
        
        float x = p.x, y = p.y;
        
        // Goes through polar form: angle plus angleOffset, same length. For example, (1,0) rotated
        // by 90 becomes about (0,1).
        float angle = CalcModule.angleBetweenPoints(0, 0, x, y);
        float length = CalcModule.pointPointDist(0, 0, x, y);
        x = (float) Math.cos(Math.toRadians(angle + angleOffset)) * length;
        y = (float) Math.sin(Math.toRadians(angle + angleOffset)) * length;
        return new Point(x, y, p.z);
        

    }


    public void scale(float amountX, float amountY, float amountZ) {
        Point scale = new Point(amountX, amountY, amountZ);
        for (Vertex v : getVertices())
            v.setPoint(scalePoint(v.getPoint(), scale));

    }


    protected Point scalePoint(Point p, Point scale) {

        // Scales from the origin, one factor per axis. A factor of 0 collapses that axis.
        return new Point(p.x * scale.x, p.y * scale.y, p.z * scale.z);

    }
    
    
    /**
     * Class used to create points to hold position data for a vertex
     */
    public class Point {
        
        
        /**
         * Final fields, so a Point never changes; transforms always swap in a new Point.
         */
        public final float x,y,z;

        public Point(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Class used to hold data regarding a vertex of a model
     */
    public class Vertex {

        protected Point curPoint;
        public final Point startPoint;

        public Vertex(Point p) {
            
            startPoint = p;
            // curPoint and startPoint start out as the same object, which is fine because Point
            // cannot be changed.
            curPoint = startPoint;
        }


        public void setPoint(Point p) {
            curPoint = p;
        }


        public Point getPoint() {
            return curPoint;
        }


        public float getX() {
            return getPoint().x;
        }


        public float getY() {
            return getPoint().y;
        }


        public float getZ() {
            return getPoint().z;
        }


        public void resetPoint() {
            curPoint = startPoint;
        }
    }

    

    /**
     * Class used to hold data regarding a line formed by two vertices
     */
    public class Edge {

        public final Vertex start, end;

        public Edge(Vertex start, Vertex end) {
            
            this.start = start;
            this.end = end;

        }
    }
}
