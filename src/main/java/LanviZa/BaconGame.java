package LanviZa;

import PriviLio.AbstractGame;
import PriviLio.Game;
import PriviLio.GameDrawer;
import PriviLio.ImageDisplay2;
import PriviLio.Renderable;
import PriviLio.View;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.net.URL;

/**
 * The game: a square 0..1.5 world played stage after stage.
 */
public class BaconGame extends AbstractGame {

    /**
     * The art is made for a 512 pixel window.
     */
    public static final float ART_SIZE = 512f;

    // These two are set from AbstractGame's constructor, before this class's own fields are, so
    // they must not have initialisers.
    private BaconDrawer drawer;
    private SoundManager soundManager;

    /**
     * Assigned only after super(...) returns, so nothing the engine calls from its constructor
     * (init, createGameDrawer, load) may reach the stage controller.
     */
    private final StageController stageController;
    private ImageDisplay2 intro;

    public BaconGame(Renderable render, Component owner, URL path, int width, int height, Game.GraphicsQuality quality, boolean soundEnabled, int maxFps) {
        super(render, owner, path, width, height, quality);
        MAX_FPS = maxFps;
        bounds = new View(0, 0, 1.5f, 1.5f);
        // Safe to use here: init() already built the sound manager while super(...) ran.
        soundManager.setPlaysSound(soundEnabled);
        // Built last, so the view bounds above are in place when it is made.
        stageController = new StageController(this);
    }

    @Override
    protected void init() {
        // The sound manager must exist before the loader thread started here loads the sounds.
        soundManager = new SoundManager(path);
        super.init();
    }

    @Override
    public void createGameDrawer() {
        // The scale is window pixels over 512, e.g. a 1024 by 768 window gives 2 and 1.5.
        drawer = new BaconDrawer(this, owner, path, width / ART_SIZE, height / ART_SIZE, quality);
    }

    @Override
    public BaconDrawer getGameDrawer() {
        return drawer;
    }

    @Override
    public SoundManager getSoundManager() {
        return soundManager;
    }

    @Override
    public void load() {
        soundManager.initializeManager();
    }

    @Override
    public void startGame() {
        newGame();
        // Added after newGame(), whose fresh state would otherwise clear it. step() freezes play
        // for as long as it is in the game.
        addObject(intro = new ImageDisplay2(this, KeyEvent.VK_SPACE, BaconDrawer.introScreen1Sprite, null, bounds.getCenter()));
    }

    /**
     * Clears the field and starts the stage the stage controller has lined up.
     */
    public void newGame() {
        createNewState(true);
        stageController.initStage();
    }

    @Override
    protected void step(float d) {
        // The first stage holds still under the introduction screen until space dismisses it.
        if (intro.isInGame()) {
            d = 0;
        }
        super.step(d);
        // The stage controller gets the same, possibly zeroed, d, so the stage clock also waits
        // for the intro.
        stageController.step(d);
    }

    @Override
    public void doPaint(Graphics2D g) {
        drawer.clearBack(g, width, height);
        drawer.drawObjects(g, getObjects(), width, height, bounds);
        g.setColor(Color.WHITE);
        // The time left is rounded up, so 298.2 shows as 299, and 0 shows only when the time is
        // fully out.
        GameDrawer.drawText(g, 8, 8, "Time: " + (int) Math.ceil(stageController.getStageTime()));
    }

    public StageController getStageController() {
        return stageController;
    }

    public boolean isMissionCompleted() {
        return stageController.isMissionCompleted();
    }

    public boolean isBonusStage() {
        return stageController.getStage().isBonusStage();
    }
}
