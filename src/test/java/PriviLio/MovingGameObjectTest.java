/*
 * Checks that push splits its speed by the angle in degrees, and that weight reduces it.
 */
package PriviLio;

import static org.junit.Assert.*;

import org.junit.Test;

public class MovingGameObjectTest {

	@Test
	public void pushMovesAtTheAngleWithTheSpeedShrunkByWeight() {
		MovingGameObject obj = new MovingGameObject(null) {};
		obj.push(2, 90);
		assertEquals(0, obj.getVelX(), 1e-6f);
		assertEquals(2, obj.getVelY(), 1e-6f);

		MovingGameObject heavy = new MovingGameObject(null) {};
		heavy.weight = 1;
		// With weight 1, a push of 2 leaves a velocity of 1.
		heavy.push(2, 0);
		assertEquals(1, heavy.getVelX(), 1e-6f);
	}
}
