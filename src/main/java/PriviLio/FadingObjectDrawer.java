/*
 * Draws one sprite centered on a point with an alpha that falls from 1 toward minAlpha as its
 * timer runs down. move advances the timer and every tenth call marks the cached AlphaComposite
 * stale. The next draw then rebuilds it, so the alpha changes in steps rather than every frame.
 */
package PriviLio;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * Draws a sprite whose alpha fades over a given time down to a minimum alpha.
 */
@Deprecated
public class FadingObjectDrawer implements ObjectDrawer {
	
    Sprite spr;
	float speed;
	boolean updated = false;
	/**
	 * skip counts down the move calls left before the composite is refreshed.
	 */
	int skip = 0, width, height;
    float minAlpha;
    Composite compo;
    ActionTimer fadeoutTimer;
	
	public FadingObjectDrawer(GameDrawer gameDrawer, int image, float lifetime, float minAlpha) {
		spr = gameDrawer.getSprite(image);
        width = spr.getWidth();
        height = spr.getHeight();
        this.minAlpha = minAlpha;
		fadeoutTimer = new ActionTimer(lifetime, false);
	}
	
	public void drawObject(GameObject cur, Graphics2D g, int sWidth, int sHeight, View view) {
		if(!updated) {
			updateImage(sWidth, sHeight);
			updated = true;
		}
		Composite c = g.getComposite();
		g.setComposite(compo);
		int x = GameDrawer.posToIntX(view.relativeX(cur.getPos().getX()), sWidth)
                    - GameDrawer.posToIntX(0.5f, width);
		int y = GameDrawer.posToIntY(view.relativeY(cur.getPos().getY()), sHeight)
                    - GameDrawer.posToIntY(0.5f, height);
		g.drawImage(spr.getImage(), x,y, null);
		g.setComposite(c);
	}

	public void draw(Graphics2D g, int sWidth, int sHeight, View view, float angle, float scale, PointFloat point) {
		drawSimple(g, GameDrawer.posToIntX(view.relativeX(point.getX()), sWidth), GameDrawer.posToIntY(view.relativeY(point.getY()), sHeight));
	}

	public void drawSimple(Graphics2D g, int x, int y) {
		if(!updated) {
			updateImage(0, 0);
			updated = true;
		}
		Composite c = g.getComposite();
		g.setComposite(compo);
		g.drawImage(spr.getImage(), x - width / 2, y - height / 2, null);
		g.setComposite(c);
	}

    private void updateImage(int width, int height) {
        // With minAlpha 0.2 and half the lifetime left this gives 0.2 + 0.8 * 0.5 = 0.6; Math.max
        // keeps the alpha from dropping below zero.
        compo = 
            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
                    Math.max(minAlpha + (1-minAlpha)*(fadeoutTimer.getTimeLeft() / fadeoutTimer.getStartTime()), 0));
        
    }
	
	public void move(float deltaTime) {
		fadeoutTimer.step(deltaTime);
		skip--;
		// skip starts at 0, so the first move already marks the composite stale and resets the
		// count to 10.
		if(skip <= 0) {
			skip = 10;
			updated = false;
		}
	}
}
