/*
 * Runs a game on two threads that share a GameState. A loader thread, started from the
 * constructor, calls beforeLoad, the subclass's load and then afterLoad. A runner thread, started
 * by start(), draws the splash, joins the loader, calls startGame and then loops until stop clears
 * gameRunning. Each pass may block until the owner regains focus, then steps controllers, state,
 * objects and timers under stepLock, draws through the Renderable, plays queued sounds and sleeps
 * to cap the frame rate. The Renderable paints back through redraw, which takes the same stepLock,
 * so a paint from redraw and a loop step cannot overlap.
 */
package PriviLio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.LinkedList;
import java.util.ListIterator;

public abstract class AbstractGame implements Game,FocusListener,Runnable {
    protected final Component owner;
    protected final Renderable render;
    protected final URL path;
    /**
     * Set true in init and cleared only by stop; the main loop, waitForFocus and redraw all check
     * it to wind down.
     */
    private boolean gameRunning;
    /**
     * Written under focusLock by the focus listener callbacks and read by the main loop inside the
     * same lock.
     */
    protected boolean hasFocus = false;
    protected MouseController mController;
    protected KeyboardController kController;
    protected float gameSpeed = 1.0f;
    /**
     * When true, afterLoad asks the owner component for keyboard focus once input listeners are
     * attached.
     */
    protected boolean wantsFocus = true;
    protected Thread loaderThread;
    /**
     * Index into debugSpeeds; F11 advances it and wraps modulo the table length, so from 7 it
     * returns to 0.
     */
    private int usedDebugSpeed = 0;

    /**
     * When true, the loop stops stepping while the owner lacks focus and blocks in waitForFocus.
     */
    protected boolean haltsOnNoFocus = true;

    /**
     * When false, the loop draws only in passes where requestRedraw has set redrawRequested.
     */
    protected boolean automaticRedraw = true;

    protected boolean getAutomaticRedraw(){
        return automaticRedraw;

    }

    protected void setAutomaticRedraw(boolean val){
        this.automaticRedraw = val;
    }
    /**
     * One-shot flag: the loop clears it right after the draw it triggers.
     */
    protected boolean redrawRequested = false;

    public void requestRedraw(){
        redrawRequested = true;

    }


    /**
     * Extra deltaTime multipliers cycled with F11; at index 2 (0.1) a 20 ms frame at gameSpeed 1
     * yields deltaTime 0.002.
     */
    private static final float[] debugSpeeds = {1.0f,0.5f,0.1f,0.5f,1.0f,1.5f,2,1.5f};
    protected RandomGenerator ranGen = new RandomGenerator();
    protected LinkedList<GameObject> tempCollidesList = new LinkedList<GameObject>();
    /**
     * Created lazily by addTimer; while null, checkTimers returns at once.
     */
    private LinkedList<LockedActionTimer> actionTimers = null;
    protected boolean addOwnContainer = false;
    /**
     * Set under loaderLock once load has returned; until then redraw paints the splash screen
     * instead of doPaint.
     */
    protected boolean isLoaded = false;
    /**
     * Notified when isLoaded becomes true.
     */
    private Object loaderLock = new Object();
    /**
     * Guards hasFocus and is the monitor waitForFocus waits on; focusGained and destroy notify it.
     */
    private Object focusLock = new Object();
    /**
     * Shared by the loop's step and by redraw, and handed out by getStepLock so other code can
     * exclude a step.
     */
    private Object stepLock = new Object();
    protected int height;
    protected int width;
    /**
     * Start of the frame being timed; reset after a focus pause so the paused time does not become
     * one huge deltaTime.
     */
    private TimeTag lastFrameTime;
    private Thread runnerThread;
    protected float deltaTime;
    protected GameState state;
    private TimerStatsModule timerStats = new TimerStatsModule();
    /**
     * Frame cap; the sleep target is the integer 1000/60 = 16 ms per frame.
     */
    protected static int MAX_FPS = 60;
    protected Game.GraphicsQuality quality = Game.GraphicsQuality.LOW;
    /**
     * Stepped with deltaTime each pass; on expiry the buffered averages are refreshed and it is
     * reset with 1.5.
     */
    private ActionTimer drawUpdater = new ActionTimer(1.0f,true);
    /**
     * Snapshots of the average draw and step times, refreshed only when drawUpdater expires so
     * readers see values that change at intervals rather than every frame.
     */
    protected float bufferedDrawTime = 0;
    protected float bufferedStepTime = 0;
    protected View bounds = null;
    protected boolean performanceDebug = false;
    protected boolean waitDebug = false;
    protected boolean lockDebug = false;
    protected static boolean stepDebug = false;
    /**
     * The runner thread uses MIN_PRIORITY until loading and the following draw finish, then
     * switches to this.
     */
    protected int preferedPriority = Thread.NORM_PRIORITY;

