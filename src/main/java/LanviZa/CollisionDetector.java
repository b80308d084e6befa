package LanviZa;

import PriviLio.CollisionZone;
import PriviLio.GameObject;
import PriviLio.Moves;
import PriviLio.PointFloat;

import java.util.LinkedList;

/**
 * Resolves a hit between an object and a solid block: finds the axis the object came in on, hands
 * the contact coordinate to the hooks, which move the object there and tell the listeners.
 */
public class CollisionDetector{
	
	private final GameObject obj;
	private final LinkedList<CollisionListener> listeners=new LinkedList<CollisionListener>();
	
	public CollisionDetector(GameObject o){
		obj=o;
	}
	
	public void addCollisionListener(CollisionListener listener){
		listeners.add(listener);
	}
	
	/**
	 * Treats both zones as rectangles and needs the object's old and current positions from this
	 * step.
	 */
	public void colDetectRect(GameObject block){
		CollisionZone zone=obj.getCollisionZone();
		CollisionZone blockZone=block.getCollisionZone();
		PointFloat center=blockZone.getPos();
		PointFloat from=obj.getOldPos();
		PointFloat now=obj.getPos();
		// Zones hold half sizes, so these are the centre distances at which the two touch.
		float reachX=zone.getWidth()+blockZone.getWidth();
		float reachY=zone.getHeight()+blockZone.getHeight();
		// For example, with the block centre at x 1, reach 0.2 and the object coming from 0.7,
		// xAxis is 0.8. Since 0.3 >= 0.2, x counts as hit.
		float xAxis=touching(center.getX(),reachX,from.getX()<center.getX());
		float yAxis=touching(center.getY(),reachY,from.getY()<center.getY());
		// It came in along the axes on which it stood clear of the block before this step.
		boolean hitX=Math.abs(from.getX()-center.getX())>=Math.abs(xAxis-center.getX());
		boolean hitY=Math.abs(from.getY()-center.getY())>=Math.abs(yAxis-center.getY());
		// For example, reachX 0.2 with centres 0.15 apart sinks 0.05 on x, and reachY 0.1 with
		// 0.02 apart sinks 0.08, so it leaves along x.
		if (!hitX&&!hitY){
			// Already overlapping: it leaves by the side it sank least into.
			hitX=reachX-Math.abs(now.getX()-center.getX())<reachY-Math.abs(now.getY()-center.getY());
			hitY=!hitX;
			xAxis=touching(center.getX(),reachX,now.getX()<center.getX());
			yAxis=touching(center.getY(),reachY,now.getY()<center.getY());
		}
		else{
			// Touching while heading away is no hit.
			PointFloat way=(obj instanceof Moves) ? ((Moves)obj).getVel() : now.getPointSum(from.getPointProduct(-1));
			// Objects that are not Moves use their displacement over this step as the direction. A
			// zero component gives no hit on that axis.
			hitX&=way.getX()*(center.getX()-from.getX())>0;
			hitY&=way.getY()*(center.getY()-from.getY())>0;
		}
		
		if (hitX&&hitY) colBothAxis(block,xAxis,yAxis);
		else if (hitX) colXAxis(block,xAxis,now.getY());
		else if (hitY) colYAxis(block,now.getX(),yAxis);
	}
	
	/**
	 * The coordinate at which the two touch, on the given side of the block's centre. Rounding can
	 * leave it a hair apart, so it is nudged in until the engine's touch test holds: a block still
	 * sees what rests on it.
	 */
	private static float touching(float center, float reach, boolean before){
		// nextAfter steps one float at a time toward the centre and stops at the first value
		// within reach.
		float at=before ? center-reach : center+reach;
		while (Math.abs(at-center)>reach) at=Math.nextAfter(at,center);
		return at;
	}
	
	public void colBothAxis(GameObject go, float xAxis, float yAxis){
		obj.setPos(new PointFloat(xAxis,yAxis));
		for (CollisionListener listener : listeners) listener.colBothAxis(xAxis,yAxis);
	}
	
	public void colXAxis(GameObject go, float xAxis, float yAxis){
		// Only the hit axis is moved; the other keeps where the object is now.
		obj.setX(xAxis);
		for (CollisionListener listener : listeners) listener.colXAxis(xAxis);
	}
	
	public void colYAxis(GameObject go, float xAxis, float yAxis){
		obj.setY(yAxis);
		for (CollisionListener listener : listeners) listener.colYAxis(yAxis);
	}
}
