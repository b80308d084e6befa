/*
 * Places objects by hand with set positions and speeds and steps the game to check where the walls
 * of the 1.5 square world and the solid blocks stop them. It also checks which sides stay open for
 * items and pigs, and that a hard landing or a side hit kills a pig and sprays its blood away from
 * what it hit.
 */
package LanviZa;

import static org.junit.Assert.*;

import PriviLio.GameObject;
import PriviLio.PointFloat;
import PriviLio.QuickSpark;

import java.util.LinkedList;
import org.junit.Test;

/**
 * The walls, blocks and hard hits the copter, the hook and the items live by.
 */
public class CollisionRulesTest {

	private static <T extends GameObject> T place(Play p, T obj, float x, float y, float velX, float velY) {
		obj.setPos(new PointFloat(x, y));
		((PriviLio.Moves) obj).setVel(new PointFloat(velX, velY));
		// Adding only objects not yet in the game lets the same helper re-place the live copter
		// and bring in new items.
		if (!obj.isInGame()) p.game.addObject(obj);
		return obj;
	}

	@Test
	public void theCopterIsHeldInsideAllFourSidesAndBouncesOffThemAndOffBlocks() throws Exception {
		Play p = new Play(false).dismissIntro();
		LanviZa copter = p.one(LanviZa.class);
		// From just inside each side, flying into it: x, y, velocity, and where it must stop.
		float[][] runs = {
			{.11f, .2f, -1, 0, .1f, .2f},
			{1.39f, .2f, 1, 0, 1.4f, .2f},
			{.5f, .06f, 0, -1, .5f, .05f},
			{.5f, 1.44f, 0, 1, .5f, 1.45f},
			{.875f, .69f, 0, 1, .875f, .7f}};
		for (float[] run : runs) {
			place(p, copter, run[0], run[1], run[2], run[3]);
			p.steps(1);
			assertEquals(run[4], copter.getX(), .005f);
			assertEquals(run[5], copter.getY(), .005f);
			// The speed must have turned back on the axis it flew along.
			assertTrue(copter.getVelX() * run[2] < 0 || copter.getVelY() * run[3] < 0);
		}
	}

	@Test
	public void itemsStopOnTheFloorAndOnBlocksWhileTheSidesAndTheTopStayOpen() throws Exception {
		Play p = new Play(false).dismissIntro();
		BaconSlice onBlock = place(p, new BaconSlice(p.game, PointFloat.zero), .875f, .3f, 0, 0);
		BaconSlice onFloor = place(p, new BaconSlice(p.game, PointFloat.zero), .6f, 1.3f, 0, 0);
		p.steps(100);
		// Items rest with their bottom on the block top at .75 and on the floor at 1.5, and the
		// one on the floor stops sliding.
		assertEquals(.75f - BaconSlice.HEIGHT, onBlock.getY(), .001f);
		assertEquals(1.5f - BaconSlice.HEIGHT, onFloor.getY(), .001f);
		assertEquals(0, onFloor.getMoveSpeed(), .01f);

		Pig walkingIn = place(p, new Pig(p.game, PointFloat.zero, new PointFloat(.1f, .1f), false), -.5f, 1.5f - Pig.HEIGHT, 0, 0);
		Pig rainingIn = place(p, new Pig(p.game, PointFloat.zero, PointFloat.zero, false), .6f, -.2f, 0, .5f);
		Sausage leaving = place(p, new Sausage(p.game, PointFloat.zero), 1.52f, 1.5f - Sausage.HEIGHT, .1f, 0);
		p.steps(1);
		// None is pushed back: the pig walking in from the left, the one raining from above and
		// the sausage leaving on the right all stay outside.
		assertTrue(walkingIn.getX() < 0);
		assertTrue(rainingIn.getY() < 0);
		assertTrue(leaving.getX() > 1.5f);
	}

	@Test
	public void aHardHitKillsAPigWithItsBloodSprayedAwayFromWhatItHit() throws Exception {
		Play p = new Play(false).dismissIntro();
		Pig falling = place(p, new Pig(p.game, PointFloat.zero, PointFloat.zero, false), .6f, 1.4f, 0, 1);
		p.steps(2);
		assertTrue(falling.isMarkedForRemoval());
		LinkedList<QuickSpark> blood = p.all(QuickSpark.class);
		assertFalse(blood.isEmpty());
		// Blood from a floor landing must not fly downward.
		for (QuickSpark spark : blood) assertTrue(spark.getVelY() <= 1e-6f);

		// Into the Diku's left side.
		Pig running = place(p, new Pig(p.game, PointFloat.zero, PointFloat.zero, false), 1f, .65f, 1, 0);
		p.steps(1);
		assertTrue(running.isMarkedForRemoval());
		LinkedList<QuickSpark> sideBlood = p.all(QuickSpark.class);
		// Removing the first landing's sparks leaves only those from the side hit, which must not
		// fly right.
		sideBlood.removeAll(blood);
		assertFalse(sideBlood.isEmpty());
		for (QuickSpark spark : sideBlood) assertTrue(spark.getVelX() <= 1e-6f);
	}
}
