package PriviLio;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This is used to put objects into the GameObject list in the correct order.
 * All objects are sorted after their depth which is an indication of how far
 * back they are drawn. This means objects with a smaller depth are drawn first.
 */
public abstract class DepthComparator {
    
    /**
     * Inserts object into objects, which is kept sorted by ascending draw depth, using target's
     * depth or position as the key.
     */
    public abstract void insertInList(LinkedList<GameObject> objects, GameObject object, GameObject target);
    
    /**
     * Move to front of objects with the same depth.
     */
    public static final DepthComparator AddBeforeDepthComparator = new DepthComparator() {

        @Override
        public void insertInList(LinkedList<GameObject> objects, GameObject object, GameObject target) {
            float key = target.getDrawDepth();
            ListIterator<GameObject> iterator = objects.listIterator();
            while(iterator.hasNext()) {
                // Stops at the first object of equal or greater depth, so the new object goes
                // before its equals; if none, it is appended.
                if(iterator.next().getDrawDepth() >= key) {
                    iterator.previous();
                    break;
                }
            }
            iterator.add(object);
        }
        
    };

    /**
     * Move behind objects with the same depth.
     */
    public static final DepthComparator AddAfterDepthComparator = new DepthComparator() {

        @Override
        public void insertInList(LinkedList<GameObject> objects, GameObject object, GameObject target) {
            float key = target.getDrawDepth();
            ListIterator<GameObject> iterator = objects.listIterator();
            while(iterator.hasNext()) {
                // Strict comparison skips past equal depths, so the new object goes after all of
                // its equals.
                if(iterator.next().getDrawDepth() > key) {
                    iterator.previous();
                    break;
                }
            }
            iterator.add(object);
        }
        
    };

    /**
     * Move to front of target element.
     */
    public static final DepthComparator AddBeforeTargetComparator = new DepthComparator() {

        @Override
        public void insertInList(LinkedList<GameObject> objects, GameObject object, GameObject target) {
            ListIterator<GameObject> iterator = objects.listIterator();
            GameObject go = null;
            while(iterator.hasNext()) {
                go = iterator.next();
                // If target is missing, the loop runs off the end and object is appended.
                if(go == target) {
                    iterator.previous();
                    break;
                }
            }
            iterator.add(object);
        }
        
    };
    
    /**
     * Move behind target element.
     */
    public static final DepthComparator AddAfterTargetComparator = new DepthComparator() {
        
        @Override
        public void insertInList(LinkedList<GameObject> objects, GameObject object, GameObject target) {
            ListIterator<GameObject> iterator = objects.listIterator();
            while(iterator.hasNext()) {
                // next() has already passed target, so add places object right after it; a missing
                // target also means append.
                if(iterator.next() == target) {
                    break;
                }
            }
            iterator.add(object);
        }
        
    };
    
}
