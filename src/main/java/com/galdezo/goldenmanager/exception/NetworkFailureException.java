/*
 * Checked IOException whose only constructor fixes the message to say there is no network
 * connection.
 */
package com.galdezo.goldenmanager.exception;

import java.io.IOException;

public class NetworkFailureException extends IOException {

   public NetworkFailureException() {
      super("No network connection");
   }
}
