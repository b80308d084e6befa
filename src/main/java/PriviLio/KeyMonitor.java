/*
 * Lets objects poll whether a key is down and consume a press.
 */
package PriviLio;

public interface KeyMonitor {
    boolean isKeyPressed(int key);
    void consumeKeyPress(Integer key);
}
