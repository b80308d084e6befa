/*
 * Renders the bacon game. It registers sprite IDs, loads their images, cuts strip images into
 * per-frame drawers, and paints each visible game object according to its runtime type. Every
 * drawer field stays null until initialize runs, because loadSpritesSpecial reads the loaded
 * sprites through getSprite and builds the drawers from them. For each visible object, drawObjects
 * calls the empty below hook, then the object's own default drawing if it supports it, then
 * drawObjectSpecialAbove. drawObjectSpecialAbove picks drawers with instanceof checks and adds
 * mission signs and counters through drawSign and drawCounter.
 */
package LanviZa;

import PriviLio.AdvancedObjectDrawer;
import PriviLio.FormattedLine;
import PriviLio.Game;
import PriviLio.GameDrawer;
import PriviLio.GameObject;
import PriviLio.ImageDisplay2;
import PriviLio.LineObject;
import PriviLio.ObjectDrawer;
import PriviLio.PointFloat;
import PriviLio.PointInt;
import PriviLio.QuickSpark;
import PriviLio.SimpleObjectDrawer;
import PriviLio.Sprite;
import PriviLio.View;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.ListIterator;

public class BaconDrawer extends GameDrawer {
    /**
     * Each ID is taken from spriteID.nextId() during class initialization, in declaration order.
     * The clear methods use these IDs as indexes into spriteList.
     */
    public static final int splashSprite = spriteID.nextId();

    private static final boolean DRAW_COLLISIONZONE = false;

    /**
     * The remaining IDs are allocated the same way. Each must be given an image by loadSprites
     * before loadSpritesSpecial can build a drawer from it.
     */
    public static final int backSprite = spriteID.nextId();
    public static final int lanviZaSpriteLeft = spriteID.nextId();
    public static final int lanviZaSpriteRight = spriteID.nextId();
    public static final int baconHookClosedSprite = spriteID.nextId();
    public static final int baconHookOpenSprite = spriteID.nextId();
    public static final int baconSliceSprite = spriteID.nextId();
    public static final int baconSliceHookedSprite = spriteID.nextId();
    public static final int pigSprite = spriteID.nextId();
    public static final int pigRunningSprite = spriteID.nextId();
    public static final int squareRockSprite = spriteID.nextId();
    public static final int grinderSprite = spriteID.nextId();
    public static final int bloodSparkSprite = spriteID.nextId();
    public static final int dikuSprite = spriteID.nextId();
    public static final int bushSprite = spriteID.nextId();
    public static final int signpostsSprite = spriteID.nextId();
    public static final int bladeASprite = spriteID.nextId();
    public static final int bladeBSprite = spriteID.nextId();
    public static final int smallBladeSprite = spriteID.nextId();
    public static final int missionCompleteSprite = spriteID.nextId();
    public static final int missionFailedSprite = spriteID.nextId();
    public static final int mincerSprite = spriteID.nextId();
    public static final int sausageSprite = spriteID.nextId();
    public static final int introScreen1Sprite = spriteID.nextId();

    /**
     * Each array length sets how many equal columns the matching strip image is cut into by
     * split(length, 1). The animation code takes the frame index modulo the same length, so a
     * length and its image strip must agree.
     */
    public ObjectDrawer lanviZaDrawersLeft[] = new ObjectDrawer[4];
    public ObjectDrawer lanviZaDrawersRight[] = new ObjectDrawer[4];
    public AdvancedObjectDrawer baconHookClosedDrawer;
    public AdvancedObjectDrawer baconHookOpenDrawer;
    public ObjectDrawer baconSliceDrawer;
    public ObjectDrawer baconSliceHookedDrawer;
    public ObjectDrawer pigDrawer;
    public ObjectDrawer grinderDrawer;
    public ObjectDrawer mincerDrawers[] = new ObjectDrawer[6];
    public ObjectDrawer bushDrawers[] = new ObjectDrawer[4];
    public ObjectDrawer dikuDrawer;
    public ObjectDrawer missionCompleteDrawer;
    public ObjectDrawer missionFailedDrawer;
    public ObjectDrawer sausageDrawer;
    public ObjectDrawer pigRunningDrawers[] = new ObjectDrawer[4];
    /**
     * drawSign indexes this array with MissionRequirement.getSignType(), so sign types must lie in
     * 0..2.
     */
    public SimpleObjectDrawer signpostsDrawers[] = new SimpleObjectDrawer[3];
    public AdvancedObjectDrawer bloodSparkDrawer;
    public AdvancedObjectDrawer bladeADrawer, bladeBDrawer, smallBladeDrawer;
    protected final Game.GraphicsQuality quality;
    private final BaconGame bg;

