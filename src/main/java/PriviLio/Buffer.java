package PriviLio;

import java.util.LinkedList;

/**
 * This is a bounded buffer class that, when more elements than the size is inserted, will delete
 * the oldest element to keep the size of the list.
 * @param T Type of buffer.
 */
public class Buffer<T> {

    private final LinkedList<T> list = new LinkedList<>();
    //maximum number of elements kept in the list
    private final int size;

    public Buffer(int size) {
        this.size = size;
    }

    public LinkedList<T> getList() {
        return list;
    }

    /**
     * A size of zero or less never equals list.size(), so such a buffer grows without limit.
     */
    public T insert(T element) {
        //returns the object that gets removed
        T removed = null;
        //If the array is full
        if (list.size() == size) {
            //remove the oldest value
            removed = list.remove();
        }
        list.add(element);
        return removed;
    }
}
