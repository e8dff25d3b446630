// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served): with() only notes the kits in the log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) Log.i("Fabric", "kit started: " + kit.getClass().getSimpleName());
        return new Fabric();
    }
}
