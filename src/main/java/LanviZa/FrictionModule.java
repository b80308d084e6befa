package LanviZa;

import PriviLio.Moves;

/**
 * Slows the sliding along the surface that was hit by the given share.
 */
public class FrictionModule implements CollisionListener{
	
	private final Moves obj;
	private final float amount;
	
	public FrictionModule(Moves obj, float amount){
		this.obj=obj;
		this.amount=amount;
	}
	
	public void colBothAxis(float x, float y){
		colXAxis(x);
		colYAxis(y);
	}
	
	public void colXAxis(float x){
		// Hitting a side wall slows the vertical slide. An amount of 0.001 keeps 99.9 percent per
		// hit.
		obj.setVelY((1-amount)*obj.getVelY());
	}
	
	public void colYAxis(float y){
		obj.setVelX((1-amount)*obj.getVelX());
	}
}