    /**
     * With changeObjects, every object not yet marked is marked for removal and the current state
     * processes that before being replaced; without it, the old state is dropped as it stands. The
     * new state is built with addOwnContainer.
     */
    public void createNewState(boolean changeObjects){
        if (changeObjects){
            for (GameObject o : getObjects()){
                if (!o.isMarkedForRemoval()){
                    o.markForRemoval();
                }
            }
            state.updateState(this);
        }

        this.state = new GameState(this.addOwnContainer);
    }

    public ObjectContainer getClassContainer(Class c){
        return state.getClassContainer(c);
    }

    public abstract GameDrawer getGameDrawer();

    private boolean drawing = false;
    private ControlController controller = new ControlController();




    public float getDeltaTime(){
        return this.deltaTime;
    }

    public void setGameSpeed(float gameSpeed) {
        this.gameSpeed = gameSpeed;
    }

    /**
     * Null is rejected with a RuntimeException; ref and comparator are passed on to the state,
     * which places the object.
     */
    public final void addObject(GameObject obj,GameObject ref, DepthComparator comparator){
        if (obj == null){
            throw new RuntimeException("Error: Cannot add null GameObject to the game!");
        }
        state.addObject(obj,ref,comparator);
    }

    public void addObject(GameObject obj){
        // Uses the object itself as the reference with AddBeforeDepthComparator.
        this.addObject(obj,obj, DepthComparator.AddBeforeDepthComparator);
    }

    public LinkedList<GameObject> getObjects(){
        return state.getObjects();
    }

    private void printMemoryDebug(){
        System.out.println("------------------------------------------");
        System.out.println("Total Memory available: " + Runtime.getRuntime().totalMemory());
        System.out.println("Max Memory available: " + Runtime.getRuntime().maxMemory());
        final GraphicsConfiguration graphicsConfiguration = getGraphicsConfiguration();
        System.out.println("Memory for acceleration: " + graphicsConfiguration.getDevice().getAvailableAcceleratedMemory());

    }

    /**
     * Each timing statistic is divided by 1000 before printing. The ExpAvg column is the midpoint
     * of min and max, not an average: min 2.0 and max 6.0 print ExpAvg 4.0.
     */
    public void printDebugInfo(){
        printMemoryDebug();
        state.printDebugInfo();

        float minDrawTimef = timerStats.getMinDrawTime()/1000.0f;
        float maxDrawTimef = timerStats.getMaxDrawTime()/1000.0f;
        float avgDrawTimef = timerStats.getAverageDrawTime()/1000.0f;
        System.out.println("|DrawTime| Min: " + minDrawTimef + " Avg: " + avgDrawTimef + " ExpAvg: " + ((minDrawTimef + maxDrawTimef)/2.0f) + " Max: " + maxDrawTimef);

        float minStepTimef = timerStats.getMinStepTime()/1000.0f;
        float maxStepTimef = timerStats.getMaxStepTime()/1000.0f;
        float avgStepTimef = timerStats.getAverageStepTime()/1000.0f;

        System.out.println("|StepTime| Min: " + minStepTimef + " Avg: " + avgStepTimef + " ExpAvg: " + ((minStepTimef + maxStepTimef)/2.0f) + " Max: " + maxStepTimef);

        System.out.println("------------------------------------------");
    }

    public Game.GraphicsQuality getGraphicsQuality(){
        return this.quality;
    }

    public abstract void createGameDrawer();

    /**
     * Runs on the loader thread before load; the drawer must already exist, which init ensures by
     * calling createGameDrawer first.
     */
    private void beforeLoad(){
        owner.addFocusListener(this);
        getGameDrawer().initialize(path);
    }

    public abstract void load();

