/*
 * Callback contract for three outcomes of a notification: accepted, declined or dismissed.
 */
package com.galdezo.goldenmanager.interfaces;

public interface OnNotificationInteractionListener {

    void onNotificationAccepted();

    void onNotificationDeclined();

    void onNotificationDismissed();
}
