/*
 * Player-controlled object that flies under keyboard input, turns its angle toward the mouse,
 * bounces off solid blocks and the view's edges, and can carry a hook and string attachments. Each
 * frame, move applies a constant push, the base movement, an edge check and drag, then
 * string-length keys and arrow-key thrust. Once the game reports the mission completed, input is
 * ignored, solidity turns off and the object only falls. Each contact with a SolidBlock is handled
 * by a fresh detector with bounce and friction listeners, and dying spawns blood effects and a
 * sound.
 */
package LanviZa;

import PriviLio.Attachment;
import PriviLio.DefaultGameObject;
import PriviLio.DynamicCollisionZone;
import PriviLio.GameObject;
import PriviLio.KeyboardController;
import PriviLio.PointFloat;
import PriviLio.View;

import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.LinkedList;

public class LanviZa extends DefaultGameObject {

    private final float acc = 0.75f;// DEFAULT: 0.75f;
    private final float gravity = 0.1f;// 0.1f
    private final float dcc = 0.35f;// 0.35f
    private final float dccSquare = 0.35f;// 0.35f;
    private final float BOUNCE_AMOUNT = 0.25f;
    private final KeyboardController kMon;
    // CONSTRUCTORS
    public LanviZa(BaconGame ba) {
        // ga is inherited and set up by the base constructor; the keyboard controller is cached
        // once here for every later key read. Solid plus checksCollision enable contact handling,
        // with a dynamic collision zone built from this object and a fixed point.
        super(ba);
        this.ba = ba;
        kMon = ga.getKeyboardController();
        setVisible(true);
        setSolid(true);
        colZone = new DynamicCollisionZone(this, new PointFloat(0.1f, 0.05f));
        checksCollision = true;

       
 
    }
    /**
     * Used only by the edge check in move; field initializers run before the constructor body,
     * which works here because BOUNCE_AMOUNT is a constant.
     */
    private final CollisionListener[] listeners = {new BounceModule(this, BOUNCE_AMOUNT)};
    public static final float STRING_LENGTH_DEFAULT = 1f;
    public static final float STRING_LENGTH_MIN = STRING_LENGTH_DEFAULT;
    public static final float STRING_LENGTH_MAX = STRING_LENGTH_DEFAULT * 1.5f;
    public static final float STRING_ADJUST_RATE = 1f;
    /**
     * Kept between STRING_LENGTH_MIN and STRING_LENGTH_MAX, that is 1 to 1.5.
     */
    private float stringLength = STRING_LENGTH_DEFAULT;
    // OVERRIDES
    @Override

    public void onSpawn()
    {
        super.onSpawn();
    }
    private Hook hook = null;

    /**
     * Until this is called hook stays null and move skips the hook update; the new hook is both
     * kept here and added to the game.
     */
    public void createDefaultHook() {
        ga.addObject(hook = new Hook(ba, this, BOUNCE_AMOUNT));
    }

    /**
     * Only SolidBlock is listed, which is also the only case collision handles.
     */
    @Override
    public Collection<Class> getCollisionClasses() {
        LinkedList<Class> l = new LinkedList<Class>();

        l.add(SolidBlock.class);

        return l;
    }

    @Override
    public boolean isSolid() {
        // Turns false once the mission is completed, which also stops the edge check in move.
        return super.isSolid() && !ba.isMissionCompleted();
    }

    @Override
    public void collision(GameObject go)
    {
        if (go instanceof SolidBlock ) {
            // A new detector and listeners are made on every contact, so no bounce or friction
            // state carries between hits.
            final CollisionDetector cd = new CollisionDetector(this);
            cd.addCollisionListener(new BounceModule(this, BOUNCE_AMOUNT));
            cd.addCollisionListener(new FrictionModule(this, 0.001f));
            cd.colDetectRect(go);
        }
    }
    
    private final BaconGame ba;
    /**
     * In order: the four directions, the hook, shorten string, lengthen string.
     */
    public int[] keys = new int[]{KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE, KeyEvent.VK_Z, KeyEvent.VK_X};

