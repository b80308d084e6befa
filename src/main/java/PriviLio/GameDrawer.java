package PriviLio;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.net.URL;
import java.util.LinkedList;

/**
 * The GameDrawer class is responsible for managing the drawing of sprites into ObjectDrawers and store the ObjectDrawers.
 * GameDrawer also contains utility static functions to support Drawing such as methods to turn floating point values to integer values for drawing and methods to turn game field coordinates into drawing coordinates.
 */
public abstract class GameDrawer {
	/**
	 * Shared id counters; their last id sets the size of the sprite and drawer arrays of every
	 * GameDrawer.
	 */
	protected static final IdDispenser spriteID = new IdDispenser();
	protected static final IdDispenser drawersID = new IdDispenser();

	/**
	 * Alpha levels used by the preset colors below: 0.75 for TRANS and 0.5 for INVIS.
	 */
	public static final float TRANS_ALPHA = 0.75f;
	public static final float INVIS_ALPHA = 0.5f;

	public static final Color TRANSBLUE = new Color(0, 0, 1.0f, TRANS_ALPHA);
	public static final Color TRANSWHITE =  new Color(1.0f, 1.0f, 1.0f, TRANS_ALPHA);
	public static final Color INVISWHITE =  new Color(1.0f, 1.0f, 1.0f, INVIS_ALPHA);
	
	public static final Color TRANSRED =  new Color(1.0f, 0, 0, TRANS_ALPHA);
	public static final Color INVISRED =  new Color(1.0f, 0, 0, INVIS_ALPHA);
	public static final Color TRANSGREEN = new Color(0f, 1.0f, 0, TRANS_ALPHA);
	public static final Color INVISGREEN = new Color(0f, 1.0f, 0, INVIS_ALPHA);
	public static final Color TRANSGRAY = new Color(0.5f, 0.5f, 0.5f, TRANS_ALPHA);
	public static final Color INVISGRAY = new Color(0.5f, 0.5f, 0.5f, INVIS_ALPHA);
	public static final Color MYORANGE = new Color(1.0f, 0.5f, 0.0f, 1.0f);

	public static final int QUALITY_MAX = 3;
	public static final int QUALITY_NORM = 2;
	public static final int QUALITY_MIN = 1;
	
	/**
	 * transparency scales the existing alpha on a 0..255 scale. Example: alpha 200 with
	 * transparency 128 gives 200*128/255 = 100, since the division is done in integers. Values
	 * above 255 give an alpha Color rejects.
	 */
	public static Color createTransparentColor(Color c, int transparency){
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		int a = c.getAlpha() * transparency / 255;
		return new Color(r, g, b, a);
	}

	/**
	 * mixRatio 0 gives c1 and 1 gives c2, because those are the stops handed to the blender.
	 */
	public static Color createColorMix(Color c1, Color c2, float mixRatio) {
		return new ColorBlender(new Color[]{c1, c2}, new float[]{0, 1}).getColor(mixRatio);
	}
	
	/**
	 * Alpha is kept. A mult large enough to push a channel above 255 makes the Color constructor
	 * throw.
	 */
	public static Color multiplyColors(Color c, float mult){
		int r = (int) (c.getRed() * mult);
		int g = (int) (c.getGreen() * mult);
		int b = (int) (c.getBlue() * mult);
		int a = c.getAlpha();
		return new Color(r, g, b, a);
	}

	protected Sprite[] spriteList;
	
	protected ObjectDrawer[] drawerList;
	
	protected boolean transformSimple = false;
	
	public void transformFailed(){
		transformSimple = true;
	}
	
	public boolean isTransformSimple(){
		return transformSimple;
	}
	
	protected final float scaleX, scaleY;
	public float getScaleX(){
		return scaleX;
	}
	
	public float getScaleY(){
		return scaleY;
	}
	
	protected LinkedList<SpriteThread> spriteThreadList;
	
	protected final Component owner;
	protected final GraphicsConfiguration gc;
	
	public GameDrawer(Component owner, URL spritePath, float scaleX, float scaleY) {
		// The arrays are sized from spriteID and drawersID, so the ids must all be registered
		// before any GameDrawer is built; any later id will index outside the arrays.
		spriteList = new Sprite[spriteID.getLastId()];
		drawerList = new ObjectDrawer[drawersID.getLastId()];
		gc = owner.getGraphicsConfiguration();
		this.owner = owner;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		spriteThreadList = new LinkedList<SpriteThread>();

		// The splash is loaded and its threads are joined while the lock is held, so the splash
		// sprite is ready before the constructor returns.
		synchronized (this) {
			loadSplashImage(spritePath);
			waitForSprites();
		}
	}
	
	protected abstract void loadSplashImage(URL spritePath);
	
