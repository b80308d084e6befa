/*
 * A game object with a velocity vector: move hands it to CalcModule.performMovement each step,
 * push and the three-argument constructor change it through CalcModule.accelerate, and speed and
 * angle are read back from the vector.
 */
package PriviLio;

public abstract class MovingGameObject extends SimpleGameObject implements Moves {

    /**
     * Zero by default, so push applies the full speed; a weight of 1 halves it.
     */
    protected float weight = 0;
    private PointFloat vel = PointFloat.zero;

    public MovingGameObject(Game m) {
        super(m);
    }


    public MovingGameObject(Game m, PointFloat pos) {
        super(m, pos);
    }


    public MovingGameObject(Game m, PointFloat pos, float directionVel, float speedVel) {
        this(m, pos);
        CalcModule.accelerate(this, directionVel, speedVel);
    }
    
    public final float getVelX() {
        return getVel().getX();
    }
    
    public final float getVelY() {
        return getVel().getY();
    }
    
    /**
     * Both per-axis setters build a new vector and go through setVel, so a subclass overriding
     * setVel also sees them.
     */
    public final void setVelX(float v) {
        setVel(new PointFloat(v,getVelY()));
    }
    
    public final void setVelY(float v) {
        setVel(new PointFloat(getVelX(),v));
    }

    public PointFloat getVel() {
        return vel;
    }

    public void setVel(PointFloat vel) {
        this.vel = vel;
    }


    public void push(float speed, float angle) {
        // The speed is divided by (1+weight), so heavier objects are pushed less.
        CalcModule.accelerate(this, angle, speed/(1+weight));
    }


    public void move(float delta) {
        CalcModule.performMovement(this, delta);
    }


    public float getMoveSpeed() {
        return PointFloat.zero.distToPoint(getVel());
    }


    public float getMoveAngle() {
        return PointFloat.zero.angleToPoint(getVel());
    }
    
    
}
