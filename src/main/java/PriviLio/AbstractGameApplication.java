/*
 * Opens an AWT frame holding a double-buffered canvas that a game draws into. The ratio
 * constructor makes an undecorated full-screen frame and fits the canvas to the largest size with
 * that aspect ratio. The size constructor opens a packed, centered window of exactly the given
 * size. runGame starts the game on a new thread and, when the window closes, stops, destroys and
 * exits. The game's loop calls render, which paints through the canvas's buffer strategy into
 * game.redraw.
 */
package PriviLio;

import java.awt.BufferCapabilities;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.net.URL;

/**
 * A Default implementation of an application to be run using the game engine.
 * 
 * This class handles all details of configuring a fullscreen display given
 * a width and height of the view that the application wants.
 * 
 * Note, however, that the application will still non-the-less run on a desktop if necessary
 */

public abstract class AbstractGameApplication implements Renderable{
	
	protected final GraphicsCanvas comp;
	protected Game game;
	/**
	 * Width divided by height; setDimensions fits the canvas to it, so 800×600 gives about 1.333.
	 */
	protected final float gameRatio;

	protected final Frame f;
	protected final URL path;
	protected int width;
	protected int height;
	
	protected String getTitle(){
		return "PriviLio game";
	}
	
	
	
    
	/**
	 * getStrategy creates two buffers on first use and keeps them for later frames.
	 */
	private class GraphicsCanvas extends Canvas {
		//On the quest for speed, we try to use the hardware acceleration from the java2d pipeline.
		private BufferStrategy bs;
		
        public BufferStrategy getStrategy(){
            if (bs == null){
                createBufferStrategy(2);
                bs = getBufferStrategy();
                BufferCapabilities capabilities = bs.getCapabilities();
                System.out.println("Flipping is: " + capabilities.isPageFlipping());

            }
            return bs;
        }
        
        public void render(){
        	BufferStrategy strategy = getStrategy();
            Graphics graphics = strategy.getDrawGraphics();
            render(graphics);
            strategy.show();
            graphics.dispose();

        }

        /**
         * Uses the game field, so runGame must have set it before the game's loop first renders.
         */
        public void render(Graphics g){
            game.getGameDrawer().setDefaultRendering(g);
            game.redraw((Graphics2D)g);
        }
    }
	
	public void render(){
		this.comp.render();
	}

	
	
	/**
	 * The frame is made full-screen first, so its width and height are the screen size the canvas
	 * is then fitted into.
	 */
	public AbstractGameApplication(float gameRatio){
		this.gameRatio = gameRatio;
		
		path = loadPath();
		
		f = createFrame(true);	
		comp = new GraphicsCanvas();
		f.add(comp);
		
		
		this.setDimensions(gameRatio, f.getWidth(), f.getHeight());
		System.out.println("settingCanvas size: (" + width + "," + height + ")");
		comp.setSize(width, height);
		f.doLayout();
		f.validate();
		
		
		System.out.println("canvas loc: " + comp.getLocation());
	}
	
	/**
	 * The ratio is derived from the requested size, and the window is packed around the canvas's
	 * preferred size before being centered.
	 */
	public AbstractGameApplication(int width, int height){
		
		this.gameRatio = (float)width/(float)height;
		
		this.width = width;
		this.height = height;
		this.path = loadPath();
		this.f = createFrame(false);
		this.comp = new GraphicsCanvas();
		this.comp.setPreferredSize(new Dimension(width,height));
		this.f.add(this.comp);
		this.f.pack();
		this.f.setVisible(true);
		this.f.setLocationRelativeTo(null);

	}
	
