package com.galdezo.goldenmanager.adapter.interfaces;

/**
 * This interface is to be implemented by all the wonders angels who state to take and return non-adaptee
 * items to the users of the adapter.
 *
 * They will be just satisfied to get access to a reference of the adaptee thru this method
 * implementation.
 *
 */
public interface BaseWonder<W> {

    /**
     * Gives adapter users the non-adaptee object this wonder holds.
     */
    W getWonder();
}
