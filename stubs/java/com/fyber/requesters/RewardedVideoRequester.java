// Stand-in for the Fyber SDK's RewardedVideoRequester (not served): a request always finds a video. On the main
// thread's next turn the callback gets an intent for RewardedVideoActivity, which plays nothing and reports the
// video as watched.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.RewardedVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoRequester {
    private final RequestCallback callback;
    private final Map<String, String> parameters = new HashMap<>();

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
        return this;
    }

    public RewardedVideoRequester addParameters(Map<String, String> params) {
        parameters.putAll(params);
        return this;
    }

    public void request(Context context) {
        Intent intent = new Intent(context, RewardedVideoActivity.class);
        for (Map.Entry<String, String> e : parameters.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdAvailable(intent));
    }
}
