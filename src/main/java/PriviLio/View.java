package PriviLio;

/**
 * Views define a rectangle in 2d space
 * 
 */
public class View {
	
	protected final float xmin, ymin, xmax, ymax;
	
	public float getXMin(){return xmin;}
	public float getXMax(){return xmax;}
	public float getYMin(){return ymin;}
	public float getYMax(){return ymax;}

	public View(float xmin, float ymin, float xmax, float ymax) {
		this.xmin = xmin;
		this.ymin = ymin;
		this.xmax = xmax;
		this.ymax = ymax;
	}

	/**
	 * Centered constructor: xmin = center - width/2, e.g. center 5, width 4 gives xmin 3 and xmax
	 * 7.
	 */
	public View(PointFloat center, float width, float height){
		this.xmin = center.getX() - width/2;
		this.ymin = center.getY() - height/2;
		this.xmax = this.xmin + width;
		this.ymax = this.ymin + height;
	}

	public boolean isPointInView(PointFloat pf) {
		return CalcModule.pointWithinView(this, pf);
	}
	
	public boolean isPointInView(PointFloat pf, float margin) {
		return CalcModule.pointWithinView(this, pf, margin);
	}

	public boolean isPointInView(PointFloat pf, float width, float height) {
		return CalcModule.pointWithinView(this, pf, width, height);
	}

	public boolean isObjectVisible(GameObject go){
		CollisionZone cz = go.getCollisionZone();
		return CalcModule.pointWithinView(this, cz.getPos(), cz.getWidth(), cz.getHeight());
	}

	public float boundX(float x){
		// Clamps x into [xmin, xmax]; values outside the view become the nearest edge.
		return Math.max(xmin,Math.min(xmax, x));
	}
	
	public float boundY(float y){
		return Math.max(ymin,Math.min(ymax, y));
	}
	
	/**
	 * Returns the relative position of x in this view. 0 is on xmin, 1 is on xmax
	 */
	public float relativeX(float x){
		// Not clamped: values outside the view give results below 0 or above 1, and a zero-width
		// view divides by zero.
		return (x-xmin)/getWidth();
	}
	
	
	/**
	 * Returns the relative position of y in this view. 0 is on ymin, 1 is on ymax
	 */
	public float relativeY(float y){
		return (y-ymin)/getHeight();
	}

	/**
	 * @return the middle point of the view
	 */
	public PointFloat getCenter(){
		return new PointFloat(getCenterX(), getCenterY());
	}
	
	
	public float getCenterX(){
		return (xmin + xmax)/2f;
	}
	
	public float getCenterY(){
		return (ymin + ymax)/2f;
	}

	public float getWidth() {
		return xmax - xmin;
	}

	public float getHeight() {
		return ymax - ymin;
	}

	public String toString() {
		return "PriviLio.View [" 
		+ "xmin: "   + xmin   + ", " 
		+ "xmax: "   + xmax   + ", "
		+ "ymin: "   + ymin   + ", "
		+ "ymax: "   + ymax   + ", "
		+ "width: "  + getWidth()  + ", "
		+ "height: " + getHeight() + "]";
	}

}
