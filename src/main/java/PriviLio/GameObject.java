package PriviLio;

import java.awt.Graphics2D;

public interface GameObject extends GameEntity {
	public static enum CollisionType {
		Circle, Rect
	};

	/**
	 * Solid objects take part in collisions.
	 */
	public abstract boolean isSolid();

	public abstract void setSolid(boolean solid);

	public abstract boolean isVisible();

	public abstract void setVisible(boolean visible);

	public abstract float getX();

	public abstract float getY();

	public abstract void setX(float x);

	public abstract void setY(float y);

	/**
	 * Positions are passed as PointFloat; getPos requires a copy, so any change must be made
	 * through setPos.
	 */
	public abstract void setPos(PointFloat pos);

	/**
	 * REQUIRES COPY: Important: call setPosition() with the new Position!
	 * 
	 * @return Current location of this object.
	 */
	public abstract PointFloat getPos();

	public abstract PointFloat getOldPos();

	/**
	 * 
	 * @return True if the object's bounds collide with a line.
	 */
	public abstract boolean lineIntersects(PointFloat p1, PointFloat p2);

	/**
	 * Gets the closest intersection point between the bounds of the game object and a line segment specified by two points.
	 * If there is no intersection, null is returned.
	 * 
	 * @param p1
	 * @param p2
	 */
	public abstract PointFloat getLineIntersection(PointFloat p1, PointFloat p2);

	public abstract float distToLine(PointFloat p1, PointFloat p2);

	/**
	 * 
	 * @return The four corners of the bounding box, sorted clockwise starting at LeftTop.
	 */
	public abstract PointFloat[] getBoundingBoxCorners();

	/**
	 * 
	 * @return A random point with the bounding box of the object. Edges included.
	 */
	public abstract PointFloat getRandomPoint();

	/**
	 * REQUIRES COPY
	 * 
	 * @return Angle of rotation in radians: 0 .. 2pi
	 */
	public abstract float getAngle();

	/**
	 * Defines the shape used for collision tests and by GameDrawer.drawCollisionZone.
	 */
	public abstract CollisionZone getCollisionZone();

	/**
	 * Deals with the collision between this gameobject and another gameobject. Should be called by both objects colliding. Cast the CollisionObject to the correct class to invoke the correct method for this kind of GameObject.e.g., a vampire asking a human for its blood.
	 * 
	 * @param o GameObject that collides with this GameObject.
	 */
	public abstract void collision(GameObject o);

	/**
	 * Value used to order objects for drawing, through DepthComparator.
	 */
	public abstract float getDrawDepth();

	/**
	 * If the object should be killed, a die() automatically calls kill() after the right number of steps. NOTE: Also calls kill() if this object has no die() method, so kill can be called directly to make sure the object disappears. 
	 */
	public abstract void die();

	/**
	 * Marks this object for dead. If called during a step, the object is killed after it has done all of its actions.
	 */
	public abstract void kill();

	/**
	 * Draws the GameObject using the default settings (like mirrored, color, scale, etc.) to the defined place at a certain view and size.
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param view
	 */
	public void drawDefault(Graphics2D g, int x, int y, View view);

	/**
	 * When false, drawDefault should not be called.
	 */
	public boolean isDrawDefaultSupported();
}
