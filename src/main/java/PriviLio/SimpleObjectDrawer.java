package PriviLio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Object drawer that simply draws the sprite's image,
 * converted to the given transparency if it differs.
 */
public class SimpleObjectDrawer implements ObjectDrawer {
	// The sprite
	Sprite spr;
	// The transparency type of the image
	int quality;
	// The draw buffer to be used for drawing
	Image dbImage;
	// The width
	int width;
	// The height
	int height;
	// Marks that it needs to be flushed with GC
	protected boolean flush = false;
	
	/**
	 * 
	 * @param gameDrawer
	 * @param spr
	 * @param transparency transparency to use, -1 for the sprite's own
	 */
	public SimpleObjectDrawer(GameDrawer gameDrawer, Sprite spr, int transparency) {
		this.spr = spr;
		width = spr.getWidth();
		height = spr.getHeight();
		// When the transparency matches, or -1 is given, the sprite's own image is used. flush
		// stays false so that image is never flushed here.
		if (transparency == spr.getTransparency()) {
			this.quality = transparency;
			dbImage = spr.getImage();
			flush = false;
		} else if (transparency == -1) {
			this.quality = spr.getTransparency();
			dbImage = spr.getImage();
			flush = false;
		} else {
			this.quality = transparency;
			// Otherwise a converted copy is drawn once and owned by this drawer, so flush is true.
			dbImage = gameDrawer.createCompatibleImageAdv(width, height, transparency);
			Graphics g = dbImage.getGraphics();
			g.drawImage(spr.getImage(), 0, 0, null);
			g.dispose();
			flush = true;
		}
	}
	
	/**
	 * 
	 * @param gameDrawer
	 * @param sprId
	 * @param transparency transparency to use, -1 for the sprite's own
	 */
	public SimpleObjectDrawer(GameDrawer gameDrawer, int sprId, int transparency) {
		spr = gameDrawer.getSprite(sprId);
		width = spr.getWidth();
		height = spr.getHeight();
		if (transparency == spr.getTransparency()) {
			this.quality = transparency;
			dbImage = spr.getImage();
			flush = false;
		} else if (transparency == -1) {
			this.quality = spr.getTransparency();
			dbImage = spr.getImage();
			flush = false;
		} else {
			this.quality = transparency;
			dbImage = gameDrawer.createCompatibleImageAdv(width, height, transparency);
			Graphics g = dbImage.getGraphics();
			g.drawImage(spr.getImage(), 0, 0, null);
			g.dispose();
			flush = true;
		}
	}
	
	/**
	 * 
	 * @param gameDrawer
	 * @param sprId
	 */
	public SimpleObjectDrawer(GameDrawer gameDrawer, int sprId) {
		this(gameDrawer, sprId, -1);
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Flushes only the copy this drawer owns.
		if (flush) {
			// Throw it to the garbage
			dbImage.flush();
		}
		
		super.finalize();
	}
	
	public void move(float deltaTime) {
		
	}
	
	@Override
	public void drawObject(GameObject owner, Graphics2D g, int width,
			int height, View view) {
		// Position
		int drawPosX = GameDrawer.posToIntX(view.relativeX(owner.getPos().getX()), width) - GameDrawer.posToIntX(0.5f, this.width);
		int drawPosY = GameDrawer.posToIntY(view.relativeY(owner.getPos().getY()), height) - GameDrawer.posToIntY(0.5f, this.height);
		g.drawImage(dbImage, drawPosX, drawPosY, null);
	}
	
	@Override
	public void draw(Graphics2D g, int width, int height, View view, float angle, float scale, PointFloat point) {
		// The sprite is drawn as it is; angle and scale are not applied.
		drawSimple(g, GameDrawer.posToIntX(view.relativeX(point.getX()), width), GameDrawer.posToIntY(view.relativeY(point.getY()), height));
	}
	
	@Override
	public void drawSimple(Graphics2D g, int drawPosX, int drawPosY) {
		// Integer halves: a 5 pixel sprite shifts by 2.
		g.drawImage(dbImage, drawPosX - width/2, drawPosY - height/2, null);
	}
	
}// end class
