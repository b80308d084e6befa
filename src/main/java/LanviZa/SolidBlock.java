/*
 * A solid, visible block of fixed size, tagged with an integer type. Stages lay these blocks out
 * as platforms. Stringed attachments collide only with objects of this class.
 */
package LanviZa;

import PriviLio.CollisionZone;
import PriviLio.DynamicCollisionZone;
import PriviLio.Game;
import PriviLio.PointFloat;
import PriviLio.SimpleGameObject;

public class SolidBlock extends SimpleGameObject{
    //properties
    public static final float WIDTH = .125f;
    /**
     * Half the width, 0.0625. Stage layouts add this same value to their block y positions.
     */
    public static final float HEIGHT = WIDTH / 2;

    //fields
    private final int type;
    
    public SolidBlock(Game ga, PointFloat pos, int type) {
	super(ga,pos);
	this.type = type;
	colZone = new DynamicCollisionZone(this, new PointFloat(WIDTH, HEIGHT));
	setSolid(true);
	setVisible(true);
    }

    /**
     * Replaces the default box built in the constructor.
     */
    public void setCollisionZone(CollisionZone nColZone) {
	colZone = nColZone;
    }

    public int getType() {
	return type;
    }
    
}
