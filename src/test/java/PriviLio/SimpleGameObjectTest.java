/*
 * Checks collidesWith when it is handed a circle zone for another object. Whether that zone hits a
 * solid box's corner depends on the radius handed in.
 */
package PriviLio;

import static org.junit.Assert.*;

import java.util.LinkedList;
import org.junit.Test;

public class SimpleGameObjectTest {

	@Test
	public void aCircleZoneHandedInHitsARectangleCornerByItsOwnRadius() {
		DefaultGameObject self = new DefaultGameObject(null, new PointFloat(5, 5)) {}, other = new DefaultGameObject(null, new PointFloat(.7f, .7f)) {};
		// Self's own small zone at (5, 5) is far from the box, so only the zone handed in decides.
		self.colZone = new DynamicCollisionZone(self, .01f);
		self.setSolid(true);
		DefaultGameObject box = new DefaultGameObject(null, PointFloat.zero, .5f, .5f) {};
		box.setSolid(true);
		LinkedList<GameObject> list = new LinkedList<GameObject>();
		list.add(box);
		// (.7, .7) is .28 from the corner (.5, .5).
		assertTrue(self.collidesWith(new DynamicCollisionZone(other, .3f), list));
		// A radius of .3 reaches across the .28 gap to the corner, and .25 falls short.
		assertFalse(self.collidesWith(new DynamicCollisionZone(other, .25f), list));
	}
}
