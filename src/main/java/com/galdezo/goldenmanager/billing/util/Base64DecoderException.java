package com.galdezo.goldenmanager.billing.util;

/**
 * Exception thrown when encountering an invalid Base64 input character.
 */
public class Base64DecoderException extends Exception {
    /**
     * Checked exception, so callers of decoding must handle or declare it.
     */
    public Base64DecoderException(String s) {
        super(s);
    }

    public Base64DecoderException() {
        super();
    }
}
