/*
 * Checks that a new Scrap has no velocity and a zone the size of the radius .1.
 */
package PriviLio;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScrapTest {

	@Test
	public void aNewScrapRestsWithItsRadiusAsItsZone() {
		Scrap scrap = new Scrap(null, new PointFloat(.5f, .5f), .1f, 3, 1, 1, 0);
		assertEquals(PointFloat.zero, scrap.getVel());
		assertEquals(.1f, scrap.getCollisionZone().getSize(), 0);
	}
}
