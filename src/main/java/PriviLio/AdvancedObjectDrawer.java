package PriviLio;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * <p>AdvancedObjectDrawer is a concrete implementation of an ObjectDrawer. It draws
 * a sprite using an image buffering system. Scaling and rotating an image
 * takes significant amounts of time, so if the view frequently changes sizes,
 * individual sprites rotate and turn, or a lot of the same sprite is drawn at a time, this class
 * can reduce lag by reusing buffered images.
 * </p>
 */
public class AdvancedObjectDrawer implements ObjectDrawer {

    /*
     * Images are obtained from a chain of ImageCreators (scaling and rotating), the outermost of
     * which is stored as the first buffer.
     */
    private float anglePrecision = 3;
    /**
     * Default scale step; an image is reused while the requested scale stays within this of a
     * buffered one.
     */
    private float scalePrecision = 0.03f;
    private float maxAngle = 360;
    private float alpha = 1;
    private Composite compo = null;
    private boolean bufferDebug = false;
    private ImageCreator firstBuffer, secondBuffer;
    private float scale = 1;
    //If this ObjectDrawer uses an object's angle by default
    private boolean relativeAngle = false;

    /**
     * Creates a new AdvancedObjectDrawer with a sprite and a custom angle precision.
     * @param anglePrecision How different the changed angle must be.
     */
    public AdvancedObjectDrawer(GameDrawer g, int index, float anglePrecision) {

        Sprite sprite = g.getSprite(index);
        this.anglePrecision = anglePrecision;

        // This constructor uses 15 rotation and 15 scale slots, while the two-argument one uses 1
        // each.
        createRSImageCreator(sprite, 15, 15, g);
    }

    /**
     * Creates a new AdvancedObjectDrawer with a sprite and the default precisions.
     */
    public AdvancedObjectDrawer(GameDrawer g, int index) {

        createRSImageCreator(g.getSprite(index), 1, 1, g);
    }

    /**
     * Creates a new AdvancedObjectDrawer with a sprite and custom precisions. It is only worth using this object drawer if
     * the sprite frequently changes angles, sizes, or draw wise. Note that this is more CPU and memory intensive to use
     * larger rotation and scale values.
     * @param anglePrecision How different the changed angle must be.
     * @param scalePrecision How different the changed scale must be.
     */
    public AdvancedObjectDrawer(GameDrawer g, int index, float anglePrecision, float scalePrecision,
            int rotation, int scale, boolean useRelative) {
        this(g, g.getSprite(index), anglePrecision, scalePrecision, rotation, scale, useRelative);
    }

    /**
     * Creates a new AdvancedObjectDrawer with a sprite and custom precisions. It is only worth using this object drawer if
     * the sprite frequently changes angles, sizes, or draw wise. Note that this is more CPU and memory intensive to use
     * larger rotation and scale values.
     * @param anglePrecision How different the changed angle must be.
     * @param scalePrecision How different the changed scale must be.
     */
    public AdvancedObjectDrawer(GameDrawer g, Sprite sprite, float anglePrecision, float scalePrecision,
            int rotation, int scale, boolean useRelative) {

        this.anglePrecision = anglePrecision;
        this.scalePrecision = scalePrecision;


        createRSImageCreator(sprite, rotation, scale, g);

        this.relativeAngle = useRelative;
    }

    /**
     * Creates a new AdvancedObjectDrawer from an arbitrary ImageCreator. The given creator
     * is wrapped in a ScaledImageCreator.
     * @param image The ImageCreator to use.
     * @param angle The angle precision to use.
     */
    public AdvancedObjectDrawer(GameDrawer g, ImageCreator image, float angle) {

        this.anglePrecision = angle;

        // The 15 is passed as the buffer count of the scaling wrapper around the given creator.
        createRSImageCreator(15, image, g);

    }

    /**
     * Makes the drawObject method automatically pull angle information from the drawn object.
     * @param useAngleOfObject True if you want an object's angle to be drawn with an angle.
     */
    public void useRelativeAngle(boolean useAngleOfObject) {
        this.relativeAngle = useAngleOfObject;
    }

    /**
     * Sets the scale precision for this AdvancedObjectDrawer.
     * @param p
     */
    public void setScalePrecision(float p) {
        this.scalePrecision = p;
    }

    /**
     * Sets the angle precision for this AdvancedObjectDrawer.
     * @param p
     */
    public void setAnglePrecision(float p) {
        this.anglePrecision = p;
    }

    public void setBufferDebug(boolean bufferDebug) {
        this.bufferDebug = bufferDebug;
    }

    public void setMaxAngle(float angle) {
        maxAngle = angle;
    }

    /**
     * Sets the scale of the AdvancedObjectDrawer.
     * @param scale
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Returns the draw scalefactor of this drawer.
     * @return The scale of this drawer.
     */
    public float getScale() {
        return scale;
    }

