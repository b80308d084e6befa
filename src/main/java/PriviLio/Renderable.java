package PriviLio;

/**
 * A Renderable object is capable of having its graphical scene be rendered as a
 * single entity. Renderable is analogous to other similar interfaces in the JDK
 * such as Runnable.
 */
public interface Renderable {

	/**
	 * Renders the current graphical information. This is similar to the Runnable
	 * run() method.
	 */
	public void render();
}
