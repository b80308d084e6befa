/*
 * An invisible-to-collisions, visible object drawn at depth 1 that waits for space; on a press it
 * consumes it, removes itself and adds nextObject to the game.
 */
package PriviLio;

import java.awt.event.KeyEvent;

public class ImageDisplay extends SimpleGameObject {

    private KeyMonitor kMon;
    private GameObject nextObject;

    public ImageDisplay(Game m, KeyMonitor kMon, int type, GameObject nextObject, PointFloat pos) {
        super(m, pos);
        setSolid(false);
        setVisible(true);
        drawDepth = 1;
        this.kMon = kMon;
        drawer = new SimpleObjectDrawer(m.getGameDrawer(), type);
        this.nextObject = nextObject;
    }

    public void move(float delta) {
        if (kMon.isKeyPressed(KeyEvent.VK_SPACE)) {
            // Consuming stops this one press from also triggering the object added next, when kMon
            // is a KeyboardController.
            kMon.consumeKeyPress(KeyEvent.VK_SPACE);
            fire();
        }
    }

    public void fire() {
        die();
        ga.addObject(nextObject);
    }
}
