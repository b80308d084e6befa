package PriviLio;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

/**
 * String with a specified Font, Color, boolean that denotes if it is a linebreak.
 * If no specific Font or Color is specified, the current Font and Color of the graphic context is used.
 */
public class FormattedLine {
	protected Font font;
	protected Color color;
	protected String text;
	/**
	 * width and height start at -1, meaning not yet measured; the getters recompute while they
	 * hold -1.
	 */
	protected int width = -1, height = -1;
	/**
	 * A line with breaks set ends its row, so the next line is drawn below it instead of after it.
	 */
	protected boolean breaks;	// True if this line contains a line break

	/**
	 * Any of font and color may be null; a null one means the graphics context's current font or
	 * color is used at draw time.
	 */
	public FormattedLine(String s, Font f, Color c, boolean b) {
		font = f;
		color = c;
		text = s;
		breaks = b;
	}

	public FormattedLine(String s, Color c, boolean b) {
		this(s, null, c, b);
	}

	public FormattedLine(String s, Font f, boolean b) {
		this(s, f, null, b);
	}

	public FormattedLine(String s, boolean b) {
		this(s, null, null, b);
	}

	/**
	 * 
	 * @return Returns true if this line breaks before the next line is drawn.
	 */
	public boolean breaks() {
		return breaks;
	}

	/**
	 * Changes if the string should break to the next line.
	 * @param b true if this line breaks before the next line is drawn, otherwise false.
	 */
	public void setBreaks(boolean b){
		breaks = b;
	}
	
	/**
	 * Builds a layout from the stored font, or from g's current font when none is stored, using
	 * g's render context. TextLayout rejects an empty string, so text must not be empty.
	 */
	public TextLayout getTextLayout(Graphics2D g){
		FontRenderContext frc = g.getFontRenderContext();
		Font f2;
		if (font == null) {
			f2 = g.getFont();
		} else {
			f2 = font;
		}
		return new TextLayout(text, f2, frc);
	}
	
	/**
	 * Outline of the text with aT applied, so the shape can be stroked instead of filled; same
	 * font fallback and empty-text rule as getTextLayout.
	 */
	public Shape getTextShape(Graphics2D g, AffineTransform aT){
		FontRenderContext frc = g.getFontRenderContext();
		Font f2;
		if (font == null) {
			f2 = g.getFont();
		} else {
			f2 = font;
		}
		return new TextLayout(text, f2, frc).getOutline(aT);
	}
	
	/**
	 * Draws the string using the current Font and Color (if no Font and/or Color is/are stored).
	 * @param g Graphics2D to use.
	 * @param x, y Coordinates to draw at.
	 */
	public void draw(Graphics2D g, int x, int y) {
		// The context's color and font are saved first and restored after drawing, so the shared
		// Graphics2D is left as it was found.
		Color c1 = g.getColor();
		Font f1 = g.getFont();
		if (color != null) {
			g.setColor(color);
		}
		if (font != null) {
			g.setFont(font);
		}
		g.drawString(text, x, y);
		if (color != null) {
			g.setColor(c1);
		}
		if (font != null) {
			g.setFont(f1);
		}
	}

	/**
	 * Draws the string centered on x using the current Font and Color (if no Font and/or Color is/are stored).
	 * @param g Graphics2D to use.
	 * @param x, y Coordinates to draw at.
	 */
	public void drawCentered(Graphics2D g, int x, int y) {
		Color c1 = g.getColor();
		Font f1 = g.getFont();
		if (color != null) {
			g.setColor(color);
		}
		if (font != null) {
			g.setFont(font);
		}
		// The width is forced because it must be measured with the font just set on g; a cached
		// value could come from another font. Example: width 80 at x 200 starts the text at 160.
		g.drawString(text, x - getWidth(g, true) / 2, y);
		if (color != null) {
			g.setColor(c1);
		}
		if (font != null) {
			g.setFont(f1);
		}
	}
	
	/**
	 * Only the outline is stroked. The font is not changed on g because getTextShape already picks
	 * the font itself.
	 */
	public void drawOutline(Graphics2D g, int x, int y){
		//Transform the text to a shape:
	    AffineTransform at = new AffineTransform();
	    // The translation moves the outline to (x, y), which becomes its baseline origin.
	    at.translate(x, y);	
	    Shape textShape = getTextShape(g, at);
	    Color c1 = g.getColor();
	    if (color != null) {
			g.setColor(color);
		}
	    g.draw(textShape);
	    if (color != null)
			g.setColor(c1);
	}

	public Color getColor() {
		return color;
	}

	public Font getFont() {
		return font;
	}

	public String getText() {
		return text;
	}

	/**
	 * Returns the width of the string.
	 * If the width has previously been calculated and stored, the stored value is returned.
	 * Otherwise the width is calculated, stored and returned.
	 * @param force If true forces that the width is calculated every time this method is called.
	 * @return Returns the width of the string.
	 */
	public int getWidth(Graphics g, boolean force) {
		// The cached width holds only for the font it was measured with; pass force when g's font
		// may have changed and no font is stored.
		if (width == -1 || force) {
			Font f;
			if (font == null) {
				f = g.getFont();
			} else {
				f = font;
			}
			width = g.getFontMetrics(f).stringWidth(text);
		}
		return width;
	}

	/**
	 * Returns the height of the string.
	 * If the height has previously been calculated and stored, the stored value is returned.
	 * Otherwise the height is calculated, stored and returned.
	 * @param force If true forces that the height is calculated every time this method is called.
	 * @return Returns the height of the string.
	 */
	public int getHeight(Graphics g, boolean force) {
		// Same caching rule as getWidth: without a stored font, the cached height follows whatever
		// font g had at first measure.
		if (height == -1 || force) {
			Font f;
			if (font == null) {
				f = g.getFont();
			} else {
				f = font;
			}
			height = g.getFontMetrics(f).getHeight();
		}
		return height;
	}

	public FontMetrics getMetrics(Graphics g) {
		Font f;
		if (font == null) {
			f = g.getFont();
		} else {
			f = font;
		}
		return g.getFontMetrics(f);
	}
}