	/**
	 * game.start runs on its own thread and itself spawns the game's runner thread. Closing the
	 * window stops and destroys the game before exiting with status 1337.
	 */
	protected void runGame(final Game game){
		this.game = game;
		new Thread(){
			@Override
			public void run(){
				game.start();
			}
		}.start();
		
		f.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent we) {
				game.stop();
				game.destroy();
				System.exit(1337);
			}
		});
	}

	/**
	 * getClass() is the runtime subclass, so the empty name resolves to that subclass's package
	 * directory; Class.getResource returns null if it cannot be found, and any exception ends the
	 * process with -1.
	 */
	private URL loadPath() {
		URL currentLoadPath = null;
		
		try {
			currentLoadPath = getClass().getResource("");
		} catch (Exception e1) {
			e1.printStackTrace();
			System.exit(-1);
		}
		return currentLoadPath;
	}
	
	/**
	 * Builds a view that has the desired ratio and fill as much as suitable as possible.
	 */
	public void setDimensions(float ratio, int maxWidth, int maxHeight){
			
		// If the space is wider than the ratio, height is the limit: ratio 4/3 in 1920×1080 gives
		// 1440×1080. Otherwise width is: 1024×1024 gives 1024×768.
		if (((float)maxWidth/(float)maxHeight) > ratio){
			this.height = maxHeight;
			this.width = (int)(maxHeight*ratio);
		} else{
			this.width = maxWidth;
			this.height = (int)(maxWidth/ratio);
		}
		
		comp.setSize(width, height);
	}

	/**
	 * Picks a display mode at least the minimum size in both dimensions, replacing an earlier pick
	 * only with one strictly smaller in both. With minimum 800×600, 1280×1024 followed by 1024×768
	 * ends with 1024×768; the canvas is then refitted to the chosen size.
	 */
	public void setDisplayMode(int minWidth, int minHeight) {


		final GraphicsDevice device = f.getGraphicsConfiguration().getDevice();
		System.out.println("Trying to find compatible display mode to (" + minWidth + "," + minHeight + ")");
		DisplayMode choice = null;


		for (final DisplayMode mode : device.getDisplayModes()){
			int mWidth = mode.getWidth();
			int mHeight = mode.getHeight();

			System.out.println("DisplayMode: (" + mWidth + "," + mHeight + "," + mode.getBitDepth() + ")");

			if (mWidth >= minWidth && mHeight >= minHeight){
				if (choice == null){
					choice = mode;
				} else if (mWidth < choice.getWidth() && mHeight < choice.getHeight()){
					choice = mode;
				}
			}
		}

		if (choice != null){
			width = choice.getWidth();
			height = choice.getHeight();

			System.out.println("This DisplayMode was chosen: (" + width + "," + height + "," + choice.getBitDepth() + ")");
			device.setDisplayMode(choice);
			this.setDimensions(gameRatio,width,height);

			f.setVisible(true);			

			f.invalidate();
			f.validate();

		} else{
			System.out.println("Warning: Could not find suitable displaymode!");
		}

	}
	
	
	/**
	 * In full-screen mode the frame gets a centered gap-free FlowLayout and is made undecorated
	 * before setFullScreenWindow, because Frame.setUndecorated throws once the frame is
	 * displayable.
	 */
	private Frame createFrame(boolean fullscreen){		
		final Frame out = new Frame();
		out.setBackground(Color.BLACK);

		out.setTitle(getTitle());
		
		Container container = out;
		
		if (fullscreen){
			container.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		}
		
		out.setBackground(Color.BLACK);
		
		// obtain the graphics device
        GraphicsConfiguration gc = out.getGraphicsConfiguration();
        GraphicsDevice device = gc.getDevice();
        System.out.println("FullScreen support: " + device.isFullScreenSupported());
        
        
        
        System.out.println("Acc memory: " + device.getAvailableAcceleratedMemory());

		out.setResizable(false);
		
		if (fullscreen){
			out.setUndecorated(true);
		}
		
        if (fullscreen){
        	device.setFullScreenWindow(out);
        	
        	System.out.println("width: " + out.getSize().width);
    		System.out.println("height: " + out.getSize().height);

        }
        
        
		return out;
	}
	
	/**
	 * Applies to the whole frame, canvas included.
	 */
	protected void setCursor(Cursor cursor){
   	 this.f.setCursor(cursor);
   }
}
