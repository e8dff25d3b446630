/*
 * Logging facade whose methods all have empty bodies, so calls produce no output; only the
 * argument expressions at each call site are evaluated.
 */
package com.galdezo.goldenmanager.util;

public class Logger {


    public static void i(String tag, String string) {
    }

    public static void e(String tag, String string) {
    }

    public static void d(String tag, String string) {
    }

    public static void v(String tag, String string) {
    }

    public static void w(String tag, String string) {
    }


    public static void appendLog(String tag, String text) {
    }
}
