/*
 * The second stage. It uses the same player and ten-pig setup as stage 1, but pigs run faster on
 * x. It places two tiers of blocks on the left: a grinder under the lower tier and a mincer under
 * the upper one. The right side mirrors stage 1, and the diku sets six requirements. Passing
 * always moves to the next stage in the rotation, and running out of time fails back to this
 * stage.
 */
package LanviZa;

import PriviLio.PointFloat;
import PriviLio.View;

import java.util.LinkedList;

public class Stage2 implements Stage {
    private LinkedList<MissionRequirement> missionRequirements;
    
    public LinkedList<MissionRequirement> getMissionRequirements() {
	return missionRequirements;
    }
    
    public Float getTimeLimit() {//if null, no time limit
	return 300f;
    }

    public PointFloat getPigRunSpeed() {
	// The x speed is 0.1, double stage 1's 0.05; the y speed stays at 0.15.
	return new PointFloat(.1f,.15f);
    }

    public boolean isBonusStage() {
	return false;
    }
    
    public void timerExpired(StageController sc) {
	sc.failMission(this);
    }

    public void missionsPassed(StageController sc) {
	// No pig-count check here, so the bonus stage is never chosen from this stage.
	sc.completeMission(sc.prepareNextStage());
    }
    
    public void init(BaconGame ba) {
	missionRequirements = new LinkedList<MissionRequirement>();
	View bounds = ba.getBounds();
	LanviZa bc = new LanviZa(ba);
	ba.addObject(bc);
	bc.createDefaultHook();
	for(int i = 0; i < 10; i++) {
	    Pig.generatePig(ba, getPigRunSpeed(), true);
	}
	// With a view height of 1 and a yMin of 0, the first tier sits at 0.3. The variable is reused
	// for the second tier at 0.8.
	float upperBlockLevel = bounds.getYMin()+bounds.getHeight() * .3f;
	float blockX = bounds.getXMin() + .125f;
	float blockY = upperBlockLevel + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	blockX = bounds.getXMin() + .375f;
	blockY = upperBlockLevel + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	float grinderX = bounds.getXMin() + 0.25f - 0.09375f;
	float grinderY = upperBlockLevel - .09375f;
	LinkedList<MissionRequirement> grinderRequirements = new LinkedList<MissionRequirement>();
	missionRequirements.addAll(grinderRequirements);
	ba.addObject(new Grinder(ba, new PointFloat(grinderX, grinderY), grinderRequirements));
	upperBlockLevel = bounds.getYMin()+bounds.getHeight() * .8f;
	blockX = bounds.getXMin() + .125f;
	blockY = upperBlockLevel + .0625f;
	ba.addObject(new SolidBlock(ba, new PointFloat(blockX, blockY), 0));
	grinderX = bounds.getXMin() + .125f;
	// The mincer is offset by 0.07 rather than the grinder's 0.09375.
	grinderY = upperBlockLevel - .07f;
	LinkedList<MissionRequirement> mincerRequirements = new LinkedList<MissionRequirement>();
	missionRequirements.addAll(mincerRequirements);
	ba.addObject(new Mincer(ba, new PointFloat(grinderX, grinderY), mincerRequirements));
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
	// Unlike stage 1's −1 entries, each requirement here has a positive third argument. The
	// sausage entry asks for 2 items with type value 2.
	dikuRequirements.add(new DefaultMissionRequirement(1, BaconSlice.class, 60, 1));
	dikuRequirements.add(new DefaultMissionRequirement(1, Pig.class, 45, 0));
	dikuRequirements.add(new DefaultMissionRequirement(1, BaconSlice.class, 50, 1));
	dikuRequirements.add(new DefaultMissionRequirement(2, Sausage.class, 80, 2));
	dikuRequirements.add(new DefaultMissionRequirement(1, Pig.class, 35, 0));
	dikuRequirements.add(new DefaultMissionRequirement(1, BaconSlice.class, 45, 1));
	// The six requirements go into both the stage list and the diku, so the controller checks the
	// same objects.
	missionRequirements.addAll(dikuRequirements);
	ba.addObject(new Diku(ba, new PointFloat(dikuX, dikuY), dikuRequirements));
    }
}
