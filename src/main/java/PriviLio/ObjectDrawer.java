package PriviLio;

import java.awt.Graphics2D;

/**
 * Class that represents a method of drawing a GameObject to a Graphics2D object
 */
public interface ObjectDrawer {

    /**
     * Draws a GameObject using the passed Graphics2D object
     * @param object Object to draw
     * @param g2d Graphics2D object that will be used as the canvas
     * @param drawX width of the drawing area in pixels
     * @param drawY height of the drawing area in pixels
     * @param bounds Viewport
     */
    public void drawObject(GameObject object, Graphics2D g2d,int drawX, int drawY, View bounds);
    /**
     * Lets a drawer advance its own state each frame, for example for animation.
     */
    public void move(float delta);
    /**
     * Draws at a game position with a rotation angle in degrees and a scale
     * @param point Game position of the centre
     */
    public void draw(Graphics2D g2d, int drawX, int drawY, View bounds, float angle, float scale, PointFloat point);
    /**
     * Draws centred on a pixel position
     */
    public void drawSimple(Graphics2D g2d, int x, int y);
}
