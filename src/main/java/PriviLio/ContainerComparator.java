package PriviLio;

import java.util.Comparator;

/**
 * A Comparator for ObjectContainers with the specialty that a
 * 'bigger' Container is smaller then a small one. (a new big 
 * container is switched in front of the others).
 *
 */
public class ContainerComparator implements Comparator<ObjectContainer>{
    
    private static ContainerComparator staticInstance;
    
    /**
     * Larger sizes sort first; subtraction keeps this order only while sizes stay far from int
     * overflow.
     */
    public int compare(ObjectContainer c1, ObjectContainer c2) {
        return c2.getSize() - c1.getSize();
    }
    
    /**
     * Lazy singleton, not synchronized.
     */
    public static ContainerComparator getInstance() {
        if(staticInstance == null) {
            staticInstance = new ContainerComparator();
        }
        return staticInstance;
    }
}
