/*
 * Contract for telling a listener that a screen has closed.
 */
package com.galdezo.goldenmanager.interfaces;

public interface OnCloseScreenListener {
    void onCloseScreen();
}
