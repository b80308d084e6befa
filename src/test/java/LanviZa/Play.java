package LanviZa;

import PriviLio.Game;
import PriviLio.GameObject;
import PriviLio.PointFloat;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.LinkedList;

/**
 * Builds a BaconGame the way BaconApplication does, in a window of its own, and lets a test play
 * it by hand: keys go through its KeyboardController and each step is taken by the test.
 */
public class Play {
	final Canvas canvas = new Canvas();
	public final BaconGame game;

	public Play(boolean sound) throws Exception {
		Frame frame = new Frame();
		frame.add(canvas);
		// Matches the 512x512 size handed to BaconGame.
		canvas.setSize(512, 512);
		frame.pack();
		// The package folder that holds the art, as getResource("") finds it in the build output.
		URL path = new URL(BaconApplication.class.getResource("Graphics/Splash07_512x512.png"), "..");
		game = new BaconGame(() -> {}, canvas, path, 512, 512, Game.GraphicsQuality.HIGH, sound, 20);
		// The loader hands the keyboard to the canvas once everything is loaded.
		while (canvas.getKeyListeners().length == 0) Thread.sleep(10);
		game.startGame();
	}

	/** Dismisses the introduction screen, as the player does. */
	Play dismissIntro() {
		// The key must be down for one step, then released, so it is not still held in later
		// steps.
		press(KeyEvent.VK_SPACE);
		steps(1);
		release(KeyEvent.VK_SPACE);
		steps(1);
		return this;
	}

	void press(int key) {
		game.getKeyboardController().keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	void release(int key) {
		game.getKeyboardController().keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	/** Plays the given number of steps of 0.05 seconds. */
	void steps(int n) {
		for (int i = 0; i < n; i++) game.step(0.05f);
	}

	<T extends GameObject> LinkedList<T> all(Class<T> type) {
		LinkedList<T> out = new LinkedList<T>();
		for (GameObject o : game.getObjects())
			if (type.isInstance(o) && !o.isMarkedForRemoval()) out.add(type.cast(o));
		return out;
	}

	<T extends GameObject> T one(Class<T> type) {
		// Throws NoSuchElementException when no such object is in play.
		return all(type).getFirst();
	}

	/** Puts the item at rest on top of the given object, its zone just touching. */
	<T extends GraspableItem> T drop(T item, GameObject on) {
		// Distance between the two y values is the sum of the zone heights, e.g. .1 + .05 gives
		// .15.
		float reach = on.getCollisionZone().getHeight() + item.getCollisionZone().getHeight(), y = on.getY() - reach;
		// Rounding can leave the two a hair apart.
		while (on.getY() - y > reach) y = Math.nextUp(y);
		item.setPos(new PointFloat(on.getX(), y));
		item.setVel(PointFloat.zero);
		if (!item.isInGame()) game.addObject(item);
		return item;
	}

	/** Meets every request of the stage's Diku, without delivering anything. */
	void meetRequests() {
		for (MissionRequirement req : one(Diku.class).getMissionRequirements())
			while (!req.isSatisfied())
				req.consume(req.getSignType() == 0 ? new Pig(game, PointFloat.zero, PointFloat.zero, false)
					: req.getSignType() == 1 ? new BaconSlice(game, PointFloat.zero) : new Sausage(game, PointFloat.zero));
	}

	/**
	 * Wins stage 1 with the given number of pig kills and plays on through the banner until the
	 * next stage has started.
	 */
	void winStageOne(int pigKills) {
		StageController sc = game.getStageController();
		for (int i = 0; i < pigKills; i++) sc.pigKilled();
		meetRequests();
		sc.checkMission();
		// Twenty-one steps of .5 s, 10.5 s in all, play through the banner into the next stage.
		for (int i = 0; i < 21; i++) game.step(.5f);
	}

	/** Ends the current stage as won and starts the next one at once, instead of after the banner. */
	void winStage() {
		StageController sc = game.getStageController();
		// The next stage is prepared first, and newGame starts it at once.
		sc.completeMission(sc.prepareNextStage());
		game.newGame();
	}
}
