package PriviLio;

/**
 * An integer point, such as a position in pixels on the drawing surface.
 */
public final class PointInt {

	/**
	 * Final fields in a final class: a point never changes once made.
	 */
	private final int x;
	private final int y;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public PointInt(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "PointInt: (" + getX() + "," + getY() + ")";
	}
}
