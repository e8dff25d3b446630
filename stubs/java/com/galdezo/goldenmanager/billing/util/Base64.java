// Stand-in for the in-app billing sample helper's Base64 (outside code, not in the sources): standard Base64
// without line breaks.
package com.galdezo.goldenmanager.billing.util;

public class Base64 {
    public static String encode(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