	/**
	 * Loads the sprites through loadSprites() and waits until all of them are loaded.
	 * @pre spriteID is empty/ has length 0
	 */
	public void initialize(URL resourcePath) {
		
		// Holding the lock keeps two loads from starting and joining the same thread list at once.
		synchronized (this){
			loadSprites(resourcePath);
			waitForSprites();
		}
	}

	/**
	 * Implement this function for a specific program to load the SpriteIDs with their respective Sprite and create the drawers.
	 */
	protected abstract void loadSprites(URL resourcePath);

	/**
	 * 
	 * @param spriteId ID of the Sprite wanted.
	 * @return Sprite for corresponding spriteID.
	 */
	public Sprite getSprite(int spriteId) {
		// Indexes from spriteID; this throws once clear has set the array to null.
		return spriteList[spriteId];
	}

	/**
	 * 
	 * @param drawerId ID of the ObjectDrawer wanted.
	 * @return ObjectDrawer for corresponding drawerId.
	 */
	public ObjectDrawer getDrawer(int drawerId){
		return drawerList[drawerId];
	}

	/**
	 * Drops the array references when the object is finalized.
	 */
	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}
	
	public void clear(){
		spriteList = null;
		drawerList = null;
	}
	
	public GraphicsConfiguration getDefaultGraphicsConfig(){
		return owner.getGraphicsConfiguration();
	}
	
	public Image createImageAdv(int width, int height, int transparency){
		return createCompatibleImageAdv(width, height, transparency);
	}
	
	public AdvancedObjectDrawer[] getAdvancedDrawers(Sprite[] sprites, float rotStep, float maxScale, int angleGran){
		AdvancedObjectDrawer[] drawers = new AdvancedObjectDrawer[sprites.length];
		for (int i = 0; i < drawers.length; i++) {
			drawers[i] = getAdvancedDrawer(sprites[i], rotStep,  maxScale, angleGran);
		}
		return drawers;
	}
	
	public AdvancedObjectDrawer[] getAdvancedDrawers(int[] spriteIDs, float rotStep, float maxScale, int angleGran){
		AdvancedObjectDrawer[] drawers = new AdvancedObjectDrawer[spriteIDs.length];
		for (int i = 0; i < drawers.length; i++) {
			drawers[i] = getAdvancedDrawer(spriteIDs[i], rotStep, maxScale, angleGran);
		}
		return drawers;
	}
	
	public AdvancedObjectDrawer getAdvancedDrawer(int spriteID, float rotStep, float maxScale, int angleGran){
		// The number of rotated images needed for a full turn. Example: rotStep 7 gives
		// ceil(51.43) = 52 images.
		int spriteCount = (int) Math.ceil(360.0f/rotStep);
		return new AdvancedObjectDrawer(this, spriteID, rotStep, maxScale, spriteCount, angleGran, true);
	}
	
	public AdvancedObjectDrawer getAdvancedDrawer(Sprite sprite, float rotStep, float maxScale, int angleGran){
		int imageCount = (int) Math.ceil(360.0f/rotStep);
		return new AdvancedObjectDrawer(this, sprite, rotStep, maxScale, imageCount, angleGran, true);
	}

	/**
	 * Sets high quality rendering hints on a Graphics context.
	 * @param g Graphics to set rendering hints on.
	 */
	public void setDefaultRendering(Graphics g){
		// Hints are only set on a Graphics2D; any other Graphics is left as it is.
		if (!(g instanceof Graphics2D)) {
			return;
		}
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}

	/**
	 * @param width Width of the image to be created.
	 * @param height Height of the image to be created.
	 * @param transparency Transparency mode of the image.
	 * @return A cleared VolatileImage compatible with the default graphics configuration.
	 */
	public VolatileImage createVolatileImageAdv(int width, int height, int transparency) {
		GraphicsConfiguration gc = getDefaultGraphicsConfig();
		VolatileImage image = gc.createCompatibleVolatileImage(width, height, transparency);
		Graphics2D g = image.createGraphics();
		// The Clear composite wipes every pixel to transparent, because a fresh volatile image can
		// hold leftover contents.
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(0, 0, width, height);
		g.dispose();
		return image;
	}
	
	/**
	 * Create a optimal hardware accelerated image.
	 * @param width
	 * @param height
	 * @return Compatible BufferedImage using the default GraphicsConfiguration
	 */
	public BufferedImage createCompatibleImageAdv(int width, int height, int transparancy) {
		return getDefaultGraphicsConfig().createCompatibleImage(width, height, transparancy);
	}
	
	/**
	 * Loads one sprite on its own thread; waitForSprites starts and joins these threads.
	 */
	private class SpriteThread extends Thread {
		private final String file;
		private final URL path;
		private final int index, transparency;
		private final float baseScale;
		
		public SpriteThread(int index, URL path, String file, int transparency, float baseScale){
			this.index = index;
			this.path = path;
			this.file = file;
			this.transparency = transparency;
			this.baseScale = baseScale;
		}
		
		public void run(){
			try{
				// Sprites are scaled relative to baseScale. Example: scaleX 2 and baseScale 2 load
				// the sprite at scale 1.
				Sprite s = new Sprite(GameDrawer.this, path, file, transparency, scaleX / baseScale, scaleY / baseScale);
				// Several sprite threads can write to spriteList at the same time, so they
				// synchronize on it.
				synchronized (spriteList) {
					if(spriteList[index] != null)
						System.out.println("Warning: Overwritting previous loaded sprite!");
					spriteList[index] = s;
				}
			} catch (OutOfMemoryError oome){
				// Running out of memory while loading any sprite ends the whole process with exit
				// code -1 once the memory figures are printed.
				spriteList = null;
				System.out.println("Loading Sprite " + file + " failed! Terminating game!");
				System.out.println("Memory status: ");
				System.out.println("free:  " + Runtime.getRuntime().freeMemory());
				System.out.println("max:   " + Runtime.getRuntime().maxMemory());
				System.out.println("total: " + Runtime.getRuntime().totalMemory());
				
				oome.printStackTrace();
				System.exit(-1);
			}
		}
	}

	protected void loadSprite(int index, URL path, String file, int transparency){
		loadSprite(index, path, file, transparency, 1.0f);
	}
	
	protected void loadSprite(int index, URL path, String file) {
		// Default transparency 3, passed on to Sprite as given.
		loadSprite(index, path, file, 3, 1.0f);
	}
	
	protected void loadSprite(int index, URL path, String file, float baseScale) {
		loadSprite(index, path, file, 3, baseScale);
	}
	
	/**
	 * Only queues the thread; nothing loads until waitForSprites runs.
	 */
	protected void loadSprite(int index, URL path, String file, int transparency, float baseScale) {
		SpriteThread t = new SpriteThread(index, path, file, transparency, baseScale);
		spriteThreadList.add(t);
	}
	
	protected void addDrawer(int index, ObjectDrawer od){
		drawerList[index] = od;
	}
	
	/**
	 * Starts each queued thread and joins it before starting the next one, so sprites load one at
	 * a time. The list is cleared afterwards, so each thread runs only once.
	 */
	protected void waitForSprites(){
		for (final SpriteThread t : spriteThreadList) {
			if (t.getState() == Thread.State.NEW){
				t.start();
			}
			try {
				t.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		spriteThreadList.clear();
	}

	/**
	 * Converts a game domain x coordinate to a drawing x coordinate relative to the view's bounds.
	 * @param bounds View the coordinate is relative to.
	 * @param xPos Game domain x coordinate.
	 * @param width Width of the drawing area in pixels.
	 * @return Integer x coordinate to draw at.
	 */
	public static int xToDrawDomain(View bounds, float xPos, int width){
		return posToIntX(bounds.relativeX(xPos), width);
	}

	public static int yToDrawDomain(View bounds, float yPos, int height){
		return posToIntY(bounds.relativeY(yPos), height);
	}
	
	public static PointInt toDrawDomain(View bounds, PointFloat pos, int width, int height){
		return new PointInt(xToDrawDomain(bounds, pos.getX(), width), yToDrawDomain(bounds, pos.getY(), height));
	}

	/**
	 * Calculates the screen position based on a game domain position.
	 * @param gameDomainPos Game domain position. x coordinate.
	 * @param viewSizeX Size of the View image in pixels.
	 * @return Rounded integer screen position.
	 */
	public static int posToIntX(float gameDomainPos, int viewSizeX) {
		// gameDomainPos is a fraction of the view. Example: 0.25 in an 800 px view gives 200.
		return Math.round(gameDomainPos * viewSizeX);
	}

	/**
	 * Calculates the screen position based on a game domain position.
	 * @param gameDomainPos Game domain position. y coordinate.
	 * @param viewSizeY Size of the View image in pixels.
	 * @return Rounded integer screen position.
	 */
	public static int posToIntY(float gameDomainPos, int viewSizeY) {
		return Math.round(gameDomainPos * viewSizeY);
	}

	/**
	 * Calculates the screen position based on a game domain position and a float offset.
	 * @param gameDomainPos Game domain position. x coordinate.
	 * @param viewSizeX Size of the View image in pixels.
	 * @param oX Offset in pixels.
	 * @return Rounded integer screen position.
	 */
	public static int posToIntX(float gameDomainPos, int viewSizeX, float oX) {
		return Math.round(((gameDomainPos) * viewSizeX + oX));
	}

	/**
	 * Calculates the screen position based on a game domain position and a float offset.
	 * @param gameDomainPos Game domain position. y coordinate.
	 * @param viewSizeY Size of the View image in pixels.
	 * @param oY Offset in pixels.
	 * @return Rounded integer screen position.
	 */
	public static int posToIntY(float gameDomainPos, int viewSizeY, float oY) {
		return Math.round(((gameDomainPos) * viewSizeY + oY));
	}

	public static void drawTextCentered(Graphics g, int x, int y, String text) {
		FontMetrics fM = g.getFontMetrics(g.getFont());
		int textHeight = fM.getHeight();
		int textLength = fM.stringWidth(text);
		// x centers the text horizontally; adding half the line height moves the baseline down, so
		// y is roughly the vertical middle of the text.
		g.drawString(text, x - textLength / 2, y + textHeight / 2);
	}

	/**
	 * Draws text centered by height.
	 * @param g
	 * @param x X-coordinate given at draw
	 * @param y y-coordinate given at draw
	 * @param text Text to be drawn.
	 */
	public static void drawText(Graphics g, int x, int y, String text) {
		FontMetrics fM = g.getFontMetrics(g.getFont());
		int height = fM.getHeight();
		g.drawString(text, x, y + height / 2);
	}

	public static void clear(Graphics g, int width, int height) {
		g.fillRect(0, 0, width, height);
	}

	public void drawSpriteBelow(Graphics g, int spriteID, float x, float y, int x2, int y2) {
		Sprite s = spriteList[spriteID];
		s.drawImageIntOffset(g, x, y, x2, y2, 0, s.getHeight() / 2);
	}

	public abstract void clearSplash(Graphics g, int width, int height);
	
	public void drawCollisionZone(GameObject go, Graphics2D g, View v1, int w1, int h1){
		float x = go.getCollisionZone().getPos().getX();
		float y = go.getCollisionZone().getPos().getY();
		CollisionZone cz = go.getCollisionZone();
		if(cz.getCollisionType() == CollisionZone.CollisionType.Circle){
			float r = cz.getSize();
			//Transform to draw domain:
			int cx = posToIntX(v1.relativeX(x), w1) - posToIntX(r / v1.getWidth(), w1);
			int cy = posToIntY(v1.relativeY(y), h1) - posToIntY(r / v1.getHeight(), h1);
			int cW = posToIntX((2 * r / v1.getWidth()), w1);
			int cH = posToIntY((2 * r / v1.getHeight()), h1);

			Composite comp = g.getComposite();
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F));

			g.drawOval(cx, cy, cW, cH);
			g.setComposite(comp);
		}
		if(cz.getCollisionType() == CollisionZone.CollisionType.Rect){
			float w = cz.getWidth(), h = cz.getHeight();
			//Transform to draw domain:
			int cx = posToIntX(v1.relativeX(x), w1) - posToIntX(w / v1.getWidth(), w1);
			int cy = posToIntY(v1.relativeY(y), h1) - posToIntY(h / v1.getHeight(), h1);
			int cW = posToIntX((2 * w / v1.getWidth()), w1);
			int cH = posToIntY((2 * h / v1.getHeight()), h1);

			Composite comp = g.getComposite();
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F));

			g.drawRect(cx - 1, cy - 1, cW, cH);
			g.setComposite(comp);
		}
	}
	
	@Deprecated
	public void drawMultiLineText(Graphics g, String text, int x, int y, int width) {
		FontMetrics fM = g.getFontMetrics(g.getFont());
		int heightAddition = fM.getHeight();
		int line = 1;
		int currentIndex = 0;
		int charCount = text.length();
		int maxWidth = width - 2 * x;

		// Wraps text at newlines and at the last space or hyphen that still fits within width -
		// 2*x.
		while (currentIndex < charCount) {
			int newLineIndex = text.indexOf("\n", currentIndex + 1);
			if (newLineIndex == -1) {
				newLineIndex = charCount;
			}
			if (currentIndex == newLineIndex) {
				System.out.println("Equal!");
			}
			String textToDraw = text.substring(currentIndex, newLineIndex);
			// Shorten the line to the last space or hyphen until it fits; a word with neither is
			// cut after its last character that fits, and a row keeps at least one character.
			while (fM.stringWidth(textToDraw) > maxWidth && newLineIndex > currentIndex + 1) {
				newLineIndex--;
				textToDraw = text.substring(currentIndex, newLineIndex);
				int wordCut = newLineIndex;
				while(!(textToDraw.endsWith(" ") || textToDraw.endsWith("-"))){
					newLineIndex = newLineIndex - 1 > currentIndex ? newLineIndex - 1 : wordCut;
					textToDraw = text.substring(currentIndex, newLineIndex);
					if (newLineIndex == wordCut) break;
				} 
			}
			g.drawString(textToDraw, x, y + line * heightAddition);
			currentIndex = newLineIndex;
			line++;
		}
	}
}
