/*
 * Draws a bar showing the fraction that subclasses return from getPercent, as a translucent
 * background, a fill coloured by the ColorBlender, and a border. The bar is centred on the
 * object's position plus an optional offset. It is built invisible and non-solid, with a collision
 * zone the size of the bar, and move does nothing, so the bar stays wherever its owner sets it.
 */
package PriviLio;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class AbstractStatusBar extends SimpleGameObject {

    private final float width;
    private final float height;
    protected ColorBlender colorBlender;
    protected Color backColor = new Color(0, 0, 0, 0.5f);
    public void setBackColor(Color backColor) {
	this.backColor = backColor;
    }
    protected Color borderColor = new Color(0.5f, 0.5f, 0.5f, 0.5f);

    public AbstractStatusBar(Game g, float width, float height, ColorBlender colorBlender) {
	super(g);
	this.setVisible(false);
	this.setSolid(false);
	colZone = new DynamicCollisionZone(this, new PointFloat(width, height));
	drawDepth = 0.8f;
	this.colorBlender = colorBlender;
	this.width = width;
	this.height = height;
    }

    public void setBorderColor(Color borderColor) {
	this.borderColor = borderColor;
    }

    public void setColorBlender(ColorBlender colorBlender) {
	this.colorBlender = colorBlender;
    }

    public float getWidth() {
	return width;
    }

    public float getHeight() {
	return height;
    }

    public abstract float getPercent();

    @Override
    public void move(float amount) {
    }
    private PointFloat offset = PointFloat.zero;

    public void setOffset(PointFloat offset) {
	this.offset = offset;
    }

    public PointFloat getOffset() {
	return offset;
    }

    @Override
    public boolean isDrawDefaultSupported() {
	return true;
    }

    @Override
    public void drawDefault(Graphics2D g, int x, int y, View v) {
	//drawing percentage
	float p = getPercent();

	// Dividing the world-unit offset by the view's width and height puts it in the same
	// view-relative form that posToIntX and posToIntY receive for the position.
	int xOffset = GameDrawer.posToIntX(getOffset().getX() / v.getWidth(), x);
	int yOffset = GameDrawer.posToIntY(getOffset().getY() / v.getHeight(), y);

	int w = GameDrawer.posToIntX(this.getWidth(), x);
	int h = GameDrawer.posToIntY(this.getHeight(), y);

	// Subtracting half the pixel width and height centres the bar on the object.
	int xStart = GameDrawer.posToIntX(v.relativeX(getPos().getX()), x) + xOffset - w / 2;
	int yStart = GameDrawer.posToIntY(v.relativeY(getPos().getY()), y) + yOffset - h / 2;

	g.setColor(backColor);
	g.fillRect(xStart, yStart, w, h);

	// The colour uses the unclamped percent, and only the fill length is clamped to 0..1: a
	// percent of 1.3 gets the blender's colour for 1.3 but a full-width fill.
	g.setColor(colorBlender.getColor(p));
	p = Math.min(Math.max(p, 0), 1);
	g.fillRect(xStart + 1, yStart + 1, GameDrawer.posToIntX(this.getWidth() * p, x) - 1, h - 1);


	g.setColor(borderColor);
	g.drawRect(xStart, yStart, w, h);

    }
}
