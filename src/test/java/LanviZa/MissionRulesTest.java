/*
 * Checks mission requests and the order of stages. A DefaultMissionRequirement built on its own is
 * fed items and stepped, to test what it accepts and how its time left falls. The other tests
 * drive a whole BaconGame through the Play helper. They win stages by calling the StageController
 * directly, then step the game and read its objects: a Grinder or a Mincer shows which stage is
 * running.
 */
package LanviZa;

import static org.junit.Assert.*;

import PriviLio.PointFloat;

import java.util.LinkedList;
import org.junit.Test;

/**
 * Requests, their timers, and where a won mission leads.
 */
public class MissionRulesTest {

	@Test
	public void aRequestTakesOnlyItsOwnItemsUntilItIsMet() {
		// The request wants two BaconSlice items. With a time of -1 it has no timer, so stepping
		// it later leaves its time left at -1.
		MissionRequirement req = new DefaultMissionRequirement(2, BaconSlice.class, -1, 1);
		assertFalse(req.consume(new Pig(null, PointFloat.zero, PointFloat.zero, false)));
		assertTrue(req.consume(new BaconSlice(null, PointFloat.zero)));
		assertFalse(req.isSatisfied());
		assertTrue(req.consume(new BaconSlice(null, PointFloat.zero)));
		assertTrue(req.isSatisfied());
		// Once both slices are in, a third is refused and the count stays at 2.
		assertFalse(req.consume(new BaconSlice(null, PointFloat.zero)));
		assertEquals(2, req.getDeliveredNumber());
		req.step(1000);
		assertEquals(-1, req.getTimeLeft(), 0);
	}

	@Test
	public void aRequestsTimeRunsFromOneDownToExactlyZeroAndStopsOnceItIsMet() {
		MissionRequirement open = new DefaultMissionRequirement(1, Pig.class, 10, 0);
		// Stepping 5 of the 10 leaves .5, so time left is the share of time remaining. The next 7
		// would take it to -.2, but it stops at exactly 0.
		open.step(5);
		assertEquals(.5f, open.getTimeLeft(), 1e-6f);
		open.step(7);
		assertEquals(0f, open.getTimeLeft(), 0);

		MissionRequirement met = new DefaultMissionRequirement(1, Pig.class, 10, 0);
		met.consume(new Pig(null, PointFloat.zero, PointFloat.zero, false));
		// A met request keeps its full 1 even when stepped for 20, past its 10.
		met.step(20);
		assertEquals(1f, met.getTimeLeft(), 0);
	}

	@Test
	public void onlyTheRequestTheDikuAsksForNowUsesUpItsTime() throws Exception {
		Play p = new Play(false).dismissIntro();
		p.winStage();
		LinkedList<MissionRequirement> requests = p.one(Diku.class).getMissionRequirements();
		// Twenty steps of .05 seconds make one second. Only the first request loses time, and the
		// second stays at 1.
		p.steps(20);
		assertTrue(requests.get(0).getTimeLeft() < 1);
		assertEquals(1f, requests.get(1).getTimeLeft(), 0);
	}

	@Test
	public void afterStageTwoStageOneComesAgain() throws Exception {
		Play p = new Play(false).dismissIntro();
		p.winStage();
		p.meetRequests();
		p.game.getStageController().checkMission();
		assertTrue(p.game.isMissionCompleted());
		// As in winStageOne, 21 half-second steps play on through the banner into the next stage.
		for (int i = 0; i < 21; i++) p.game.step(.5f);
		assertEquals(1, p.all(Grinder.class).size());
		assertTrue(p.all(Mincer.class).isEmpty());
	}

	@Test
	public void fewerThanTenPigKillsInStageOneLeadStraightToStageTwo() throws Exception {
		Play p = new Play(false).dismissIntro();
		// Nine kills is one short of the ten that lead to the bonus stage.
		p.winStageOne(9);
		assertFalse(p.game.isBonusStage());
		assertEquals(1, p.all(Mincer.class).size());
	}

	@Test
	public void inTheBonusStageOnlyTheBladeCountsAPigKillAndOnlyOnce() throws Exception {
		Play p = new Play(false).dismissIntro();
		StageController sc = p.game.getStageController();
		p.winStageOne(10);
		assertTrue(p.game.isBonusStage());
		assertEquals(0, sc.getPigsKilled());

		// A pig killed in some other way leaves the count at 0.
		new Pig(p.game, PointFloat.zero, PointFloat.zero, false).kill();
		assertEquals(0, sc.getPigsKilled());
		Pig cut = new Pig(p.game, PointFloat.zero, PointFloat.zero, false);
		// Only the blade's collision removes the pig and adds one kill.
		p.one(GrinderBlade.class).collision(cut);
		assertTrue(cut.isMarkedForRemoval());
		assertEquals(1, sc.getPigsKilled());
	}
}
