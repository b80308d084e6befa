package PriviLio;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Frees a line once it has stopped playing.
 */
public class ClipDeallocator implements LineListener {

	public void update(LineEvent event) {
		if (event.getType() == LineEvent.Type.STOP) {
			// Closing releases the line's system resources. A clip must be opened again before it
			// can replay.
			event.getLine().close();
		}
	}
}
