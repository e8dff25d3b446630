// Stand-in for the Fyber SDK's video player screen (not served): shows nothing and at once returns
// RESULT_OK with ENGAGEMENT_STATUS "CLOSE_FINISHED", i.e. the video was watched to the end.
package com.fyber.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RewardedVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
        finish();
    }
}
