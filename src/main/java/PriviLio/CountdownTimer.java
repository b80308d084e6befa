package PriviLio;

/**
 * A CountdownTimer may be used to measure the remaining life of an Object.
 * Will delete itself after it has expired.
 */
public class CountdownTimer extends SimpleGameObject {

    private ActionTimer deathTimer;
    private String text;
    private boolean displayTime;

    /**
     * The timeout is counted down by move; displayTime appends the remaining time, truncated to
     * whole units, to the text.
     */
    public CountdownTimer(Game game, String text, float timeout, boolean displayTime) {
        super(game);
        setSolid(false);
        setPos(new PointFloat(0.5f, 0.5f));
        this.text = text;
        this.displayTime = displayTime;
        drawDepth = 1.0f;
        deathTimer = new ActionTimer(timeout, false);
    }

    @Override
    public void move(float deltaTime) {
        deathTimer.step(deltaTime);
        if (deathTimer.isExpired()) {
            fire();
            die();

        }
    }

    /**
     * Hook run once on expiry just before the timer removes itself; empty by default.
     */
    protected void fire() {
    }

    @Override
    public String toString() {
        if (displayTime) {
            return text + " " + (int)deathTimer.getTimeLeft();
        } else {
            return text;
        }
    }
}
