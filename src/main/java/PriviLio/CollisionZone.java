/*
 * Describes a collision shape, circle or rectangle, by position, width, height and overall size.
 */
package PriviLio;

public interface CollisionZone {
	enum CollisionType {
		Circle,
		Rect;
	}
	public PointFloat getPos();
	public float getWidth();
	public float getHeight();
	public float getSize();
	public CollisionType getCollisionType();
}
