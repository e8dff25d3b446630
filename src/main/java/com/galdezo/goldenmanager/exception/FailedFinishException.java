/*
 * Unchecked exception for a failed finish, built with or without a detail message.
 */
package com.galdezo.goldenmanager.exception;

public class FailedFinishException extends IllegalStateException {

    public FailedFinishException() {
    }

    public FailedFinishException(final String detailMessage) {
        super(detailMessage);
    }
}
