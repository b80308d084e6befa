/*
 * Checks that init sizes the canvas to the applet's own 320 by 200. The game it creates is null,
 * and only the canvas is checked.
 */
package PriviLio;

import static org.junit.Assert.*;

import java.awt.Dimension;
import org.junit.Test;

public class AbstractGameAppletTest {

	@Test
	@SuppressWarnings("removal")
	public void theCanvasFillsTheApplet() {
		AbstractGameApplet applet = new AbstractGameApplet() {
			public Game createGame() {
				return null;
			}
		};
		applet.setSize(320, 200);
		applet.init();
		assertEquals(new Dimension(320, 200), applet.canvas.getSize());
	}
}
