package LanviZa;

import PriviLio.Moves;

/**
 * Turns the velocity back on the axis that was hit, keeping the given share of it.
 */
public class BounceModule implements CollisionListener{
	
	private final Moves obj;
	private final float amount;
	
	public BounceModule(Moves obj, float amount){
		this.obj=obj;
		this.amount=amount;
	}
	
	public void colBothAxis(float x, float y){
		colXAxis(x);
		colYAxis(y);
	}
	
	public void colXAxis(float x){
		// An amount of 0.25 turns a velocity of 0.4 into -0.1. 1 bounces at full speed, and 0
		// stops it on that axis.
		obj.setVelX(-amount*obj.getVelX());
	}
	
	public void colYAxis(float y){
		obj.setVelY(-amount*obj.getVelY());
	}
}
