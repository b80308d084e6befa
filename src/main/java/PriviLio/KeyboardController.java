package PriviLio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.LinkedList;

/**
 * Class that processes key presses and releases.
 */
public class KeyboardController implements KeyListener, KeyMonitor {

    //lists used in the processing of key actions
    protected LinkedList<Integer> tempKeyStatus = new LinkedList<Integer>();
    /**
     * Written by AWT event threads; read by the game loop only through the tempKeyStatus snapshot.
     */
    protected LinkedList<Integer> keyStatus = new LinkedList<Integer>();
    /**
     * Keys consumed while still held. They stay blocked until released, so auto-repeat press
     * events cannot add them back.
     */
    protected LinkedList<Integer> consumedKeyPresses = new LinkedList<Integer>();


    /**
     * Updates key states to the current state to be processed
     */
    public synchronized void updateState() {
        // A new list replaces the old one instead of clearing it, so a list returned earlier by
        // getKeyPressList is not changed.
        tempKeyStatus = new LinkedList<Integer>();
        tempKeyStatus.addAll(keyStatus);
    }


    /**
     * Consumes a key press so that it will no longer report being pressed unless it is released and pressed again
     * @param key  key to consume
     */
    public synchronized void consumeKeyPress(Integer key) {
        // Removing from both lists means the key stops reporting at once and also in later
        // snapshots.
        tempKeyStatus.remove(key);
        keyStatus.remove(key);
        consumedKeyPresses.add(key);
    }


    /**
     * Checks if a key is pressed
     * @param key
     * @return whether the key is pressed
     */
    public boolean isKeyPressed(int key) {
        // Not synchronized: it reads the snapshot from the last updateState, not live key state.
        return tempKeyStatus.contains(key);
    }


    /**
     * @return earliest key press still pending, or null if none
     */
    public Integer getKeyPress() {
        // Returns the oldest key still held in the snapshot, or null if none is held.
        return tempKeyStatus.peek();
    }


    /**
     * @return list of current keys pressed
     */
    public LinkedList<Integer> getKeyPressList() {
        return tempKeyStatus;
    }


    /**
     * Handles processing a key press
     * @param e
     */
    public synchronized void keyPressed(KeyEvent e) {
        Integer key = e.getKeyCode();
        // Keys are kept in press order and never duplicated. A consumed key is not added again
        // until it is released.
        if (!keyStatus.contains(key) && !consumedKeyPresses.contains(key))
            keyStatus.add(key);
    }


    /**
     * Handles processing a key release
     * @param e 
     */
    public synchronized void keyReleased(KeyEvent e) {
        Integer key = e.getKeyCode();
        keyStatus.remove(key);
        // Releasing the key lifts the block, so the next press counts again.
        consumedKeyPresses.remove(key);
    }
    
    public void keyTyped(KeyEvent event){}
    
}
