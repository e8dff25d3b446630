// Stand-in for Zendesk's ZendeskConfig (not served): setup, identity and push registration go to android.util.Log.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.util.Log;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        Log.i("Zendesk", "init " + url);
    }

    public void setIdentity(Identity identity) {
        Log.i("Zendesk", "identity " + identity);
    }

    public void enablePushWithIdentifier(String identifier, Object callback) {
        Log.i("Zendesk", "push enabled for " + identifier);
    }
}
