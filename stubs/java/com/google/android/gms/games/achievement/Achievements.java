// Stand-in for Play Games' Achievements service (not served): unlocking succeeds at once; the achievements
// screen is asked for by an intent action.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public class Achievements {
    public interface UpdateAchievementResult extends Result {
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /**
     * Unlike Play Games, this ignores the client and sends nothing to a server: the result is
     * always success (status 0), and setResultCallback runs the callback at once on the calling
     * thread.
     */
    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        Log.i("Games", "achievement unlocked: " + id);
        final UpdateAchievementResult result = () -> new Status(0);
        return new PendingResult<UpdateAchievementResult>() {
            @Override
            public UpdateAchievementResult await() {
                return result;
            }

            @Override
            public UpdateAchievementResult await(long time, TimeUnit unit) {
                return result;
            }

            @Override
            public void cancel() {
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public void setResultCallback(ResultCallback<? super UpdateAchievementResult> callback) {
                callback.onResult(result);
            }

            @Override
            public void setResultCallback(ResultCallback<? super UpdateAchievementResult> callback, long time, TimeUnit unit) {
                callback.onResult(result);
            }
        };
    }
}
