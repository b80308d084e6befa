/*
 * Checks that the width-and-height constructor gives a collision zone of that size and no
 * velocity.
 */
package PriviLio;

import static org.junit.Assert.*;

import org.junit.Test;

public class DefaultGameObjectTest {

	@Test
	public void widthAndHeightMakeTheZoneAndNoVelocity() {
		DefaultGameObject obj = new DefaultGameObject(null, new PointFloat(.5f, .5f), .2f, .1f) {};
		assertEquals(PointFloat.zero, obj.getVel());
		assertEquals(.2f, obj.getCollisionZone().getWidth(), 0);
		assertEquals(.1f, obj.getCollisionZone().getHeight(), 0);
	}
}
