package PriviLio;

/**
 * Objects that have a velocity and can be pushed.
 */
public interface Moves extends GameObject {

    public PointFloat getVel();

    public void setVel(PointFloat vel);

    /**
     * pushes object, dependent on object weight
     * @param force
     * @param angle
     * @see GameObject
     */
    public void push(float force, float angle);

    public void setVelX(float velX);

    public void setVelY(float velY);

    public float getVelX();

    public float getVelY();
}
