// Stand-in for the Fyber SDK's Fyber class (not served): starting only notes the settings in the log.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class Fyber {
    private final String appId;
    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String token) {
        return this;
    }

    public void start() {
        Log.i("Fyber", "started app " + appId + " for user " + userId);
    }
}
