/*
 * Copies a sprite once into a compatible image with the requested transparency and wraps it in one
 * BufferImage. getImage returns that same image whatever size, rotation or value is asked for, and
 * checkImage accepts any image, so the one copy serves every request.
 */
package PriviLio;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Simply uses one image created from a sprite.
 */
public class SingleImageCreator implements ImageCreator {
	protected final BufferImage img;
	
	@Override
	public boolean checkImage(BufferImage image, float w, float h,
			float rotationAngle, float value) {
		return true;
	}
	
	public SingleImageCreator(Sprite spr, int transparency, GameDrawer drawer) {
		int w = spr.getWidth();
		int h = spr.getHeight();
		// A zero or negative sprite size is rejected before any image is created.
		if (w <= 0 || h <= 0) {
			throw new IllegalArgumentException("Width ("+w+") and height ("+h+") cannot be <= 0");
		}
		else {
			BufferedImage single = drawer.createCompatibleImageAdv(w, h, transparency);
			Graphics2D g2 = single.createGraphics();
			g2.drawImage(spr.getImage(), 0, 0, null);
			g2.dispose();
			img = new BufferImage(single, 0f, 1f, spr.getWidth(), spr.getHeight(), transparency); 
		}
	}

	@Override
	public BufferImage getImage(float w, float h, float rotationAngle, float value) {
		return img;
	}
	
}//end class
