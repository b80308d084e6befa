/*
 * Drops pigs at random horizontal positions along the top edge of the view until its lifetime
 * ends. Each move step advances two timers. The lifetime timer marks the cloud for removal and is
 * then set to null. The cooldown timer adds a new falling pig each time it fires.
 */
package LanviZa;

import PriviLio.ActionTimer;
import PriviLio.PointFloat;
import PriviLio.SimpleGameObject;
import PriviLio.View;

/** drops pigs from the top of the screen at random x positions
 *until its lifetime runs out
 */

public class PiggyRainCloud extends SimpleGameObject {
    private ActionTimer deathTimer;
    private ActionTimer cooldownTimer;
    private final BaconGame ba;

    public PiggyRainCloud(BaconGame ba, float deathTime, float cooldownTime) {
	super(ba);
	this.ba = ba;
	deathTimer = new ActionTimer(deathTime, false);
	// Unlike the death timer, this one is created with true so that it can fire once per cooldown
	// period.
	cooldownTimer = new ActionTimer(cooldownTime, true);
    }

    public void move(float delta) {
	super.move(delta);
	if(deathTimer != null && deathTimer.step(delta)) {
	    markForRemoval();
	    deathTimer = null;
	}
	if(cooldownTimer != null && cooldownTimer.step(delta)) {
	    View bounds  = ba.getBounds();
	    float randX = ranGen.nextFloat(bounds.getXMin(),
					   bounds.getXMax());
	    float randY = bounds.getYMin();
	    Pig p = new Pig(ba, new PointFloat(randX, randY), new PointFloat(0, 0), false);
	    // The pig starts at rest and then gets a constant velocity of 0.5 on the y axis, away from
	    // getYMin.
	    p.setVel(new PointFloat(0, 0.5f));
	    ba.addObject(p);
	}
    }
}
