/*
 * Shows a single news item full screen by hosting one news fragment inside the activity's content
 * area, then sends the user's choice back to the caller as an activity result. A caller builds the
 * launch intent with getCallingIntent, and onCreate passes the news item on to the fragment under
 * the same extra key. The fragment reports back through the close-listener methods, and each one
 * ends in close. close writes an event code, plus a match or auction object where there is one,
 * then finishes with a slide-down exit.
 */
package com.galdezo.goldenmanager.gmnews.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.gmnews.OnGMNewsCloseListener;
import com.galdezo.goldenmanager.gmnews.fragment.GMNewsFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.gmnews.GMNews;

public class GMNewsActivity extends RootActivity implements OnGMNewsCloseListener{

    /**
     * A public static flag, so other code can read or write it directly; close resets it to false.
     */
    public static boolean PRESENTING_GMNEWS = false;

    // -----------------------------------------------------------------------------------
    // Public methods
    // -----------------------------------------------------------------------------------
    public static Intent getCallingIntent(Context context, GMNews gmNewsBundle) {
        Intent callingIntent = new Intent(context, GMNewsActivity.class);
        // GMNewsFragment.newInstance stores its argument under this same key, and onCreate reads
        // the extra back with it.
        callingIntent.putExtra("args.intent.gmnews", gmNewsBundle);
        return callingIntent;
    }

    // -----------------------------------------------------------------------------------
    // Activity methods
    // -----------------------------------------------------------------------------------
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            GMNews gmNewsBundle = (GMNews) args.get("args.intent.gmnews");
            // When the activity is recreated, the framework restores the fragment it added
            // earlier, so this lookup stops a second copy from being stacked on top.
            GMNewsFragment gmNewsFragment = (GMNewsFragment) getFragmentManager().findFragmentById(android.R.id.content);
            if (gmNewsFragment == null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                gmNewsFragment = GMNewsFragment.newInstance(gmNewsBundle);
                ft.add(android.R.id.content, gmNewsFragment)
                        .commit();
            }
            // A restored fragment comes back as a new object whose listener field is empty, so the
            // listener is set again on every create, not only when the fragment is first added.
            gmNewsFragment.setOnGMNewsCloseListener(this);

        } else {
            // Without extras there is no news item to show, so the exception is sent to
            // Crashlytics before it is thrown, and the activity fails to start.
            RuntimeException runtime = new IllegalStateException("Extras are null at: " + getClass().getName() + ". Closing it.");
            Crashlytics.logException(runtime);
            throw runtime;
        }

    }

    // -----------------------------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------------------------
    @Override public void closeWithResult(Object match, int eventCode) {
        Intent intent = new Intent();
        // The event code is always sent, so the caller can branch on it even when no object is
        // attached.
        intent.putExtra("args.gm_news.event_code", eventCode);
        // Event code for opening the match result: the object is the match
        if (eventCode == 9422215) {
            // Throws ClassCastException if a caller passes anything but a Match with this code.
            intent.putExtra("args.gm_news.event_object", (Match) match);
        }
        close(Activity.RESULT_OK, intent);
    }

    @Override public void closeWithPlayerAuction(AuctionBundle auction, int eventCode) {
        Intent intent = new Intent();
        intent.putExtra("args.gm_news.event_code", eventCode);
        // The event object is stored under the same key as the match in closeWithResult; the
        // caller tells the two apart by the event code.
        intent.putExtra("args.gm_news.event_object", auction);
        close(Activity.RESULT_OK, intent);
    }

    @Override public void close(int resultCode, Intent intent) {
        // Reset before finishing, so that any code reading the flag afterwards sees that no news
        // screen is showing.
        PRESENTING_GMNEWS = false;
        setResult(resultCode, intent);
        finish();
        // Called after finish to replace the default exit animation: 0 gives the screen underneath
        // no animation, and this screen slides down.
        overridePendingTransition(0, R.anim.slide_down);
    }
}