    /**
     * Passes the component, base URL, unit size and zoom on to GameDrawer. No sprite or drawer is
     * created here.
     */
    public BaconDrawer(BaconGame bacon, Component c, URL path, float unitSize, float zoom, Game.GraphicsQuality quality) {
        super(c, path, unitSize, zoom);
        this.quality = quality;
        this.bg = bacon;

    }

    @Override
    public void loadSplashImage(URL path){
        // The splash image, like the background, is loaded with an explicit final argument of 1.
        loadSprite(splashSprite, path, "Graphics/Splash07_512x512.png",1);
    }

    @Override
    public void initialize(URL path){
        // loadSpritesSpecial runs only after the base initialization, because it fetches sprites
        // with getSprite and splits them into drawers.
        super.initialize(path);

        loadSpritesSpecial(path);
    }

    @Override
    protected void loadSprites(URL path) {
        loadSprite(backSprite, path, "Graphics/Backgrounds/Back03.png",1);
        loadSprite(lanviZaSpriteLeft, path, "Graphics/Objects/LanviZa06Ani_l.png");
        loadSprite(lanviZaSpriteRight, path, "Graphics/Objects/LanviZa06Ani_r.png");
        loadSprite(baconHookClosedSprite, path, "Graphics/Objects/BaconHook03.png");
        loadSprite(baconHookOpenSprite, path, "Graphics/Objects/BaconHook03o.png");
        loadSprite(baconSliceSprite, path, "Graphics/Objects/BaconSlice06.png");
        loadSprite(baconSliceHookedSprite, path, "Graphics/Objects/BaconSlice06b.png");
        loadSprite(sausageSprite, path, "Graphics/Objects/Sausage01.png");
        loadSprite(pigSprite, path, "Graphics/Objects/Pig03.png");
        loadSprite(pigRunningSprite, path, "Graphics/Objects/PigRunning03.png");
        loadSprite(squareRockSprite, path, "Graphics/Backgrounds/SquareRock03flat.png");
        loadSprite(grinderSprite, path, "Graphics/Objects/Grinder08.png");
        loadSprite(mincerSprite, path, "Graphics/Objects/MincerAnimation01.png");
        loadSprite(dikuSprite, path, "Graphics/Objects/Diku05.png");
        loadSprite(bladeASprite, path, "Graphics/Objects/Blade02a.png");
        loadSprite(bladeBSprite, path, "Graphics/Objects/Blade02b.png");
        loadSprite(smallBladeSprite, path, "Graphics/Objects/SmallBlade02.png");
        // The blood spark is the only sprite loaded with 1.5 as the extra argument.
        loadSprite(bloodSparkSprite, path, "Graphics/Objects/BloodSpark02.png",1.5f);
        loadSprite(signpostsSprite, path, "Graphics/Objects/SignPosts04.png");
        loadSprite(missionCompleteSprite, path, "Graphics/Text/MissionCompleted01.png");
        loadSprite(missionFailedSprite, path, "Graphics/Text/MissionFailed01.png");
        loadSprite(bushSprite, path, "Graphics/Objects/Bushes02.png");
        loadSprite(introScreen1Sprite, path, "Graphics/Objects/IntroductionScreen07.png");
    }

