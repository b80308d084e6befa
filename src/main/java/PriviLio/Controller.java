package PriviLio;

/**
 * Connect to the ControlController or add Control to the Controller to 
 * the ControlController
 */
public interface Controller {
    /**
     * Called by ControlController when another controller takes the head of its list.
     */
    public void loseControl();
    public void gainControl();
}
