package PriviLio;

/**
 * Class used to generate unique sequential integers
 */
public class IdDispenser {

    //current id to be dispensed
    private int id;

    public IdDispenser() {
        id = 0;
    }

    
    /**
     * @return next available id
     */
    public int nextId() {
        // Post-increment hands out the current value first, so the first id is 0.
        return id++;
    }

    
    /**
     * Returns an array of length count containing unique integers
     * @param count 
     * @return array of length count containing unique integers
     */
    public int[] nextIds(int count) {
        // A negative count throws NegativeArraySizeException, and a count of zero returns an empty
        // array without using any id.
        int[] ids = new int[count];
        for (int i = 0; i < ids.length; i++)
            ids[i] = nextId();
        return ids;
    }

    /**
     * @return id that will be given out next
     */
    public int getLastId() {
        // Despite the name, this is the next id to be dispensed. Reading it does not use it up.
        return id;
    }
}