    /**
     * Builds every drawer field. Strip sprites are split into as many one-row frames as the target
     * array holds, and each frame gets a SimpleObjectDrawer with -1 as its last argument. Single
     * images get one SimpleObjectDrawer each. The hooks, the blood spark and the blades get
     * AdvancedObjectDrawers from getAdvancedDrawer(id, 3, .25f, 3); those drawers are later used
     * for alpha and rotated drawing.
     */
    public void loadSpritesSpecial(URL path) {
        int num = lanviZaDrawersLeft.length;
        // With four drawers, the left-facing strip is cut into four equal-width frames, and frame
        // i goes to lanviZaDrawersLeft[i].
        Sprite[] baconspritesleft = getSprite(lanviZaSpriteLeft).split(num, 1, this);
        for (int i = 0; i < num; ++i)
            lanviZaDrawersLeft[i] = new SimpleObjectDrawer(this, baconspritesleft[i], -1);
        int num2 = lanviZaDrawersRight.length;
        Sprite[] baconspritesright = getSprite(lanviZaSpriteRight).split(num2, 1, this);
        for (int i = 0; i < num2; ++i)
            lanviZaDrawersRight[i] = new SimpleObjectDrawer(this, baconspritesright[i], -1);
        int num3 = mincerDrawers.length;
        Sprite[] mincerSprites = getSprite(mincerSprite).split(num3, 1, this);
        for (int i = 0; i < num3; ++i)
            mincerDrawers[i] = new SimpleObjectDrawer(this, mincerSprites[i], -1);

        // Bush frames are not animated; Bush.getType() picks one of them when drawing.
        int count3 = bushDrawers.length;
        Sprite[] bushSprites = getSprite(bushSprite).split(count3, 1, this);
        for (int i = 0; i < count3; ++i)
            bushDrawers[i] = new SimpleObjectDrawer(this, bushSprites[i], -1);

        baconHookClosedDrawer = getAdvancedDrawer(baconHookClosedSprite, 3, .25f, 3);
        baconHookOpenDrawer = getAdvancedDrawer(baconHookOpenSprite, 3, .25f, 3);
        baconSliceDrawer = new SimpleObjectDrawer(this, baconSliceSprite, -1);
        baconSliceHookedDrawer = new SimpleObjectDrawer(this, baconSliceHookedSprite, -1);
        pigDrawer = new SimpleObjectDrawer(this, pigSprite, -1);
        bloodSparkDrawer = getAdvancedDrawer(bloodSparkSprite, 3, .25f, 3);
        grinderDrawer = new SimpleObjectDrawer(this, grinderSprite, -1);
        missionCompleteDrawer = new SimpleObjectDrawer(this, missionCompleteSprite, -1);
        missionFailedDrawer = new SimpleObjectDrawer(this, missionFailedSprite, -1);
        dikuDrawer = new SimpleObjectDrawer(this, dikuSprite, -1);

        sausageDrawer = new SimpleObjectDrawer(this, sausageSprite, -1);

        int count = pigRunningDrawers.length;
        Sprite[] pigRunningSprites = getSprite(pigRunningSprite).split(count, 1, this);
        for (int i = 0; i < count; ++i)
            pigRunningDrawers[i] = new SimpleObjectDrawer(this, pigRunningSprites[i], -1);

        bladeADrawer = getAdvancedDrawer(bladeASprite, 3, .25f, 3);
        bladeBDrawer = getAdvancedDrawer(bladeBSprite, 3, .25f, 3);
        smallBladeDrawer = getAdvancedDrawer(smallBladeSprite, 3, .25f, 3);

        int count2 = signpostsDrawers.length;
        Sprite[] signpostsSprites = getSprite(signpostsSprite).split(count2, 1, this);
        for (int i = 0; i < count2; ++i)
            signpostsDrawers[i] = new SimpleObjectDrawer(this, signpostsSprites[i], -1);
    }

    /**
     * Objects are painted in collection order, so later ones land on top. The colour is set to
     * white only once here, and the per-object code changes it without restoring it, so the next
     * object starts with whatever colour the previous one left.
     */
    public void drawObjects(Graphics2D g2d, Collection<GameObject> objects, int width, int height, View view) {
      
        g2d.setColor(Color.WHITE);

        for (GameObject obj : objects) {
            if (!obj.isVisible()) {
                // do not draw the object
                continue;
            }

            // Running the below hook before drawDefault lets an override paint underneath the
            // object's own drawing.
            drawObjectSpecialBelow(g2d, obj, width, height, view);

            if (obj.isDrawDefaultSupported())
                obj.drawDefault(g2d, width, height, view);

            drawObjectSpecialAbove(g2d, obj, width, height, view);
        }
    }