    public ImageCreator getFirstBuffer() {
        return firstBuffer;
    }

    public ImageCreator getSecondBuffer() {
        return secondBuffer;
    }

    /**
     * Builds sprite, then rotation, then scale, and leaves the rotation stage in secondBuffer;
     * draw only ever reads firstBuffer.
     */
    public ImageCreator createSRImageCreator(Sprite sprite, int rotation, int scale, GameDrawer g) {
        ImageCreator first = new SingleImageCreator(sprite, 3, g);
        secondBuffer = new RotationImageCreator(first, rotation, g);
        firstBuffer = new ScaledImageCreator(this.secondBuffer, scale, g);
        return firstBuffer;
    }

    public ImageCreator createRSImageCreator(int scale, ImageCreator creator, GameDrawer g) {
        //just wrap the given creator in a scaling imagecreator
        firstBuffer = new ScaledImageCreator(creator, scale, g);
        return firstBuffer;
    }

    /**
     * Builds sprite, then scale, then rotation; secondBuffer is left unchanged here.
     */
    public ImageCreator createRSImageCreator(Sprite sprite, int rotation, int scale, GameDrawer g) {
        ImageCreator first = new SingleImageCreator(sprite, 3, g);
        ImageCreator second = new ScaledImageCreator(first, scale, g);
        firstBuffer = new RotationImageCreator(second, rotation, g);
        return firstBuffer;
    }

    public ImageCreator createSRImageCreator(int rotation, ImageCreator creator, GameDrawer g) {
        //just wrap the given creator in a rotating imagecreator
        firstBuffer = new RotationImageCreator(creator, rotation, g);
        return firstBuffer;
    }

    /**
     * Small alpha changes within alphaRes are ignored to avoid rebuilding the composite every
     * frame, but reaching exactly 0 or 1 always applies. Returns true only when the composite was
     * replaced.
     */
    public boolean setAlpha(float alpha, float alphaRes) {
        boolean ret = false;
        if (alpha == this.alpha) {
            return ret;
        }
        if (Math.abs(alpha - this.alpha) > alphaRes) {
            this.alpha = alpha;
            ret = true;
            updateAlpha();
        } else if (alpha == 0 || alpha == 1) {
            this.alpha = alpha;
            ret = true;
            updateAlpha();
        }
        return ret;
    }

    public void setComposite(Composite compo) {
        this.compo = compo;
    }

    private void updateAlpha() {
        // Alpha is clamped to 0 to 1 because AlphaComposite rejects values outside that range.
        // Any composite set through setComposite is replaced.
        compo = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(Math.max(alpha, 0), 1));
    }

    @Override
    public void draw(Graphics2D g, int xDraw, int yDraw, View v, float angle, float w, PointFloat point) {

        // Wrap the angle into 0..360 so buffered rotations match; 370 becomes 10 and -30 becomes
        // 330.
        while (angle > 360) {
            angle -= 360;
        }
        while (angle < 0) {
            angle += 360;
        }

        BufferImage image = firstBuffer.getImage(w, scalePrecision, angle, anglePrecision);

        // The top-left corner is shifted by half the buffered image size, so the sprite is centred
        // on point.
        int x = GameDrawer.posToIntX(v.relativeX(point.getX()), xDraw, -0.5f * image.width);
        int y = GameDrawer.posToIntY(v.relativeY(point.getY()), yDraw, -0.5f * image.height);

        if (compo != null) {
            Composite tempC = g.getComposite();
            g.setComposite(compo);
            // The previous composite is restored so the alpha does not leak into later drawing on
            // g.
            drawSimple(g, angle, w, x, y);
            g.setComposite(tempC);
        } else {
            drawSimple(g, angle, w, x, y);
        }
    }

    public void drawSimple(Graphics2D g, float angle, float w, int x, int y) {
        // Fetched again with the same arguments as in draw, which relies on the creator returning
        // the buffered image.
        BufferImage image = firstBuffer.getImage(w, scalePrecision, angle, anglePrecision);
        g.drawImage(image.image, x, y, null);
    }

    @Override
    public void drawSimple(Graphics2D g, int x, int y) {
        // Unrotated at the drawer's own scale, centred on x and y.
        BufferImage image = firstBuffer.getImage(scale, scalePrecision, 0, anglePrecision);
        g.drawImage(image.image, x - image.width / 2, y - image.height / 2, null);
    }

    @Override
    public void move(float amount) {
    }

    @Override
    public void drawObject(GameObject object, Graphics2D g, int xDraw, int yDraw, View v) {
        float angle = 0;
        if (relativeAngle) {
            angle = object.getAngle();
        }
        // The drawer's own scale is used as the size w, not anything from the object.
        this.draw(g, xDraw, yDraw, v, angle, scale, object.getPos());
    }
}
