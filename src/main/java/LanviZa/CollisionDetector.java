package LanviZa;

import PriviLio.CollisionZone;
import PriviLio.GameObject;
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
	
	public void colDetectRect(GameObject block){
		CollisionZone zone=obj.getCollisionZone();
		CollisionZone blockZone=block.getCollisionZone();
		PointFloat center=blockZone.getPos();
		PointFloat from=obj.getOldPos();
		PointFloat now=obj.getPos();
		// Zones hold half sizes, so these are the centre distances at which the two touch.
		float reachX=zone.getWidth()+blockZone.getWidth();
		float reachY=zone.getHeight()+blockZone.getHeight();
		// The side it came from is read from where it stood before this step.
		boolean inXRange=Math.abs(from.getX()-center.getX())<reachX;
		boolean inYRange=Math.abs(from.getY()-center.getY())<reachY;
		if (inXRange&&inYRange){
			// Already overlapping: it leaves by the side it sank least into.
			from=now;
			inXRange=reachX-Math.abs(now.getX()-center.getX())>reachY-Math.abs(now.getY()-center.getY());
			inYRange=!inXRange;
		}
		float xAxis=center.getX()+(from.getX()<center.getX() ? -reachX : reachX);
		float yAxis=center.getY()+(from.getY()<center.getY() ? -reachY : reachY);
		
		if (inYRange&&!inXRange) colXAxis(block,xAxis,now.getY());
		else if (inXRange&&!inYRange) colYAxis(block,now.getX(),yAxis);
		else colBothAxis(block,xAxis,yAxis);
	}
	
	public void colBothAxis(GameObject go, float xAxis, float yAxis){
		obj.setPos(new PointFloat(xAxis,yAxis));
		for (CollisionListener listener : listeners) listener.colBothAxis(xAxis,yAxis);
	}
	
	public void colXAxis(GameObject go, float xAxis, float yAxis){
		obj.setX(xAxis);
		for (CollisionListener listener : listeners) listener.colXAxis(xAxis);
	}
	
	public void colYAxis(GameObject go, float xAxis, float yAxis){
		obj.setY(yAxis);
		for (CollisionListener listener : listeners) listener.colYAxis(yAxis);
	}
}
