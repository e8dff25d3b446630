package com.galdezo.goldenmanager;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's Activity.onBackPressed: it pops the activity's fragment back stack first and finishes
 * only when there is nothing to pop (Robolectric's ShadowActivity always finishes).
 */
@Implements(Activity.class)
public class HostActivityShadow extends ShadowActivity {
    @RealObject private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        FragmentManager fragments = activity.getFragmentManager();
        if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
