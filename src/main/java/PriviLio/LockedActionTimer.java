/*
 * A timer that passes duration and continuity to AbstractTimer unchanged.
 */
package PriviLio;

public class LockedActionTimer extends AbstractTimer {


    public LockedActionTimer(float duration, boolean continuous) {
        super(duration, continuous);
    }
    
}
