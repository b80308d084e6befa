/*
 * Buckets game objects into a fixed grid over coordinates scaled to 0..1 so nearby objects can be
 * found by position. update empties every cell, then adds each object to every cell its collision
 * zone's width and height reach; getGridList returns the cell under a point, clamped to the grid
 * edges.
 */
package PriviLio;

import java.awt.Dimension;
import java.util.LinkedList;

public class ObjectGrid {

    protected Dimension gridDim;
    //array of list of objects in their locations
    protected GridList[][] gridLists;
    //viewport the grid was created for
    protected View bounds;


    protected class GridList extends LinkedList<GameObject> {
    }


    public ObjectGrid(int xRes, int yRes, View bounds) {
        this.bounds = bounds;
        gridDim = new Dimension(xRes, yRes);
        gridLists = new GridList[gridDim.width][gridDim.height];
        for (int i = 0; i < gridDim.width; i++)
            for (int j = 0; j < gridDim.height; j++)
                gridLists[i][j] = new GridList();

    }


    /**
     * Clears all the lists
     */
    public void clear() {
        for (int i = 0; i < gridDim.width; i++)
            for (int j = 0; j < gridDim.height; j++)
                gridLists[i][j].clear();
    }


    public void update(LinkedList<GameObject> list) {
        clear();
        for (GameObject o : list) {
            CollisionZone cZ = o.getCollisionZone();
            addObject(o, cZ.getWidth(), cZ.getHeight());
        }
    }


    public void addObject(GameObject obj, float width, float height) {
        float x = obj.getPos().getX(),
                y = obj.getPos().getY();
        // Width and height reach both sides of the position; on a 10-wide grid, x 0.5 with width
        // 0.15 covers cells 3 to 6, and ranges past an edge are clipped.
        int iLow = Math.max(xToI(x - width), 0), iHigh = Math.min(xToI(x + width), gridDim.width - 1),
                jLow = Math.max(yToJ(y - height), 0), jHigh = Math.min(yToJ(y + height), gridDim.height - 1);
        for (int i = iLow; i <= iHigh; i++)
            for (int j = jLow; j <= jHigh; j++) {
                gridLists[i][j].add(obj);
            }
    }


    /**
     * Negative x gives a negative index and x of 1 or more runs past the end, so callers clamp.
     */
    protected int xToI(float x) {
        return (int) Math.floor(x * gridDim.width);
    }


    protected int yToJ(float y) {
        return (int) Math.floor(y * gridDim.height);
    }


    public GridList getGridList(float x, float y) {
        int i = Math.max(0, Math.min(xToI(x), gridDim.width - 1)), j = Math.max(0, Math.min(yToJ(y), gridDim.height - 1));
        return gridLists[i][j];
    }
}
