/*
 * A graspable sausage item with a small collision box, drawn at depth 0.45. When killed, it bursts
 * into 25 sparks that sink under their own acceleration. It dies once it drifts past either
 * horizontal edge of the view.
 */
package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.Game;
import PriviLio.PointFloat;
import PriviLio.QuickSpark;
import PriviLio.View;

/**item that the diku can ask the player to bring to him.
 */
public class Sausage extends GraspableItem {
    public static final float WIDTH = .035f, HEIGHT = .025f;

    public Sausage(Game ga, PointFloat pf) {
	super(ga, pf);
	colZone = new DynamicCollisionZone(this, new PointFloat(WIDTH, HEIGHT));
	drawDepth = .45f;
    }

    public void kill() {
	super.kill();
	// Each of the 25 sparks starts at a random point of the sausage and has a random value below
	// 3.
	for(int i = 0; i< 25; i++) {
	    PointFloat randPos = getRandomPoint();
	    QuickSpark qs = new QuickSpark(ga, randPos, ranGen.nextFloat(3), .5f, null) {
		    public void move(float delta) {
			super.move(delta);
			// The anonymous override adds a pull at angle 90 on every step, the same direction
			// used for gravity on stringed attachments.
			CalcModule.accelerate(this, 90, .3f * delta);
		    }
		};
	    qs.setType(0);
	    qs.setSize(.01f);
	    ga.addObject(qs);
	}
    }

    public void move(float delta) {
	super.move(delta);
	View bounds = ga.getBounds();
	// The margin of WIDTH lets the sausage pass fully off screen before it dies.
	if(getX() < bounds.getXMin() - WIDTH|| getX() > bounds.getXMax() + WIDTH) {
	    die();
	}
    }
}
