package PriviLio;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Creates scaled versions of the images that rotationImageCreator deals with.
 */
class ScaledImageCreator implements ImageCreator {

	protected ImageCreator backBuffer;
	protected GameDrawer gd;
	protected final Buffer<BufferImage> buffer;

	public ScaledImageCreator(ImageCreator backBuffer, int bufferSize, GameDrawer gd) {
		this.gd = gd;
		this.backBuffer = backBuffer;
		buffer = new Buffer<BufferImage>(bufferSize);
	}

	@Override
	public boolean checkImage(BufferImage image, float wantedScale, float scaleVar, float wantedRotation, float rotationVar) {
            return Math.abs(image.scale - wantedScale) < scaleVar;
	}

	@Override
	public BufferImage getImage(float scaleRatio, float scaleVar, float wantedRotation, float rotationVar) {
		//First check to see if we have this image in our buffer
		// Cached images must match both the back buffer's test and the scale test here before they
		// are reused.
		for (BufferImage image : buffer.getList()) {
			//If we find a match in the buffer
			if (backBuffer.checkImage(image, scaleRatio, scaleVar, wantedRotation, rotationVar) && checkImage(image, scaleRatio, scaleVar, wantedRotation, rotationVar)) {
				return image;
			}
		}

		//Otherwise get a new image from the backBuffer
		BufferImage backImage = backBuffer.getImage(scaleRatio, scaleVar, wantedRotation, rotationVar);
                if (checkImage(backImage, scaleRatio, scaleVar, wantedRotation, rotationVar)) {
			buffer.insert(backImage);
			return backImage;
		}
		//Otherwise, scale the image the amount necessary

		//Extract the needed properties from the backImage
		Image oldImage = backImage.image;
		// Dimensions are truncated toward zero. A 10x10 image at scale 0.05 would become 0x0 and
		// throw below.
		int newWidth = (int) (backImage.width * scaleRatio);
		int newHeight = (int) (backImage.height * scaleRatio);
		if (newWidth <= 0 || newHeight <= 0) {
			throw new IllegalArgumentException("Width (" + newWidth + ") and height (" + newHeight + ") cannot be <= 0");
		}
		int transparency = backImage.quality;

		//Create the new image that we will be returning and save info on it
		BufferedImage newImage = gd.createCompatibleImageAdv(newWidth, newHeight, transparency);
		// The scale is applied about the origin, so the scaled source fills the new canvas from
		// its top-left corner.
		AffineTransform imageTransform = AffineTransform.getScaleInstance(scaleRatio, scaleRatio);

		Graphics2D g = newImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);

		//Draw the new image, applying the affine transform to it.
		g.setTransform(imageTransform);
		g.drawImage(oldImage, 0, 0, null);
		g.dispose();

		// The scale recorded here is the requested ratio rather than a product with
		// backImage.scale, so later checks compare against scaleRatio.
		BufferImage buffImage = new BufferImage(newImage, backImage.rotation, scaleRatio, newWidth, newHeight, transparency);
		buffer.insert(buffImage);
		return buffImage;
	}
}
