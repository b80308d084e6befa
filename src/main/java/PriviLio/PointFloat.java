package PriviLio;

public final class PointFloat {

	/**
	 * A predefined zero length vector. This might also be thought of as a
	 * predefined point at the origin. This can be used in vector math or as a
	 * default coordinate.
	 */
	public static final PointFloat zero = new PointFloat(0, 0);
	/**
	 * Coordinates are private with no setters, so a PointFloat never changes after construction
	 * and the shared zero instance cannot be altered.
	 */
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public PointFloat(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "PointFloat: (" + getX() + "," + getY() + ")";
	}

	/**
	 *
	 * @return true if and only if o is not null and is a PointFloat with the
	 * same x and y value as this PointFloat.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// Exact class comparison rather than instanceof; the class is final, so no subclass
		// instance can reach this test.
		if (o.getClass() != getClass()) {
			return false;
		}
		PointFloat c = (PointFloat) o;
		// Float comparison with != treats NaN as unequal to itself and 0.0 as equal to -0.0. Note
		// that hashCode is not overridden.
		if (c.getX() != getX()) {
			return false;
		}
		if (c.getY() != getY()) {
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param point
	 * @return The angle from this PointFloat to the argument PointFloat in
	 * degrees, where the origin is treated as 0 on the x axis.
	 */
	public float angleToPoint(PointFloat point) {
		// atan2 of (this - point) points back toward this, so adding 180 flips it toward point.
		// The result is in [0, 360]; for example, from (0,0) to (0,1) atan2 gives -90, and the
		// result is 90.
		return (float)Math.toDegrees(Math.atan2(getY() - point.getY(), getX() - point.getX())) + 180.0F;
	}

	/**
	 *
	 * @param point
	 * @return The distance from this PointFloat to the argument PointFloat
	 */
	public float distToPoint(PointFloat point) {
		return (float)Math.hypot(getX() - point.getX(), getY() - point.getY());
	}

	/**
	 * Finds a PointFloat a given distance step in a given angle from this
	 * PointFloat
	 *
	 * @param angle The angle of the offset in degrees
	 * @param distance The distance of the offset
	 * @return A new PointFloat offset from this PointFloat at the given angle
	 * by the given distance step.
	 */
	public PointFloat getPolarOffset(float angle, float distance) {
		// Angle is in degrees, with 0 along +x and 90 along +y. An angle of 90 with distance 2
		// gives an offset of about (0, 2), subject to float rounding.
		float offsetX = (float)Math.cos(Math.toRadians(angle)) * distance;
		float offsetY = (float)Math.sin(Math.toRadians(angle)) * distance;
		return new PointFloat(getX() + offsetX, getY() + offsetY);
	}

	public PointFloat getPointSum(PointFloat vector) {
		return new PointFloat(getX() + vector.getX(), getY() + vector.getY());
	}

	public PointFloat getPointProduct(float scaleFactor) {
		return new PointFloat(scaleFactor * getX(), scaleFactor * getY());
	}

	/**
	 * Transforms this {@link PointFloat} from the origin by the argument
	 * rotation in degrees and the argument scaleFactor.
	 *
	 * @param rotation The rotation to transform the {@link PointFloat} in
	 * degrees.
	 * @param scaleFactor The scale factor to transform the {@link PointFloat}.
	 * @return The transformed {@link PointFloat}
	 */
	public PointFloat getTransformedPoint(float rotation, float scaleFactor) {
		// Converts to polar form about the origin, adds the rotation and scales the length, then
		// converts back. For example, (1,0) with rotation 90 and scale 2 becomes about (0,2).
		final float angleToThis = zero.angleToPoint(this);
		final float distToThis = zero.distToPoint(this);
		return zero.getPolarOffset(angleToThis + rotation, distToThis * scaleFactor);
	}
}
