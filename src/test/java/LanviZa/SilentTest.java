package LanviZa;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * With the Sound box off nothing is played. A JVM of its own: the engine loads the sounds once.
 */
public class SilentTest {

	@Test
	public void withTheSoundBoxOffNothingIsPlayed() throws Exception {
		assertFalse(SoundTest.grindAPig(false).contains("Stand-in audio device played"));
	}
}