    public void drawObjectSpecialBelow(Graphics2D g2d, GameObject obj, int width, int height, View view) {
    }

    /**
     * Most type checks are independent ifs, so an object matching several types is drawn by each
     * matching branch. Only Bush, Grinder, Mincer, Diku and SolidBlock form an else-if chain in
     * which the first match wins. x and y, the world position, are used only by the SolidBlock
     * branch.
     */
    public void drawObjectSpecialAbove(Graphics2D g2d, GameObject obj, int width, int height, View view) {

        float x = obj.getPos().getX(), y = obj.getPos().getY();
        if (obj instanceof QuickSpark) {

            QuickSpark spark = (QuickSpark) obj;
            PointInt p = toDrawDomain(view, obj.getPos(), width, height);
            // The fade factor min(2 * percentLeft, 1) stays at 1 until half the spark's life is
            // left, then falls linearly. At percentLeft 0.25 the factor is 0.5, giving a 3x3 dark
            // square with alpha 63 and a centre pixel with alpha 127.
            if (spark.getType() == 0) {
                int alpha = (int) (127 * Math.min(2 * spark.getPercentLeft(), 1));
                int alpha2 = (int) (255 * Math.min(2 * spark.getPercentLeft(), 1));
                g2d.setColor(new Color(128, 57, 61, alpha));
                g2d.fillRect(p.getX() - 1, p.getY() - 1, 3, 3);
                g2d.setColor(new Color(255, 192, 192, alpha2));
                g2d.fillRect(p.getX(), p.getY(), 1, 1);
            }
            if (spark.getType() == 1) {

                // Uses the same fade factor as type 0, set on the shared blood spark drawer just
                // before drawing this spark.
                float alpha = Math.min(2 * spark.getPercentLeft(), 1);
                bloodSparkDrawer.setAlpha(alpha, .1f);
                bloodSparkDrawer.drawObject(obj, g2d, width, height,view);
            }
        }
        if (obj instanceof LanviZa) {

            ObjectDrawer drawer = null;

            // An xDir of zero counts as facing right. The frame is floor(age / 0.05) mod 4; for
            // example, age 0.37 gives 7, which selects frame 3.
            if (((LanviZa) obj).getXDir() >= 0) {
                int animFrame = (int) ((obj.getAge() / .05f)) % lanviZaDrawersRight.length;
                drawer = lanviZaDrawersRight[animFrame];
            } else {
                int animFrame = (int) ((obj.getAge() / .05f)) % lanviZaDrawersLeft.length;
                drawer = lanviZaDrawersLeft[animFrame];

            }
            drawer.drawObject(obj, g2d, width, height, view);
        }
        if (obj instanceof Hook) {
            if (!((Hook) obj).isOpen())
                baconHookClosedDrawer.drawObject(obj, g2d, width, height, view);
            else {
                baconHookOpenDrawer.drawObject(obj, g2d, width, height, view);

            }
        }
        // Draws a quarter-opacity copy of the blade on a derived Graphics, 18 degrees ahead of the
        // solid blade, so the composite does not leak into g2d. The solid blade is drawn after
        // that copy is disposed. The blade spins three turns per unit of age; at age 0.5 the solid
        // blade is at 540 degrees and the copy at 558.
        if (obj instanceof GrinderBlade) {
            Graphics2D g2da = (Graphics2D) g2d.create();

            g2da.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .25f));
            float rot = 360 * (obj.getAge() * 3);
            float rot2 = 360 * (obj.getAge() * 3 + .05f);
            float s = 1;
            smallBladeDrawer.draw(g2da, width, height,view,rot2, s, obj.getPos());
            g2da.dispose();

            

