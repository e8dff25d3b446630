/*
 * GenericCollection adapts a List to the AdapteeCollection interface so adapters can read and
 * change items by position. Each operation delegates directly to the wrapped list. The list passed
 * to the constructor is stored as the same object, so changes made through either reference show
 * in both. getPosition matches by reference, while contains and remove match through equals.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import com.galdezo.goldenmanager.base.adapter.interfaces.AdapteeCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wrap for collections to be used in adapters.
 */
public class GenericCollection<T> implements AdapteeCollection<T> {

    //<editor-fold desc="FIELDS">
    private final List<T> items;
    //</editor-fold>

    //<editor-fold desc="Constructors">
    public GenericCollection(List<T> items) {
        super();
        // A null list is stored as given, and every later call on this collection then throws
        // NullPointerException.
        this.items = items;
    }

    public GenericCollection() {
        items = new ArrayList<>();
    }
    //</editor-fold>

    //<editor-fold desc="Utils">
    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int i) {
        return items.get(i);
    }

    @Override
    public void add(T element) {
        items.add(element);
    }

    @Override
    public boolean remove(T element) {
        // Removes only the first element equal to the argument, and returns false when there is
        // none.
        return items.remove(element);
    }

    @Override
    public void addAll(Collection<T> items) {
        this.items.addAll(items);
    }

    @Override
    public void clear() {
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean contains(T element) {
        return items.contains(element);
    }

    public List<T> getAll() {
        return items;
    }

    public int getPosition(T element) {
        // The identity check means an equal but distinct object is not found. For a list [a, b]
        // and b2 equal to b, getPosition(b2) returns -1 while contains(b2) returns true.
        for (int i = 0; i < items.size(); i++) {
            if (element == items.get(i)) {
                return i;
            }
        }

        return -1;
    }
    //</editor-fold>
}