    /**
     * isLoaded is published under loaderLock with notifyAll; the keyboard and mouse controllers
     * are attached to the owner only after load has returned, so no input reaches them during
     * loading.
     */
    private void afterLoad(){

        synchronized (loaderLock) {
            isLoaded = true;
            System.out.println("It's loaded!");
            loaderLock.notifyAll();
        }

        owner.addKeyListener(kController);
        owner.addMouseListener(mController);
        owner.addMouseMotionListener(mController);

        if (this.wantsFocus){
            owner.requestFocus();
        }
    }

    /**
     * init runs inside this constructor, so subclass overrides of createGameDrawer run before the
     * subclass's own field initializers, and the loader thread is already running when the
     * constructor returns.
     */
    public AbstractGame(Renderable render,Component owner, URL path, int width, int height, Game.GraphicsQuality quality){
        this.owner = owner;
        this.path = path;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.render = render;
        init();
    }

    /**
     * Order matters: the drawer and the state exist and gameRunning is true before the loader
     * thread starts, because beforeLoad and load use them at once.
     */
    protected void init(){
        createGameDrawer();
        mController = new MouseController();
        kController = new KeyboardController();

        this.state = new GameState(addOwnContainer);


        loaderThread = new Thread(){
          @Override
          public void run(){
              beforeLoad();
              load();
              afterLoad();
          }
        };

        this.gameRunning = true;
        loaderThread.start();
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

    public ControlController getController(){
        return this.controller;
    }

    /**
     * Mean of the drawer's two scale factors; scales 1.2 and 0.8 give 1.0.
     */
    public float getTextScale() {
        return (this.getGameDrawer().getScaleX() + this.getGameDrawer().getScaleY())/2.0f;
    }

    protected GraphicsConfiguration getGraphicsConfiguration() {
        return owner.getGraphicsConfiguration();
    }





    public abstract void startGame();

    /**
     * Only the first call creates the runner thread; later calls do nothing while runnerThread is
     * non-null, and destroy resets it.
     */
    public void start(){
        System.out.println("Start!");
        if (runnerThread == null) {
            runnerThread = new Thread(this);
            runnerThread.setName("MainLoopThread");
            runnerThread.start();

        }
    }

    public View getBounds() {
        return this.bounds;
    }

    public float getMouseX(){
        return getMouseX(getBounds());
    }

    public float getMouseY(){
        return getMouseY(getBounds());
    }

    /**
     * Divides the controller's x by the component width to get p, then maps p into the view's
     * horizontal span as xmin plus view width times p.
     */
    public float getMouseX(View bounds){
        float p = this.getMouseController().getMouseX()/this.width;
        return bounds.xmin + bounds.getWidth()*p;
    }

    /**
     * Same mapping as getMouseX but with height and the view's vertical span.
     */
    public float getMouseY(View bounds){
        float p = this.getMouseController().getMouseY()/this.height;
        return bounds.ymin + bounds.getHeight()*p;
    }


    /**
     * An interrupt is swallowed and the method simply returns early.
     */
    public void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            //Ignore
        }
    }

    public void focusGained(FocusEvent focusEvent) {
        synchronized (focusLock){
            hasFocus = true;
            // Wakes the runner if it is blocked in waitForFocus.
            focusLock.notifyAll();
            System.out.println("Focus gained!");
        }

    }

    /**
     * No notify is needed; the loop sees the cleared flag at the top of its next pass.
     */
    public void focusLost(FocusEvent focusEvent) {
        synchronized (focusLock){
            hasFocus = false;
            System.out.println("Focus lost!");
        }
    }

    /**
     * Must be called while holding focusLock, as wait requires the monitor; wait releases it so
     * focusGained can run. The loop re-checks after each wakeup and leaves once focus returns or
     * gameRunning is false, which is how destroy's notifyAll ends the wait after stop.
     */
    private void waitForFocus(){
        while (true){

            try {
                focusLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (hasFocus || !gameRunning){
                break;
            } else{
                System.out.println(Thread.currentThread().getName() + " still registers no focus!");

            }
        }

        System.out.println("Registered new focus, moving on...");
    }

    /**
     * An interrupt is printed and the method returns, possibly before loading has finished.
     */
    private void waitForLoading() {
        try {
            this.loaderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Low priority and a yield give the loader thread the CPU while the splash is drawn.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        Thread.yield();

        //Show the splash screen, then wait for the loader thread to finish
        draw();
        waitForLoading();
        draw(); //Redraw once loading is complete
        Thread.currentThread().setPriority(preferedPriority);
        // Frame timing starts only after loading and startGame setup; the first step uses a fixed
        // 0.01 s.
        lastFrameTime = new TimeTag();
        deltaTime = 0.01f;

        startGame();


        while(gameRunning){
            synchronized (focusLock){
                // Stepping halts here while focus is away; the draws before and after refresh the
                // screen around the pause.
                if (!this.hasFocus && this.haltsOnNoFocus){
                    draw();
                    waitForFocus();
                    draw();
                    lastFrameTime = new TimeTag();
                }
            }




            drawUpdater.step(deltaTime);
            if (drawUpdater.isExpired()){
                bufferedDrawTime = timerStats.getAverageDrawTime();
                bufferedStepTime = timerStats.getAverageStepTime();
                drawUpdater.resetTime(1.5f);
            }

            // Caps a single step; a 2 s hiccup becomes a 0.25 s step.
            if (deltaTime > maxDelta){
                System.out.println("deltaTime: " + deltaTime + " forcing deltaTime = " + maxDelta);
                deltaTime = maxDelta;
            }

            //We lock both for drawing and stepping!
            if (lockDebug){
                System.out.println("run:Getting lock!");
            }
            TimeTag d1;
            synchronized (stepLock){
                if (lockDebug){
                    System.out.println("run:Locked!");
                }
                // Step time is measured from inside the lock, so waiting for the lock is not
                // counted.
                d1 = new TimeTag();
                step(deltaTime);
            }
            if (lockDebug){
                System.out.println("run:Unlocked!");
            }

            long stepTime = new TimeTag().nanosSince(d1);
            timerStats.addStepTime((int)stepTime);

            TimeTag d2 = new TimeTag();
            // Draws when automaticRedraw is on or a redraw was requested.
            if (this.automaticRedraw || this.redrawRequested){
                draw();
                redrawRequested = false;
            }

            playSounds();

            // This duration also covers playSounds.
            long drawTime = new TimeTag().nanosSince(d2);



            final int stepTimeMs = (int)(stepTime/1000000);
            final int drawTimeMs = (int)(drawTime/1000000);

            // Threshold is 2 × 1000/60 ≈ 33.3 ms of combined step and draw; the warning prints
            // only with performanceDebug.
            if (stepTimeMs + drawTimeMs > 2.0f*(1000.0f/MAX_FPS) && performanceDebug){
                System.out.println("Warning: Step and draw took to long: " + (stepTimeMs+drawTimeMs));
                System.out.println("stepTime: " + stepTimeMs + " drawTime: " + drawTimeMs);
                System.out.println("Ratio (stepTime/drawTime): " + ((float)stepTimeMs/(float)(drawTimeMs)));
            }

            // lastFrameTime was taken after the previous pass's delta computation, so this span
            // covers the previous sleep plus this pass's step and draw.
            long frameMillis = (new TimeTag().nanosSince(lastFrameTime)/(1000000L));


            deltaTime = frameMillis/1000.0f;
            // Example: a 20 ms frame, gameSpeed 1 and debug multiplier 0.5 give deltaTime 0.01.
            deltaTime = deltaTime * this.gameSpeed * debugSpeeds[usedDebugSpeed];
            if (Float.isNaN(deltaTime)){
                System.out.println("Argh, deltaTime is NaN!");
            }
            // The negated comparison also catches NaN, since every comparison with NaN is false,
            // so NaN is reset to 0 as well.
            if (!(deltaTime >= 0)){
                System.out.println("Warning: Negative deltaTime (" + deltaTime + "). Setting deltaTime to 0");
                deltaTime = 0;

            }
            lastFrameTime = new TimeTag();

            // Example: frameMillis 10 gives 16 − 10 = 6 ms of sleep; 17 or more gives 0.
            long toWait = Math.max(1000/MAX_FPS - frameMillis,0);
            TimeTag s1 = new TimeTag();

            // Sleeps only for more than 1 ms, otherwise just yields the CPU.
            if (toWait > 1){
                try {
                    Thread.sleep(toWait); //Save processor
                } catch (InterruptedException e) {
                    e.printStackTrace(); //Print debug info, but move along
                }
            } else{
                Thread.yield();
            }


            long elapsedMillis = new TimeTag().nanosSince(s1)/1000000L;

            // Warns only with waitDebug, when the sleep lasted over twice toWait and more than 1
            // ms past it.
            if (elapsedMillis > (float)toWait*2 && elapsedMillis > toWait + 1 && waitDebug){
                System.out.println("Warning: Sleep took more than 200% of the specified time.");
                System.out.println("Sleeptime: " + elapsedMillis + " toWait: " + toWait);
                System.out.println("Ratio (sleepTime/toWait): " + ((float)elapsedMillis/(float)(toWait)));

            }
        }

    }

    public abstract SoundManager getSoundManager();

    /*
    * Play all sounds in the queue.
    * */
    public void playSounds(){
        // With no sound manager, nothing is played.
        if (getSoundManager() != null){
            getSoundManager().playAll();
        }
    }

    /**
     * Called at the start of each step under stepLock, so controller state stays fixed for the
     * rest of the step. F11 cycles the debug speed and F12 dumps statistics, each press being
     * consumed after handling.
     */
    protected void updateControllerStatus(){
        if (lockDebug){
            System.out.println("run:Update state!");
        }
        this.kController.updateState();
        this.mController.updateState();
        if (lockDebug){
            System.out.println("run:State Updated!");
        }


        if (kController.isKeyPressed(KeyEvent.VK_F11)){
            usedDebugSpeed = (usedDebugSpeed + 1) % debugSpeeds.length;
            System.out.println("used speed: " + debugSpeeds[usedDebugSpeed]);
            kController.consumeKeyPress(KeyEvent.VK_F11);
        }
        if (kController.isKeyPressed(KeyEvent.VK_F12)){
            printDebugInfo();
            kController.consumeKeyPress(KeyEvent.VK_F12);
        }
    }

    public KeyboardController getKeyboardController() {
        return this.kController;
    }

    public MouseController getMouseController(){
        return this.mController;
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void cleanup(GameObject obj) {
        return;
    }

    /**
     * Order per step: controller state, state update, every object's step, timers, then postStep;
     * run calls it with stepLock held. Each stepDebug timing printed is in nanoseconds.
     */
    protected void step(float d){
        TimeTag d1 = new TimeTag();
        updateControllerStatus();
        if (AbstractGame.stepDebug){
            System.out.println("Key status update time: " + (new TimeTag().nanosSince(d1)));
        }

        d1 = new TimeTag();
        state.updateState(this);


        if (AbstractGame.stepDebug){
            System.out.println("Object update time: " + (new TimeTag().nanosSince(d1)));
        }

        d1 = new TimeTag();
        for (GameObject o : state.getObjects()){
            o.step(d);
        }
        if (AbstractGame.stepDebug){
            System.out.println("Checking Timers!");
        }
        checkTimers(d);
        if (AbstractGame.stepDebug){
            System.out.println("checked Timers!");
        }
        if (AbstractGame.stepDebug){
            System.out.println("Step time: " + (new TimeTag().nanosSince(d1)));
        }
        d1 = new TimeTag();
        postStep(d);
        if (AbstractGame.stepDebug){
            System.out.println("Poststep time: " + (new TimeTag().nanosSince(d1)));
        }

    }

    /**
     * A second pass after every object has stepped and the timers have fired, so each object sees
     * the others already advanced.
     */
    public void postStep(float delta){
        for (GameObject o : state.getObjects()){
            o.postStep(delta);
        }
    }

    /**
     * Only clears the flag; the loop ends after its current pass, and a runner blocked in
     * waitForFocus stays blocked until something notifies focusLock.
     */
    public void stop(){
        gameRunning = false;
        System.out.println("Stopping!");
    }

    /**
     * Unhooks listeners, wakes any focus wait so the runner can see gameRunning false, and then
     * joins the loader and runner threads. The runner join returns only once the loop has ended,
     * which needs stop to have cleared gameRunning.
     */
    public void destroy(){
        System.out.println("Destroy!");


        owner.removeKeyListener(kController);
        owner.removeMouseListener(mController);
        owner.removeMouseMotionListener(mController);
        owner.removeFocusListener(this);

        synchronized (focusLock){
            focusLock.notifyAll();
        }

        try {
            loaderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        loaderThread = null;
        System.out.println("LoaderThread destroyed!");

        try {
            runnerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.out.println("RunnerThread destroyed!");
        runnerThread = null;



        //Mark for garbage collection
        isLoaded = false;
        // After this the object cannot be reused: the state, controllers and locks are all null.
        tempCollidesList = null;
        mController = null;
        kController = null;
        runnerThread = null;
        this.state = null;
        loaderLock = null;
        focusLock = null;
        stepLock = null;

        System.out.println("Destruction accomplished!");

    }

    public void addTimer(LockedActionTimer timer){
        // The list is created on the first timer added.
        if (actionTimers == null){
            actionTimers = new LinkedList<LockedActionTimer>();
        }
        actionTimers.add(timer);
    }

    /**
     * Works in two phases: first every timer is stepped and the expired ones are collected, then
     * their actions run after the iteration. An action can therefore call addTimer without
     * disturbing the live iterator, which would otherwise throw ConcurrentModificationException.
     * One-shot timers are removed and repeating ones restarted before their action runs.
     */
    public void checkTimers(float deltatime){
        //Return immediately if we have no timers
        if (actionTimers == null){
            return;
        }

        //Checks for timers
        LinkedList<LockedActionTimer> timersFinished = null;

        ListIterator<LockedActionTimer> li = actionTimers.listIterator();
        while(li.hasNext()){

            LockedActionTimer timer = li.next();
            timer.simpleStep(deltatime);

            if (timer.isExpired()){
                //If it is a one-time timer, remove it
                if (!timer.isRepeated()){
                    li.remove();
                } else{
                    timer.restartTimer();
                }

                if (timersFinished == null){
                    timersFinished = new LinkedList<LockedActionTimer>();
                }

                timersFinished.add(timer);
            }
        }

        //Run the actions of the finished timers
        if (timersFinished != null){
            for (LockedActionTimer timer : timersFinished){
                timer.action();
            }
        }
    }

    /**
     * The Renderable obtains graphics and calls back into redraw.
     */
    private void draw() {
        render.render();

    }

    public void redraw(Graphics2D g){

        if (lockDebug){
            System.out.println("ED:Getting lock!");
        }
        // Drawing holds stepLock, so it waits for any step in progress, and after stop it returns
        // without painting.
        synchronized (stepLock){
            if (lockDebug){
                System.out.println("ED:Locked!");
            }
            if (!gameRunning){
                return;
            }

            TimeTag d2 = new TimeTag();
            if (!isLoaded){
                paintSplashScreen(g);
            } else{
                doPaint(g);
            }
            long t = new TimeTag().nanosSince(d2);
            // The draw duration is recorded in nanoseconds, truncated to int.
            timerStats.addDrawTime((int)t);
        }
        if (lockDebug){
            System.out.println("ED:Unlocked!");
        }
    }



    public abstract void doPaint(Graphics2D g);

    /**
     * Clears via the drawer, then centers grey text at fractional position (0.5, 0.9) of the game
     * area.
     */
    public void paintSplashScreen(Graphics2D g) {
        this.getGameDrawer().clearSplash(g, width, height);
        g.setColor(Color.GRAY);

        int x = GameDrawer.posToIntX(0.5f, width);
        int y = GameDrawer.posToIntY(0.9f, height);

        GameDrawer.drawTextCentered(g,x,y, "Game is loading, please wait...");

    }

    public Object getStepLock() {
        return stepLock;
    }

    /**
     * Message class for handling time queries
     */
    public class TimeTag{
        public final long millis;
        public final long nanos;

        public TimeTag(){
            this.millis = System.currentTimeMillis();
            this.nanos = System.nanoTime();
        }

        /**
         * If nanoTime goes backwards, this falls back to the wall-clock difference and prints a
         * message only the first time. That fallback is milliseconds times 1000000.
         */
        public long nanosSince(TimeTag since){
            long diff = this.nanos - since.nanos;
            if (diff >= 0){
                return diff;
            } else{
                // timerFailed is static, so the message prints once per JVM across all game
                // instances.
                if (!timerFailed){
                    timerFailed = true;
                    System.out.println("Timer failed!");
                }

                return (this.millis - since.millis)*1000000L;
            }
        }


    }

    public TimeTag getTimeTag(){
        return new TimeTag();
    }

    protected static boolean usingSimpleTimer = false;
    protected static boolean timerFailed = false;
    protected static long lastNano = System.nanoTime();


    /**
     * Upper bound in seconds for one step's deltaTime, enforced at the top of each loop pass.
     */
    protected float maxDelta = 0.25f;
}
