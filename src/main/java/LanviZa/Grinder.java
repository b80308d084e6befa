/*
 * Turns pigs delivered from above into bacon while the mission is still open. colCheck runs the
 * normal block collisions, then tests only Pig objects against a thin zone above the block. An
 * accepted pig is offered to the mission requirements, killed and counted, and a spawner sends a
 * bacon slice along to the conveyor's far end. The stage controller is then asked to re-check the
 * mission. The constructor also places an invisible solid conveyor block beside the grinder, and
 * move keeps the clocks used to animate the grinding.
 */
package LanviZa;

import PriviLio.ActionTimer;
import PriviLio.CollisionZone;
import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.PointFloat;

import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

public class Grinder extends SolidBlock implements HasMissions{
		
	public final static float WIDTH=0.09375f;
	public final static float HEIGHT=0.09375f;
	private final CollisionZone grindZone;
	
	public static final float CONVEYOR_WIDTH=1/8f;
	public static final float CONVEYOR_HEIGHT=0.015f;
	
	/**
	 * Counts pigs ground so far and rises by one per accepted pig.
	 */
	private int processed=0;
	
	public int getProcessed(){
		return processed;	
	}
	
	private final BaconGame ba;
	
	private final LinkedList<MissionRequirement> requirements=new LinkedList<MissionRequirement>();
	

	public Grinder(final BaconGame game, PointFloat pf, Collection<MissionRequirement> req){
		super(game,pf,1);
		ba=game;
		
		// A null requirement collection leaves the list empty.
		if (req!=null) requirements.addAll(req);
		
		setSolid(true);
		setVisible(true);
		drawDepth=0.75f;
		checksCollision=true;
		colZone=new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT));
		// Grind zone is wider than the block and sits right on top of it, so only pigs in that band
		// are taken.
		grindZone=new DynamicCollisionZone(this,new PointFloat(0.15375f,0.02f)){
			public PointFloat getPos(){
				return super.getPos().getPointSum(new PointFloat(0,-(HEIGHT+0.02f)));
			}	
		};
		
		// The conveyor is placed at x + WIDTH + CONVEYOR_WIDTH (x + 0.21875) and y + HEIGHT -
		// CONVEYOR_HEIGHT (y + 0.07875), so it sits against the grinder's right side.
		SolidBlock conveyor=new SolidBlock(ga,
			new PointFloat(
				getX()+WIDTH+CONVEYOR_WIDTH,
				getY()+HEIGHT-CONVEYOR_HEIGHT
			),1
		);
		
		conveyor.setCollisionZone(new DynamicCollisionZone(
			conveyor,new PointFloat(
				CONVEYOR_WIDTH,
				CONVEYOR_HEIGHT
			)
		));
		
		conveyor.setVisible(false);
		ga.addObject(conveyor);		
	}
		
	/**
	 * Grinding is skipped once the block is no longer solid, is being removed, or the mission is
	 * already complete, but ordinary collisions are still resolved first.
	 */
	public void colCheck(){
		defaultColCheck();
		
		if (!isSolid()) return;
		if (isMarkedForRemoval()) return;
		if (ba.isMissionCompleted()) return;
		

		defaultColCheck(grindZone,ga.getClassContainer(Pig.class).getList());
	}
	

	public void collision(GameObject obj){
		// A LanviZa touching the grinder is destroyed.
		if (obj instanceof LanviZa) obj.kill();
		if (obj instanceof Pig){


			GraspableItem pig=(GraspableItem) obj;
			if (delivered(pig)){
				grindTimer=new ActionTimer(3.0f,false);
				// The slice height is getY() + 0.09375 - 0.05, which is getY() + 0.04375.
				float yPos=getY()+HEIGHT-0.02f-0.03f;
				final PointFloat conveyorInit=new PointFloat(getX(),yPos);
				final PointFloat conveyorTarg=new PointFloat(getX()+WIDTH+CONVEYOR_WIDTH,yPos);
				
				
				ga.addObject(new TranslatingSpawner(ga,conveyorInit,conveyorTarg,0.5f,1.5f,0){
					public void spawnObject(){
						BaconSlice slice=new BaconSlice(ga,conveyorTarg);
						ga.addObject(slice);
					}				
				});
				
				ga.getSoundManager().playSound(SoundManager.grindSound);
				
				
				// Stunt time is reported before kill so the pig's timer is read while the pig is
				// still live.
				pig.checkStuntTime();
				obj.kill();
				processed++;
				ba.getStageController().checkMission();
			}



		}
	}
	
	/**
	 * Offers the pig to each requirement in list order and stops at the first that consumes it, so
	 * one pig counts toward at most one requirement.
	 */
	public boolean delivered(GraspableItem pig){
		ListIterator<MissionRequirement> reqs=getMissionRequirements().listIterator();
		while(reqs.hasNext()){
			MissionRequirement curr=reqs.next();
			if(curr.consume(pig)){
				return true;
			}
		}
		return true;
	}
	
	public LinkedList<MissionRequirement> getMissionRequirements(){
		return requirements;
	}
	
	private float grindTime=0.0f;
	private float oldGrindTime=0.0f;
	private final static float delta=0.05f;
	
	private ActionTimer grindTimer=null;
	
	public void move(float deltaTime){
		super.move(deltaTime);
		// The previous time is saved before advancing, so getOldGrindTime can tell how far the
		// clock moved this step.
		oldGrindTime=grindTime;
		grindTime+=deltaTime;
		// The timer is dropped once step reports that it has finished.
		if (grindTimer!=null)
			if (grindTimer.step(deltaTime)) grindTimer=null;
		
	}
	
	/**
	 * Keeps the reported gap at 0.05 or less. For example, if grindTime is 1.0 and oldGrindTime is
	 * 0.8, the result is 0.95.
	 */
	public float getOldGrindTime(){
		return Math.max(grindTime-delta,oldGrindTime);
	}
	
	public float getGrindTime(){
		return grindTime;	
	}
}
