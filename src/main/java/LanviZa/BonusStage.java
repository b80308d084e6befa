package LanviZa;

import PriviLio.PointFloat;
import PriviLio.View;

import java.util.LinkedList;

/**
 * Stage earned by killing pigs: the copter swings a grinder blade under a rain of pigs until the
 * time is up, and then play goes on to the next stage.
 */
public class BonusStage implements Stage {
    /**
     * Always empty: this stage asks for nothing.
     */
    private final LinkedList<MissionRequirement> missionRequirements = new LinkedList<MissionRequirement>();
    private static final float TIME_LIMIT = 30f;

    public LinkedList<MissionRequirement> getMissionRequirements() {
	return missionRequirements;
    }

    public Float getTimeLimit() {
	return TIME_LIMIT;
    }

    public PointFloat getPigRunSpeed() {
	return new PointFloat(.05f,.15f);
    }

    public boolean isBonusStage() {
	return true;
    }

    // The bonus stage cannot be lost: it ends when its time is up.
    public void timerExpired(StageController sc) {
	sc.completeMission(sc.prepareNextStage());
    }

    public void missionsPassed(StageController sc) {
	// Ends the same way as when the time runs out: play moves on to the next stage.
	sc.completeMission(sc.prepareNextStage());
    }

    public void init(BaconGame ba) {
	View bounds = ba.getBounds();
	// The copter; the blade below hangs from it.
	LanviZa bc = new LanviZa(ba);
	ba.addObject(bc);
	ba.addObject(new GrinderBlade(ba, bc, .25f));
	// The cloud is given the stage's 30 second limit.
	ba.addObject(new PiggyRainCloud(ba, TIME_LIMIT, .5f));
	for(int i = 0; i < 4; i++) {
	    // Each bush is centred in its quarter of the width; for the 0 to 1.5 view that is x
	    // 0.1875, 0.5625, 0.9375 and 1.3125.
	    float bushX = bounds.getXMin() + bounds.getWidth() * (i + .5f) / 4;
	    // i doubles as the bush type, so the loop count matches the four bush images.
	    ba.addObject(new Bush(ba, new PointFloat(bushX, bounds.getYMax() - Bush.HEIGHT), i));
	}
    }
}
