/*
 * Draws on a 300 by 40 RGB image to check three things. It checks TextWriter's offset for each
 * alignment and that right-aligned text ends at its x. It also checks where findClipOffset cuts a
 * line.
 */
package PriviLio;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import org.junit.Test;

public class TextWriterTest {

	private final BufferedImage image = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
	private final Graphics2D g = image.createGraphics();

	private FormattedLine line(String text) {
		return new FormattedLine(text, g.getFont(), Color.WHITE, true);
	}

	@Test
	public void getOffsetFollowsTheAlignmentItIsGiven() {
		LinkedList<FormattedLine> lines = new LinkedList<FormattedLine>();
		lines.add(line("offset"));
		int width = TextWriter.getFormattedLinesWidth(g, lines);
		TextWriter left = new TextWriter();
		// Right gives minus the width, and Center gives minus half of it, rounded toward zero by
		// integer division. Only the alignment passed in counts: a writer set to Right, asked for
		// Left, gives 0.
		assertEquals(-width, left.getOffset(g, lines, TextWriter.hAlignType.Right));
		assertEquals(-width / 2, left.getOffset(g, lines, TextWriter.hAlignType.Center));
		assertEquals(0, new TextWriter(TextWriter.vAlignType.Top, TextWriter.hAlignType.Right).getOffset(g, lines, TextWriter.hAlignType.Left));
	}

	@Test
	public void rightAlignedTextEndsAtX() {
		TextWriter right = new TextWriter(TextWriter.vAlignType.Top, TextWriter.hAlignType.Right);
		right.setRowWidth(300);
		g.setColor(Color.WHITE);
		// Right-aligned at x 150, the text must light pixels left of 150 and none past 151.
		right.writeMultiLine(g, "HHHH", 150, 0);
		boolean left = false, beyond = false;
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 40; y++)
				if (image.getRGB(x, y) != Color.BLACK.getRGB()) {
					left |= x < 150;
					beyond |= x > 151;
				}
		assertTrue(left);
		assertFalse(beyond);
	}

	@Test
	public void aLineIsCutAfterTheLastBreakThatFitsAndNotAtAllIfItFits() {
		TextWriter writer = new TextWriter();
		FormattedLine text = line("aaa bbb");
		// A width of 1000 holds all 7 characters, so the offset is the full length.
		assertEquals(7, writer.findClipOffset(g, text, 1000));
		float fits = g.getFontMetrics().stringWidth("aaa b");
		// With room for "aaa b" only, the cut falls at 4, just after the space, so "bbb" is not
		// split.
		assertEquals(4, writer.findClipOffset(g, text, fits));
		// A line that fits exactly, trailing space included, is not cut and gives 7.
		assertEquals(7, writer.findClipOffset(g, line("aaa bb "), g.getFontMetrics().stringWidth("aaa bb ")));
	}
}
