package PriviLio;

import static org.junit.Assert.*;

import org.junit.Test;

public class CalcModuleTest {

	@Test
	public void aPointBesideTheBoxIsAsFarAsTheNearerSide() {
		// The box spans x 1..3 and y 1..2; y grows downwards, so the top is the smaller y.
		assertEquals(.5f, CalcModule.distToBox(new PointFloat(.5f, 1.5f), 1, 1, 3, 2), 1e-6f);
		// (5, 1.5) lies 2 to the right of the side at x 3.
		assertEquals(2, CalcModule.distToBox(new PointFloat(5, 1.5f), 1, 1, 3, 2), 1e-6f);
		// (2, 3) lies 1 below the bottom at y 2.
		assertEquals(1, CalcModule.distToBox(new PointFloat(2, 3), 1, 1, 3, 2), 1e-6f);
	}
}
