package PriviLio;

import java.awt.Graphics2D;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A <b>simple</b> game object.
 * 
 * @see SimpleGameEntity
 * 
 */
public abstract class SimpleGameObject extends SimpleGameEntity implements GameObject {
	/**
	 * Stays null until the first step; getOldPos then falls back to the current position.
	 */
	private PointFloat oldPos = null;
	protected float drawDepth = 0.5f;

	private boolean solid = false;
	private boolean visible = false;

	protected ObjectDrawer drawer;

	// Shared by all game objects
	protected static final RandomGenerator ranGen = new RandomGenerator();

	protected float angle = 0f;

	// Default collision zone bound to this object
	protected CollisionZone colZone = new DynamicCollisionZone(this, 0f);

	protected boolean debugCollision = false;
	
	protected final Game ga;
	
	public final float getX() {
		return getPos().getX();
	}

	public final float getY() {
		return getPos().getY();
	}

	public final void setX(float x) {
		setPos(new PointFloat(x, getY()));
	}

	public final void setY(float y) {
		setPos(new PointFloat(getX(), y));
	}

	/**
	 * Starts as the shared PointFloat.zero. setPos, setX and setY always swap in another
	 * PointFloat and never change the held one.
	 */
	private PointFloat pos = PointFloat.zero;

	/** Set current position in gameworld. */
	public void setPos(PointFloat pos) {
		this.pos = pos;
	}

	@Override
	public PointFloat getPos() {
		return pos;
	}

	@Override
	public PointFloat getOldPos() {
		// Before the first step the old and current positions are equal, so defaultColCheck sees
		// no movement and skips the swept line test.
		if (oldPos == null) {
			return getPos();
		}
		return oldPos;
	}

	@Override
	public float getAngle() {
		return angle;
	}

	@Override
	public CollisionZone getCollisionZone() {
		return colZone;
	}

	@Override
	public float getDrawDepth() {
		return drawDepth;
	}

	@Override
	public boolean isSolid() {
		return solid;
	}
	
