package LanviZa;

/**
 * Told when its object hits something: the coordinate is the one the object was moved to on that
 * axis.
 */
public interface CollisionListener{
	/**
	 * A corner hit gets this single call instead of the two single-axis calls.
	 */
	public void colBothAxis(float x, float y);
	
	public void colXAxis(float x);
	
	public void colYAxis(float y);
}
