/*
 * Holds one cached rendered image with the rotation, scale, pixel size and quality it was made
 * for, all fixed when it is built.
 */
package PriviLio;

import java.awt.Image;

public class BufferImage {
    //stores information for a specific buffered image

    public final Image image;
    public final float rotation;
    public final float scale;
    public final int width, height;
    public final int quality;

    public BufferImage(Image i, float r, float s, int w, int h, int q) {
	image = i;
	rotation = r;
	scale = s;
	width = w;
	height = h;
	quality = q;
    }
}
