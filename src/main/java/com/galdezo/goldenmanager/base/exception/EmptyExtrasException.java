/*
 * IllegalStateException subtype for missing extras, carrying no message of its own.
 */
package com.galdezo.goldenmanager.base.exception;

public class EmptyExtrasException extends IllegalStateException {
}