	/**
	 * Set solid flag.
	 * 
	 * @param solid
	 */
	public void setSolid(boolean solid) {
		this.solid = solid;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Set visible flag.
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Decide if collision check for this object is enabled 
	 */
	protected boolean checksCollision = false;

	/**
	 * Create object.
	 * 
	 * This constructor must be called from the implementing class!
	 */
	public SimpleGameObject(Game game) {
		// Runs after the field initialisers, so solid and visible end up true even though their
		// fields start false.
		ga = game;
		
		// Default is solid and visible
		solid = true;
		visible = true;
	}

	/**
	 * Create object.
	 * 
	 * This constructor must be called from the implementing class!
	 */
	public SimpleGameObject(Game game, PointFloat pf) {
		this(game);
		
		// Set position
		setPos(pf);
	}
	
	@Override
	public void step(float delta) {
		super.step(delta);
		
		// Default: Set old position to current position
		// This value can be used inside "move" and reset it to a new value if desired
		oldPos = getPos();
		move(delta);
	}

	/** Move method  */
	public void move(float delta) {}

	@Override
	public void postStep(float delta) {
		super.postStep(delta);

		colCheck();
	}

	/**
	 * Checks if object's collision zone is inside world bounds. <br>
	 * If it isn't, the object is <b>instantly</b> moved inside with the <b>position</b>
	 * lying at the collision zone's width / height from the borders.
	 */
	protected void enforceBounds() {
		// The zone's width and height are half extents, as in getBoundingBoxCorners. Example: xMin
		// 0, half width 0.5, zone x 0.2 gives x 0.5. The max checks run after the min checks, so
		// if the zone is wider than the world the max edge wins. The clamped zone centre becomes
		// the object's position.
		boolean changeXY = false;
		
		// Shorten the access line
		CollisionZone czone = getCollisionZone();
		
		// Shortcuts
		float czw = czone.getWidth();
		float czh = czone.getHeight();

		float cX = czone.getPos().getX();
		float cY = czone.getPos().getY();
		
		if ( cX < (ga.getBounds().getXMin() + czw) ) {
			cX = ga.getBounds().getXMin() + czw;
			changeXY = true;
		}
		if ( cX > (ga.getBounds().getXMax() - czw) ) {
			cX = ga.getBounds().getXMax() - czw;
			changeXY = true;
		}
		if ( cY < (ga.getBounds().getYMin() + czh) ) {
			cY = ga.getBounds().getYMin() + czh;
			changeXY = true;
		}
		if ( cY > (ga.getBounds().getYMax() - czh) ) {
			cY = ga.getBounds().getYMax() - czh;
			changeXY = true;
		}
		
		if (changeXY) {
			setPos(new PointFloat(cX, cY));
		}
	}
	
	/**
	 * Check if the given target is visible - that means it isn't occluded by any solid objects.
	 * An object is occluded when it lies inside the area which is covered with the three
	 * lines starting from obj and ending in trg which are on angles angle+90, angle and angle-90,
	 * while angle is the angle along which the distance to trg is shortest.
	 * Note that all ends of those lines start and end at the borders of the objects width
	 * that is from the line defined by obj and trg, half of the width is on one side an the other half
	 * of the width is on the other side.
	 * @param trg
	 * @param width1
	 * @param width2
	 * @param objectsThatCanOccludeTarget
	 * @return
	 */
	public boolean canSeePoint(PointFloat trg, float width1, float width2, LinkedList<GameObject> objectsThatCanOccludeTarget) {
		PointFloat[] lineEnds1 = new PointFloat[3];
		PointFloat[] lineEnds2 = new PointFloat[3];
		
		// Angles are in degrees. The three sight lines are the left edge, the centre and the right
		// edge. Each edge line is offset sideways by width1 at this end and by width2 at the
		// target end.
		float angle = this.angleToPoint(trg);
		
		lineEnds1[0] = getPos().getPolarOffset(angle+90, width1);
		lineEnds1[1] = getPos();
		lineEnds1[2] = getPos().getPolarOffset(angle-90, width1);
		
		lineEnds2[0] = trg.getPolarOffset(angle+90, width2);
		lineEnds2[1] = trg;
		lineEnds2[2] = trg.getPolarOffset(angle-90, width2);
		
		// Skips non-solid, invisible and removed objects and this object itself. An empty list
		// means the point is visible. The first blocking object ends the search.
		for (GameObject go : objectsThatCanOccludeTarget) {
			if (!go.isSolid()) {
				continue;
			}
			if (!go.isVisible()) {
				continue;
			}
			if (go.isMarkedForRemoval()) {
				continue;
			}
			if (this == go) {
				continue;
			}
			
			// FIXME only checking if the lines intersect is not enough to check if the target is really occluded
			// FIXME for example, consider a small rect at the left side occluding the entire target, while neither being between source and target nor having an overlap with the target occluding zone defined by the lines
			if (go.lineIntersects(lineEnds1[0], lineEnds2[0])) {
				return false;
			}
			if (go.lineIntersects(lineEnds1[1], lineEnds2[1])) {
				return false;
			}
			if (go.lineIntersects(lineEnds1[2], lineEnds2[2])) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Check if the given target is visible - that means it isn't occluded by any solid objects.
	 * @param trg
	 * @param objectsThatCanOccludeTarget
	 * @return
	 */
	public boolean canSeePoint(PointFloat trg, LinkedList<GameObject> objectsThatCanOccludeTarget) {
		for (GameObject go : objectsThatCanOccludeTarget) {
			if (!go.isSolid()) {
				continue;
			}
			if (!go.isVisible()) {
				continue;
			}
			if (go.isMarkedForRemoval()) {
				continue;
			}
			if (this == go) {
				continue;
			}
			
			// FIXME only checking if the line intersects is not enough to check if the target is really occluded
			if (go.lineIntersects(this.getPos(), trg)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Check if the given target is visible - that means it isn't occluded by any solid objects.
	 * With this method you can check several lists of objects which shall be checked for occlusion
	 * @param trg
	 * @param width1
	 * @param width2
	 * @param objectsThatCanOccludeTarget
	 * @return
	 */
	public boolean canSeePointLists(PointFloat trg, float width1, float width2, LinkedList<LinkedList<GameObject>> objectsThatCanOccludeTarget) {
		// Every list must pass. An empty outer list returns true.
		for (LinkedList<GameObject> list : objectsThatCanOccludeTarget) {
			if (!canSeePoint(trg, width1, width2, list)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Returns the distance of the specified line to the collision zone.
	 * Return value is <=0 if collision zone and line collide.
	 * @param p1
	 * @param p2
	 * @return
	 */
	public float distToLine(PointFloat p1, PointFloat p2) {
		// Shortcut
		CollisionZone cz = getCollisionZone();
		
		// Line distance minus the radius, so the result is negative when the line passes through
		// the circle.
		if (cz.getCollisionType() == CollisionZone.CollisionType.Circle) {
			return (CalcModule.linePointDist(p1, p2, cz.getPos()) - cz.getSize());
		}
		else if (cz.getCollisionType() == CollisionZone.CollisionType.Rect) {
			float x = cz.getPos().getX();
			float y = cz.getPos().getY();
			
			PointFloat[] points = new PointFloat[] {
				new PointFloat(x+cz.getWidth(), y+cz.getHeight()),
				new PointFloat(x-cz.getWidth(), y+cz.getHeight()),
				new PointFloat(x-cz.getWidth(), y-cz.getHeight()),
				new PointFloat(x+cz.getWidth(), y-cz.getHeight())
			};
			
			// Smallest distance from the line to any of the four edges. Any edge touched or
			// crossed returns 0 at once.
			float min = Float.POSITIVE_INFINITY;
			
			for (int i=0; i<points.length; i++) {
				// (i+1)%4 wraps the last corner back to the first, so the rectangle is closed.
				float dist = CalcModule.lineLineDist(p1, p2, points[i], points[(i+1)%4]);
				if (dist <= 0) {
					return 0;
				}
				if (dist < min) {
					min = dist;
				}
			}
			
			return min;
			
		}
		else {
			throw new RuntimeException("distToLine not implemented for collision type: " + cz.getCollisionType());
		}
	}
	
	public boolean lineIntersects(PointFloat p1, PointFloat p2) {
		// Shortcut
		CollisionZone cz = getCollisionZone();
		
		if (cz.getCollisionType() == CollisionZone.CollisionType.Circle) {
			return (CalcModule.lineCircleIntersects(p1, p2, cz.getPos(), cz.getSize())) ;
		}
		else if (cz.getCollisionType() == CollisionZone.CollisionType.Rect) {
			// Consecutive corners form the edges, and the last corner joins the first again.
			PointFloat[] corners = getBoundingBoxCorners();
			for (int i=0; i<4; i++) {
				if (CalcModule.lineLineIntersects(p1, p2, corners[i], corners[(i+1)%4], true)) {
					return true;
				}
			}
			
			return false;
			
		}
		else {
			throw new RuntimeException("lineIntersects not implemented for collision type: " + cz.getCollisionType());
		}
	}
	
	/**
	 * Determines the intersection of the given line with this objects collision zone if there is any.
	 * If there are several intersections with the collision zone, the one closest to this object's
	 * position will be returned.
	 * @param p1
	 * @param p2
	 * @return
	 */
	public PointFloat getLineIntersection(PointFloat p1, PointFloat p2) {
		// Shortcut
		CollisionZone cz = getCollisionZone();
		
		if (cz.getCollisionType() == CollisionZone.CollisionType.Circle) {
			return CalcModule.lineCircleIntersection(p1, p2, cz.getPos(), cz.getSize());
		}
		else if (cz.getCollisionType() == CollisionZone.CollisionType.Rect) {
			PointFloat curIntersection = null;
			float curDist = 0;
			
			PointFloat[] corners = getBoundingBoxCorners();
			for (int i=0; i<4; i++) {
				PointFloat intersection = CalcModule.lineLineIntersection(p1, p2, corners[i], corners[(i+1)%4], true);
				if (intersection == null) {
					continue;
				}
				
				float dist = distToPoint(intersection);
				// Keeps the hit nearest this object's position. On equal distance the first edge
				// found stays. A NaN distance always replaces the current hit.
				if (curIntersection == null || !(dist >= curDist)) {
					curIntersection = intersection;
					curDist = dist;
				}
			}
			
			// Null when no edge is crossed.
			return curIntersection;
			
		}
		else {
			throw new RuntimeException("lineIntersects not implemented for collision type: " + cz.getCollisionType());
		}
	}
	
	public PointFloat getRandomPoint() {
		// Shortcut
		CollisionZone cz = getCollisionZone();
		
		if (cz.getCollisionType() == CollisionZone.CollisionType.Rect) {
			// Uniform within plus or minus the half width and half height.
			float x = cz.getPos().getX() + ranGen.nextFloat(-cz.getWidth(), cz.getWidth());
			float y = cz.getPos().getY() + ranGen.nextFloat(-cz.getHeight(), cz.getHeight());
			
			return new PointFloat(x, y);
		}
		else if (cz.getCollisionType() == CollisionZone.CollisionType.Circle) {
			float angle = ranGen.nextFloat(360);
			// The radius is drawn uniformly, so points fall denser near the centre than near the
			// rim.
			float dist = ranGen.nextFloat(cz.getSize());
			
			return cz.getPos().getPolarOffset(angle, dist);
		}
		else {
			throw new RuntimeException("getRandomPoint not implemented for collision type: " + cz.getCollisionType());
		}
	}
	
	/**
	 * Determines the corners of the bounding box of this object.
	 * The points are calculated as the position of the collision zone +/- half width and +/- half height.
	 * @return
	 */
	public PointFloat[] getBoundingBoxCorners()
	{
		CollisionZone cz = getCollisionZone();
		// The zone's width and height are passed as half sizes.
		return getBoundingBoxCorners(cz.getPos(), new PointFloat(cz.getWidth(), cz.getHeight()));
	}
	
	/**
	 * Determines the corners of a bounding box.
	 * The points are calculated as the position +/- half size.
	 * @param pos
	 * @param halfSize
	 * @return
	 */
	public static PointFloat[] getBoundingBoxCorners(PointFloat pos, PointFloat halfSize)
	{
		// Corner order is (+,+), (-,+), (-,-), (+,-). Each pair of neighbours is one edge, which
		// the (i+1)%4 loops rely on.
		return new PointFloat[] {
			new PointFloat(pos.getX()+halfSize.getX(), pos.getY()+halfSize.getY()),
			new PointFloat(pos.getX()-halfSize.getX(), pos.getY()+halfSize.getY()),
			new PointFloat(pos.getX()-halfSize.getX(), pos.getY()-halfSize.getY()),
			new PointFloat(pos.getX()+halfSize.getX(), pos.getY()-halfSize.getY())
		};
	}

	/**
	 * Returns the distance of point p3 to the line defined by p1 and p2.
	 * @param p1
	 * @param p2
	 * @param p3
	 * @return
	 */
	private float distToLine(PointFloat p1, PointFloat p2, PointFloat p3) {
		return CalcModule.linePointDist(p1, p2, p3);
	}
	
    /*
     * Collision Handling
     * 
     * Below you can find a collection of methods which can be of help.
     */

	/**
	 * <b>[RECOMMENDED]</b> <br />
	 * Returns whether this object is of an appropriate type (for collision).
	 * This method must be overwritten in order to work properly.
	 * For example, you can return instanceof CatchableObject when you only 
	 * want a collision for catchable objects. <br />
	 * Another possibility is using getCollisionClasses() which stores all
	 * collision classes in a list. <br />
	 * This default implementation always returns true.
	 */
	public boolean isOfCollisionType(GameObject other) {
		// With this default, every solid object in the checked lists is a candidate.
		return true;
	}
	
	/**
	 * <b>(RECOMMENDED)</b>
	 * Returns a list of collision classes of which the length
	 * can be even zero.  
	 * Return:
	 * Returning null will result in a check against all objects.
	 */
	public Collection<Class> getCollisionClasses() {
		// Null means all objects. An empty collection yields no lists, so nothing is checked at
		// all.
		return null;
	}
	
	/**
	 * Returns the object lists to check for collisions: all objects if no collision
	 * classes are given, otherwise one list per collision class.
	 * @return
	 */
	public LinkedList<LinkedList<GameObject>> getCollisionLists() {
		Collection<Class> collClasses = getCollisionClasses();
		
		LinkedList<LinkedList<GameObject>> ret = new LinkedList<LinkedList<GameObject>>();
		if (collClasses == null) {
			ret.add(ga.getObjects());
		}
		else {
			// TODO check if approach is better: iterate complete list and check for being of class
			for (Class c : collClasses) {
				ret.add(ga.getClassContainer(c).getList());
			}
		}
		
		return ret;
	}

	/**
	 * Returns if this object collides with any of the objects contained in the list.
	 * @param l
	 * @return
	 */
	public boolean collidesWith(LinkedList<GameObject> l) {
		return collidesWith(getCollisionZone(), l);
	}
	
	/**
	 * Returns if the specified coillisionzone collides with any of the objects contained in the list.
	 * One example use case is checking for collision zones that are not directly associated with this object.
	 * @param cz
	 * @param list
	 * @return
	 */
	public boolean collidesWith(CollisionZone cz, LinkedList<GameObject> list) {
		// These checks test this object's own state even when cz belongs to something else. Unlike
		// defaultColCheck, there is no swept line test, and go's visibility is ignored.
		if (!isSolid()) {
			return false;
		}
		else if (isMarkedForRemoval()) {
			return false;
		}
		
		for (GameObject go : list) {
			if (!go.isSolid()) {
				continue;
			}
			if (!isOfCollisionType(go)) {
				continue;
			}
			if (go.isMarkedForRemoval()) {
				continue;
			}
			if (this == go) {
				continue;
			}
			
			CollisionZone.CollisionType myColType = cz.getCollisionType();
			CollisionZone.CollisionType goColType = go.getCollisionZone().getCollisionType();
			// Mixed pairs are passed circle first, as colCheckCircleRect requires. Any other type
			// pair counts as no collision.
			if (myColType == CollisionZone.CollisionType.Circle && 
				goColType == CollisionZone.CollisionType.Circle) {
				if (colCheckCircleCircle(cz, this, go.getCollisionZone(), go)) {
					return true;
				}
			}
			else if (myColType == CollisionZone.CollisionType.Rect &&
					 goColType == CollisionZone.CollisionType.Circle) {
				if (colCheckCircleRect(go.getCollisionZone(), go, cz, this)) {
					return true;
				}
			}
			else if (myColType == CollisionZone.CollisionType.Circle &&
					 goColType == CollisionZone.CollisionType.Rect) {
				if (colCheckCircleRect(cz, this, go.getCollisionZone(), go)) {
					return true;
				}
			}
			else if (goColType == CollisionZone.CollisionType.Rect &&
					 myColType == CollisionZone.CollisionType.Rect) {
				if (colCheckRectRect(go.getCollisionZone(), go, cz, this)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns whether two options are overlapping.
	 * The order of zone / zone2 is important and represents 
	 * valid parameters for the method. 
	 * E.g. for two circles this is equal and zone/zone2 or zone2/zone 
	 * don't make a difference, but for a rectangle/circle combination
	 * it is needed to specify "which is what" via order of parameters.
	 * 
	 * @param zone Represents the circle
	 * @param go1 
	 * @param zone2 Represents the circle
	 * @param go2
	 * @return Returns true when the specified zones are colliding.
	 */
	private boolean colCheckCircleCircle(CollisionZone zone, GameObject go1, CollisionZone zone2, GameObject go2) {
		// The per-axis rejections avoid the multiplications for far-apart circles. The final test
		// is strict. Example: radii 1 and 2 with centres 3 apart gives 9 < 9, which is false, so
		// touching circles don't collide.
		float d = zone.getSize() + zone2.getSize();
		float xDiff = zone.getPos().getX() - zone2.getPos().getX();
		if (xDiff > d) {
			return false;
		}
		if (xDiff < -d) {
			return false;
		}
		float yDiff = zone.getPos().getY() - zone2.getPos().getY();
		if (yDiff > d) {
			return false;
		}
		if (yDiff < -d) {
			return false;
		}
		if (xDiff*xDiff + yDiff*yDiff < d*d) {
			return true;
		}
		return false;
	}

	/**
	 * Important: if you use the circle/rect method, the order of go1/go2
	 * has to be a match for the specified order in zone1/zone2,
	 * otherwise uncheckable exceptions may occur!
	 * @param zone1 Represents the circle
	 * @param go1
	 * @param zone2 Represents the rectangle
	 * @param go2
	 * @return true when the two zones overlap, otherwise false.
	 */
	private boolean colCheckCircleRect(CollisionZone zone1, GameObject go1, CollisionZone zone2, GameObject go2) {
		if (zone1.getCollisionType() != CollisionZone.CollisionType.Circle) {
			throw new RuntimeException("Error: Wrong collision type for first argument!");
		}
		if (zone2.getCollisionType() != CollisionZone.CollisionType.Rect) {
			throw new RuntimeException("Error: Wrong collision type for second argument!");
		}
		// Check for collision with the greater surrounding rectangle - if this is true, we know there might be
		// a collision...
		if (!colCheckRectRect(zone1, go1, zone2, go2)) {
			return false;
		}
		if (debugCollision) {
			System.out.println("Getting close, lets see...");
		}
		// A box widened by the radius horizontally, then one widened vertically. These tests
		// include the boundary, while the corner tests below are strict.
		float halfSizeW1 = zone1.getSize() + zone2.getWidth();
		float halfSizeH1 = zone2.getHeight();
		boolean cond1 = true;
		float xDiff1 = zone1.getPos().getX() - zone2.getPos().getX();
		if (xDiff1 > halfSizeW1) {
			cond1 = false;
		}
		if (xDiff1 < -halfSizeW1) {
			cond1 = false;
		}
		float yDiff1 = zone1.getPos().getY() - zone2.getPos().getY();
		if (yDiff1 > halfSizeH1) {
			cond1 = false;
		}
		if (yDiff1 < -halfSizeH1) {
			cond1 = false;
		}
		if (cond1) {
			if (debugCollision) {
				System.out.println("It fits into the horizontal box");
			}
			return true;
		}
		float halfSizeW2 = zone2.getWidth();
		float halfSizeH2 = zone1.getSize() + zone2.getHeight();
		boolean cond2 = true;
		float xDiff2 = zone1.getPos().getX() - zone2.getPos().getX();
		if (xDiff2 > halfSizeW2) {
			cond2 = false;
		}
		if (xDiff2 < -halfSizeW2) {
			cond2 = false;
		}
		float yDiff2 = zone1.getPos().getY() - zone2.getPos().getY();
		if (yDiff2 > halfSizeH2) {
			cond2 = false;
		}
		if (yDiff2 < -halfSizeH2) {
			cond2 = false;
		}
		if (cond2) {
			if (debugCollision) {
				System.out.println("It fits into the vertical box");
			}
			return true;
		}
		if (debugCollision) {
			System.out.println("check dist to each corner");
		}
		// Only the corner regions are left. Example: a 1x1 half-size rect at (0,0) and r=1 at
		// (1.5,1.5) fails both boxes, but the corner distance is 0.25+0.25 < 1, so they collide.
		float d1 = zone1.getSize()*zone1.getSize();
		float p1x = zone1.getPos().getX();
		float p1y = zone1.getPos().getY();
		float p2x = zone2.getPos().getX();
		float p2y = zone2.getPos().getY();
		if (debugCollision) {
			System.out.println("check first corner");
		}
		float xD = p1x-zone2.getWidth()-p2x;
		float yD = p1y-zone2.getHeight()-p2y;
		if (xD*xD + yD*yD < d1) {
			return true;
		}
		if (debugCollision) {
			System.out.println("check second corner");
		}
		xD = p1x+zone2.getWidth()-p2x;
		yD = p1y-zone2.getHeight()-p2y;
		if (xD*xD + yD*yD < d1) {
			return true;
		}
		if (debugCollision) {
			System.out.println("check third corner");
		}
		xD = p1x+zone2.getWidth()-p2x;
		yD = p1y+zone2.getHeight()-p2y;
		if (xD*xD + yD*yD < d1) {
			return true;
		}
		if (debugCollision) {
			System.out.println("check fourth corner");
		}
		xD = p1x-zone2.getWidth()-p2x;
		yD = p1y+zone2.getHeight()-p2y;
		if (xD*xD + yD*yD < d1) {
			return true;
		}
		if (debugCollision) {
			System.out.println("well, so much effort, and no collision... :-/");
		}
		return false;
	}
	
	/**
	 * Check method for rectansular collision zones.
	 * 
	 * TODO: test all combinations; e.g.: A inside B etc.
	 * @param zone
	 * @param go1
	 * @param zone2
	 * @param go2
	 * @return
	 */
	private boolean colCheckRectRect(CollisionZone zone, GameObject go1, CollisionZone zone2, GameObject go2) {
		// check for sides to overlap
		float halfWidth= zone.getWidth();
		// Touching edges count as overlap, because equality passes. The test is symmetric, so the
		// argument order doesn't matter.
		float halfHeight = zone.getHeight();
		float halfWidth2 = zone2.getWidth();
		float halfHeight2 = zone2.getHeight();
		float sizeDiffX = halfWidth+halfWidth2;
		float xDiff = zone.getPos().getX() - zone2.getPos().getX();
		if (xDiff > sizeDiffX) {
			return false;
		}
		if (xDiff < -sizeDiffX) {
			return false;
		}
		float sizeDiffY = halfHeight+halfHeight2;
		float yDiff = zone.getPos().getY() - zone2.getPos().getY();
		if (yDiff > sizeDiffY) {
			return false;
		}
		if (yDiff < -sizeDiffY) {
			return false;
		}
		return true;
	}

	/**
	 * Has to be called for every update() step, if object is collidable.
	 * 
	 * calls defaultcolcheck() until e.g. gamespace based algorithms
	 * are written.
	 */
    public void colCheck() {
    	defaultColCheck();
    }

	/**
	 * This check concentrates on
	 * proving collision detection between objects with different
	 * collision zones.
	 * 
	 * The important benefit of it is that you can have different 
	 * collision zones (for the main collision zone) and still have a fast
	 * isOfCollisionType() applied to reduce the amount of objects
	 * used for a collision check. 
	 * 
	 * Don't change this method, but overwrite isOfCollisionType().
	 */
	public void defaultColCheck() {
		// Needs solid, not removed and checksCollision set. The default is false, so subclasses
		// must turn it on.
		if (!isSolid()) {
            return;
        }
        if (isMarkedForRemoval()) {
            return;
        }
        if (!checksCollision) {
            return;
        }
    	
    	// TODO: An instance of collision zones could be multiplied for faster collision detection
    	// TODO: or a bounding rect of the colzone needs to be compared to object positions!
		for (LinkedList<GameObject> l : getCollisionLists()) {
			defaultColCheck(getCollisionZone(), l);
		}
    }

    /**
     * This check concentrates on
	 * proving collision detection between objects with different
	 * collision zones.
	 * 
	 * If the object moved further than the zone size since the last step,
	 * the line from the old to the current position is checked as well.
     */
    public void defaultColCheck(CollisionZone zone, LinkedList<GameObject> l) {
    	PointFloat oldPos = getOldPos();
    	
    	boolean hasMoved = true;
    	// The swept test runs only when the object moved further than the zone size since its old
    	// position. Example: size 0.5, moved 0.8 means the line from the old position is tested.
    	if (distToPoint(oldPos) <= zone.getSize()) {
    		hasMoved = false;
    	}
    	
		for (GameObject go : l) {
			if (!go.isSolid()) {
				continue;
			}
			if (!isOfCollisionType(go)) {
				continue;
			}
			if (go.isMarkedForRemoval()) {
				continue;
			}
			if (this == go) {
				continue;
			}
			
			if (hasMoved) {
				if (go.lineIntersects(oldPos, getPos())) {
					collisionDetected(go);
					// A swept hit skips the shape test, so each object is reported at most once
					// per list.
					continue;
				}
			}
			
			CollisionZone.CollisionType myColType = zone.getCollisionType();
			CollisionZone.CollisionType goColType = go.getCollisionZone().getCollisionType();
			if (myColType == CollisionZone.CollisionType.Circle && 
				goColType == CollisionZone.CollisionType.Circle) {
				if (colCheckCircleCircle(zone, this, go.getCollisionZone(), go)) {
					collisionDetected(go);
				}
			}
			else if (myColType == CollisionZone.CollisionType.Rect &&
					 goColType == CollisionZone.CollisionType.Circle) {
				if (colCheckCircleRect(go.getCollisionZone(), go, zone, this)) {
					collisionDetected(go);
				}
			}
			else if (myColType == CollisionZone.CollisionType.Circle &&
					 goColType == CollisionZone.CollisionType.Rect) {
				if (colCheckCircleRect(zone, this, go.getCollisionZone(), go)) {
					collisionDetected(go);
				}
			}
			else if (goColType == CollisionZone.CollisionType.Rect &&
					 myColType == CollisionZone.CollisionType.Rect) {
				if (colCheckRectRect(go.getCollisionZone(), go, zone, this)) {
					collisionDetected(go);
				}
			}
		}
	}

	/**
     * This method will be called when defaultColCheck() finds a collision.
     * It will call collision(other).
     * Override this if you like.
     * @param other
     */
	protected void collisionDetected(GameObject other) {
		// Runs inside the loop, so handlers are called while the collision list is being iterated.
		collision(other);
	}

	/**
     * This method will be called whenever a collision with the other object is detected.
     * 
     * @param other
     */
	public void collision(GameObject other) {
		
	}

	/**
	 * Despawn, kill me!
	 */
	public void kill() {
		// Only marks the object for removal. die does the same.
		markForRemoval();
	}
    
	/**
	 * Despawn, die!
	 */
	public void die() {
		markForRemoval();
	}
	
	/**
	 * Respawn me!
	 */
	public void revive() {
		ga.addObject(this);
	}

	public float angleToPoint(PointFloat trg) {
		return getPos().angleToPoint(trg);
	}

	public float angleToObject(GameObject o) {
		return getPos().angleToPoint(o.getPos());
	}

	public float distToPoint(PointFloat trg) {
		return getPos().distToPoint(trg);
	}

	public float distToObject(GameObject o) {
		return getPos().distToPoint(o.getPos());
	}

	protected ObjectDrawer getDrawer() {
		return drawer;
	}

	@Override
	public boolean isDrawDefaultSupported() {
		// drawDefault does not check for null itself, so callers must check this first.
		return getDrawer() != null;
	}

	@Override
	public void drawDefault(Graphics2D g, int width, int height, View view) {
		getDrawer().drawObject(this, g, width, height, view);
	}
	
}// end class
