/*
 * Marks a point fixed to a stringed hook at a polar offset and draws the rope from the hook's
 * holder to that point. attachTo may be called once: it registers with the hook and adds two
 * overlapping line objects as the rope. Each Moved event from the hook re-places the eye and
 * passes Moved on to the eye's own attachments. A Release event kills the eye, and cleanup removes
 * both rope lines.
 */
package LanviZa;

import PriviLio.Attachment;
import PriviLio.DefaultGameObject;
import PriviLio.Game;
import PriviLio.HasAttachments;
import PriviLio.LineObject;
import PriviLio.PointFloat;

import java.awt.Color;

public class HookEye extends DefaultGameObject implements Attachment{
	
	private HasAttachments target;
	private StringedAttachment hook;
	private PointFloat polarOffset;
	
	private LineObject rope1;	
	private LineObject rope2;	
	
	private final CollisionListener[] listeners=new CollisionListener[]{new BounceModule(this,0.25f)};
		
	public HookEye(Game game){
		super(game);
		
		
	}

	/**
	 * The angle is copied from the hook first because getAngle feeds the offset used for the
	 * position.
	 */
	private void updatePosition(){
		angle=hook.getAngle();
		setPos(
		hook.getPos().getPolarOffset(
			getAngle()+polarOffset.getX(),
			polarOffset.getY()
			)
		);
		updateAttachments(Event.Moved);
	}
	
	
	public void attachTo(StringedAttachment hook,HasAttachments target, PointFloat polarOffset){
		
		// Attaching twice throws instead of leaving a second pair of ropes behind.
		if (this.target!=null) throw new RuntimeException();
		if (this.hook!=null) throw new RuntimeException();
		
		this.hook=hook;
		this.polarOffset=polarOffset;
		this.target=target;
		hook.addAttachment(this);
		
		// Both lines connect the same target and eye and differ in color, width and draw depth to
		// make the rope's look.
		rope1=new LineObject(ga,target,-1,this);
		rope1.setDrawDepth(0.4f);
		rope1.setStrokeWidth(1.75f);
		rope1.setColor(new Color(160, 143, 96));
		
		ga.addObject(rope1);
		
		rope2=new LineObject(ga,target,-1,this);
		rope2.setDrawDepth(0.35f);
		rope2.setStrokeWidth(2.0f);
		rope2.setColor(Color.BLACK);
		
		ga.addObject(rope2);

	}
	
	public StringedAttachment getTarget(){
		return hook;
	}
	
	public void updateAttachment(Event event){
		if (event==Attachment.Event.Release){
			target=null;
			kill();
		}
		
		if (event==Attachment.Event.Moved) updatePosition();		
	}
	
	
	/**
	 * The ropes are separate game objects, so they must be ended here or they would stay after the
	 * eye dies.
	 */
	public void onCleanup(){
		rope1.die();
		rope2.die();
		super.onCleanup();
	}
	
	public void onSpawn(){
		super.onSpawn();
	}
	
}
