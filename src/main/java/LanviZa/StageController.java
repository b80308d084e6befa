package LanviZa;

import PriviLio.ActionTimer;
import PriviLio.GameObject;
import PriviLio.PointFloat;
import PriviLio.RandomGenerator;
import PriviLio.View;

import java.util.LinkedList;

/*
  The StageController class provides methods to control stages
  of the game, such as tracking time, amount of pigs killed,
  checking win conditions, conditional sequential stage flow
  according to result of previous stage and time limits.

*/

public class StageController{

    //////////////////////
    // Initialization
    ////////////////////

    private Stage[] stages = new Stage[]{
	new Stage1(),
	new Stage2()
    };
    
    private final BaconGame ba;
    private int pigsKilled = 0;
    private ActionTimer missionTimer;
    /**
     * Starts at the first stage; failMission and completeMission replace it with the stage to play
     * next.
     */
    private Stage nextStage = stages[0];
    private RandomGenerator ranGen = new RandomGenerator();

    public StageController(BaconGame ba) {
	this.ba = ba;
    }
    
    public void initStage() {
	// Resetting these flags lets step and checkMission act again for the new stage.
	playingMission = true;
	missionCompleted = false;
	pigsKilled = 0;
	nextStage.init(ba);
	Float timeLimit = nextStage.getTimeLimit();
	if(timeLimit != null)
	    missionTimer = new ActionTimer(timeLimit, false);
    }

    //////////////////////
    // End Initialization
    ////////////////////

    
    /** 
     *steps the mission timer and then checks if time is up
     *Also checks the time left on the mission requirements
     */
    public void step(float delta) {
	if(!missionCompleted) {
	    checkTimeLimits(delta);

	}
    }

    /**
     *assuming that the mission has not been completed, checks all
     *of the timer limits and the overall time limit to check if the stage
     *mission should be failed
     */
    private void checkTimeLimits(float delta) {
	if(missionTimer != null) {
	    if(missionTimer.step(delta)) {
		// Once the overall timer fires, requirement timers are not checked this step.
		getStage().timerExpired(this);
		return;
	    }
	}
	//check mission requirements for specific requirements
	for(MissionRequirement mr : this.getStage().getMissionRequirements()) {
	    // An exact zero is required; a requirement whose time is skipped past zero does not
	    // trigger this.
	    if(mr.getTimeLeft() == 0) {
		getStage().timerExpired(this);
		return;
	    }
	}
    }

    /**
     * Also kills every copter not already marked for removal, besides clearing pigs.
     */
    public void failMission(Stage nextStage) {
	missionCompleted = true;
	this.nextStage = nextStage;
	clearScreen();
	LinkedList<GameObject> copters = ba.getClassContainer(LanviZa.class).getList();
	for(GameObject copter : copters) {
	    if(!copter.isMarkedForRemoval()) {
		copter.kill();
	    }
	}
	createEndMissionStatus(2);
    }

    public void completeMission(Stage nextStage) {
	missionCompleted = true;
	this.nextStage = nextStage;
	clearScreen();
	// Celebration rain: a cloud living 10 units that drops one pig per unit.
	ba.addObject(new PiggyRainCloud(ba, 10, 1));
	createEndMissionStatus(1);
	System.out.println("Mission won!");
    }

    /** 
     *clears the pigs from the screen at the mission end
     */
    private void clearScreen() {
	LinkedList<GameObject> llPigs = ba.getClassContainer(Pig.class).getList();
	for(GameObject pig : llPigs) {
	    if(!pig.isMarkedForRemoval()) {
		pig.kill();
	    }
	}
    }

    /** 
     *returns the time remaining in the stage
     */
    public float getStageTime() {
	if(missionTimer == null) {
	    return 0;
	}
	return Math.max(0f, missionTimer.getTimeLeft());
    }

    public int getPigsKilled() {
	return pigsKilled;
    }
    
    public void pigKilled() {
	// Kills after the mission ends, such as pigs cleared off screen, do not count.
	if(isMissionCompleted()) {
	    return;
	}
	pigsKilled++;
    }
    
    public boolean isMissionCompleted() {return missionCompleted;}
    public boolean isPlayingMission() {return playingMission;}
    /**
     * missionCompleted starts true so nothing is checked before the first initStage.
     */
    private boolean playingMission = false, missionCompleted = true;
    
    public void checkMission() {
	if(missionCompleted) {
	    return;
	}
	// Uses the curStage index, not nextStage; the two can differ after a fail or the bonus stage.
	for(MissionRequirement mr : stages[curStage].getMissionRequirements()) {
	    if(!mr.isSatisfied()) {
		return;
	    }
	}
	// Runs only when every requirement is satisfied; an empty list passes at once.
	stages[curStage].missionsPassed(this);
    }
    
    // ////////////////////////
    // Status Creation
    //////////////////////

    /** 
     *creates a status for the end of a mission that moves onto the screen
     *@param type 1 for completed, 2 for failed
     */
    private void createEndMissionStatus(int type) {
	View bounds = ba.getBounds();
	// Starts half a screen above the top and slides to the centre.
	PointFloat startPos = new PointFloat(bounds.getCenterX(),bounds.getYMin() - bounds.getHeight()/2);
	PointFloat endPos = new PointFloat(bounds.getCenterX(),bounds.getCenterY());
	ba.addObject(new TranslatingSpawner(ba, startPos, endPos, 1.5f, 1.5f, type) {
		public void move(float delta) {
		    super.move(delta);
		    // After 10 age units the status removes itself and restarts the game.
		    if(getAge() > 10) {
			die();
			StageController.this.goToStage(StageController.this.getStage());
		    }
		}
		// Left empty so arriving does not spawn or kill; the age check above ends it.
		protected void reachedDestination() {
			    
		}
	    });
    }

    
    //////////////////////
    // End Stage Methods
    ////////////////////
    
    //goes to a new level
    public void goToStage(Stage stage) {
	// The stage argument is not used here; a new game is started.
	ba.newGame();
    }
    
    public Stage getStage() {
	return nextStage;
    }

    public Stage prepareNextStage() {
	// Wraps around, so after the last regular stage play returns to the first.
	curStage = (curStage + 1) % stages.length;
	System.out.println("curStage: " + curStage);
	return stages[curStage];
    }
    
    private int curStage = 0;
}
