// Stand-in for GCM's GoogleCloudMessaging (not served): registration answers a registration id made here.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) instance = new GoogleCloudMessaging();
        return instance;
    }

    /**
     * Ignores sender ids, never throws; each call gives a new random id.
     */
    public String register(String... senderIds) throws IOException {
        String id = "gcm-" + UUID.randomUUID();
        Log.i("GCM", "registered " + id);
        return id;
    }

    public void unregister() throws IOException {
        Log.i("GCM", "unregistered");
    }
}
