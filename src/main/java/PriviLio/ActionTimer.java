package PriviLio;

/**
 * <p> ActionTimer is a simple to use concrete timer that allows code to be executed later at a certain time without creating a new thread.
 * The timer starts running as soon as it is created and can be paused with stop and resumed with start. Keep in mind that the time
 * in seconds is advanced by the amounts passed to step. ActionTimers can also be used as repeating timers.
 * </p>
 */
public class ActionTimer extends AbstractTimer {

    private boolean running;

    /**
     * Creates a new ActionTimer with a time and starts it.
     * @param time The time in seconds that the timer lasts.
     * @param loop Whether the timer should loop or not.
     */
    public ActionTimer(float time, boolean loop) {
	super(time, loop);
        // Timers run from creation; step does nothing until start is called again after stop.
        start();
    }

    @Override
    public void resetTime(float newTime) {
        super.resetTime(newTime);
        // Resetting or restarting also resumes a stopped timer.
        start();
    }

    @Override
    public void restartTimer() {
        super.restartTimer();
        start();
    }
    
    
    @Override
    public boolean step(float amount) {
        // A stopped timer neither counts down nor fires.
        if(!running) return false;
        return super.step(amount);
    }

    public void stop() {
        running = false;
    }

    public void start() {
        running = true;
    }

    @Override
    public void setExpired(boolean expired) {
        // Overridden only to make setExpired public.
        super.setExpired(expired);
    }
}
