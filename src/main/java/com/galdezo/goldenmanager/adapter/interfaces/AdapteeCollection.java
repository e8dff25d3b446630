package com.galdezo.goldenmanager.adapter.interfaces;

import java.util.Collection;

/**
 * This interface is to be implemented by those Adaptees (there may be some affixed to a particular API
 * villain), who would like to expose the main adapter methods of their collections that the adapter
 * (a villain of the court) can keep control for notifications.
 *
 * It would all depend on your taste to design/use this interface or not. Most likely your adaptee
 * can be, for instance, an ArrayList, instead of this interface if you are not providing custom APIs
 * to it.
 *
 */
public interface AdapteeCollection<T> {
    //here, any valid collection methods of those you are willing to control from the adapter
    int size();
    T get(int index);
    void add(T item);
    /**
     * Takes Collection<T> exactly, so a collection of a subtype of T needs a cast.
     */
    void addAll(Collection<T> newItems);
    /**
     * Returns whether the item was present and removed.
     */
    boolean remove(T item);
    void clear();
}
