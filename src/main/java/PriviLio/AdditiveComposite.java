package PriviLio;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class AdditiveComposite implements Composite {
    
    private int alpha = 255;
    
    /**
     * Creates a instance of Additive composite, which is defined as
     * Adding the pixel of the source image times an alpha value with the
     * pixel of the background image. It is created by calling the getInstance
     * method.
     * @param alpha1 The alpha value (0 to 255) shifted down by 128.
     */
    private AdditiveComposite(byte alpha1) {
        // The byte round trip maps alpha 0..1 onto -128..127, so this restores 0..255. Values
        // outside 0..1 wrap around when cast to byte instead of clamping.
        alpha = alpha1 + 128;
    }
    
    public static AdditiveComposite getInstance(float alpha1) {
        return new AdditiveComposite((byte) (alpha1 * 255 - 128));
    }
    
    @Override
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        final int finalAlpha = alpha;
        return new CompositeContext() {
            
            @Override
            public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
                for(int x = 0; x < dstOut.getWidth(); x++) {
                    for(int y = 0; y < dstOut.getHeight(); y++) {
                        // Pixels are read as four bands, so the rasters are assumed to have RGBA
                        // layout.
                        int[] in = new int[4], out;
                        src.getPixel(x, y, in);//gets the rgba for srcImage
                        int a = in[3];
                        // Source alpha scaled by the composite alpha; e.g. 200 * 128 / 255 gives
                        // 100.
                        a = a * finalAlpha / 255;
                        // A fully transparent contribution leaves dstOut unwritten for this pixel,
                        // so dstOut only holds dstIn there if both are the same raster.
                        if(a == 0) continue;
                        out = new int[4];
                        dstIn.getPixel(x, y, out);//gets the rgba for dstImage
                        // Each colour channel adds the alpha-weighted source to the destination
                        // and saturates at 255; the alpha band written is the source's own.
                        in[0] = in[0] * a / 255 + out[0];
                        if(in[0] > 255) in[0] = 255;
                        in[1] = in[1] * a / 255 + out[1];
                        if(in[1] > 255) in[1] = 255;
                        in[2] = in[2] * a / 255 + out[2];
                        if(in[2] > 255) in[2] = 255;
                        
                        dstOut.setPixel(x, y, in);
                        dstOut.setPixel(x, y, in);
                    }
                }
            }
            
            @Override
            public void dispose() {}
        
        };
    }
}
