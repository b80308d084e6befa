/*
 * Collision zone with fixed dimensions whose position is read from its owner on every call, so it
 * follows the owner without updates.
 */
package PriviLio;

/**
 * A CollisionZone of fixed size that follows its owner's position.
 */
public class DynamicCollisionZone implements CollisionZone {
	
	private final CollisionType type;
	private final GameObject owner;
	private float size, width, height;
	
	public DynamicCollisionZone(GameObject owner, PointFloat widthAndHeight) {
		this(owner, CollisionType.Rect);
		this.width = widthAndHeight.getX();
		this.height = widthAndHeight.getY();
		// The rectangle's size is its larger side, so 0.2 by 0.5 gives 0.5.
		this.size = Math.max(width, height);
	}
	
	public DynamicCollisionZone(GameObject owner, float size) {
		this(owner, CollisionType.Circle);
		this.size = size;
		this.width = size;
		this.height = size;
	}
	
	/**
	 * Sets the final fields; the public constructors chain here and then fill in the dimensions.
	 */
	private DynamicCollisionZone(GameObject owner, CollisionType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public PointFloat getPos() {
		return owner.getPos();
	}

	@Override
	public CollisionType getCollisionType() {
		return type;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getSize() {
		return size;
	}

}
