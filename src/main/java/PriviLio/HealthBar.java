package PriviLio;

import java.awt.Color;

/**
 * Represents a healthbar that shows the status of the attached LivingGameObject
 * @see ColorBlender
 * @see LivingGameObject
 */
public class HealthBar extends AbstractStatusBar implements Attachment{
    
    //target living object
    private LivingGameObject target;
    
    //percentages for different health amounts
    private static final float[] healthbarPositions = new float[]{2,1,.6f,.2f};
    //alpha value for the filled portion of the healthbar
    private static final float healthBarFillAlpha = .75f;
    /**
     * Index i of this array pairs with index i of healthbarPositions, so both arrays must keep the
     * same length and order.
     */
    private static final Color[] healthbarColors = new Color[] {
        new Color(1,1,1,healthBarFillAlpha),
        new Color(0,0.75f,0,healthBarFillAlpha),
        new Color(1,1,0,healthBarFillAlpha),
        new Color(1,0,0,healthBarFillAlpha)
    };
    //color blender for the healthbar
    public static final ColorBlender StandardColorBlender = new ColorBlender(healthbarColors,healthbarPositions);

    /**
     * 
     * @see #HealthBar(Game, LivingGameObject, float, float, ColorBlender)
     */
    public HealthBar(Game m,LivingGameObject target,float width,float height){
        // Uses the shared StandardColorBlender, so every bar built this way fills with the same
        // color scale.
        this(m,target,width,height,StandardColorBlender);
    }

    
    /**
     * Initializes
     * @param m
     * @param target Object to attach to
     * @param width Width of the bar
     * @param height Height of the bar
     * @param d ColorBlender to define behavior of the bar fill color
     * @see ColorBlender
     */
    public HealthBar(Game m,LivingGameObject target,float width,float height,ColorBlender d){
        super(m,width,height,d);
        //place above target
        PointFloat offset = getOffset();
        // The collision zone size is subtracted from y, so the bar sits that far above the
        // target's position.
        setOffset(new PointFloat(offset.getX(),offset.getY()-target.getCollisionZone().getSize()));
        // Attaching last means the offset is already set before the target starts sending events.
        attachTo(target);
    }


    protected void attachTo(LivingGameObject o){
        setVisible(true);
        target = o;
        // The target gets this bar in its attachment list, so it can send Moved and Release events
        // here.
        o.addAttachment(this);
    }

    public HasAttachments getTarget(){
        return target;
    }


    public void updatePosition(){
        setPos(getTarget().getPos());
    }


    public void updateAttachment(Event a){
        if (a ==  Event.Moved)
            updatePosition();
        // Release removes the bar together with its target, so the bar never outlives the object
        // it watches.
        if (a ==  Event.Release)
            die();
    }
    
    
    public float getPercent() {
        // Float division, so health 30 of 60 gives 0.5. A max health of zero gives NaN or
        // infinity, not an error.
        return target.getHealth()/target.getMaxHealth();
    }

    
}
