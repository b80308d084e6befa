/*
 * Like ImageDisplay, but it waits for a chosen key read through the game's keyboard controller,
 * keeps a type that getType returns, and adds a follow-up only when one was given.
 */
package PriviLio;

public class ImageDisplay2 extends SimpleGameObject {

    private final KeyMonitor kMon;
    private final GameObject nextObject;
    private final int type;
    private final int killKey;

    public ImageDisplay2(Game m, int killKey, int type, GameObject nextObject, PointFloat pos) {
        super(m, pos);
        setSolid(false);
        setVisible(true);
        drawDepth = 1;
        this.kMon = m.getKeyboardController();
        this.nextObject = nextObject;
        this.type = type;
        this.killKey = killKey;
    }

    public int getType() {
        return type;
    }

    public void move(float delta) {
        if (kMon.isKeyPressed(killKey)) {
            kMon.consumeKeyPress(killKey);
            fire();
        }
    }

    public void fire() {
        die();
        // With a null nextObject, pressing the key only removes this display.
        if (nextObject != null)
            ga.addObject(nextObject);
    }
}