            smallBladeDrawer.draw(g2d, width, height,view,rot, s, obj.getPos());

        }
        // LineObject instances call drawDefault here as well, whatever isDrawDefaultSupported
        // returned in drawObjects.
        if (obj instanceof LineObject) {
            obj.drawDefault(g2d, width, height,view);
        }
        if (obj instanceof TranslatingSpawner) {
            int type = ((TranslatingSpawner) obj).getType();
            // Type 0 shows a bacon slice, type 3 a sausage, and types 1 and 2 the mission
            // completed or failed text. Any other type draws nothing.
            if (type == 0) {
                baconSliceDrawer.drawObject(obj, g2d, width, height, view);
            }
            if (type == 3) {
                sausageDrawer.drawObject(obj, g2d, width, height, view);
            }
            if (type == 1 || type == 2) {
                Graphics2D g2da = (Graphics2D) g2d.create();
                // Alpha is clamp(2 - age / 5, 0, 1): fully opaque until age 5, then fading to
                // invisible at age 10. For example, age 7.5 gives alpha 0.5.
                float alpha = Math.max(0, Math.min(1, 2 - obj.getAge() / 5));
                g2da.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                if (type == 1) {
                    missionCompleteDrawer.drawObject(obj, g2da, width, height, view);

                }
                if (type == 2) {
                    missionFailedDrawer.drawObject(obj, g2da, width, height, view);
                }
                g2da.dispose();
            }
        }
        if (obj instanceof BaconSlice) {
            // A slice with a non-null target uses the hooked image.
            if (((BaconSlice) obj).getTarget() != null) {
                baconSliceHookedDrawer.drawObject(obj, g2d, width, height, view);
            } else {
                baconSliceDrawer.drawObject(obj, g2d, width, height, view);
            }
        }
        if (obj instanceof Sausage) {

            sausageDrawer.drawObject(obj, g2d, width, height, view);
        }
        if (obj instanceof Pig) {

            // A pig that is not running uses its single still image. A running pig cycles through
            // four frames at 0.05 age units each.
            if (!((Pig) obj).isRunning()) {
                pigDrawer.drawObject(obj, g2d, width, height, view);
            } else {

                int animFrame = (int) ((obj.getAge() / .05f)) % pigRunningDrawers.length;
                pigRunningDrawers[animFrame].drawObject(obj, g2d, width, height, view);

            }
        }
        // The font is switched to bold size 12 for the box and restored at the end, but the colour
        // is left white. pad is 6 and padTotal 12, so the rounded backing box extends 6 pixels
        // beyond the text bounds on each side, with an arc of 6. The box position is derived from
        // the text layout bounds and half the formatted width, to sit under the text that
        // drawCentered places at tv.
        if (obj instanceof ShoutBox) {
            Font font = g2d.getFont();
            int fs = 12;
            g2d.setFont(font.deriveFont(Font.BOLD, fs));
            ShoutBox box = (ShoutBox) obj;
            FormattedLine text = new FormattedLine(box.getText(),Color.BLACK , true);
            PointInt tv = toDrawDomain(view, box.getPos(), width, height);
            
            int txtwidth = text.getWidth(g2d, true);
            Rectangle2D b = text.getTextLayout(g2d).getBounds();
            int pad = fs/2; int padTotal = fs;
            int cx = (int) b.getCenterX(), cy = (int) b.getCenterY(), sx = (int) b.getWidth(), sy = (int) b.getHeight();

            g2d.setColor(Color.WHITE);
            g2d.fillRoundRect(tv.getX() + cx - sx / 2 - txtwidth / 2 - pad, tv.getY() + cy
                    - sy / 2 - pad, sx + padTotal, sy + padTotal, pad, pad);
            text.drawCentered(g2d, tv.getX(), tv.getY());
            g2d.setFont(font);
        }
        // Always draws introScreen1Sprite centred on the object's position, whatever the object
        // holds.
        if (obj instanceof ImageDisplay2){
            PointInt tv = toDrawDomain(view, obj.getPos(), width, height);
            Sprite s=getSprite(introScreen1Sprite);
            s.drawImageCentered(g2d, tv.getX(), tv.getY());
        }
        if (obj instanceof Bush){
            // bushDrawers is indexed by the bush type, so the type must lie in 0..3.
            int t=((Bush)obj).getType();
            bushDrawers[t].drawObject(obj, g2d, width, height,view);
        } else if (obj instanceof Grinder) {
            Grinder grinder = (Grinder) obj;
           Graphics2D g2da = (Graphics2D )g2d.create();
            g2da.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .25f));
            float rot = 360 * (grinder.getGrindTime());
            float oveRot= -360*grinder.getGrindTime();
            float rotOld = 360 * (grinder.getOldGrindTime());
            float oveRotOld= -360*grinder.getOldGrindTime();
            float s = 1;
            PointFloat newPos= obj.getPos().getPointSum(new PointFloat(-.09375f,-.09375f));
            bladeADrawer.draw(g2da, width,height,view, rotOld,s,newPos);
            bladeADrawer.draw(g2d, width,height,view, rot,s,newPos);
            
            newPos=obj.getPos().getPointSum(new PointFloat(.09375f,-.09375f));
            bladeBDrawer.draw(g2da, width,height,view, oveRotOld,s,newPos);
            g2da.dispose();
            bladeBDrawer.draw(g2d, width,height,view, oveRot,s, newPos);
            grinderDrawer.drawObject(obj, g2d, width, height,view);
            drawCounter(g2d, grinder.getProcessed(), obj.getPos(), width, height, view);
        } else if (obj instanceof Mincer){
            // Six frames at 0.05 age units each, so a full mincer cycle takes 0.3. The processed
            // counter is shifted by (-0.015, 0.02) from the mincer's position.
            int animFrame = (int) ((obj.getAge() / .05f)) % mincerDrawers.length;
            mincerDrawers[animFrame].drawObject(obj, g2d, width, height,view);
            drawCounter(g2d, ((Mincer)obj).getProcessed(), obj.getPos().getPointSum(new PointFloat(-.015f,.02f)), width, height, view);
        }
        else if (obj instanceof Diku){
            dikuDrawer.drawObject(obj, g2d, width, height, view);
        }
        else if (obj instanceof SolidBlock){
            // Only type 0 blocks are drawn here. The rock sprite is centred by subtracting half
            // its width and height from the converted position.
            if(((SolidBlock) obj).getType()==0){
                int xd = xToDrawDomain(view, x, width);
                int yd = yToDrawDomain(view, y, height);
                Sprite block = getSprite(squareRockSprite);
                block.drawImage(g2d, xd - block.getWidth() / 2, yd - block.getHeight() / 2);
            }
        }
        // Unsatisfied requirements are reversed and then laid out left to right from dx = -3 * n,
        // in 3-pixel steps. With three of them the offsets are -9, -6 and -3. The last one drawn,
        // which is the first unsatisfied requirement in the original order, lands on top and is
        // the only one passed largest = true, so it alone can show a timer bar.
        if (obj instanceof HasMissions) {
            HasMissions mobj = (HasMissions) obj;
            LinkedList<MissionRequirement> unsatisfied = new LinkedList<MissionRequirement>();
            for (MissionRequirement req : mobj.getMissionRequirements()) {
                if (!req.isSatisfied()) {
                    unsatisfied.add(req);
                }
            }
            Collections.reverse(unsatisfied);
            int dy = -13, dx = -3 * unsatisfied.size();
            ListIterator<MissionRequirement> it = unsatisfied.listIterator();
            while (it.hasNext()) {
                MissionRequirement missionReq = it.next();
                drawSign(g2d, obj, missionReq, new PointInt(dx , dy), width, height, view, !it.hasNext());
                dx += 3;
            }
        }
    }

    /**
     * Anchors the sign at the object's position plus the collision zone's width and height,
     * converted to pixels, then adds the pixel offset. The sign image and count are drawn on g2d;
     * only the timer bar uses the disposable copy g2da.
     */
    private void drawSign(Graphics2D g2d, GameObject obj, MissionRequirement missionRequirement, PointInt offset, int width, int height, View view, boolean largest) {

        // The count is not clamped, so delivering more than required shows a negative number.
        int requiredLeft = missionRequirement.getRequiredNumber() - missionRequirement.getDeliveredNumber();
        int type = missionRequirement.getSignType();
        float boundsx = obj.getCollisionZone().getWidth(), boundsy = obj.getCollisionZone().getHeight();
        PointInt pos = toDrawDomain(view, obj.getPos().getPointSum(new PointFloat(boundsx, boundsy)), width, height);
        pos = new PointInt(pos.getX() + offset.getX(), pos.getY() + offset.getY());
        Graphics2D g2da = (Graphics2D) g2d.create();

        signpostsDrawers[type].drawSimple(g2d, pos.getX(), pos.getY());

        Font font = g2d.getFont().deriveFont(12.0f);
        // The gray copy is shifted one pixel right and down, giving the black number a drop
        // shadow.
        new FormattedLine(""+requiredLeft, font, Color.GRAY, true).drawCentered(g2d, pos.getX()+1, pos.getY()+2+1);
        new FormattedLine(""+requiredLeft, font, Color.BLACK, true).drawCentered(g2d, pos.getX(), pos.getY()+2);

        // The bar is 13 pixels wide and treats timeLeft as a fraction. A timeLeft of 0.5 gives
        // floor(6.5) = 6 light pixels followed by 7 dark ones, inside a 14x3 outline placed 6
        // pixels left of and 11 pixels above the sign anchor.
        if (largest && missionRequirement.getTimeLeft() > 0) {
            int bars = (int) (13 * missionRequirement.getTimeLeft());
            int barsx = pos.getX() - 6, barsy = pos.getY() - 1 - 10;
            g2da.setColor(new Color(.25f, .25f, .25f, .9f));
            g2da.drawRect(barsx - 1, barsy - 1, 14, 3);
            g2da.setColor(new Color(211,211,197,192));

            g2da.fillRect(barsx, barsy, bars, 2);
            g2da.setColor(new Color(0,0,0,0.75f));
            g2da.fillRect(barsx + bars, barsy, 13 - bars, 2);
            
        }
        g2da.dispose();
    }

    /**
     * Draws the number 10 pixels above the given world point, in bold size 12 on a copy of the
     * Graphics. A second copy, g2db, paints a half-transparent gray rounded box with 4 pixels of
     * padding and arc 4 behind it. That copy is disposed before the black text is drawn, so the
     * text is not made transparent.
     */
    private void drawCounter(Graphics2D g2d, int left, PointFloat floatPos, int width, int height, View view) {
        Graphics2D g2da = (Graphics2D) g2d.create();
        FormattedLine formattedLine = new FormattedLine("" + left, Color.BLACK, true);
        PointInt drawSpot = toDrawDomain(view, floatPos, width, height);
        PointInt drawSpot2 = new PointInt(drawSpot.getX(), drawSpot.getY() - 6 - 4);
        g2da.setFont(g2da.getFont().deriveFont(Font.BOLD, 12.0f));
        int txtwidth2 = formattedLine.getWidth(g2da, true);
        Rectangle2D b = formattedLine.getTextLayout(g2da).getBounds();
        int cx = (int) b.getCenterX(), cy = (int) b.getCenterY(), sx = (int) b.getWidth(), sy = (int) b.getHeight();
        Graphics2D g2db = (Graphics2D) g2da.create();
        g2db.setColor(Color.GRAY);
        g2db.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f));
        g2db.fillRoundRect(drawSpot2.getX() + cx - sx / 2 - txtwidth2 / 2 - 4, drawSpot2.getY() + cy - sy / 2 - 4, sx + 8, sy + 8, 4, 4);
        g2db.dispose();
        formattedLine.drawCentered(g2da, drawSpot2.getX(), drawSpot2.getY());
        g2da.dispose();
    }

    @Override
    public void clearSplash(Graphics g2d, int w, int h){
        // Same call as clearImage, fixed to the splash sprite's ID.
        spriteList[splashSprite].drawImage(g2d, 0.5f, 0.5f, w, h);
    }

    /**
     * The spriteID parameter shadows the inherited counter of the same name, so inside this method
     * it is the index into spriteList. It must name a sprite that has been loaded.
     */
    public void clearImage(Graphics g2d,int spriteID ,int w, int h){
        spriteList[spriteID].drawImage(g2d, 0.5f, 0.5f, w, h);
    }
    
    public void clearBack(Graphics2D g2d, int width, int height){
        // The background is drawn at a fixed offset, 256 pixels up; the width and height are not
        // used.
        spriteList[backSprite].drawImage(g2d, 0, -256);
    }


}
