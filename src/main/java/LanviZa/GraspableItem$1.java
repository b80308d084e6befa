package LanviZa;

import PriviLio.GameObject;
import PriviLio.MovingGameObject;

/**
 * Bounce detector that adds wall friction on each axis, scaled by the game's current delta time.
 */
class GraspableItem$1 extends BounceAndSlideDetector {
final GraspableItem item;

	GraspableItem$1(final GraspableItem item, MovingGameObject object, float deltaTime){
		super(object,deltaTime);
		this.item = item;
	}	
	

	public void colBothAxis(GameObject obj){
		super.colBothAxis(obj);
	}
	
	public void colXAxis(GameObject obj){
		super.colXAxis(obj);
		
		// Horizontal hits use dcc and vertical hits use dccSquare as the friction value.
		CalcModule.frictionOnWall(item,GraspableItem.getDcc(item),0.1f*GraspableItem.getItemGame(item).getDeltaTime());
	}
	
	public void colYAxis(GameObject obj){
		super.colYAxis(obj);
		
		CalcModule.frictionOnWall(item,GraspableItem.getDccSquare(item),0.1f*GraspableItem.getItemGame(item).getDeltaTime());
	}	
}
