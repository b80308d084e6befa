/*
 * Orders game objects by how close they are to a fixed source object, with larger objects counted
 * as farther away.
 */
package PriviLio;

import java.util.Comparator;

/**
 * A Comparator for GameObjects, sorts them into distance ranges to a third
 * object. Not very exact but good enough.
 */
public class DistComparator implements Comparator<GameObject>{
    
	protected final GameObject source;
	
	public DistComparator(GameObject centerObject) {
		this.source = centerObject;
	}
	
    public int compare(GameObject o1, GameObject o2) {
        float o1size = o1.getCollisionZone().getSize();
        float o2size = o2.getCollisionZone().getSize();

        float sourceSize = source.getCollisionZone().getSize();
        
        // Each key is center distance plus the object's size minus the source's size, and the
        // source size cancels: distance 3 with size 0.5 gives 3.5, distance 3.2 with size 0.1
        // gives 3.3, so the second sorts first.
        float d1 = (float)Math.hypot((source.getPos().getX() - o1.getPos().getX()),
                (source.getPos().getY() - o1.getPos().getY()));
        d1 -= (sourceSize - o1size);
        float d2 = (float)Math.hypot((source.getPos().getX() - o2.getPos().getX()),
                (source.getPos().getY() - o2.getPos().getY()));
		d2 -= (sourceSize - o2size);
        if(d2 > d1) {
            return -1;
        } else if (d1 > d2) {
            return 1;
        } else {
            return 0;
        }
    }
}
