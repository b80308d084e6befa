/*
 * States what a mission requirement must offer: accepting delivered items, reporting counts and
 * satisfaction, and a clock advanced by step.
 */
package LanviZa;

public interface MissionRequirement{
	public boolean consume(GraspableItem item);
	
	public boolean isSatisfied();
	
	public int getSignType();
	
	public int getRequiredNumber();
	
	public int getDeliveredNumber();
	
	public void step(float deltaTime);
	public float getTimeLeft();
}
