/*
 * Draws a circle outline that grows, or shrinks when inverted, fades out over a fixed lifetime and
 * then removes itself. move advances the timer, and the timer's remaining fraction drives the
 * radius in getSize and the stroke width and alpha used by drawDefault.
 */
package PriviLio;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * A very efficient Object to display short lasting circular color explosions
 * via drawDefault();
 */
public class Explosion extends SimpleGameObject {
    
    private ActionTimer deathTimer;
    private float minSize = 0, maxSize = 0.5f;
    protected Color color;
    protected float width = 2.5f;
    protected final boolean invert;

    public Explosion(Game game, PointFloat pos, float maxSize, float lifetime, Color color, boolean inverted) {
        super(game);
        setSolid(false);
		colZone = new DynamicCollisionZone(this, 0.05f);
        this.maxSize = maxSize;
        // One end of the animation has a radius of 15% of maxSize, 0.075 for 0.5.
        this.minSize = maxSize * 0.15f;
        setPos(pos);
        this.color = color;
        drawDepth = 0.8f;
        deathTimer = new ActionTimer(lifetime, false);
        this.invert = inverted;
    }

    public float getLineWidth() {
        return width*getPercentLeft();
    }
    
    public Color getColor() {
        return color;
    }
    
    public float getSize() {
        if (invert) {
            return minSize + (maxSize - minSize)*getPercentLeft();
        } else {
            // With maxSize 0.5 and half the lifetime left, both forms give 0.075 + 0.425 * 0.5 =
            // 0.2875; the growing form starts at minSize, the inverted one at maxSize.
            return minSize + (maxSize - minSize)* (1 - getPercentLeft());
        }
    }

    public float getPercentLeft() {
        return this.deathTimer.getPercentLeft();
    }

    @Override
    public void move(float deltaTime) {
        deathTimer.step(deltaTime);
        if(deathTimer.isExpired()) {
            die();
        }
    }

	@Override
	public boolean isDrawDefaultSupported() {
		return true;
	}

	@Override
	public void drawDefault(Graphics2D g, int sWidth, int sHeight, View view) {
        float size = getSize();
        // The oval's bounding box starts one radius left of and above the center, converted to
        // pixels, minus one more pixel.
        int x = GameDrawer.posToIntX(view.relativeX(getPos().getX()), sWidth)
                - GameDrawer.posToIntX(size/view.getWidth(), sWidth) - 1;
        int y = GameDrawer.posToIntY(view.relativeY(getPos().getY()), sHeight)
                - GameDrawer.posToIntY(size/view.getHeight(), sHeight) - 1;
        // Width and height of the box are the diameter scaled from view units to pixels.
        int width = GameDrawer.posToIntX(2*size/view.getWidth(), sWidth);
        int height = GameDrawer.posToIntY(2*size/view.getHeight(), sHeight);
        Composite c = g.getComposite();
        Stroke s = g.getStroke();
        g.setStroke(new BasicStroke(getLineWidth()));
        // Alpha equals the remaining fraction, so the ring fades to transparent as the timer runs
        // out.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getPercentLeft()));
        g.setColor(getColor());
        g.drawOval(x,y,width,height);
        // Restores the saved composite and stroke so later drawing on the same Graphics2D is
        // unaffected.
        g.setComposite(c);
        g.setStroke(s);
	}
}
