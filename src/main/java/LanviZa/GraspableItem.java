/*
 * Gives a loose object that can be picked up by a Hook physics, collision response and attachment.
 * While free, move applies gravity, linear and squared deceleration, keeps it inside the game's
 * bottom bound, and counts airborne "stunt" time. attachTo ties it to a Hook at a polar offset,
 * and from then on the hook's Moved and Release events steer it through updateAttachment.
 * Collisions with SolidBlock go through a fresh CollisionDetector that notifies this object, a
 * friction module and a bounce module.
 */
package LanviZa;

import PriviLio.Attachment;
import PriviLio.DefaultGameObject;
import PriviLio.DynamicCollisionZone;
import PriviLio.Game;
import PriviLio.GameObject;
import PriviLio.MovingGameObject;
import PriviLio.PointFloat;

import java.util.Collection;
import java.util.LinkedList;

public class GraspableItem extends DefaultGameObject implements Attachment, CollisionListener{
	
	//Constants
	public final float gravity=0.15f;
	
	/**
	 * Non-null exactly while held by a hook, which makes move a no-op and isSolid false.
	 */
	private Hook target=null;
	/**
	 * X holds the angle added to the hook's angle and Y holds the distance from the hook.
	 */
	private PointFloat polarOffset;
	
	private final float dcc=0.1f;
	private final float dccSquare=0.05f;
	
	/**
	 * Order of notification on each collision: this object's own col*Axis callbacks first, then
	 * friction, then bounce.
	 */
	private final CollisionListener[] listeners={this,new FrictionModule(this,0.001f),new BounceModule(this,0.25f)};
	
	public GraspableItem(Game game, PointFloat pf){
		super(game);
	
		setPos(pf);
		setVisible(true);
		setSolid(true);
		checksCollision=true;
		
		drawDepth=0.6f;
	}
	
	public boolean isSolid(){
		return super.isSolid()&&target==null;
	}

	private float stuntTimer=0.0f;
	
	/**
	 * A second attach while already held is ignored, so the first hook keeps the item. The
	 * position is set before onAttached runs, so subclasses see the attached position.
	 */
	public void attachTo(Hook target, PointFloat polarOffset){
		if (this.target!=null) return;

		this.polarOffset=polarOffset;
		this.target=target;
		target.addAttachment(this);
		updatePosition();
		onAttached();
	}
	
	protected void onAttached(){}
	
	public Hook getTarget(){
		return target;
	}
	
	private void updatePosition(){
		setPos(
			target.getPos().getPolarOffset(
				target.getAngle()+polarOffset.getX(),
				polarOffset.getY()
			)
		);
	}

	/**
	 * The score is the square of the time, so 4.0 seconds of stunt time prints a score of 16.0.
	 */
	public void checkStuntTime(){
		
		if (stuntTimer>3.5f){
			System.out.println("Stunt bonus!");
			System.out.println("Time: "+stuntTimer);
			System.out.println("Score: "+(stuntTimer*stuntTimer));
			}
		
		
	}
	
	@Override
	public void updateAttachment(Attachment.Event event){
		
		
		
		// The hook's velocity is copied before target is cleared so the released item carries the
		// swing's momentum. The stunt timer restarts at each release.
		if (event==Attachment.Event.Release){
			setVel(target.getVel());
			target=null;
			stuntTimer=0.0f;
		}
		
		if (event==Attachment.Event.Moved) updatePosition();
	}
	
	public Collection<Class> getCollisionClasses(){
		LinkedList<Class> classList=new LinkedList<Class>();
		classList.add(SolidBlock.class);
		return classList;
	}
	
	/**
	 * A new detector is built on every call, so listeners never build up across collisions.
	 */
	public void collision(GameObject obj){
		if(obj instanceof SolidBlock){
			CollisionDetector detector=(new CollisionDetector(this));
			for (CollisionListener listener : listeners){
				detector.addCollisionListener(listener);
			}
			detector.colDetectRect(obj);		
		}
	}
	
	public void colBothAxis(float x, float y){
	}
	
	public void colXAxis(float x){
	}
	
	public void colYAxis(float y){
	}
	
	public void move(float delta){
		if (target!=null) return;
		
			super.move(delta);
			// Stunt time grows only while free, and it is reset only on release.
			stuntTimer+=delta;

			
			CalcModule.checkBounds(this,(DynamicCollisionZone)getCollisionZone(),
				ga.getBounds(),listeners,CalcModule.BOTTOM);
				
			// Gravity is added at 90 degrees after the bounds check, so with delta 1 the velocity
			// gains 0.15 in that direction.
			CalcModule.accelerate(this,90.0f,gravity*delta);
			CalcModule.deccelerate(this,dcc*delta);
			CalcModule.deccelerateSquare(this,dccSquare*delta);
	}
	
	/**
	 * Wraps bounce-and-slide handling and adds wall friction scaled by the game's delta time,
	 * using the item's dcc for X-axis hits and its dccSquare for Y-axis hits.
	 */
	static class WallFrictionDetector extends BounceAndSlideDetector {
		final GraspableItem item;

		WallFrictionDetector(final GraspableItem item, MovingGameObject object, float deltaTime){
			super(object,deltaTime);
			this.item = item;
		}	
	

		public void colBothAxis(GameObject obj){
			super.colBothAxis(obj);
		}
	
		public void colXAxis(GameObject obj){
			super.colXAxis(obj);
		
			CalcModule.frictionOnWall(item,item.dcc,0.1f*item.ga.getDeltaTime());
		}
	
		public void colYAxis(GameObject obj){
			super.colYAxis(obj);
		
			CalcModule.frictionOnWall(item,item.dccSquare,0.1f*item.ga.getDeltaTime());
		}	
	}
}
