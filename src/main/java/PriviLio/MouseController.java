package PriviLio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedList;

/**
 * AWT threads write the live state. The game reads a per-frame snapshot taken in updateState.
 */
public class MouseController implements MouseListener, MouseMotionListener {

    protected float tempMouseX, tempMouseY, mouseX, mouseY;
    /**
     * Only mouseOnComponent starts as true. The temp value stays false until the first
     * updateState.
     */
    protected boolean tempMouseOnComponent, mouseOnComponent = true;
    /**
     * These match the button numbers MouseEvent.getButton reports.
     */
    public static final int LEFT_BUTTON = 1;
    public static final int MIDDLE_BUTTON = 2;
    public static final int RIGHT_BUTTON = 3;
    
    private LinkedList<Integer> tempCurrentStatus = new LinkedList<Integer>();
    private LinkedList<Integer> tempPressedStatus = new LinkedList<Integer>();
    private LinkedList<Integer> tempReleasedStatus = new LinkedList<Integer>();
    private LinkedList<Integer> currentStatus = new LinkedList<Integer>();
    private LinkedList<Integer> pressedStatus = new LinkedList<Integer>();
    private LinkedList<Integer> releasedStatus = new LinkedList<Integer>();


    /**
     * Updates all the mouse status's to the current state
     */
    public synchronized void updateState() {
        // Held buttons carry over between frames, so currentStatus is copied but not cleared.
        tempCurrentStatus = new LinkedList<Integer>();
        tempCurrentStatus.addAll(currentStatus);
        tempPressedStatus = new LinkedList<Integer>();
        tempPressedStatus.addAll(pressedStatus);
        // Press and release events count once: they are cleared after copying, so each shows up in
        // exactly one snapshot.
        pressedStatus.clear();
        tempReleasedStatus = new LinkedList<Integer>();
        tempReleasedStatus.addAll(releasedStatus);
        releasedStatus.clear();

        // Reading the position in the same locked step keeps it in line with the button snapshot.
        tempMouseX = mouseX;
        tempMouseY = mouseY;
        tempMouseOnComponent = mouseOnComponent;
    }
    

    /**
     * @return current mouse x position 
     */
    public float getMouseX() {
        return tempMouseX;
    }


    /**
     * @return current mouse y position 
     */
    public float getMouseY() {
        return tempMouseY;
    }


    public boolean isMouseOnComponent() {
        return tempMouseOnComponent;
    }

    
    /**
     * Gets the current mouse status for a button
     * @param key
     * @return booolean of whether the key is down
     */
    public boolean getCurrentStatus(Integer key) {
        return tempCurrentStatus.contains(key);
    }
    
    
    /**
     * Tells the MouseController that the mouse has consumed the mouse press for that button
     * @param key 
     */
    public void resetMouseStatus(Integer key) {
        // This only changes the snapshot, so the button reports held again at the next updateState
        // while still down.
        tempCurrentStatus.remove(key);
    }


    /**
     * Checks if a mouse button was pressed
     * @param key
     * @return boolean of whether key was pressed
     */
    public boolean wasMousePressed(Integer key) {
        return tempPressedStatus.contains(key);
    }
    
    
    /**
     * Tells mouse controller that a mouse button press has been consumed
     * @param key 
     */
    public void consumeMousePress(Integer key) {
        // Consuming a press only affects this frame's snapshot, so other readers in the same frame
        // no longer see it.
        tempPressedStatus.remove(key);
    }

    

    public boolean wasMouseReleased(Integer key) {
        return tempReleasedStatus.contains(key);
    }


    public void consumeMouseRelease(Integer key) {
        tempReleasedStatus.remove(key);
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseMoved(MouseEvent e) {
        mouseX = e.getX();
        mouseY = e.getY();
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseDragged(MouseEvent e) {

        mouseX = e.getX();
        mouseY = e.getY();
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseClicked(MouseEvent e) {
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseEntered(MouseEvent e) {
        mouseOnComponent = true;
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseExited(MouseEvent e) {
        mouseOnComponent = false;
    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mousePressed(MouseEvent e) {

        Integer curB = e.getButton();
        // The contains checks stop duplicates, so a button shows up at most once in each list.
        if (!currentStatus.contains(curB))
            currentStatus.add(curB);
        if (!pressedStatus.contains(curB))
            pressedStatus.add(curB);

    }


    /**
     * @ignore
     * @param e 
     */
    public synchronized void mouseReleased(MouseEvent e) {

        Integer curB = e.getButton();
        // The button stops counting as held right away, and is queued as a release for the next
        // snapshot.
        currentStatus.remove(curB);
        if (!releasedStatus.contains(curB))
            releasedStatus.add(curB);
    }
    
}
