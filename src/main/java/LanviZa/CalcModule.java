package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.Moves;
import PriviLio.PointFloat;
import PriviLio.View;

/**
 * The engine's helpers plus the wall and surface rules of this game.
 */
public class CalcModule extends PriviLio.CalcModule {
    
    /**
     * Sides of the view for checkBounds; add them up to wall in several sides.
     */
    public static final int TOP = 1, BOTTOM = 2, LEFT = 4, RIGHT = 8;
    
    /**
     * Only static helpers, so there is nothing to create from outside.
     */
    protected CalcModule() {}
    
    /**
     * Keeps the zone inside the walled sides of the view. The listeners are told of a side only
     * when the object was moving into it.
     * @param walls the walled sides, e.g. BOTTOM, or TOP + BOTTOM + LEFT + RIGHT
     */
    public static void checkBounds(Moves obj, DynamicCollisionZone zone, View bounds, CollisionListener[] listeners, int walls) {
        // Positions are centres and zone sizes are halves, so the left edge is at x - w.
        float x = obj.getX(), y = obj.getY();
        float w = zone.getWidth(), h = zone.getHeight();
        boolean hitX = false, hitY = false;
        
        if((walls & LEFT) != 0 && x - w < bounds.getXMin()) {
            x = bounds.getXMin() + w;
            // The position is clamped even when moving away; only the listener call depends on the
            // direction.
            hitX = obj.getVelX() < 0;
        }
        // With both LEFT and RIGHT walled and a zone wider than the view, this check runs last and
        // wins.
        if((walls & RIGHT) != 0 && x + w > bounds.getXMax()) {
            x = bounds.getXMax() - w;
            hitX = obj.getVelX() > 0;
        }
        if((walls & TOP) != 0 && y - h < bounds.getYMin()) {
            y = bounds.getYMin() + h;
            hitY = obj.getVelY() < 0;
        }
        if((walls & BOTTOM) != 0 && y + h > bounds.getYMax()) {
            y = bounds.getYMax() - h;
            hitY = obj.getVelY() > 0;
        }
        // The position is set only when it was clamped.
        if(x != obj.getX() || y != obj.getY()) {
            obj.setPos(new PointFloat(x, y));
        }
        
        // Each listener gets a single call for this check; with no hit, none is called.
        for(CollisionListener listener : listeners) {
            if(hitX && hitY) listener.colBothAxis(x, y);
            else if(hitX) listener.colXAxis(x);
            else if(hitY) listener.colYAxis(y);
        }
    }
    
    /**
     * Slows an object rubbing on a wall by friction, scaled by time.
     */
    public static void frictionOnWall(Moves moves, float friction, float time) {
        // For example, friction 0.5 over a time of 0.1 decelerates by 0.05.
        deccelerate(moves, friction * time);
    }
    
    /**
     * @return the angle pointing away from the side wall that vel runs into: 180 when moving
     * right, 0 when moving left
     */
    public static float getNormalVectorX(PointFloat vel) {
        // A zero x velocity counts as moving left and gives 0.
        return vel.getX() > 0 ? 180 : 0;
    }
    
    /**
     * @return the angle pointing away from the floor or ceiling that vel runs into: 270 (up) when
     * moving down, 90 (down) when moving up
     */
    public static float getNormalVectorY(PointFloat vel) {
        // A zero y velocity counts as moving up and gives 90.
        return vel.getY() > 0 ? 270 : 90;
    }
}
