package LanviZa;

import PriviLio.GameObject;
import PriviLio.MovingGameObject;

/**
 * Detector that bounces its object straight back on the axis it hit and lets it slide on along
 * the other.
 */
class BounceAndSlideDetector extends CollisionDetector{
	
	private final MovingGameObject object;
	
	BounceAndSlideDetector(MovingGameObject object, float deltaTime){
		super(object);
		this.object=object;
	}
	
	public void colBothAxis(GameObject go, float xAxis, float yAxis){
		// The base class first moves the object to the contact point and tells its listeners. Only
		// then is the velocity turned.
		super.colBothAxis(go,xAxis,yAxis);
		colBothAxis(go);
	}
	
	public void colXAxis(GameObject go, float xAxis, float yAxis){
		super.colXAxis(go,xAxis,yAxis);
		colXAxis(go);
	}
	
	public void colYAxis(GameObject go, float xAxis, float yAxis){
		super.colYAxis(go,xAxis,yAxis);
		colYAxis(go);
	}
	
	public void colBothAxis(GameObject obj){
		// Both components are reversed at full strength, unlike BounceModule, which keeps only a
		// share.
		object.setVel(object.getVel().getPointProduct(-1));
	}
	
	public void colXAxis(GameObject obj){
		// Only x turns and y is kept, so the object slides on along the wall.
		object.setVelX(-object.getVelX());
	}
	
	public void colYAxis(GameObject obj){
		object.setVelY(-object.getVelY());
	}
}
