package PriviLio;

import java.util.LinkedList;

/**
 * Base class object used to hold GameObjects of different varieties
 */
public abstract class ObjectContainer {

    
    /**
     * New objects wait in tempList and join list only when updateObjects runs, so list can be
     * safely looped over meanwhile.
     */
    protected LinkedList<GameObject> list, tempList;


    public ObjectContainer() {
        list = new LinkedList<GameObject>();
        tempList = new LinkedList<GameObject>();
    }


    /**
     * Defines valid types of GameObjects that should be added to this container
     * @param object
     * @return true if the object is of a valid type
     */
    public abstract boolean isOfType(GameObject object);


    /**
     * Adds a GameObject to the container
     * @param object object to add
     */
    public void addGameObject(GameObject object) {
        // The object is not visible in list or getSize until updateObjects is called.
        tempList.add(object);
    }


    /**
     * @return current size of the container
     */
    public int getSize() {
        // Counts only objects already added by updateObjects; objects still waiting are not
        // counted.
        return list.size();
    }

    /**
     * Removes specified GameObject from container
     * @param object 
     */
    public void removeGameObject(GameObject object) {
        list.remove(object);
        // Removing from both lists also cancels an add that has not been applied yet.
        tempList.remove(object);
    }


    public LinkedList<GameObject> getList() {
        return list;
    }


    /**
     * Copies things in tempList to the current list then clears tempList
     */
    public void updateObjects() {
        list.addAll(tempList);
        tempList.clear();
    }
    
    
    public abstract String getName();

    
}
