package PriviLio;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A RectObjectDrawer draws a GameObject as a solid or hollow rectangle of the
 * given color, width, and height.
 */
public class RectObjectDrawer implements ObjectDrawer {

	protected float width;
	protected float height;
	protected Color c;
	protected boolean fill;

	public RectObjectDrawer(Color c, float width, float height, boolean fill) {
		this.c = c;
		this.width = width;
		this.height = height;
		this.fill = fill;
	}

	@Override
	public void move(float delta) {
		//This object has no changing state, so the move method does nothing, as
		//repeated calls to it have no effect on the state of this object.
	}

	@Override
	public void drawObject(GameObject ob, Graphics2D g, int xScale, int yScale, View view) {
		draw(g, xScale, yScale, view, 0, 1, ob.getPos());
	}

	@Override
	public void draw(Graphics2D g, int xScale, int yScale, View view, float angle, float scale, PointFloat point) {
		g.setColor(c);

		int drawW = GameDrawer.posToIntX(width, xScale);
		// Clamping to at least one pixel keeps very small or heavily scaled-down objects visible.
		if (drawW < 1) {
			drawW = 1;
		}

		int drawH = GameDrawer.posToIntY(height, yScale);
		if (drawH < 1) {
			drawH = 1;
		}

		// Subtracting half the size centres the rectangle on the object's position rather than
		// placing its corner there.
		int drawX = GameDrawer.posToIntX(view.relativeX(point.getX()), xScale) - (drawW / 2);
		int drawY = GameDrawer.posToIntY(view.relativeY(point.getY()), yScale) - (drawH / 2);
		if (fill) {
			g.fillRect(drawX, drawY, drawW, drawH);
		} else {
			g.drawRect(drawX, drawY, drawW, drawH);
		}

	}

	/**
	 * With no view size at hand, width and height are taken as pixels here.
	 */
	@Override
	public void drawSimple(Graphics2D g, int x, int y) {
		g.setColor(c);
		int drawW = Math.max(1, Math.round(width)), drawH = Math.max(1, Math.round(height));
		if (fill) {
			g.fillRect(x - drawW / 2, y - drawH / 2, drawW, drawH);
		} else {
			g.drawRect(x - drawW / 2, y - drawH / 2, drawW, drawH);
		}
	}
}
