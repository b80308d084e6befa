/*
 * A text box that removes itself after a time that grows with its text length. A black line joins
 * it to its diku for the same duration.
 */
package LanviZa;

import PriviLio.Game;
import PriviLio.LineObject;
import PriviLio.LockedActionTimer;
import PriviLio.PointFloat;
import PriviLio.SimpleGameObject;

import java.awt.Color;

/*
  a timed text box, linked to its diku by a line

*/

public class ShoutBox extends SimpleGameObject{
    private final String text;
    private final Diku di;

    public ShoutBox(Game ga, PointFloat pos, Diku di, String text) {
	super(ga, pos);
	this.di = di;
	this.text = text;
	drawDepth = .8f;
	// A 20-character text lasts 2 + 0.1 × 20 = 4 time units.
	float time = 2+.1f*text.length();
	addTimer(new LockedActionTimer(time, false) {
		public void action() {
		    ShoutBox.this.die();
		}
	    });
	// The line gets the same time so that it disappears together with the box.
	LineObject lo = new LineObject(ga, di, time, this);
	lo.setColor(Color.BLACK);
	ga.addObject(lo);
    }
    
    public String getText() {
	return text;
    }

}
