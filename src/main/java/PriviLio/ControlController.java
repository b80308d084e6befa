package PriviLio;

import java.util.LinkedList;

/**
 * A way to make sure that objects that can be controlled are controlled
 * exactly by a single Controller. ControlController is a way to transfer
 * Control of an object to another Controller without the other Controller
 * having a chance to ask for control again.
 */
public class ControlController {
    /**
     * Head of the list is the controller in control; the rest wait in order and regain control as
     * those in front are removed.
     */
    protected final LinkedList<Controller> controllers;
    
    public ControlController() {
        controllers = new LinkedList<Controller>();
    }

    /**
     * Re-adding moves c to the head; the previous head is told it lost control before c gains it.
     */
    public void addController(Controller c) {
        controllers.remove(c);
        Controller old = controllers.peek();
        if (old != null) {
            old.loseControl();
        }
        controllers.addFirst(c);
        c.gainControl();
    }
    
    /**
     * The new head is sent gainControl even if it already had control, for example when c was not
     * the head.
     */
    public void removeController(Controller c) {
        if(controllers.remove(c)) {
            c.loseControl();
        }
        Controller newController = controllers.peek();
        if(newController != null) {
            newController.gainControl();
        }
    }
    
    public boolean hasControl(Controller c) {
        if(controllers.size() == 0) {
            return false;
        }
        return controllers.peek() == c;
    }
    
    private void spamControllerStatus() {
        System.out.println("Control status(");
        System.out.println("size: " + controllers.size());
        for(Controller c : controllers) {
            System.out.println("con: " + c);
        }
        System.out.println(");");
    }
}
