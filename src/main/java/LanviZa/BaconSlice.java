package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.Game;
import PriviLio.PointFloat;

/**
 * Slice of bacon that comes out of the grinder; the diku may ask for it.
 */
public class BaconSlice extends GraspableItem{
	public final static float WIDTH=0.03f,HEIGHT=0.015f;
	
	public BaconSlice(Game game, PointFloat pf){
		super(game,pf);
		// Half sizes, as zones hold them: the slice is 0.06 wide and 0.03 tall.
		colZone=new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT));
	}
}
