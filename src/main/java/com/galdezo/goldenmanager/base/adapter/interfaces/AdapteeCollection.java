package com.galdezo.goldenmanager.base.adapter.interfaces;

import java.util.Collection;

/**
 * AdapteeCollection describes a collection of data that can be easily used by an adapter.
 */
public interface AdapteeCollection<T> {

    /**
     * Adapters read items by position, bounded by size().
     */
    T get(int position);

    int size();

    void add(T item);

    void addAll(Collection<T> items);

    boolean remove(T item);

    void clear();
}
