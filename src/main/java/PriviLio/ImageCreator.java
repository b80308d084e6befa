package PriviLio;

/**
 * Interface allowing outside classes to implement the creation of BufferImage objects
 * @see AbstractTileSet
 */
public interface ImageCreator {
    
    /**
     * Should produce a BufferImage of the specified size with the specified rotation and scale
     * @param width
     * @param height
     * @param degree
     * @param scale
     * @return a BufferImage produced from the src image
     */
    public BufferImage getImage(float width,float height,float degree,float scale);
    
    
    /**
     * Defines how the passed BufferImage should be validated
     * @param img
     * @param width
     * @param height
     * @param degree
     * @param scale
     * @return whether the image is valid for the given parameters
     */
    public boolean checkImage(BufferImage img,float width,float height,float degree,float scale);
    
    
    /**
     * Names the two kinds of change an image buffer can hold: scaling or rotation.
     */
    public static enum BufferType {Scale,Rotation}
    
}
