/*
 * Drives a BaconGame through a Play harness by pressing and releasing keys and stepping frames,
 * then checks what the game does: the intro freezing the first stage, the copter's thrust and hook
 * string, pigs, grinder and mincer, the Diku's ordered requests, and the stage and request timers.
 * The helpers hold or fly the copter to a spot and look for the banner spawner of a given type.
 * Tests that end a stage step on past the banner and check which stage was set up next.
 */
package LanviZa;

import static org.junit.Assert.*;

import PriviLio.ImageDisplay2;
import PriviLio.PointFloat;
import PriviLio.QuickSpark;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * The jobs of the game, played through BaconGame by hand.
 */
public class BaconGameTest {

	/** The copter and its hook at the given spot, at rest. */
	private static void hold(Play p, LanviZa copter, float x, float y) {
		// The hook is put at rest .25 straight below, so every check starts from the same layout
		// whatever swing there was before.
		copter.setPos(new PointFloat(x, y));
		copter.setVel(PointFloat.zero);
		Hook hook = p.one(Hook.class);
		hook.setPos(new PointFloat(x, y + .25f));
		hook.setVel(PointFloat.zero);
	}

	/** Flies the copter by the arrow keys to the given spot; false if it is not there within 20 s. */
	private static boolean flyTo(Play p, LanviZa copter, float x, float y) {
		int[] keys = {KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN};
		boolean there = false;
		for (int s = 0; s < 400 && !there; s++) {
			// Aims at where the copter will be half a second on, so it brakes before overshooting:
			// at x .4 with velX .3 and target .5, aheadX is .5 - .4 - .15 = -.05, so LEFT is
			// pressed while still short.
			float aheadX = x - copter.getX() - copter.getVelX() / 2, aheadY = y - copter.getY() - copter.getVelY() / 2;
			// Sideways has a dead zone of .01 either way; Down is pushed only when the target lies
			// over .05 below, since gravity already pulls the copter down.
			boolean[] down = {aheadX < -.01f, aheadX > .01f, aheadY < 0, aheadY > .05f};
			for (int k = 0; k < keys.length; k++) {
				if (down[k]) p.press(keys[k]);
				else p.release(keys[k]);
			}
			p.steps(1);
			// Arrival counts on position alone, within .03 on both axes, so the copter may still
			// be moving when it is there.
			there = Math.abs(copter.getX() - x) < .03f && Math.abs(copter.getY() - y) < .03f;
		}
		// All four keys are let go so none stays held into the caller's next steps.
		for (int key : keys) p.release(key);
		return there;
	}

	/**
	 * The tests below see type 1 after a won stage and type 2 after a failed one.
	 */
	private static boolean hasBanner(Play p, int type) {
		for (TranslatingSpawner s : p.all(TranslatingSpawner.class))
			if (s.getType() == type) return true;
		return false;
	}

