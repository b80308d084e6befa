package PriviLio;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Menu used for setting up keys to be used by a KeyBased controller
 */
public class KeySetupController extends MovingMenu {
    
    /**
     * Index of the next key name to assign. It also counts how many keys have been set so far.
     */
    private int curKey = 0;
    //list to keep used keys from being added twice
    private LinkedList<Integer> keyUsedList = new LinkedList<Integer>();
    
    //array of the names used in specifying keys
    protected String[] keyNames;
    //keys already specified
    protected int[] keys;
    //target to set keys for
    protected final KeyTarget target;
 

    public KeySetupController(Game m, KeyTarget sender, String[] names) {
        super(m);
        target = sender;
        keyNames = names;
        keys = new int[names.length];
        setVisible(true);
        setSolid(false);
    }


    public void move(float delta) {
        super.move(delta);
        if (!ga.getController().hasControl(this))
            return;

        KeyboardController kc = ga.getKeyboardController();
        Integer keyPress = kc.getKeyPress();
        if (keyPress == null)
            return;
        // Consuming the press first means it is handled once, even if the method returns early.
        kc.consumeKeyPress(keyPress);
        //escape undoes the last key set
        if (keyPress.intValue() == KeyEvent.VK_ESCAPE) {
            if (curKey > 0) {

                curKey--;
                keys[curKey] = 0;
                // Undo pops the newest key, which always matches the slot curKey now points to.
                keyUsedList.removeLast();
                ga.requestRedraw();
            } else System.out.println("Can't undo key set!");
            return;
        }
        // A duplicate key is consumed but ignored, so the same slot waits for a different key.
        if (keyUsedList.contains(keyPress)) {
            System.out.println("Key already used!");
            return;
        }
        ga.requestRedraw();
        int keyIndex = curKey % keys.length;
        keyUsedList.add(keyPress);

        keys[keyIndex] = keyPress;
        // When the last slot is filled, the keys go to the target and this menu gives up control.
        if (curKey >= keys.length - 1) {
            target.setKeys(keys);

            ga.getController().removeController(this);
            return;
        }
        curKey++;

    }
    
    
    /**
     * Interface for objects that can be targets of KeyMapSetup controllers
     */
    public static interface KeyTarget {
        public void setKeys(int[] keys);
    }

}
