package PriviLio;

import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 * Interface of a game.
 */
public interface Game {
	/**
	 * Quality levels a game reports through getGraphicsQuality.
	 */
	public static enum GraphicsQuality {
		LOW, NORM, HIGH
	};
	
	/**
	 * Requests a redraw. Do NOT call repaint().
	 */
	public void requestRedraw();
	
	/**
	 * Creates a new state.
	 * @param clearAll True if new state should not gain any information of the previous state (so empty). False to make the new state a copy of the current state.
	 */
	public void createNewState(boolean clearAll);
	
	/**
	 * 
	 * @param c Class of which the GameObjects should be placed in the container.
	 * @return a Container of the game state containing all the GameObjects of a certain class.
	 */
	public ObjectContainer getClassContainer(Class c);
	
	/**
	 * 
	 * @return the GameDrawer object associated with this game.
	 */
	public GameDrawer getGameDrawer();
	
	/**
	 * 
	 * @return The game's deltaTime.
	 */
	public float getDeltaTime();

	/**
	 * Changes the game speed.
	 * @param gameSpeed New game speed. 1.0f is normal, 0.0f is no movement, 0.001f is very slow, 2.0f is very fast.
	 */
	void setGameSpeed(float gameSpeed);
	
	/**
	 * Adds the gameObject after the specific gameObject in the objectList.
	 * if gameObject is objList.size()-1, it is inserted at the end of the list.
	 * @param gameObject GameObject to add.
	 * @param after GameObject  to insert gameObject after. Should be contained within the objectList.
	 * @pre after is contained within objectList OR after is objectList.size()-1.
	 * @pre gameObject is not within objectList.
	 */
	public void addObject(GameObject gameObject, GameObject after, DepthComparator dc);
	
	/**
	 * Adds the gameObject to the game.
	 * @param gameObject GameObject to add.
	 */
	public void addObject(GameObject gameObject);
	
	/**
	 * Clean-up method called when a Game Object perishes or is killed.
	 * @param g GameObject to clean-up.
	 */
	public void cleanup(GameObject g);
	
	/**
	 * @return A copy of the objects stored in the game.
	 */
	public LinkedList<GameObject> getObjects();
	
	/**
	 * Prints debug information to the console.
	 */
	public void printDebugInfo();
	
	public Game.GraphicsQuality getGraphicsQuality();
	
	/**
	 * Creates the GameDrawer after the Game constructor has started.
	 * This should be the first operation in the constructor of the class that implements Game.
	 */
	public void createGameDrawer();
	
	/**
	 * Starts the Game. This includes the first state.
	 * This should be the last operation in the constructor of the class that implements Game.
	 */
	public void startGame();
	
	public View getBounds();

	public ControlController getController();

	/**
	 * Factor for scaling text to the current display size.
	 */
	public float getTextScale();
	
	public int getWidth();

	public int getHeight(); 
	
	public float getMouseX();
	
	public float getMouseY();
	
	/**
	 * Mouse coordinates relative to the given view, not the whole window.
	 */
	public float getMouseX(View view);
	
	public float getMouseY(View view);
	
	public SoundManager getSoundManager();
	
	public KeyboardController getKeyboardController();
	
	public MouseController getMouseController();

	/**
	 * Starts the gameloop.
	 */
	public void start();

	/**
	 * Destroy the game. Once destroyed, the game cannot be restarted.
	 */
	public void destroy();

	/**
	 * Stop the gameloop temporarily.
	 */
	public void stop();

	public void redraw(Graphics2D g2d);
}
