/*
 * Loads an image from a file path relative to a base URL, scales it, and redraws it into an image
 * made by GameDrawer.createImageAdv with the chosen transparency, which the sprite then holds.
 * split cuts that image into a grid of smaller sprites. The draw methods place it by its top-left
 * corner, by its pixel center, or by a float position that goes through GameDrawer.posToIntX and
 * posToIntY.
 */
package PriviLio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Sprite {
	protected int width = -1, height = -1;
	Image dbImage;
	//transparency refers to the java.awt.ImageCapabilities types
	protected int transparency = 3;
	
	public int getTransparency(){
		return transparency;
	}
	

	public Sprite(GameDrawer gd, URL imagepath, String imgname, int transparency, float xScale, float yScale) {
		this.transparency = transparency;
		//image loading
		Image i;
		Image dbi;

		URL iURL = null;
		try {
			iURL = new URL(imagepath, imgname);
		} catch (MalformedURLException e1) {
			throw new RuntimeException("Incorrect image path( "+imagepath+" )" +
					"/filename( "+imgname+" )");
		}

		try {
			i = ImageIO.read(iURL);

		} catch (IOException e) {
			throw new RuntimeException("Could not locate image at "+iURL);
		}

		// The scaled size is rounded up, so a 33 pixel wide image at xScale 0.5 gives 17, not 16,
		// and the scaled drawing is not cut off at the edge.
		width = (int) Math.ceil((i.getWidth(null) * xScale));
		height = (int) Math.ceil((i.getHeight(null) * yScale));

		dbi = gd.createImageAdv(width, height, transparency);
		Graphics2D g = (Graphics2D) dbi.getGraphics();
		
		//rescale by using an AffineTransform, skipped if xScale = 1 and yScale = 1
		if (xScale != 1.0f || yScale != 1.0f) {
			AffineTransform at = AffineTransform.getScaleInstance(xScale, yScale);
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.setTransform(at);
		}
		
		// With the scale transform set, drawing at 0,0 fills the whole width by height target;
		// without it the image is copied pixel for pixel.
		g.drawImage(i, 0, 0, null);
		
		g.dispose();
		// The loaded source image is only needed for this one draw, so its resources are released
		// here.
		i.flush();
		i = null;

		dbImage = dbi;

	}

	public Sprite(Image i, int width, int height, int transparency) {
		this.dbImage = i;
		this.width = width;
		this.height = height;
		this.transparency = transparency;
	}

	/**
	 * Flushes the held image when the sprite is collected.
	 */
	protected void finalize() throws Throwable {
		dbImage.flush();
		super.finalize();
	}

	/**
	 * @return The image that holds the sprite.
	 */
	public Image getImage() {
		return dbImage;
	}

	public Sprite[] split(int columns, int rows, GameDrawer drawer) {
		Sprite[] sp = new Sprite[rows*columns];

		// Integer division drops any remainder: a width of 100 in 3 columns gives frames 33 wide,
		// and the last pixel column is never copied. Zero columns or rows throws
		// ArithmeticException.
		int frameWidth = width/columns;
		int frameHeight = height/rows;

		Image orImg = dbImage;
		int counter = 0;

		for (int i = 0; i < rows; ++i)
			for (int j = 0; j < columns; ++j) {
				int cuX = frameWidth * (j);
				int cuY = frameHeight * (i);
				//make an image to use
				Image target = drawer.createImageAdv(frameWidth, frameHeight, transparency);

				//draw the part we want to cut
				Graphics g = target.getGraphics();
				// Drawing at the negative cell offset moves the wanted cell to the target's
				// origin; everything outside the frame size is clipped away. Sprites are stored
				// row by row, so the index is row times columns plus column.
				g.drawImage(orImg, -cuX, -cuY, null);
				g.dispose();

				sp[counter] = new Sprite(target, frameWidth, frameHeight, transparency);
				++counter;
			}

		return sp;
	}

	public void drawImageCentered(Graphics g, int x, int y){
		// The halves use integer division, so an odd width of 5 puts the image 2 pixels left of x.
		g.drawImage(getImage(), x-width/2, y-height/2, null);
	}

	public void drawImage(Graphics g, int x, int y){
		g.drawImage(getImage(), x, y, null);
	}

	public void drawImage(Graphics g, float xCenter, float yCenter, int drawWidth, int drawHeight){
		drawImageIntOffset(g, xCenter, yCenter, drawWidth, drawHeight, 0, 0);
	}

	public void drawImageFloatOffset(Graphics g, float xCenter, float yCenter, int drawWidth, int drawHeight,
			float xOffset, float yOffset){
		// The float offset is added to the position before conversion; the int variant below adds
		// a pixel offset after conversion. Both subtract the value posToIntX and posToIntY give
		// for 0.5 at the sprite's own size.
		int xStart = GameDrawer.posToIntX(xCenter+xOffset, drawWidth) 
		- GameDrawer.posToIntX(0.5f,width);

		int yStart = GameDrawer.posToIntY(yCenter+yOffset, drawHeight)
		- GameDrawer.posToIntY(0.5f, height);

		g.drawImage(getImage(), xStart, yStart, null);
	}

	public void drawImageIntOffset(Graphics g, float xCenter, float yCenter, int drawWidth, int drawHeight,
			int xOffset, int yOffset){
		int xStart = GameDrawer.posToIntX(xCenter, drawWidth) 
		- GameDrawer.posToIntX(0.5f,width) + xOffset;

		int yStart = GameDrawer.posToIntY(yCenter, drawHeight)
		- GameDrawer.posToIntY(0.5f, height) + yOffset;

		g.drawImage(getImage(), xStart, yStart, null);
	}

	public int getWidth(){
		return width;
	}

	public int getHeight(){
		return height;
	}

}
