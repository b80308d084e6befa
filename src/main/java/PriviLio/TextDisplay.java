/*
 * Reveals its text one character at a time as a timer expires, with a longer pause after each
 * newline, and shows an underscore while characters remain. Pressing space removes it and adds the
 * next object to the game.
 */
package PriviLio;

import java.awt.event.KeyEvent;

public class TextDisplay extends SimpleGameObject {

	private String hiddenText;
	private String shownText= new String();
	private ActionTimer letterTimer = new ActionTimer(.5f,false);
	
	private final static float newLineDelay = .25f;
	private final static float newLetterDelay = .01f;
	private KeyMonitor kMon;
	private GameObject nextObject;
	
	public TextDisplay(Game g, KeyMonitor kmon, String text, GameObject nextObject){
		super(g);
		setSolid(false);
		drawDepth = 1f;
		kMon = kmon;
		hiddenText = text;
		this.nextObject = nextObject;
	}
	
	@Override
	public void move(float fTime){
		letterTimer.step(fTime);
		if(letterTimer.isExpired()){
			letterTimer.setExpired(false);
			if(hiddenText.length()>0){
				// Moves one character from hidden to shown; a newline then waits 0.25 instead of
				// 0.01.
				shownText += hiddenText.substring(0,1);
				hiddenText = hiddenText.substring(1, hiddenText.length());
				if (shownText.endsWith("\n")){
					letterTimer.resetTime(newLineDelay);
				}else{
					letterTimer.resetTime(newLetterDelay);
				}
			}
		}
		
		if(kMon.isKeyPressed(KeyEvent.VK_SPACE)){
			// The press is consumed so the next object does not see the same space key.
			kMon.consumeKeyPress(KeyEvent.VK_SPACE);
			fire();
		}
		
	}
	
	public void fire(){
		die();
		ga.addObject(nextObject);
	}
	
	public String getShownText(){
		if(hiddenText.length() == 0){
			return shownText;
		}else{
			return shownText + "_";
		}
	}
	
}
