/*
 * The first stage. On init it places the player, ten pigs, five blocks, a grinder and a diku with
 * three requirements. Passing the stage leads to the bonus stage if at least ten pigs were killed;
 * otherwise it moves to the next stage in the controller's rotation. When time runs out, the stage
 * is failed and replays itself.
 */
package LanviZa;

import PriviLio.PointFloat;
import PriviLio.View;

import java.util.LinkedList;

public class Stage1 implements Stage{
    private LinkedList<MissionRequirement> missionRequirements;
    
    public LinkedList<MissionRequirement> getMissionRequirements() {
	return missionRequirements;
    }
    
    public Float getTimeLimit() {//if null, no time limit
	// Never null, so the controller always creates a mission timer for this stage.
	return 300f;
    }

    public PointFloat getPigRunSpeed() {
	return new PointFloat(.05f,.15f);
    }

    public boolean isBonusStage() {
	return false;
    }
    
    public void timerExpired(StageController sc) {
	sc.failMission(this);
    }

    public void missionsPassed(StageController sc) {
	// With 10 or more pigs killed, the bonus stage replaces the normal rotation. It is built
	// directly, so curStage does not advance.
	if(sc.getPigsKilled() >= 10) {
	    sc.completeMission(new BonusStage());
	}
	else {
	    sc.completeMission(sc.prepareNextStage());
	}
    }
    
    public void init(BaconGame ba) {
	missionRequirements = new LinkedList<MissionRequirement>();
	View bounds = ba.getBounds();
	// The player object must be added before createDefaultHook is called.
	LanviZa bc = new LanviZa(ba);
	ba.addObject(bc);
	bc.createDefaultHook();
	for(int i = 0; i < 10; i++) {
	    Pig.generatePig(ba, getPigRunSpeed(), true);
	}

	// The left pair of blocks sit at 0.125 and 0.375 from the left edge. The grinder below them is
	// centred at 0.25 − 0.09375 = 0.15625, at centre − 0.09375 on the y axis.
	float blockX = bounds.getXMin() + .125f;
	float blockY = bounds.getCenterY() + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	blockX = bounds.getXMin() + .375f;
	blockY = bounds.getCenterY() + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	float grinderX = bounds.getXMin() + 0.25f - 0.09375f;
	float grinderY = bounds.getCenterY() - .09375f;
	LinkedList<MissionRequirement> grinderRequirements = new LinkedList<MissionRequirement>();
	missionRequirements.addAll(grinderRequirements);
	ba.addObject(new Grinder(ba, new PointFloat(grinderX, grinderY), grinderRequirements));
	// Three blocks on the right, at 0.125, 0.375 and 0.625 from the right edge. The diku stands
	// under the middle one.
	blockX = bounds.getXMax() - .125f;
	blockY = bounds.getCenterY() + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	blockX = bounds.getXMax() - .375f;
	blockY = bounds.getCenterY() + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	blockX = bounds.getXMax() - .625f;
	blockY = bounds.getCenterY() + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	float dikuX = bounds.getXMax() - .375f, dikuY = bounds.getCenterY() - .1f;
	LinkedList<MissionRequirement> dikuRequirements = new LinkedList<MissionRequirement>();
	dikuRequirements.add(new DefaultMissionRequirement(1, BaconSlice.class, -1, 1));
	dikuRequirements.add(new DefaultMissionRequirement(1, Pig.class, -1, 0));
	dikuRequirements.add(new DefaultMissionRequirement(2, BaconSlice.class, -1, 1));
	// Copying the diku requirements into the stage list lets the controller's checks see them.
	missionRequirements.addAll(dikuRequirements);
	ba.addObject(new Diku(ba, new PointFloat(dikuX, dikuY), dikuRequirements));
    }
}
