/*
 * Unchecked exception for failed notification creation. It extends IllegalStateException, so
 * existing handlers for that type also catch it.
 */
package com.galdezo.goldenmanager.notification.exception;

public class NotificationCreationException extends IllegalStateException {

    public NotificationCreationException() {
        super();
    }

    public NotificationCreationException(String s) {
        super(s);
    }
}
