/*
 * Turns pigs delivered from above into sausages, using the same flow as Grinder with a smaller
 * block and zone and no extra conveyor block. Each accepted pig is offered to the mission
 * requirements, killed and counted. A spawner then creates sausages that leave its end moving
 * along the conveyor direction, and the stage controller re-checks the mission.
 */
package LanviZa;

import PriviLio.CollisionZone;
import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.PointFloat;

import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

public class Mincer extends SolidBlock implements HasMissions{
		
	public final static float WIDTH=0.09375f;
	public final static float HEIGHT=0.07f;
	private final CollisionZone grindZone;
	
	public static final float CONVEYOR_WIDTH=1/8f;
	public static final float CONVEYOR_HEIGHT=0.015f;
	
	private int processed=0;
	
	public int getProcessed(){
		return processed;	
	}
	
	private final BaconGame ba;
	
	private final LinkedList<MissionRequirement> requirements=new LinkedList<MissionRequirement>();
	

	public Mincer(final BaconGame game, PointFloat pf, Collection<MissionRequirement> req){
		super(game,pf,1);
		ba=game;
		
		if (req!=null) requirements.addAll(req);
		
		setSolid(true);
		setVisible(true);
		drawDepth=0.75f;
		checksCollision=true;
		
		colZone=new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT));
		// The zone is 0.0625 by 0.02 and is moved 0.09 up from the block's position, so only pigs
		// entering from above are caught.
		grindZone=new DynamicCollisionZone(this,new PointFloat(0.0625f,0.02f)){
			public PointFloat getPos(){
				return super.getPos().getPointSum(new PointFloat(0,-0.09f));
			}	
		};
	}
		
	/**
	 * Ordinary block collisions run first, and grinding is skipped for a non-solid or removed
	 * block or once the mission is complete.
	 */
	public void colCheck(){
		defaultColCheck();
		
		if (!isSolid()) return;
		if (isMarkedForRemoval()) return;
		if (ba.isMissionCompleted()) return;
		

		defaultColCheck(grindZone,ga.getClassContainer(Pig.class).getList());
	}
	

	public void collision(GameObject obj){
		if (obj instanceof LanviZa) obj.kill();
		if (obj instanceof Pig){


			GraspableItem pig=(GraspableItem) obj;
			if (delivered(pig)){
				
				
				// The sausage height is getY() + 0.07 - 0.055, which is getY() + 0.015.
				float yPos=getY()+HEIGHT-0.025f-0.03f;
				final PointFloat conveyorInit=new PointFloat(getX(),yPos);
				final PointFloat conveyorTarg=new PointFloat(getX()+WIDTH+0.035f,yPos);
				
				
				ga.addObject(new TranslatingSpawner(ga,conveyorInit,conveyorTarg,0.5f,1.5f,3){
					public void spawnObject(){
						final Sausage sausage=new Sausage(ga,conveyorTarg);
						// The velocity is two thirds of the end-minus-start vector. With an offset
						// of (0.12875, 0), each sausage starts at about (0.0858, 0).
						sausage.setVel(conveyorTarg.getPointSum(conveyorInit.getPointProduct(-1)).getPointProduct(2.0f/3));
						ga.addObject(sausage);
					}				
				});
				
				ga.getSoundManager().playSound(SoundManager.grindSound);
				
				
				obj.kill();
				processed++;
				ba.getStageController().checkMission();
			}



		}
	}
	
	/**
	 * Tries the requirements in order and stops at the first that consumes the pig, so one pig
	 * counts toward at most one requirement.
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
	
	
}
