package LanviZa;

import PriviLio.Game;
import PriviLio.PointFloat;
import PriviLio.SimpleGameObject;

/**
 * Scenery that nothing collides with; the type picks one of the four bush images.
 */
public class Bush extends SimpleGameObject{
	public final static float HEIGHT=0.04f;
	
	/**
	 * BonusStage passes 0 to 3.
	 */
	private final int type;
	
	public Bush(Game game, PointFloat pf, int type){
		super(game,pf);
		this.type=type;
		// Not solid, so it never takes part in collisions.
		setSolid(false);
		setVisible(true);
		drawDepth=0.3f;
	}
	
	public int getType(){
		return type;
	}
}
