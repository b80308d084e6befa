/*
 * Debris that drifts, spins and cycles through sprite variations until its lifetime ends or it
 * leaves the game bounds. The constructor randomizes angle, spin and starting variation, and move
 * advances both timers each step.
 */
package PriviLio;

public class Scrap extends MovingGameObject {

	protected final ActionTimer deathTimer;
	protected ActionTimer aniTimer;
	protected final int variations;
	protected int curVar = 0;
	protected float rotSpeed;
	protected final int type;

	public Scrap(Game game, PointFloat tPos, float tEffectRadius, float tMass, float tLifeTime, int tVariations, int type) {
		super(game, tPos);
		colZone = new DynamicCollisionZone(this, tEffectRadius);
		weight = tMass;

		setVisible(true);
		setSolid(false);
		drawDepth = 0.25F;

		deathTimer = new ActionTimer(tLifeTime, false);

		variations = tVariations;
		this.type = type;
		angle = ranGen.nextFloat() * 360.0F;
		// Spin rate lies in [-360, 360); a draw of 0.75 gives (1.5 - 1) * 360 = 180 degrees per
		// unit of delta.
		rotSpeed = (2 * ranGen.nextFloat() - 1) * 360.0F;

		curVar = ranGen.nextInt(tVariations);

		updateSprite();
	}

	protected void updateSprite() {
		// Frame interval lies in [0.1, 0.35); a draw of 0.4 gives 0.2.
		aniTimer = new ActionTimer((1.0F / 4.0F) * ranGen.nextFloat() + 0.1F, false);

	}

	public int getVariation() {
		return curVar;
	}

	public int getType() {
		return type;
	}

	public float getPercentLeft() {
		return Math.max(0, deathTimer.getPercentLeft());
	}

	@Override
	public void move(float delta) {
		super.move(delta);

		CollisionZone col = getCollisionZone();

		if (!CalcModule.pointWithinView(ga.getBounds(), col.getPos(), col.getSize())) {
			die();
		}

		if (deathTimer.step(delta)) {
			kill();
		}
		if (aniTimer != null) {
			if (aniTimer.step(delta)) {
				// Wraps around: with 3 variations, 2 becomes 0.
				curVar = (curVar + 1) % variations;
				updateSprite();
			}

			angle += rotSpeed * delta;
		}
	}
}
