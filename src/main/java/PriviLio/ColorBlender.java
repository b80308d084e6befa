/*
 * Maps a float position to a color by linearly mixing the stored colors nearest below and above
 * it. getColor asks getPreviousColor for the greatest stored position not above the target and
 * getNextColor for the smallest not below it, each by a full scan of the list. Outside the stored
 * range both return the same end color, so the result clamps. At least one color must be added
 * before getColor is called.
 */
package PriviLio;

import java.awt.Color;
import java.util.LinkedList;

/**
 * A useful class to blend multiple colors.
 */
public class ColorBlender {
    /**
     * Kept in insertion order and unsorted; among equal positions the first added wins.
     */
    LinkedList<PositionedColor> pcList;
    
    public ColorBlender() {
        pcList = new LinkedList<PositionedColor>();
    }
    
    public ColorBlender(Color color, float position) {
        pcList = new LinkedList<PositionedColor>();
        addColor(color, position);
    }
    
    /**
     * Extra entries in the longer array are ignored.
     */
    public ColorBlender (Color[] colors, float[] positions) {
        pcList = new LinkedList<PositionedColor>();
        int len = Math.min(colors.length, positions.length);
        for(int i = 0; i < len; i++) {
            addColor(colors[i], positions[i]);
        }
    }
    
    public void addColor(Color c, float position) {
        pcList.add(new PositionedColor(c, position));
    }
    
    /**
     * Moves result down while it is above position, then only raises it among entries at or below
     * position; with none at or below, the lowest entry is returned. Positions 5, 1, 3 and target
     * 2 give 5, then 1, and 3 is rejected.
     */
    PositionedColor getPreviousColor(float position) {
        PositionedColor result = null;
        for(PositionedColor c : pcList) {
            if(result == null) {
                result = c;
            } else if (result.getPosition() > position) {
                if(c.getPosition() < result.getPosition()) {
                    result = c;
                }
            } else if (c.getPosition() <= position) 
                if(c.getPosition() > result.getPosition()) {
                    result = c;
            }
        }
        return result;
    }
    
    /**
     * Mirror of getPreviousColor: smallest position at or above the target, or the highest stored
     * one if none is.
     */
    PositionedColor getNextColor(float position) {
        PositionedColor result = null;
        for(PositionedColor c : pcList) {
            if(result == null) {
                result = c;
            } else if (result.getPosition() < position) {
                if(c.getPosition() > result.getPosition()) {
                    result = c;
                }
            } else if (c.getPosition() >= position) 
                if(c.getPosition() < result.getPosition()) {
                    result = c;
            }
        }
        return result;
    }
    
    public Color getColor(float position) {
        Color result = null;
        PositionedColor previous = getPreviousColor(position);
        PositionedColor next = getNextColor(position);
        float weight;
        Color c1, c2;
        // Both scans return the same entry when the target hits a stored position or lies outside
        // the range, so that color is returned unmixed and no zero distance sum is divided by.
        if(previous == next) {
            result = previous.getColor();
        } else {
            float prevDistance = Math.abs(previous.getPosition() - position);
            float nextDistance = Math.abs(next.getPosition() - position);
            // The weight goes to the previous color: red at 0, blue at 1 and target 0.25 give
            // distances 0.25 and 0.75, weight 0.75, so red 191.25 and blue 63.75.
            weight = nextDistance / (nextDistance + prevDistance);
            c1 = previous.getColor();
            c2 = next.getColor();
            float red = weight * c1.getRed() + (1-weight) * c2.getRed();
            float green = weight * c1.getGreen() + (1-weight) * c2.getGreen();
            float blue = weight * c1.getBlue() + (1-weight) * c2.getBlue();
            float alpha = weight * c1.getAlpha() + (1-weight) * c2.getAlpha();
            // Divided by 255 because this Color constructor takes float components from 0 to 1.
            result = new Color(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
        }
        
        return result;
    }
    
    final class PositionedColor {
        Color c;
        float pos;
        
        PositionedColor(Color c, float position) {
            this.c = c;
            this.pos = position;
        }
        
        Color getColor() {
            return this.c;
        }
        
        float getPosition() {
            return this.pos;
        }
    }
}
