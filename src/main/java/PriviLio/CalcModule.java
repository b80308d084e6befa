/*
 * Static motion and geometry helpers on PointFloat values, with angles in degrees. Velocity
 * changes split the velocity into angle and magnitude around PointFloat.zero and rebuild it with
 * getPolarOffset. Position advances by velocity times time. The distance helpers build on each
 * other: linePointDist uses linePointIntersection, lineLineDist uses lineLineIntersection and
 * linePointDist, and distToBox falls back to corner distances.
 */
package PriviLio;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Static helper methods for movement, angles, distances and intersections.
 */
public class CalcModule {
    
    protected CalcModule() {}
    
    public static void accelerate(Moves moves, float direction, float amount) {
        moves.setVel(moves.getVel().getPolarOffset(direction, amount));
    }
    
    /**
     * Removes a fixed fraction of the speed and keeps the direction: speed 10 with percent 0.2
     * becomes 8, and a percent above 1 stops the object instead of reversing it.
     */
    public static void deccelerate(Moves moves, float percent) {
        float mag = PointFloat.zero.distToPoint(moves.getVel());
        mag = Math.max(0, mag - percent * mag);
        float angle = PointFloat.zero.angleToPoint(moves.getVel());
        moves.setVel(PointFloat.zero.getPolarOffset(angle, mag));
    }
    
    /**
     * Drag grows with the square of speed: with percent 0.01, speed 10 drops to 9 while speed 2
     * loses only 0.04.
     */
    public static void deccelerateSquare(Moves moves, float percent) {
        float mag = PointFloat.zero.distToPoint(moves.getVel());
        mag = Math.max(0, mag - percent * mag * mag);
        float angle = PointFloat.zero.angleToPoint(moves.getVel());
        moves.setVel(PointFloat.zero.getPolarOffset(angle, mag));
    }
    
    public static void performMovement(Moves moves, float time) {
        PointFloat a = moves.getVel().getPointProduct(time);
        moves.setPos(moves.getPos().getPointSum(a));
    }
    
    public static void stepInDirection(GameObject obj, float direction, float amount) {
        //Most basic move foward method, for non acceleration based objects
        obj.setPos(obj.getPos().getPolarOffset(direction, amount));
    }
    
    public static void stepTowardsPoint(GameObject obj, PointFloat target, float amount) {
        //Most basic move foward method, for non acceleration based objects
        
        PointFloat dif = target.getPointSum(obj.getPos().getPointProduct(-1));
        // Comparing squared lengths avoids a square root, and a target nearer than one step is
        // reached exactly instead of overshot.
        if(dif.getX() * dif.getX() + dif.getY() * dif.getY() < amount * amount) obj.setPos(target);
        else {
            float a = obj.getPos().angleToPoint(target);
            obj.setPos(obj.getPos().getPolarOffset(a, amount));
        }
    }
    
    public static float angleBetweenPoints(float x1, float y1, float x2, float y2) {
        // atan2(y1-y2, x1-x2) points from the second point back to the first, and adding 180 turns
        // it to point from the first to the second, giving 0..360. From (0,0) to (1,0):
        // atan2(0,-1) is 180, plus 180 gives 360.
        return (float) (Math.toDegrees(Math.atan2(y1 - y2, x1 - x2)) + 180);
    }
    
    /**
     * Wraps the difference into -180..180 with one correction, enough for inputs already in
     * 0..360: from 350 to 10 the raw -340 becomes 20.
     */
    public static float relativeAngle(float sourceAngle, float targetAngle) {
        float ret = targetAngle - sourceAngle;
        //mods the angle difference
        if(ret < -180) ret += 360;
        if(ret > 180) ret -= 360;
        return ret;
    }
    
