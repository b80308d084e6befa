package PriviLio;

/**
 * QuickSpark is a basic object used for particle effects etc. QuickSparks are
 * moving objects that have a death timer.
 */
public class QuickSpark extends MovingGameObject {

	protected ActionTimer deathTimer;
	/**
	 * What sort of QuickSpark this is. 0 by default.
	 */
	protected int type = 0;
	protected final View bounds;

	/**
	 * Creates a new QuickSpark.
	 *
	 * @param game
	 * @param tPos
	 * @param tTime
	 * @param tRadRange
	 * @param bounds The view this is effected by. When this goes out of view,
	 * it is killed. If this is null, it will not be killed when leaving view.
	 */
	public QuickSpark(Game game, PointFloat tPos, float tTime, float tRadRange, View bounds) {
		super(game, tPos);
		this.bounds = bounds;
		setSolid(false);
		setVisible(true);

		// A random direction in [0, 360) and a speed in [0, tRadRange) give a random velocity
		// inside a disc of that radius.
		angle = ranGen.nextFloat() * 360;
		float speed = ranGen.nextFloat() * tRadRange;

		setVel(PointFloat.zero.getPolarOffset(angle, speed));

		drawDepth = 0.85F;

		// The death timer only fires once, so a spark dies a single time after tTime has elapsed.
		deathTimer = new ActionTimer(tTime, false);
	}

	/**
	 * Creates a new QuickSpark.
	 *
	 * @param game
	 * @param tPos
	 * @param tTime
	 * @param tCenterVel
	 * @param bounds The view this is effected by. When this goes out of view,
	 * it is killed. If this is null, it will not be killed when leaving view.
	 */
	public QuickSpark(Game game, PointFloat tPos, float tTime, PointFloat tCenterVel, View bounds) {
		super(game, tPos);
		this.bounds = bounds;
		setSolid(false);
		setVisible(true);

		setVel(tCenterVel);

		drawDepth = 0.85F;

		deathTimer = new ActionTimer(tTime, false);
	}

	public void setSize(float size) {
		colZone = new DynamicCollisionZone(this, size);
	}

	public void setType(int tType) {
		type = tType;
	}

	public int getType() {
		return type;
	}

	protected void updateAngle() {
		angle = PointFloat.zero.angleToPoint(getVel());
	}

	public void setRelativeMovement(Moves tMover, float tRatio) {

		setVel(getVel().getPointSum(tMover.getVel().getPointProduct(tRatio)));

	}

	public float getPercentLeft() {
		// The timer's remaining fraction is clamped at 0 so that callers never see a negative
		// value after expiry.
		return Math.max(deathTimer.getPercentLeft(), 0.0F);
	}

	@Override
	public void move(float delta) {
		// Expiry is checked before moving, so a dying spark still moves and updates its angle for
		// this one final step.
		if (deathTimer.step(delta)) {
			die();
		}

		super.move(delta);

		// This replaces the random angle set in the constructor with the direction of actual
		// movement.
		angle = getMoveAngle();

		// The view check uses the collision zone size, so the spark is only removed once it is
		// fully out of view. A null bounds skips the check entirely.
		if (bounds != null && !bounds.isPointInView(getPos(), getCollisionZone().getSize())) {
			die();
		}

	}
}