	@Test
	public void startShowsTheFirstStageUnderTheIntroductionScreenAndTheTimeLeft() throws Exception {
		Play p = new Play(false);
		// Just after start there is one image display, the introduction screen.
		assertEquals(1, p.all(ImageDisplay2.class).size());
		assertEquals(1, p.all(Grinder.class).size());
		assertEquals(1, p.all(Diku.class).size());
		LanviZa copter = p.one(LanviZa.class);
		// One step runs first so the start position is read after the first frame; while the intro
		// is up BaconGame zeroes the step time, so twenty more leave the copter where it was.
		p.steps(1);
		PointFloat start = copter.getPos();
		p.steps(20);
		assertEquals(start, copter.getPos());

		p.dismissIntro().steps(20);
		assertTrue(p.all(ImageDisplay2.class).isEmpty());
		assertNotEquals(start, copter.getPos());
		// Twenty steps with the intro gone bring the clock to 299.
		assertEquals(299f, p.game.getStageController().getStageTime(), .01f);

		// The frame is the 512 pixel art size; any pure white pixel near the top-left corner,
		// where doPaint writes the time in white at 8,8, counts as the text.
		BufferedImage frame = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
		p.game.doPaint(frame.createGraphics());
		boolean timeText = false;
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 24; y++)
				timeText |= (frame.getRGB(x, y) & 0xffffff) == 0xffffff;
		assertTrue(timeText);
	}

	@Test
	public void arrowsThrustGravityPullsAndZXChangeTheString() throws Exception {
		Play p = new Play(false).dismissIntro();
		LanviZa copter = p.one(LanviZa.class);
		hold(p, copter, .5f, .2f);
		p.steps(4);
		// A downward speed after four unpressed steps is gravity, as y grows toward the floor.
		assertTrue(copter.getVelY() > 0);

		p.press(KeyEvent.VK_LEFT);
		p.press(KeyEvent.VK_UP);
		p.steps(6);
		p.release(KeyEvent.VK_LEFT);
		p.release(KeyEvent.VK_UP);
		assertTrue(copter.getVelX() < 0 && copter.getVelY() < 0);
		p.steps(1);
		// One more step after the keys go must leave the copter facing left.
		assertEquals(-1, copter.getXDir());

		Hook hook = p.one(Hook.class);
		float[] hanging = new float[3];
		int[] keys = {0, KeyEvent.VK_X, KeyEvent.VK_Z};
		// The runs carry on from each other: no key, then X, then Z starting from the string X
		// lengthened.
		for (int i = 0; i < 3; i++) {
			if (keys[i] != 0) p.press(keys[i]);
			for (int s = 0; s < 80; s++) {
				// The copter is pinned near the top every step so only the string length moves the
				// hook; keys are held for the first 21 steps and the rest let the hook settle.
				copter.setPos(new PointFloat(.5f, .06f));
				copter.setVel(PointFloat.zero);
				p.steps(1);
				if (s == 20 && keys[i] != 0) p.release(keys[i]);
			}
			hanging[i] = hook.distToObject(copter);
		}
		assertTrue(hanging[1] > hanging[0] + .1f);
		assertTrue(hanging[2] < hanging[1] - .1f);
	}

	@Test
	public void theCopterFliesFromItsStartThroughTheGapInTheRowDownToThePigsAndBack() throws Exception {
		Play p = new Play(false).dismissIntro();
		LanviZa copter = p.one(LanviZa.class);
		Hook hook = p.one(Hook.class);
		// The row of blocks runs from y .75 to .875, but for the gap from x .5 to .75.
		assertTrue(flyTo(p, copter, .625f, .55f));
		assertTrue(flyTo(p, copter, .625f, .975f));
		// Held low until the swinging hook hangs down at the pigs' height.
		float floor = p.game.getBounds().getYMax();
		// Each flyTo returns once the copter is near, so sixty calls keep it low for as long as
		// the swinging hook needs.
		for (int i = 0; i < 60; i++) assertTrue(flyTo(p, copter, .9f, floor - .2f));
		assertTrue(hook.getY() > floor - 2 * Pig.HEIGHT);
		assertTrue(flyTo(p, copter, .625f, .975f));
		assertTrue(flyTo(p, copter, .625f, .55f));
		// After going down and back up through the gap the copter is still in the game.
		assertFalse(copter.isMarkedForRemoval());
	}

	@Test
	public void spaceOpensTheHookAndLettingGoGrabsWhatItTouches() throws Exception {
		Play p = new Play(false).dismissIntro();
		Hook hook = p.one(Hook.class);
		BaconSlice slice = new BaconSlice(p.game, hook.getPos());
		p.game.addObject(slice);
		p.press(KeyEvent.VK_SPACE);
		p.steps(1);
		// While space is held the hook is open and takes nothing; letting go grabs the slice it
		// touches, and pressing again drops it.
		assertTrue(hook.isOpen());
		assertNull(slice.getTarget());

		p.release(KeyEvent.VK_SPACE);
		p.steps(1);
		assertSame(hook, slice.getTarget());
		assertSame(slice, hook.getPayload());

		p.press(KeyEvent.VK_SPACE);
		p.steps(1);
		assertNull(slice.getTarget());
		assertNull(hook.getPayload());
	}

	@Test
	public void pigsWalkInRunAndDieFromHardHitsAndComeBack() throws Exception {
		Play p = new Play(false).dismissIntro();
		assertEquals(10, p.all(Pig.class).size());
		// All ten pigs start off the left edge and walk in.
		for (Pig pig : p.all(Pig.class)) assertTrue(pig.getX() < 0);
		Pig pig = p.one(Pig.class);
		float x = pig.getX();
		p.steps(20);
		assertTrue(pig.isRunning());
		assertTrue(pig.getX() > x);

		// Falling at speed 1 from .1 above the floor, the pig lands within two steps hard enough
		// to die, which counts a kill.
		pig.setPos(new PointFloat(.6f, 1.4f));
		pig.setVel(new PointFloat(0, 1));
		p.steps(2);
		assertTrue(pig.isMarkedForRemoval());
		assertFalse(p.all(QuickSpark.class).isEmpty());
		assertEquals(1, p.game.getStageController().getPigsKilled());
		p.steps(1);
		// One step later a pig has come back, making ten again.
		assertEquals(10, p.all(Pig.class).size());
	}

	@Test
	public void theGrinderTurnsAPigIntoABaconSliceAndKillsTheCopter() throws Exception {
		Play p = new Play(false).dismissIntro();
		Grinder grinder = p.one(Grinder.class);
		Pig pig = p.drop(p.one(Pig.class), grinder);
		p.steps(1);
		assertTrue(pig.isMarkedForRemoval());
		assertEquals(1, grinder.getProcessed());
		// The slice is not out at once; within 40 more steps it appears near the right end of the
		// conveyor.
		assertTrue(p.all(BaconSlice.class).isEmpty());
		// The faint blades trail behind the solid ones.
		assertTrue(grinder.getOldGrindTime() < grinder.getGrindTime());
		p.steps(40);
		BaconSlice slice = p.one(BaconSlice.class);
		assertEquals(grinder.getX() + Grinder.WIDTH + Grinder.CONVEYOR_WIDTH, slice.getX(), .1f);

		LanviZa copter = p.one(LanviZa.class);
		// Just above the grinder and moving down at .5, the copter is gone after one step.
		copter.setPos(new PointFloat(grinder.getX(), grinder.getY() - Grinder.HEIGHT - .06f));
		copter.setVel(new PointFloat(0, .5f));
		p.steps(1);
		assertTrue(p.all(LanviZa.class).isEmpty());
	}

	@Test
	public void stageTwosMincerTurnsAPigIntoASausage() throws Exception {
		Play p = new Play(false).dismissIntro();
		p.winStage();
		Mincer mincer = p.one(Mincer.class);
		p.drop(p.one(Pig.class), mincer);
		p.steps(1);
		assertEquals(1, mincer.getProcessed());
		p.steps(40);
		assertEquals(1, p.all(Sausage.class).size());
	}

	@Test
	public void theDikuTakesWhatHeAsksForInOrderAndTheWonMissionLeadsOn() throws Exception {
		Play p = new Play(false).dismissIntro();
		Diku diku = p.one(Diku.class);
		StageController sc = p.game.getStageController();

		Pig pig = p.drop(p.one(Pig.class), diku);
		p.steps(1);
		// The first request is for a bacon slice, so the pig is refused and moved away.
		assertFalse(pig.isMarkedForRemoval());
		pig.setPos(new PointFloat(.6f, .3f));

		p.drop(new BaconSlice(p.game, PointFloat.zero), diku);
		p.steps(1);
		assertTrue(diku.getMissionRequirements().getFirst().isSatisfied());
		assertEquals(1, p.all(ShoutBox.class).size());

		p.drop(pig, diku);
		p.steps(1);
		// The requests run slice, pig, then a last one that takes a second slice before the
		// mission is won.
		assertTrue(pig.isMarkedForRemoval());
		p.drop(new BaconSlice(p.game, PointFloat.zero), diku);
		p.steps(1);
		assertEquals(1, diku.getMissionRequirements().getLast().getDeliveredNumber());
		assertFalse(sc.isMissionCompleted());
		p.drop(new BaconSlice(p.game, PointFloat.zero), diku);
		p.steps(1);

		assertTrue(sc.isMissionCompleted());
		assertTrue(hasBanner(p, 1));
		assertEquals(1, p.all(PiggyRainCloud.class).size());
		// 205 steps after the win banner stage two is set up with its mincer and the mission flag
		// cleared.
		p.steps(205);
		assertEquals(1, p.all(Mincer.class).size());
		assertFalse(sc.isMissionCompleted());
	}

	@Test
	public void theStageTimeRunningOutFailsTheMissionAndTheStageStartsAgain() throws Exception {
		Play p = new Play(false).dismissIntro();
		StageController sc = p.game.getStageController();
		// Half-second steps: 299 s leave the stage going and 300 s fail it; 10.5 s later stage one
		// starts again with a fresh clock.
		for (int i = 0; i < 598; i++) p.game.step(.5f);
		assertFalse(sc.isMissionCompleted());
		p.game.step(.5f);
		p.game.step(.5f);
		assertTrue(sc.isMissionCompleted());
		assertTrue(hasBanner(p, 2));
		for (int i = 0; i < 21; i++) p.game.step(.5f);
		assertEquals(1, p.all(Grinder.class).size());
		assertTrue(p.all(Mincer.class).isEmpty());
		assertTrue(sc.getStageTime() > 299);
	}

	@Test
	public void aRequestsOwnTimerRunningOutFailsStageTwoAndKillsTheCopter() throws Exception {
		Play p = new Play(false).dismissIntro();
		p.winStage();
		StageController sc = p.game.getStageController();
		LanviZa copter = p.one(LanviZa.class);
		// Stage two's current request runs out after 60 s of half-second steps while the copter is
		// held still; failing it also removes the copter, and the restarted stage has a new one.
		for (int i = 0; i < 119; i++) {
			hold(p, copter, .875f, .3f);
			p.game.step(.5f);
		}
		assertFalse(sc.isMissionCompleted());
		p.game.step(.5f);
		assertTrue(sc.isMissionCompleted());
		assertTrue(hasBanner(p, 2));
		assertTrue(copter.isMarkedForRemoval());
		for (int i = 0; i < 21; i++) p.game.step(.5f);
		assertEquals(1, p.all(Mincer.class).size());
		assertEquals(1, p.all(LanviZa.class).size());
	}

	@Test
	public void tenPigKillsInStageOneLeadToTheBonusStageWhichEndsOnItsOwnInStageTwo() throws Exception {
		Play p = new Play(false).dismissIntro();
		StageController sc = p.game.getStageController();
		p.winStageOne(10);
		assertTrue(p.game.isBonusStage());
		assertEquals(1, p.all(GrinderBlade.class).size());
		assertEquals(1, p.all(PiggyRainCloud.class).size());
		assertEquals(4, p.all(Bush.class).size());
		assertTrue(p.all(Diku.class).isEmpty());
		// Sixty half-second steps use up the bonus stage's 30 s; it can only be won, so banner 1
		// shows and stage two follows.
		for (int i = 0; i < 60; i++) p.game.step(.5f);
		assertTrue(sc.isMissionCompleted());
		assertTrue(hasBanner(p, 1));
		for (int i = 0; i < 21; i++) p.game.step(.5f);
		assertFalse(p.game.isBonusStage());
		assertEquals(1, p.all(Mincer.class).size());
	}
}
