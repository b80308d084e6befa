/*
 * A grabbing hook on a string whose open and closed state comes from updateHookStatus. Opening
 * drops the payload. Closing after being open sets grab for one step, during which colCheck looks
 * for a GraspableItem and collision attaches the first one found. postStep clears grab at the end
 * of every step.
 */
package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.PointFloat;

public class Hook extends StringedAttachment{
	
	public Hook(BaconGame game, LanviZa parent, float len){
		super(game,parent,len);
	}	

	private GraspableItem attachment=null;

	public GraspableItem getPayload(){
		return attachment;
	}
	
	private boolean grab=false;
	private boolean wasOpen=false;
	private static final float hookOffset=0.03f;
	
	/**
	 * Opening always releases the payload. A grab happens only on the open-to-closed edge, so
	 * holding the hook closed never picks up a second item.
	 */
	public void updateHookStatus(boolean open){
		
		
		if(open){
			
			
			removeAttachment(getPayload());
			attachment=null;
		}
		
		if(!open&&wasOpen)
		{
			grab=true;
		
		}
		
		wasOpen=open;
	}
	

	
	
	public boolean isOpen(){
		return wasOpen;
	}
	
	
	/**
	 * With a payload, the offset from 90 degrees is divided by three to damp the swing. If
	 * relativeAngle yields 60, the result is 110.
	 */
	public float getAngle(){
		float baseAngle=super.getAngle();
		if (getPayload()!=null){
			return 90+CalcModule.relativeAngle(90,baseAngle)/3;
		}
		else return super.getAngle();
	}
	
	
	public void colCheck(){
		super.colCheck();
		if (!isSolid()) return;
		if (isMarkedForRemoval()) return;
		if (!(checksCollision)) return;
		if(grab&&getTarget()!=null)
		defaultColCheck(
			new DynamicCollisionZone(this,new PointFloat(.02f, .02f)),
			ga.getClassContainer(GraspableItem.class).getList());	
	}
			
	public void postStep(float delta){
		super.postStep(delta);
		grab=false;
	}
			
	public void collision(GameObject obj){
		super.collision(obj);
		// The check on attachment keeps a second item hit in the same step from replacing the
		// first.
		if (obj instanceof GraspableItem&&attachment==null){
			attachment=(GraspableItem)obj;
			
			attachment.attachTo(this,new PointFloat(0,0.01f));
			
		}
	}
}
