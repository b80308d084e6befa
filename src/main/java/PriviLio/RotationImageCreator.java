package PriviLio;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Creates rotated versions of the images that rotationImageCreator deals with.
 */
class RotationImageCreator implements ImageCreator {

	protected ImageCreator backBuffer;
	protected GameDrawer gd;
	protected final Buffer<BufferImage> buffer;

	public RotationImageCreator(ImageCreator backBuffer, int bufferSize, GameDrawer gd) {
		this.gd = gd;
		this.backBuffer = backBuffer;
		buffer = new Buffer<BufferImage>(bufferSize);
	}

	@Override
	public boolean checkImage(BufferImage image, float wantedScale, float scaleVar, float wantedRotation, float rotationVar) {
		// The angle difference is wrapped to the shorter way round the circle, so 350 and 10 count
		// as 20 degrees apart.
		float diffAngle = Math.abs(image.rotation - wantedRotation);

		if (diffAngle > 180) {
			diffAngle = 360 - diffAngle;
		}

		return diffAngle < rotationVar;
	}

	@Override
	public BufferImage getImage(float wantedScale, float scaleVar, float wantedRotation, float rotationVar) {
		//First check to see if we have this image in our buffer
		// Cached images are reused only if they satisfy both this creator's rotation test and the
		// back buffer's own test, such as scale.
		for (BufferImage image : buffer.getList()) {
			//If we find a match in the buffer
                    if (backBuffer.checkImage(image, wantedScale, scaleVar, wantedRotation, rotationVar) && checkImage(image, wantedScale, scaleVar, wantedRotation, rotationVar)) {
				return image;
			}
		}

		//Otherwise get a new image from the backBuffer
		BufferImage backImage = backBuffer.getImage(wantedScale, scaleVar, wantedRotation, rotationVar);
                // If the back buffer already returned an image at an acceptable rotation, it is
                // cached as is and no rotation is done.
                if (checkImage(backImage, wantedScale, scaleVar, wantedRotation, rotationVar)) {
			buffer.insert(backImage);
			return backImage;
		}
		//Otherwise, rotate the image the amount necessary

		//Extract the needed properties from the backImage
		Image oldImage = backImage.image;
		// The rotated image keeps the source dimensions, so corners that rotate outside the canvas
		// are clipped.
		int newWidth = backImage.width;
		int newHeight = backImage.height;
		if (newWidth <= 0 || newHeight <= 0) {
			throw new IllegalArgumentException("Width (" + newWidth + ") and height (" + newHeight + ") cannot be <= 0");
		}
		int transparency = backImage.quality;

		//Create the new image that we will be returning and save info on it
		BufferedImage newImage = gd.createCompatibleImageAdv(newWidth, newHeight, transparency);
		// Rotation is about the image centre. This uses integer division, so odd sizes round the
		// pivot down by half a pixel.
		AffineTransform imageTransform = AffineTransform.getRotateInstance(Math.toRadians(wantedRotation), newWidth / 2, newHeight / 2);

		Graphics2D g = newImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

		//Draw the new image, applying the affine transform to it.
		g.setTransform(imageTransform);
		g.drawImage(oldImage, 0, 0, null);
		g.dispose();

		// The stored rotation is the exact wanted angle, while the scale is inherited from the
		// source image.
		BufferImage buffImage = new BufferImage(newImage, wantedRotation, backImage.scale, newWidth, newHeight, transparency);
		buffer.insert(buffImage);
		return buffImage;
	}
}
