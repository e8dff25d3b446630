/*
 * Contract for three button presses on a message view.
 */
package com.galdezo.goldenmanager.interfaces;

public interface OnMessageInteractionListener {
    void onCallToActionPressed();

    void onExtraActionPressed();

    void onClosePressed();
}
