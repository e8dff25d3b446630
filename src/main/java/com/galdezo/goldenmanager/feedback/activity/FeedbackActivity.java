/*
 * Hosts a pager of feedback pages described by the FeedbackBundle passed in the intent extra
 * "arg.bundle". onCreate shows a layout holding a view stub and a loading view, and posts stub
 * inflation to the main thread's queue. The posted task inflates the stub at the lowest thread
 * priority, then restores the old priority. initFragment then puts IndicatorPagerContainerFragment
 * into panel_import and crossfades from the loading view to the stub. Finishing, including by the
 * back key, fades the screen out.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.feedback.FeedbackBundle;
import com.galdezo.goldenmanager.feedback.fragment.IndicatorPagerContainerFragment;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.GMUtils;

public class FeedbackActivity extends RootActivity {

    @Bind(R.id.stub_import) ViewStub viewStub;
    @Bind(R.id.loading) View viewLoading;

    private FeedbackBundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub_container);
        ButterKnife.bind(this);

        // Null when the extra is absent. It is passed on to the fragment as it is.
        bundle = getIntent().getParcelableExtra("arg.bundle");

        loadViewStubFragment();
    }

    private void loadViewStubFragment() {
        // Posting defers inflation until after the current main-thread work, so the loading view
        // is drawn first.
        viewStub.post(new Runnable() {
            @Override
            public void run() {
                int previousPriority = Process.getThreadPriority(Process.myTid());
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                //Inflate the viewstub
                viewStub.inflate();

                //Initialise components inside the viewstub
                initFragment();

                // Restores the thread's earlier priority once the inflation and fragment setup are
                // done.
                Process.setThreadPriority(previousPriority);
            }
        });
    }

    /**
     * Initialises the pager container fragment
     */
    private void initFragment() {
        IndicatorPagerContainerFragment containerFragment = IndicatorPagerContainerFragment.newInstance(bundle);
        replaceFragment(containerFragment);
        // Runs right after commit, which is applied later, so the fade can start before the
        // fragment's views exist.
        AnimationUtils.crossfadeViews(viewLoading, viewStub, getResources().getInteger(R.integer.animation_time_medium));
    }

    /**
     * Replaces the fragment shown in the panel, adding the transaction to the back stack
     * @param fragment fragment to show; when null only a log entry is written
     */
    public void replaceFragment(Fragment fragment) {

        FragmentManager manager = getFragmentManager();

        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // panel_import comes from the inflated stub, so this is only called after inflate().
            transaction.replace(R.id.panel_import, fragment);
            // Each replacement can be undone by popping the back stack, but onBackPressed finishes
            // the activity instead of popping.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // A null fragment only writes a log entry to Crashlytics with the current fragment
            // stack. Nothing is replaced.
            String stackLog = GMUtils.getFragmentInStackLog(manager);
            Crashlytics.log(Log.ERROR, "GoldenManager",
                    "fragment is null - replaceFragment (ActionActivity) LastFragment is: " + stackLog);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so both this exit and the back key fade the screen rather than
        // using the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
