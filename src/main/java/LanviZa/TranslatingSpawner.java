/*
 * Moves an object from a start point to an end point over a travel time, then calls a hook once on
 * arrival. By default the hook spawns nothing and kills the object. Subclasses can override either
 * step. The position is derived from the remaining timer fraction, not stored.
 */
package LanviZa;

import PriviLio.ActionTimer;
import PriviLio.Game;
import PriviLio.PointFloat;
import PriviLio.SimpleGameObject;

public abstract class TranslatingSpawner extends SimpleGameObject{

    private ActionTimer translateTimer;
    private final int type;
    private final PointFloat startPos, endPos;

    public TranslatingSpawner(Game ba, PointFloat startPos, PointFloat endPos, float drawDepth, float travelTime, int type) {
	super(ba);
	this.drawDepth = drawDepth;
	setSolid(false);
	setVisible(true);
	// One-shot timer over the travel time.
	translateTimer = new ActionTimer(travelTime, false);
	this.type = type;
	this.startPos = startPos;
	this.endPos = endPos;
    }

    public void move(float delta) {
	super.move(delta);
	if(translateTimer != null) {
	    if(translateTimer.step(delta)) {
		// The timer is cleared only after the hook runs. This keeps the hook from firing again and
		// pins getPos to endPos from then on.
		reachedDestination();
		translateTimer = null;
	    }
	}
    }

    protected void reachedDestination() {
	spawnObject();
	kill();
    }

    /**
     * Empty by default; subclasses supply what appears on arrival.
     */
    protected void spawnObject() {
    }
    
    public int getType() {
	return type;
    }
    
    public PointFloat getPos() {
	if(translateTimer == null) {
	    return endPos;
	}
	else {
	    // With 25% of the time left, the position is 0.25 × start + 0.75 × end. Clamping at 0
	    // keeps the result from overshooting the end point.
	    float val = Math.max(0, translateTimer.getPercentLeft());
	    return startPos.getPointProduct(val).getPointSum(endPos.getPointProduct(1 - val));
	}
    }

}
