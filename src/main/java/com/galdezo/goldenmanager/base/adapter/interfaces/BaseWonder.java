/*
 * Declares a single factory method, newInstance, that creates a new object of type W.
 */
package com.galdezo.goldenmanager.base.adapter.interfaces;

public interface BaseWonder<W> {
    W newInstance();
}
