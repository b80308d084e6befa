/*
 * Hosts a game inside an applet. init sizes a canvas to the applet and obtains the game from
 * createGame. The applet's start, stop and destroy are forwarded to the game. render, called back
 * by the game's loop, paints one double-buffered frame through game.redraw.
 */
package PriviLio;

import java.applet.Applet;
import java.awt.BufferCapabilities;
import java.awt.Canvas;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

public abstract class AbstractGameApplet extends Applet implements Renderable {
    protected int width;
    protected int height;
    protected Game game;
    protected BufferStrategy bs = null;
    protected Canvas canvas;

    @Override
    public void init(){
        super.init();
        width = this.getSize().width;
        height = this.getSize().height;
        this.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
        canvas = new Canvas();
        canvas.setSize(width, height);
        this.add(canvas);

        game = createGame();
    }

    public abstract Game createGame();

    @Override
    public void start(){

        game.start();
    }

    @Override
    public void stop(){
        game.stop();
    }

    @Override
    public void destroy(){
        game.destroy();
        game = null;
    }

    /**
     * Two buffers are created on the first call and reused afterwards; each frame takes fresh
     * graphics, applies the drawer's default rendering, paints, shows and then disposes them.
     */
    public void render(){
        if (bs == null){
            canvas.createBufferStrategy(2);
            bs = canvas.getBufferStrategy();
            BufferCapabilities capabilities = bs.getCapabilities();
            System.out.println("Flipping is: " + capabilities.isPageFlipping());

        }
        Graphics gra = bs.getDrawGraphics();
        game.getGameDrawer().setDefaultRendering(gra);
        game.redraw((Graphics2D)gra);
        bs.show();
        gra.dispose();
    }
}
