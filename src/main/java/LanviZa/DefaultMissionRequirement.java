package LanviZa;

import PriviLio.ActionTimer;

/**
 * Asks for a number of items of one class, optionally within a time.
 */
public class DefaultMissionRequirement implements MissionRequirement{
	
	private final int required;
	private final Class type;
	private final int signType;
	private int delivered=0;
	/**
	 * Null when the requirement has no time limit.
	 */
	private final ActionTimer timer;
	
	/**
	 * @param time seconds to meet the requirement in, or a negative number for no limit
	 * @param signType 0 pig, 1 bacon slice, 2 sausage
	 */
	public DefaultMissionRequirement(int required, Class type, float time, int signType){
		this.required=required;
		this.type=type;
		this.signType=signType;
		// A time of zero still makes a timer; only negative values mean no limit.
		timer=(time<0) ? null : new ActionTimer(time,false);
	}
	
	public boolean consume(GraspableItem item){
		// Once the requirement is met, it refuses items, so extras of the right class stay in play
		// for the next request.
		if (isSatisfied()||!type.isInstance(item)) return false;
		delivered++;
		return true;
	}
	
	public boolean isSatisfied(){
		// A required count of 0 or less counts as met from the start.
		return delivered>=required;
	}
	
	public int getSignType(){
		return signType;
	}
	
	public int getRequiredNumber(){
		return required;
	}
	
	public int getDeliveredNumber(){
		return delivered;
	}
	
	public void step(float deltaTime){
		// The timer stops once the requirement is met, so its share left stays where it was.
		if (timer!=null&&!isSatisfied()) timer.step(deltaTime);
	}
	
	/**
	 * @return the share of the time left, from 1 down to exactly 0, or -1 with no time limit
	 */
	public float getTimeLeft(){
		if (timer==null) return -1;
		return timer.getPercentLeft();
	}
}
