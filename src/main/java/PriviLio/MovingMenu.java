package PriviLio;

/**
 * Represents a standard menu type that will smoothly move across the screen
 */
public abstract class MovingMenu extends DefaultGameObject implements Controller {

    //standard speed at which the menu moves towards its destination
    private static final float FADE_IN_SPEED = 5;
    //standard spawn and exit coordinates of the menu off screen
    private static final PointFloat LEFT = new PointFloat(-.5f, .5f), RIGHT = new PointFloat(1.5f, .5f), CENTER = new PointFloat(.5f, .5f);
    //menu will spawn here
    private static final PointFloat SPAWN_POS = LEFT;
    //menu will terminate here
    private static final PointFloat EXIT_POS = RIGHT;
    
    

    //the menus desired destination
    private PointFloat targetDest = SPAWN_POS;


    /**
     * Draw depth 1.5 puts menus on their own layer above objects using 1 or lower.
     */
    public MovingMenu(Game m) {
        super(m);
        setVisible(true);
        setSolid(false);
        drawDepth = 1.5f;
        // The menu is marked for removal right away, apparently because the game takes it out
        // again once it leaves control.
        markForRemoval();

    }

    @Override
    public void onSpawn() {
        super.onSpawn();
        // Every spawn starts just off-screen on the left, since the positions use view fractions
        // from 0 to 1.
        targetDest = SPAWN_POS;
        setPos(targetDest);
        // Registered as a controller when spawned and removed again on cleanup, so a menu never
        // stays registered after it is gone.
        ga.getController().addController(this);
    }


    @Override
    public void onCleanup() {
        super.onCleanup();
        ga.requestRedraw();
        ga.getController().removeController(this);
    }


    /**
     * Having control sends the menu to the center. Losing it sends the menu off to the right.
     */
    public void gainControl() {
        targetDest = CENTER;
    }


    public void loseControl() {
        targetDest = EXIT_POS;
    }


    public void move(float delta) {

        // Redraws are requested before and after moving, so both the old and new spots are
        // repainted when either is visible.
        if (ga.getBounds().isObjectVisible(this))
            ga.requestRedraw();

        super.move(delta);

        // The step is 5 times delta in view units, so the menu covers half a screen in about 0.1
        // time units.
        CalcModule.stepTowardsPoint(this, targetDest, FADE_IN_SPEED * delta);

        if (ga.getBounds().isObjectVisible(this))
            ga.requestRedraw();

    }
}
