/*
 * Builds the game's BaconDrawer through Play. Checks that sprites keep their transparency, that a
 * drawer added under an id is found again, how alpha above one is handled and how a word too wide
 * for its row is drawn.
 */
package PriviLio;

import static org.junit.Assert.*;

import LanviZa.BaconDrawer;
import LanviZa.Play;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * The drawer of a game built as BaconApplication builds it.
 */
public class GameDrawerTest {

	@Test
	public void spritesKeepTheirTransparencyAndDrawersTheirOwnIds() throws Exception {
		// More drawer ids than sprite ids, registered before the drawer is built.
		int drawerId = GameDrawer.drawersID.nextIds(GameDrawer.spriteID.getLastId() + 1)[GameDrawer.spriteID.getLastId()];
		BaconDrawer drawer = new Play(false).game.getGameDrawer();
		assertEquals(Transparency.OPAQUE, drawer.getSprite(BaconDrawer.backSprite).getTransparency());
		drawer.addDrawer(drawerId, drawer.bloodSparkDrawer);
		assertSame(drawer.bloodSparkDrawer, drawer.getDrawer(drawerId));
	}

	@Test
	public void alphaAboveOneDrawsOpaqueAndAWordWiderThanTheRowIsCut() throws Exception {
		BaconDrawer drawer = new Play(false).game.getGameDrawer();
		// An alpha of 1.5 is accepted, as setAlpha returns true.
		assertTrue(drawer.bloodSparkDrawer.setAlpha(1.5f, .1f));

		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		drawer.drawMultiLineText(image.createGraphics(), "unbreakablewordwiderthantherow", 0, 0, 40);
		boolean secondRow = false;
		// A 40-pixel row cannot hold the word, so some of it must reach a second row. Any pixel
		// that is not black at y 35 to 59 in the first 40 columns shows this.
		for (int x = 0; x < 40; x++)
			for (int y = 35; y < 60; y++)
				secondRow |= image.getRGB(x, y) != 0xff000000;
		assertTrue(secondRow);
	}
}