    @Override
    public void move(float timeLapse)
    {
        CalcModule.accelerate(this, 90, 0.05f * timeLapse);

        super.move(timeLapse);

        if (isSolid()) {
            // Checks all four view edges and hands hits to the bounce listener; skipped after
            // mission completion because isSolid is then false.
            CalcModule.checkBounds(this, (DynamicCollisionZone) getCollisionZone(), ga.getBounds(), listeners, CalcModule.TOP + CalcModule.BOTTOM + CalcModule.LEFT + CalcModule.RIGHT);
        }
        // The same push of 0.05 times the step is applied a second time, after the base movement
        // and edge check.
        CalcModule.accelerate(this, 90, 0.05f * timeLapse);

        CalcModule.deccelerate(this, dcc * timeLapse);
        CalcModule.deccelerateSquare(this, dccSquare * timeLapse);

        if (kMon.isKeyPressed(keys[5]) ^ kMon.isKeyPressed(keys[6]))//re-adjusts the string length
        {
            // Reached only when exactly one of the two keys is held; with both or neither, the
            // length and attachments stay as they are. Example: length 1.4, X held, step 0.2 gives
            // 1.6, clamped to 1.5.
            if (kMon.isKeyPressed(keys[5])) {
                stringLength -= STRING_ADJUST_RATE * timeLapse;
                stringLength = Math.max(STRING_LENGTH_MIN, stringLength);
            }
            if (kMon.isKeyPressed(keys[6])) {
                stringLength += STRING_ADJUST_RATE * timeLapse;
                stringLength = Math.min(STRING_LENGTH_MAX, stringLength);
            }

            // Every StringedAttachment gets the current length, even when clamping left it
            // unchanged.
            for (Attachment at : getAttachments()) {
                if (at instanceof StringedAttachment) {
                    ((StringedAttachment) at).adjustStringLength(stringLength);
                }
            }
        }

        if (!ba.isMissionCompleted()) {
            // True when any arrow key is held; absoluteMove still updates the angle when it is
            // false.
            boolean down = false;

            for (int c = 0; c < 4; c++) {
                if (kMon.isKeyPressed(keys[c])) {
                    down = true;
                    break;
                }
            }

            absoluteMove(timeLapse, down);

            int tempDir = 0;

            if (kMon.isKeyPressed(keys[0])) {
                tempDir--;
            }

            if (kMon.isKeyPressed(keys[1])) {
                tempDir++;
            }

            // Left and right together cancel to 0, so the last facing is kept, as with neither
            // held.
            if (tempDir != 0) {
                xDir = tempDir;
            }

            // The space key state is passed every frame while a hook exists.
            if(hook != null)
                hook.updateHookStatus(kMon.isKeyPressed(keys[4]));
        } else
            CalcModule.accelerate(this, 270, 0.75f * 0.75f * timeLapse); // drops downwards once the mission is completed
    }
    @Override
    public void kill() {
        super.kill();
        PointFloat p = getPos();
        // Effects are placed at the position read after super.kill.
        Pig.createBlood(ga, p, 270, 180, 0);
        Pig.createBlood(ga, p, 270, 180, 1);
        Pig.createBloodSpray(ga, p, 270, 180, 1);
        Pig.createBloodSpray(ga, p, 270, 180, 1);
        ga.getSoundManager().playSound(SoundManager.splatSound);
    }
    private int xDir = 0;

    public int getXDir() {
        return xDir;
    }

    /**
     * Mouse coordinates are read in the game's view space, and the angle runs from this object's
     * position to that point.
     */
    protected float getAngleToMouse() {
        final View v = ga.getBounds();
        float dx = ga.getMouseX(v);
        float dy = ga.getMouseY(v);
        return this.getPos().angleToPoint(new PointFloat(dx, dy));
    }

    public void absoluteMove(final float tl, final boolean down) {

        angle = getAngleToMouse();

        if (!down) {
            return;
        }

        // These locals shadow the xDir field, which this method does not change.
        int xDir = 0;
        int yDir = 0;

        if (kMon.isKeyPressed(keys[0])) {
            xDir -= 1;
        }
        if (kMon.isKeyPressed(keys[1])) {
            xDir += 1;
        }

        if (kMon.isKeyPressed(keys[2])) {
            yDir -= 1;
        }

        if (kMon.isKeyPressed(keys[3])) {
            yDir += 1;
        }

        // Opposite keys cancel, e.g. left and right with nothing else give (0,0) and no thrust.
        if (xDir == 0 && yDir == 0) {
            return;
        }

        // Direction comes from the vector (xDir, yDir), such as (-1,-1) for left plus up, while
        // the amount stays acc times the step, so diagonals get no extra thrust; at step 1 that
        // amount is 0.75.
        final float rot = CalcModule.angleBetweenPoints(0, 0, xDir, yDir);
        CalcModule.accelerate(this, rot, acc * tl);


    }
}// LanviZa