    public static float pointPointDist(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
    
    public static float pointPointDist(PointFloat a, PointFloat b) {
        return (float) Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
    
    @Deprecated
    public static float distToPoint(float x1, float y1, float x2, float y2) {
        return pointPointDist(x1, y1, x2, y2);
    }
    
    @Deprecated
    public static float distToPoint(PointFloat a, PointFloat b) {
        return pointPointDist(a, b);
    }
    
    public static float distToBox(PointFloat pos,
            float xLeft, float yTop, float xRight, float yBottom) {
        
        if(pointWithinBox(pos, xLeft, yTop, xRight, yBottom)) {
            return 0;
        }
        float x = pos.getX();
        float y = pos.getY();
        
        //if we are exactly from left to right, easy solution
        if(x > xLeft && x < xRight) {
            // Within the horizontal span only the vertical gap matters; one term is negative and
            // max keeps the positive one.
            return Math.max(y - yBottom, yTop - y);
        }
        //if we are exactly from top to bottom, easy solution
        if(y > yTop && y < yBottom) {
            // Same pattern as the case above, to the nearer side.
            return Math.max(x - xRight, xLeft - x);
        }
        
        //otherwise take the nearest corner
        float[] vals = new float[4];
        // Outside both spans the nearest box point is a corner; a point exactly level with an edge
        // also lands here, and the matching corner gives the same distance.
        vals[0] = distToPoint(x, y, xLeft, yTop);
        vals[1] = distToPoint(x, y, xLeft, yBottom);
        vals[2] = distToPoint(x, y, xRight, yTop);
        vals[3] = distToPoint(x, y, xRight, yBottom);

        //min the values
        float min = Float.POSITIVE_INFINITY;
        for(int i = 0; i < vals.length; i++) {
            min = Math.min(min, vals[i]);
        }
        return min;
    }
    
    public static boolean isPointWithinBox(PointFloat pos,
            float xLeft, float yTop, float xRight, float yBottom) {
        return pointWithinBox(pos, xLeft, yTop, xRight, yBottom);
    }
    /**
     * Edges count as inside; it needs xLeft <= xRight and yTop <= yBottom, otherwise no point is
     * inside.
     */
    public static boolean pointWithinBox(PointFloat pos,
            float xLeft, float yTop, float xRight, float yBottom) {
        if(pos.getX() < xLeft) {
            return false;
        }
        if(pos.getX() > xRight) {
            return false;
        }
        if(pos.getY() < yTop) {
            return false;
        }
        if(pos.getY() > yBottom) {
            return false;
        }
        return true;
    }
    
    public static boolean pointWithinView(View v, PointFloat pos) {
        return pointWithinBox(pos, v.xmin, v.ymin, v.xmax, v.ymax);
    }
    
    public static boolean pointWithinView(View v, PointFloat pos, float margin) {
        return pointWithinView(v, pos, margin, margin);
    }
    
    /**
     * A point up to the margin beyond any side of the view still counts as within it.
     */
    public static boolean pointWithinView(View v, PointFloat pos,
            float xMargin, float yMargin) {
        
        return pointWithinBox(pos,
                v.xmin - xMargin, v.ymin - yMargin,
                v.xmax + xMargin, v.ymax + yMargin);
    }
    
    public static void sortByRange(GameObject origin, LinkedList<GameObject> objects) {
        Collections.sort(objects, new DistComparator(origin));
    }

    public static void accTowardsPoint(Moves moves, float x2, float y2,
            float acceleration) {
        float x1 = moves.getPos().getX(), y1 = moves.getPos().getY();

        float vX = moves.getVel().getX(), vY = moves.getVel().getY();

        float angleBetweenPoints = angleBetweenPoints(x1, y1, x2, y2);

        float angleOfVel = angleBetweenPoints(0, 0, vX, vY);
        float angleDif = angleBetweenPoints - angleOfVel;

        float d = (float) Math.hypot(x1 - x2, y1 - y2);
        // a is the target's sideways offset from the line of travel, and b is the time to cover
        // its along-track distance at the current speed.
        float a = (float) -Math.sin(Math.toRadians(angleDif)) * d;
        float b = (float) Math.cos(Math.toRadians(angleDif)) * d / (float) Math.hypot(vX, vY);
        // From s = a t^2 / 2, this is the sideways acceleration that removes offset a within time
        // b.
        float aInDegrees = 2.0f * a / (b * b);
        float perp = angleOfVel - 90;
        // If that need exceeds the budget, the whole budget goes sideways with the need's sign.
        // Otherwise the need is met and the rest pushes toward the target: budget 5 and need -2
        // gives -2 sideways and 3 toward the point.
        if(Math.abs(aInDegrees) > acceleration) {
            //only use the maximum acceleration on one side
            accelerate(moves, perp, acceleration * Math.signum(aInDegrees));
        } else {
            //use some of the acceleration on one side and the remainder
            //towards the point.
            accelerate(moves, perp, aInDegrees);
            accelerate(moves, angleBetweenPoints,
                    acceleration - Math.abs(aInDegrees));
        }
    }
    
    public static PointFloat lineLineIntersection(PointFloat p1, PointFloat p2,
            PointFloat p3, PointFloat p4, boolean includeEndpoints) {

        float x1 = p1.getX();
        float x2 = p2.getX();
        float x3 = p3.getX();
        float x4 = p4.getX();
        float y1 = p1.getY();
        float y2 = p2.getY();
        float y3 = p3.getY();
        float y4 = p4.getY();

        // Cross product of the two direction vectors; zero means parallel or collinear segments,
        // which are reported as not meeting.
        float denom = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
        //parallel lines
        if(denom == 0) {
            return null;
        }

        float nA = (x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3);
        float nB = (x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3);
        // ua and ub are the fractions along each segment where the lines cross. For (0,0)-(2,0)
        // against (1,-1)-(1,1), denom is 4, nA and nB are 2, both fractions are 0.5, and the
        // result is (1,0).
        float ua = nA / denom;
        float ub = nB / denom;

        if(ua < 0 || ua > 1 || ub < 0 || ub > 1) {
            return null;
        }
        // Contact at an end of either segment is rejected here, and the fractions are printed to
        // standard output.
        if(!includeEndpoints
                && (ua == 0 || ua == 1 || ub == 0 || ub == 1)) {
            System.out.println("Not including this: ua: " + ua + " ub: " + ub);
            return null;
        }
        //now, ua is the percent of the way there on l1;
        return new PointFloat(x1 + ua * (x2 - x1), y1 + ua * (y2 - y1));
    }
    
    public static float lineLineDist(PointFloat p1, PointFloat p2,
            PointFloat p3, PointFloat p4) {
        // Segments that do not cross are nearest at an endpoint of one of them, so the four
        // endpoint-to-segment distances cover every case.
        if(lineLineIntersection(p1, p2, p3, p4, true) != null) {
            return 0;
        }
        
        float distance = Float.POSITIVE_INFINITY; //Give an initial arbitrarily high distance so it disappears on the next line
        float d1, d2, d3, d4;
        
        d1 = linePointDist(p1, p2, p3);
        if(d1 <= 0) {
            return 0;
        }
        d2 = linePointDist(p1, p2, p4);
        if(d2 <= 0) {
            return 0;
        }
        d3 = linePointDist(p3, p4, p1);
        if(d3 <= 0) {
            return 0;
        }
        d4 = linePointDist(p3, p4, p2);
        if(d4 <= 0) {
            return 0;
        }
        
        float[] d = new float[4];
        d[0] = d1;
        d[1] = d2;
        d[2] = d3;
        d[3] = d4;
        
        for(int i = 0; i < d.length; i++) {
            if(d[i] < distance) {
                distance = d[i];
            }
        }
        
        return distance;
    }
    
    public static PointFloat linePointIntersection(PointFloat p1, PointFloat p2,
            PointFloat p3) {
        
        float x1 = p1.getX(), x2 = p2.getX(), x3 = p3.getX();
        float y1 = p1.getY(), y2 = p2.getY(), y3 = p3.getY();
        float dX = x1 - x2;
        float dY = y1 - y2;
        float lengthSquare = dX * dX + dY * dY;
        // A zero-length segment has no direction, so linePointDist falls back to endpoint
        // distances.
        if(lengthSquare == 0) {
            return null;
        }
        // Projection of p3 as a fraction from p1 (0) to p2 (1): for p1 (0,0), p2 (4,0) and p3
        // (1,3), u is 4/16 = 0.25 and the foot is (1,0).
        float u = ((x3 - x1) * (x2 - x1) + (y3 - y1) * (y2 - y1)) / lengthSquare;
        //if off the line, its off
        if(u < 0 || u > 1) {
            return null;
        }
        return new PointFloat(x1 + u * (x2 - x1), y1 + u * (y2 - y1));
    }
    
    public static float linePointDist(PointFloat p1, PointFloat p2,
            PointFloat p3) {
        PointFloat pIntersect = linePointIntersection(p1, p2, p3);
        if(pIntersect == null) {
            // When the foot falls outside the segment, the nearer endpoint is the closest point.
            return Math.min(distToPoint(p1, p3), distToPoint(p2, p3));
        } else {
            return pointPointDist(pIntersect, p3);
        }
    }
    
    public static boolean lineLineIntersects(PointFloat p1, PointFloat p2,
            PointFloat p3, PointFloat p4, boolean includeEndpoints) {
        return lineLineIntersection(p1, p2, p3, p4, includeEndpoints) != null;
    }
    
    public static boolean lineCircleIntersects(PointFloat p1, PointFloat p2,
            PointFloat center, float radius) {
        return linePointDist(p1, p2, center) < radius;
    }
    
    /**
     * An approximation based solely on the center of the circle.
     * @param p1
     * @param p2
     * @param center
     * @param radius
     * @return
     */
    public static PointFloat lineCircleIntersection(PointFloat p1, PointFloat p2,
            PointFloat center, float radius) {
        // Returns the circle's centre, not a point on the segment, whenever the strict distance
        // test passes.
        if(lineCircleIntersects(p1, p2, center, radius)) {
            return center;
        } else {
            return null;
        }
    }
}
