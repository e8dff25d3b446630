/*
 * Reports a lack of ingots as a checked throwable that callers must catch or declare.
 */
package com.galdezo.goldenmanager.error;

public class NotEnoughIngotsError extends Throwable {
}
