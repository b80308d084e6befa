/*
 * A solid body that hangs on a string below a target, with an eye object between them. Each move
 * step applies gravity. While the body is attached, a spring force pulls it back when the string
 * is stretched, pushes back on a moving target, adds damping and turns the body away from the
 * target. Collisions with solid blocks and with the bottom of the view use shared friction and
 * bounce listeners. A Release event detaches it.
 */
package LanviZa;

import PriviLio.Attachment;
import PriviLio.DefaultGameObject;
import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.HasAttachments;
import PriviLio.MovingGameObject;
import PriviLio.PointFloat;

import java.util.Collection;
import java.util.LinkedList;

public abstract class StringedAttachment extends DefaultGameObject implements Attachment {
    /**
     * These are per-step rates; move scales each one by delta.
     */
    private final float gravity = .35f, dcc = .5f, dccSquare = .25f;
    private final CollisionListener[] listeners = new CollisionListener[]{
	new FrictionModule(this, .001f), new BounceModule(this, .25f)
    };
    private float currentStringLength;
    private final float MAX_STRING_LENGTH;
    private static final float SPRING_CONSTANT = 1.0f;
    private HookEye hookEye;
    protected final BaconGame ba;
    
    public StringedAttachment(BaconGame ba, HasAttachments target, float stringLength) {
	super(ba);
	this.ba = ba;
	setSolid(true);
	MAX_STRING_LENGTH = stringLength;
	currentStringLength = stringLength;
	// The body starts directly at string length in the 90-degree direction, which is the same
	// direction gravity pulls.
	setPos(target.getPos().getPolarOffset(90, currentStringLength));
	checksCollision = true;
	colZone = new DynamicCollisionZone(this, new PointFloat(.04f, .04f));
	attachTo(target);
    }
    
    public void adjustStringLength(float lengthFraction) {
	currentStringLength = lengthFraction * MAX_STRING_LENGTH;
    }

    public Collection<Class> getCollisionClasses() {
	LinkedList<Class> llCol = new LinkedList<Class>();
	llCol.add(SolidBlock.class);
	return llCol;
    }
    
    public boolean isSolid() {
	if(getTarget() == null) {
	    return super.isSolid();
	}
	// While attached, the body stops being solid once the mission is completed, which also skips
	// the bounds check in move.
	return super.isSolid() && !ba.isMissionCompleted();
    }
    
    public void collision(GameObject object) {
	if(object instanceof SolidBlock) {
	    // A fresh detector is built for each collision, so the shared listeners are added every
	    // time.
	    CollisionDetector cd = new CollisionDetector(this);
	    for(CollisionListener cl : listeners) {
		cd.addCollisionListener(cl);
	    }
	    cd.colDetectRect(object);
	}
    }

    protected HasAttachments target;
    public void attachTo(HasAttachments target) {
	this.target = target;
	target.addAttachment(this);
	hookEye = new HookEye(ga);
	// The eye sits hookOffset (0.03) up the y axis from the body.
	hookEye.attachTo(this, target, new PointFloat(0,-hookOffset));
	ga.addObject(hookEye);	
    }
    
    public HasAttachments getTarget() {return target;}

    public void updateAttachment(Event event) {
	if(event == Event.Release) {
	    removeAllAttachments();
	    target = null;
	    hookEye = null;
	}
    }
    
    private static final float hookOffset = .03f;
    public void move(float delta) {
	super.move(delta);
	CalcModule.accelerate(this, 90, gravity * delta);
	if(target != null) {
	    float angleToTarget = angleToObject(target);
	    float dist = distToObject(target);
	    // The string is one-sided: it only pulls when stretched and never pushes when slack.
	    if(dist > currentStringLength) {
		// For example, a distance of 0.3 on a 0.2 string gives a scale of 1.5, so the pull grows
		// with the stretch.
		float scaleForce = (dist / currentStringLength);
		CalcModule.accelerate(this, angleToTarget, SPRING_CONSTANT * scaleForce * delta);
		if(target instanceof MovingGameObject) {
		    // The target gets the opposite push at one tenth of the strength.
		    CalcModule.accelerate((MovingGameObject)target, angleToTarget + 180, .1f * scaleForce * SPRING_CONSTANT * delta);
		}
	    }
	    CalcModule.deccelerate(this, dcc * delta);
	    CalcModule.deccelerateSquare(this, dccSquare * delta);
	    // Faces directly away from the target.
	    angle = angleToTarget + 180;
	}
	if(isSolid()) {
	    CalcModule.checkBounds(this, (DynamicCollisionZone)getCollisionZone(), ga.getBounds(), listeners, CalcModule.BOTTOM);
	}
    }
    
    
}
