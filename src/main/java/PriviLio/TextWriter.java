package PriviLio;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.LinkedList;

public class TextWriter {
	public enum vAlignType{Top, Middle, Bottom};
	public enum hAlignType{Left, Center, Right};
	
	protected int maxWidth;
	protected vAlignType vAlign;
	protected hAlignType hAlign;
	
	public TextWriter(){
		this(vAlignType.Top, hAlignType.Left);
	}
	
	public TextWriter(vAlignType vAlign, hAlignType hAlign){
		this.vAlign = vAlign;
		this.hAlign = hAlign;
	}
	
	public void sethAlign(hAlignType hAlign){
		this.hAlign = hAlign;
	}
	
	public void setRowWidth(int width){
		maxWidth = width;
	}
	
	public int getRowWidth(){
		return maxWidth;
	}
	
	public LinkedList<FormattedLine> clipText(Graphics g, String text){
		LinkedList<FormattedLine> lineList = createFormattedLines(g,
				text);
		lineList = clipFormattedLines(g, lineList);
		return lineList;
	}
	
	public LinkedList<FormattedLine> createFormattedLines(Graphics g, String text) {
		Color color = g.getColor();
		Font font = g.getFont();
		LinkedList<FormattedLine> fLList = new LinkedList<FormattedLine>();
		// split drops trailing empty strings, so blank lines at the end of the text yield no
		// lines.
		for(String line : text.split("\n")){
			fLList.add(new FormattedLine(line, font, color, true));
		}
		return fLList;
	}
	
	/**
	 * Finds the offset at which the text of the line has to be cut so that it is no wider than maxWidth,
	 * cutting only after a space, a hyphen or a newline.
	 * @param g        the graphics used for the font metrics
	 * @param line     the line to clip
	 * @param maxWidth the maximum width of the text
	 * @return the clip offset
	 */
	public int findClipOffset(Graphics g, FormattedLine line, float maxWidth){
		//shortened until the text fits or nothing is left
		FontMetrics fontMetrics = line.getMetrics(g);
		String text = line.getText();
		int clipOffset = text.length();
		
		// Cuts back to the last space, hyphen or newline before the text fits; if no break point
		// fits, it stops at offset 0.
		while(fontMetrics.stringWidth(text) > maxWidth && clipOffset > 0){
			--clipOffset;
			text = text.substring(0, clipOffset);
			while (!(text.endsWith(" ") || text.endsWith("-")|| text.endsWith("\n")) && clipOffset > 0){
				--clipOffset;
				text = text.substring(0, clipOffset);
			} 
		}
		
		return clipOffset;
	}
	
	public static LinkedList<FormattedLine> clipFormattedLines(Graphics g, LinkedList<FormattedLine> lineList) {
		LinkedList<FormattedLine> newLineList = new LinkedList<FormattedLine>();
		for(FormattedLine line : lineList){
			Font f = line.getFont();
			Color c = line.getColor();
			boolean breaks = line.breaks();
			// Each line is split into one FormattedLine per word; only the last word keeps the
			// original breaks flag, so the row ends only after it.
			String[] words = line.getText().split(" ");
			FormattedLine latestLine = null;
			if(words.length > 1){
				for(int i = 0; i < words.length; ++i){
					String word = words[i];
					if(!word.endsWith(" ")){
						// The spaces removed by split are put back on every word but the last, and
						// on the last only if the line ended in a space, so words keep their
						// spacing when drawn side by side.
						if(i != words.length-1){
							word += " ";
						}else{
							if(line.getText().endsWith(" ")){
								word += " ";
							}
						}
					}
					latestLine = new FormattedLine(word, f, c, false);
					newLineList.add(latestLine);
				}
				latestLine.setBreaks(breaks);
			}else{
				newLineList.add(line);
			}
		}
		return newLineList;
	}

	public FormattedLine createFormattedLine(Graphics g, String line, boolean breaks) {
		Color color = g.getColor();
		Font font = g.getFont();
		return new FormattedLine(line, font, color, breaks);
	}

	public static int getFormattedLinesHeight(Graphics g, LinkedList<FormattedLine> list){
		int maxHeight = 0;
		for(FormattedLine line : list){
			maxHeight = Math.max(line.getHeight(g, false), maxHeight);
		}
		return maxHeight;
	}
	
	public static int getFormattedLinesWidth(Graphics g, LinkedList<FormattedLine> list){
		int width = 0;
		for(FormattedLine line : list){
			width += line.getWidth(g, false);
		}
		return width;
	}
	
	public void drawFormattedLines(Graphics2D g, LinkedList<FormattedLine> list, int x, int y){
		FormattedLine stringObj = list.getFirst();
		// Every row advances by the height of the first line's font, whatever fonts later lines
		// use.
		int maxHeight = stringObj.getMetrics(g).getHeight();
		
		if(vAlign == vAlignType.Top){
			y+= maxHeight;
		}else if(vAlign == vAlignType.Middle){
			y+= maxHeight/2;
		}
		
		//the space left between the current left position and the maximum length of a line the textwriter is to draw
		int remaningWidth = maxWidth;
		
		LinkedList<LinkedList<FormattedLine>> lineList =
			new LinkedList<LinkedList<FormattedLine>>();
		LinkedList<FormattedLine> subLineList = new LinkedList<FormattedLine>();
		lineList.add(subLineList);
		for(FormattedLine fl : list){
			int flWidth = fl.getWidth(g, true);
			// A word that is wider than maxWidth by itself is drawn whole, on a new row unless the
			// current one is empty; remaningWidth then goes negative, so the next word also wraps.
			if(flWidth <= remaningWidth || subLineList.isEmpty()){
				remaningWidth -= flWidth;
				subLineList.add(fl);
			}else{
				subLineList = new LinkedList<FormattedLine>();
				lineList.add(subLineList);
				remaningWidth = maxWidth - flWidth;
				subLineList.add(fl);
			}
			if(fl.breaks()){
				subLineList = new LinkedList<FormattedLine>();
				lineList.add(subLineList);
				remaningWidth = maxWidth;
			}
		}
		
		int nextY = y;
		for(LinkedList<FormattedLine> l : lineList){
			int nextX = x;
			
			nextX += getOffset(g, l, hAlign);
			
			for(FormattedLine fl : l){
				fl.draw(g, nextX, nextY);
				nextX += fl.getWidth(g, false);
			}
			nextY += maxHeight;
		}
	}
	
	public LinkedList<FormattedLine> writeMultiLine(Graphics2D g, String text,
			int textStartX, int textStartY){
		LinkedList<FormattedLine> lineList = clipText(g, text);
		drawFormattedLines(g, lineList, textStartX, textStartY);
		return lineList;
	}
	
	/**
	 * If hAlign == hAlignType.Center or hAlign == hAlignType.Right an offset will be retured based on the
	 * Graphic Object and the passed formatted line list.
	 * If it is center, a negative offset is returned (so the offset is added to be the correct position).
	 */
	public int getOffset(Graphics g, LinkedList<FormattedLine> linelist, hAlignType type) {
		if(type == hAlignType.Center){
			return -getFormattedLinesWidth(g, linelist)/2;
		}else if(type == hAlignType.Right){
			return -getFormattedLinesWidth(g, linelist);
		}
		return 0;
	}
}
