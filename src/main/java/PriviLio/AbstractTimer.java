package PriviLio;

/**
 * <p>
 * AbstractTimer is an abstract class that allows the user to create objects that
 * are automatically called after a certain time. The step method is most often
 * called in a GameObject's tick method. The action method is called right when the
 * timer reaches zero. Keep in mind that after the desired object is created, the
 * step method must be called periodically.
 *
 * For most simple applications, using the concrete class ActionTimer is preferred.
 * The AbstractTimer also includes support for periodic timers, which add their
 * start time back each time they expire.
 *
 * The step method returns true if the timer just expired.
 * </p>
 */
public abstract class AbstractTimer {

    //all timers are in seconds

    private float timeLeft;
    private float startTime;
    private boolean repeated;
    private boolean expired;

    /**
     * Creates a new AbstractTimer.
     *
     * @param timeLeft The time in seconds that the timer will stay active.
     * @param repeated True is the timer repeats until it gets stopped.
     */
    protected AbstractTimer(float timeLeft, boolean repeated) {
	//timeLeft is in seconds
	this.timeLeft = timeLeft;
	// startTime is kept so repeating timers and getPercentLeft can refer back to the full
	// duration.
	this.startTime = timeLeft;
	this.repeated = repeated;
	//a time of -1 creates an already expired timer
	expired = timeLeft == -1;
    }

    /**
     * Returns the starting time of the timer, in seconds.
     *
     * @return The starting time of the timer.
     */
    public float getStartTime() {
	return startTime;
    }

    /**
     * Returns the time left in seconds that the timer has left before expiring.
     *
     * @return The amount of time left before the timer expires.
     */
    public float getTimeLeft() {
	return timeLeft;
    }

    /**
     * Returns true if the timer is repeated.
     *
     * @return True if the timer is repeated.
     */
    public boolean isRepeated() {
	return repeated;
    }

    /**
     * Returns a percentage number representing how much time is left on the timer. Defined
     * as getTimeLeft() / getStartTime(), never below zero.
     *
     * @return A percentage representing how much time is left before the timer expires.
     */
    public float getPercentLeft() {
	// With a start time of zero this divides by zero and yields infinity or NaN.
	return Math.max(getTimeLeft() / getStartTime(), 0);
    }

    /**
     * Resets the time on the timer to the argument. Throws if the argument is not positive.
     * @param newTime - The new time (in seconds) that the timer will start counting down from.
     */
    protected void resetTime(float newTime) {
	if (newTime <= 0) {
	    throw new RuntimeException("Non-positive time argument!");
	}
	timeLeft = newTime;
	startTime = newTime;
	expired = false;
    }

    //returns true if expired
    public boolean step(float amount) {
	// A timer that was already at or below zero before this step never calls action again, so one
	// expiry fires action only once.
	boolean init = timeLeft <= 0;//init will let us know if this timer was already expired
	timeLeft -= amount;
	if (timeLeft <= 0) {
	    if (repeated) {
		// Repeating timers carry the overshoot, e.g. start 2, left 0.3, step 0.5 gives 1.8,
		// keeping the period exact; one large step still fires action only once.
		timeLeft += startTime;
	    }
	    expired = true;
	    if (expired && !init) {//if it expired and not before
		action();
		return true;
	    }
	}
	return false;
    }

    //a non-resetting version of step that does not call action()
    public void simpleStep(float amount) {
	// Unlike step, this never wraps repeating timers and never calls action.
	timeLeft -= amount;
	if (timeLeft <= 0) {
	    expired = true;
	}
    }

    protected void restartTimer() {
	// Throws if startTime is not positive, as resetTime does.
	this.resetTime(startTime);
    }

    protected void setExpired(boolean expired) {
	this.expired = expired;
    }
    
    public boolean isExpired() {
	return expired;
    }
    //called by step when the timer expires
    public void action() {
    }
}
