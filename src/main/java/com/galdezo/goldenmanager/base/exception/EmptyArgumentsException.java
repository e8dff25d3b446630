/*
 * IllegalStateException subtype for missing arguments, with or without a message.
 */
package com.galdezo.goldenmanager.base.exception;

public class EmptyArgumentsException extends IllegalStateException {

    public EmptyArgumentsException(String message) {
        super(message);
    }

    public EmptyArgumentsException() {
    }
}
