package LanviZa;

import static org.junit.Assert.*;

import PriviLio.Game;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * The launcher, as a player opens it with skinke or agurk.
 */
public class LauncherTest {

	/**
	 * Gives null when no visible frame has that title.
	 */
	private static Frame visibleFrame(String title) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().equals(title)) return f;
		return null;
	}

	private static <T extends Component> T find(Container in, Class<T> type, String text) {
		for (Component c : in.getComponents()) {
			// With a text, the match is cast to AbstractButton, so a text search only works for
			// button types.
			if (type.isInstance(c) && (text == null || ((AbstractButton) c).getText().equals(text))) return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Runs the launcher in a JVM of its own, as a player starts it, with the build output ahead of
	 * the tests on the class path, since the game finds its art through getResource(""). The
	 * launcher is driven by main below.
	 */
	private static Process launch(String button) throws Exception {
		String classes = "";
		String rest = "";
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.endsWith(File.separator + "classes")) classes = entry;
			else rest += File.pathSeparator + entry;
		}
		// The child runs main below, with the button text as its only argument.
		return new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", classes + rest, LauncherTest.class.getName(), button).redirectErrorStream(true).start();
	}

	@Test
	public void playStartsTheChosenSizeWithTheSoundBoxSetting() throws Exception {
		Process play = launch("Play!");
		// Reads all output before waitFor, so the child cannot block on a full pipe.
		String printed = new String(play.getInputStream().readAllBytes());
		assertEquals(printed, 0, play.waitFor());
		assertTrue(printed, printed.contains("Playing 768x768 at scale 1.5 with sound true"));
	}

	@Test
	public void agurkOpensTheLauncherOnly() throws Exception {
		BaconApplication.main(new String[] {"agurk"});
		// Waiting on an empty task lets the events queued by main run, so the launcher is showing.
		SwingUtilities.invokeAndWait(() -> {});
		assertNotNull(visibleFrame("LanviZa - Launcher"));
		assertNull(visibleFrame("LanviZa"));
	}

	@Test
	public void exitQuits() throws Exception {
		// The status Exit gives, 1337, as the system reports it: in its low eight bits.
		assertEquals(1337 & 0xff, launch("Exit").waitFor());
	}

	/**
	 * Opens the launcher, chooses 768x768 with sound and presses the given button; after Play it
	 * tells what game was started.
	 */
	public static void main(String[] args) throws Exception {
		BaconApplication.createSettingsFrame();
		Frame launcher = visibleFrame("LanviZa - Launcher");
		// Index 1 must be the 768x768 size that the Play test expects.
		find(launcher, JList.class, null).setSelectedIndex(1);
		find(launcher, JCheckBox.class, "Sound").setSelected(true);
		find(launcher, AbstractButton.class, args[0]).doClick();

		// A launcher still open after the click means no game started, and status 1 fails the Play
		// test.
		if (launcher.isDisplayable()) System.exit(1);
		Component canvas = visibleFrame("LanviZa").getComponent(0);
		// The game listens for the focus of its canvas once it is loading.
		while (canvas.getFocusListeners().length == 0) Thread.sleep(10);
		// The first focus listener on the canvas is taken to be the game.
		Game game = (Game) canvas.getFocusListeners()[0];
		System.out.println("Playing " + canvas.getWidth() + "x" + canvas.getHeight() + " at scale "
			+ game.getGameDrawer().getScaleX() + " with sound " + game.getSoundManager().getPlaysSound());
		System.exit(0);
	}
}
