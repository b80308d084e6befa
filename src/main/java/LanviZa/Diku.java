package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.PointFloat;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Character who asks for items in order and takes the one he asks for when it is dropped on him.
 */
public class Diku extends SolidBlock implements HasMissions{
	
	public final static float WIDTH=0.05f;
	public final static float HEIGHT=0.1f;
	
	private final BaconGame ba;
	private final LinkedList<MissionRequirement> requirements=new LinkedList<MissionRequirement>();
	
	public Diku(BaconGame game, PointFloat pf, Collection<MissionRequirement> req){
		super(game,pf,1);
		ba=game;
		// Copied into his own list, so later adding to or removing from the given collection does
		// not reach him.
		requirements.addAll(req);
		drawDepth=0.7f;
		colZone=new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT));
	}
	
	/**
	 * The request he is asking for now: the first one not yet met.
	 */
	private MissionRequirement getCurrentRequirement(){
		for (MissionRequirement req : requirements){
			if (!req.isSatisfied()) return req;
		}
		// Null once every request is met.
		return null;
	}
	
	public void move(float delta){
		super.move(delta);
		// Only the request he is asking for now uses up its time.
		MissionRequirement current=getCurrentRequirement();
		if (current!=null) current.step(delta);
	}
	
	public void colCheck(){
		if (isMarkedForRemoval()) return;
		// He takes nothing once the mission is over, won or lost.
		if (ba.isMissionCompleted()) return;
		// Carried items are not solid, so only dropped ones are checked.
		defaultColCheck(getCollisionZone(),ga.getClassContainer(GraspableItem.class).getList());
	}
	
	public void collision(GameObject obj){
		if (!(obj instanceof GraspableItem)) return;
		MissionRequirement current=getCurrentRequirement();
		// An item he is not asking for is left where it lies.
		if (current==null||!current.consume((GraspableItem)obj)) return;
		
		obj.die();
		ga.getSoundManager().playSound(SoundManager.biteSound);
		// For example, 3 required and 1 delivered shouts "Yum! 2 more!".
		int left=current.getRequiredNumber()-current.getDeliveredNumber();
		ga.addObject(new ShoutBox(ga,getPos().getPointSum(new PointFloat(0,-2*HEIGHT)),this,
			left>0 ? "Yum! "+left+" more!" : "Yum!"));
		// Checked after each delivery, so the last item ends the mission in the same step.
		ba.getStageController().checkMission();
	}
	
	public LinkedList<MissionRequirement> getMissionRequirements(){
		return requirements;
	}
}
