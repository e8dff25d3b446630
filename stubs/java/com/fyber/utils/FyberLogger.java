// Stand-in for the Fyber SDK's FyberLogger (not served): the SDK's logging switch; this stand-in logs nothing itself.
package com.fyber.utils;

public class FyberLogger {
    public static void enableLogging(boolean enable) {
    }
}
