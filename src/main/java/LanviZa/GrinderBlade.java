/*
 * A blade hung on a string from an attachment holder that destroys any GraspableItem entering a
 * 0.02 zone around it. Each kill plays the grind sound and tells the stage controller that a pig
 * was killed.
 */
package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.HasAttachments;
import PriviLio.PointFloat;

public class GrinderBlade extends StringedAttachment{

	public GrinderBlade(BaconGame game, HasAttachments target, float len){
		super(game,target,len);
	}

	public void colCheck(){
		super.colCheck();
		if (!isSolid()) return;
		if (isMarkedForRemoval()) return;
		// These early returns run after the base check, so only a solid, live, collision-checking
		// blade looks for items.
		if (!(checksCollision)) return;
		defaultColCheck(
			new DynamicCollisionZone(this,new PointFloat(.02f, .02f)),
			ga.getClassContainer(GraspableItem.class).getList()
		);	
	}

	public void collision(GameObject obj){
		super.collision(obj);
		if (obj instanceof GraspableItem){
			GraspableItem pig=(GraspableItem) obj;
			pig.kill();
			ga.getSoundManager().playSound(SoundManager.grindSound);
			ba.getStageController().pigKilled();
		}
	}

}
