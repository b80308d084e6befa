package LanviZa;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * A ground pig is heard through the stand-in sound device in stubs/, which is on the tests' class
 * path.
 */
public class SoundTest {

	/** Grinds a pig, plays the sounds as the game loop does, and returns what was printed. */
	static String grindAPig(boolean sound) throws Exception {
		Play p = new Play(sound).dismissIntro();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush sends each printed line to the buffer at once, so the wait below can see it.
		System.setOut(new PrintStream(printed, true));
		try {
			p.drop(p.one(Pig.class), p.one(Grinder.class));
			p.steps(1);
			p.game.playSounds();
			// Waits up to 100 x 20 ms, or 2 s, for the report line.
			for (int i = 0; i < 100 && !printed.toString().contains("Stand-in audio device played"); i++) Thread.sleep(20);
		} finally {
			// Puts standard output back even when a step throws.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void aGroundPigsSoundReachesTheStandInsLine() throws Exception {
		assertTrue(grindAPig(true).contains("Stand-in audio device played 8864 bytes of PCM_SIGNED 22050.0 Hz, 16 bit, mono"));
	}
}
