package PriviLio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * An object that is represented by a line segment that connects a starting point to a target
 */
public class LineObject extends SimpleGameObject {

    //where the line starts from
    private GameObject origin;
    //where the line goes to
    private GameObject target = null;
    
    //offset of the end point
    private float offsetX = 0, offsetY = 0;
    //color of the line
    private Color color = Color.RED;
    //deathtime left till destruction of this object
    private ActionTimer deathTimer;

    /**
     * Width of the line in pixels, passed to BasicStroke when drawing.
     */
    private float strokeWidth = 1;

    public void setStrokeWidth(float w) {
        strokeWidth = w;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
    

    /**
     * Creates a LineObject
     * @param m
     * @see GameObject
     */
    protected LineObject(Game m) {
        super(m);
        setSolid(false);
        setVisible(true);
        // A tiny collision zone, so the line takes up almost no space in collision checks.
        colZone = new DynamicCollisionZone(this, 0.001f);
        // Between 0 and 1, so the line draws at a different layer than displays with depth 1.
        drawDepth = .75f;
    }


    /**
     * Allows overriding the default drawing in GameObject
     * @param depth 
     */
    public void setDrawDepth(float depth) {
        drawDepth = depth;
    }


    /**
     * Creates a line that draws from an object to a target
     * @param m 
     * @param origin Where the line starts at, uses the object's position
     * @param lifetime How long till the object commits suicide
     * @param target Where the line goes to, uses the object's position
     */
    public LineObject(Game m, GameObject origin, float lifetime, GameObject target) {
        this(m);
        // A negative lifetime means there is no timer, so the line lives until something else
        // removes it.
        if (lifetime >= 0)
            deathTimer = new ActionTimer(lifetime, false);
        this.origin = origin;
        this.target = target;
    }


    /**
     * Creates a line that draws from an object with an offset
     * @param m
     * @param object Where the line starts at, uses the object's position
     * @param lifetime How long till the object commits suicide
     * @param offsetX Horizontal drawing offset in model coordinates of the line
     * @param offsetY Vertical drawing offset in model coordinates of the line
     */
    public LineObject(Game m, GameObject object, float lifetime, float offsetX, float offsetY) {
        this(m);

        if (lifetime >= 0)
            deathTimer = new ActionTimer(lifetime, false);

        this.origin = object;

        this.offsetX = offsetX;
        this.offsetY = offsetY;


    }


    /**
     * @see #LineObject(Game, GameObject, float, GameObject)
     */
    public LineObject(Game m, GameObject object, float lifetime) {
        // Leaves offsets at zero and target unset, so the end point is the same as the start until
        // an offset is set.
        this(m);
        if (lifetime >= 0)
            deathTimer = new ActionTimer(lifetime, false);
        origin = object;
    }


    /**
     * Creates a LineObject originating from a point with an offset
     * @param m 
     * @param spawn Point from which to start
     * @param lifetime How long the object should live
     * @param offsetX 
     * @param offsetY
     */
    public LineObject(Game m, PointFloat spawn, float lifetime, float offsetX, float offsetY) {
        this(m);
        if (lifetime >= 0)
            deathTimer = new ActionTimer(lifetime, false);
        // No origin here, so getPos falls back to this fixed spawn point.
        setPos(spawn);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    /**
     * Offsets the end point of the line segment
     * @param offX Horizontal model offset
     * @param offY Vertical model offset
     */
    public void setPointOffset(float offX, float offY) {
        offsetX = offX;
        offsetY = offY;
    }


    /**
     * Sets the offset of the end point, polar version
     * @param angle Angle to offset by
     * @param length Hypotenuse distance of the offset
     */
    public void setPolarOffset(float angle, float length) {
        // An angle of 0 points along +x. For example, 90 degrees and length 2 give an offset of
        // about (0, 2).
        offsetX = (float) Math.cos(Math.toRadians(angle)) * length;
        offsetY = (float) Math.sin(Math.toRadians(angle)) * length;
    }


    /**
     * Sets the drawing color of the line
     * @param c
     * @see Color
     */
    public void setColor(Color c) {
        color = c;
    }


    /**
     * @return drawing color of the line
     * @see Color
     */
    public Color getColor() {
        return color;
    }


    /**
     * @return position of the origin object if set, otherwise this object's own position
     */
    @Override
    public PointFloat getPos() {
        // While an origin is set, the line's own stored position is ignored.
        if (origin != null)
            return origin.getPos();
        return super.getPos();
    }


    /**
     * Gets the horizontal position of the target displaced by any offset
     * @return horizontal position of the end point (NOT magnitude)
     */
    public float getEndX() {
        // The offset is added to the target position, or to the start point when there is no
        // target.
        if (target != null)
            return target.getPos().getX() + offsetX;
        return getPos().getX() + offsetX;
    }


    /**
     * Gets the vertical position of the target displaced by any offset
     * @return vertical position of the end point (NOT magnitude)
     */
    public float getEndY() {
        if (target != null)
            return target.getPos().getY() + offsetY;
        return getPos().getY() + offsetY;
    }


    public void move(float delta) {
        // With no timer, the line never moves or expires by itself.
        if (deathTimer == null)
            return;
        deathTimer.step(delta);
        if (deathTimer.isExpired())
            die();

    }


    public void drawDefault(Graphics2D g2d,int drawX,int drawY, View bounds) {
        g2d.setColor(getColor());
        Stroke old = g2d.getStroke();
        // The old stroke is saved and put back afterwards, so the width set here does not affect
        // later drawing.
        g2d.setStroke(new BasicStroke(getStrokeWidth()));

        // The start point is shifted up and left by one pixel; the end point is not shifted.
        g2d.drawLine(
                //draw at pos minus one pixel of currently subject to camera x,y
                GameDrawer.xToDrawDomain(bounds, getPos().getX(), drawX) - 1,
                GameDrawer.yToDrawDomain(bounds, getPos().getY(), drawY) - 1,
                //draw to end point subject to camera x,y
                GameDrawer.xToDrawDomain(bounds, getEndX(), drawX),
                GameDrawer.yToDrawDomain(bounds, getEndY(), drawY)
                );
        g2d.setStroke(old);
    }
}
