/*
 * Builds a game through Play and adds a KeySetupController that asks for one key. Checks that the
 * menu holds control until it has read a pressed key, then hands the keys on and gives control
 * back.
 */
package PriviLio;

import static org.junit.Assert.*;

import LanviZa.Play;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class AbstractGameTest {

	@Test
	public void aKeySetupMenuTakesControlAndHandsTheKeysOn() throws Exception {
		Game game = new Play(false).game;
		int[][] set = new int[1][];
		KeySetupController menu = new KeySetupController(game, keys -> set[0] = keys, new String[] {"Jump"});
		game.addObject(menu);
		assertTrue(game.getController().hasControl(menu));

		game.getKeyboardController().keyPressed(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_J, 'j'));
		// updateState turns the J press into keyboard state. The menu's move(0) then reads it,
		// passes the one-key array to the callback and releases control.
		game.getKeyboardController().updateState();
		menu.move(0);
		assertArrayEquals(new int[] {KeyEvent.VK_J}, set[0]);
		assertFalse(game.getController().hasControl(menu));
	}
}
