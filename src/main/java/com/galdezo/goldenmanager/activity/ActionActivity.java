package com.galdezo.goldenmanager.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.interfaces.OnCloseScreenListener;
import com.galdezo.goldenmanager.lineup.fragment.FormationsFragment;
import com.galdezo.goldenmanager.lineup.fragment.RolesFragment;
import com.galdezo.goldenmanager.lineup.fragment.StrategyFragment;
import com.galdezo.goldenmanager.market.fragment.AuctionsFilterFragment;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.GMUtils;

/**
 * The type Action activity. This one is used to show fragments on top of the whole screen content: roles formations, auction filters...
 */
public class ActionActivity extends RootActivity implements OnCloseScreenListener{

    /**
     * The View stub.
     */
    @Bind(R.id.stub_import)
    ViewStub viewStub;

    /**
     * The View container.
     */
    @Bind(R.id.container)
    View viewContainer;

    /**
     * The View loading.
     */
    @Bind(R.id.loading)
    View viewLoading;

    private int fragmentType;
    private Parcelable extraObject;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is set before setContentView so the first layout is already fullscreen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_action);
        ButterKnife.bind(this);

        // Read the fragment type and its argument from the intent.
        fragmentType = getIntent().getIntExtra("arg.fragment.type", 0);
        // A missing type extra defaults to 0, which is the market filter.
        extraObject = getIntent().getParcelableExtra("arg.fragment.object");

        // Type 0 gets the night stadium background; every other type gets grass.
        if (fragmentType == 0) {
            viewContainer.setBackgroundResource(R.drawable.stadium_night);
        } else {
            viewContainer.setBackgroundResource(R.drawable.grass);
        }

        loadViewStubFragment();
    }


    /**
     * Load a fragment into the view stub. Asynchronous method.
     */
    private void loadViewStubFragment () {

        // This runs on the main thread after onCreate returns, so the stub inflation and fragment
        // setup happen outside onCreate.
        viewStub.post(() -> {
            int previousPriority = Process.getThreadPriority(Process.myTid());
            Process
                    .setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            //inflate view stub
            viewStub.inflate();
            // Must follow inflate(): the fragment is placed into R.id.panel_import.
            initFragment();
            Process.setThreadPriority(previousPriority);
        });
    }

    private void initFragment () {

        switch (fragmentType) {
            case 0: // market filter
                // The extra is read again here with the MarketFilter type; it is null if the
                // intent has none.
                MarketFilter marketFilter = getIntent().getParcelableExtra("arg.fragment.object");
                AuctionsFilterFragment auctionsFilterFragment = new AuctionsFilterFragment();
                auctionsFilterFragment.setFilter(marketFilter);
                replaceFragment(auctionsFilterFragment);
                break;
            case 1: // roles
                RolesFragment rolesFragment = new RolesFragment();
                rolesFragment.setOnCloseScreenListener(this);
                replaceFragment(rolesFragment);
                break;
            case 2: // tactical
                // Only a LiveMatchInfo extra gives the live-match strategy screen; a null or any
                // other object gives the plain one.
                StrategyFragment strategyFragment = extraObject instanceof LiveMatchInfo
                                                    //In game, initialize the fragment with the live match
                                                    ? StrategyFragment.newInstance((LiveMatchInfo) extraObject)
                                                    : StrategyFragment.newInstance();
                strategyFragment.setOnCloseScreenListener(this);
                replaceFragment(strategyFragment);
                break;
            case 3: // formations
                FormationsFragment formationsFragment = new FormationsFragment();
                formationsFragment.setOnCloseScreenListener(this);
                replaceFragment(formationsFragment);
                break;
            // An unknown type adds no fragment, but the crossfade below still runs.
            default:
                break;
        }


        //Crossfading views.
        AnimationUtils
                .crossfadeViews(viewLoading, viewStub,
                        getResources().getInteger(R.integer.animation_time_medium));
    }


    /**
     * Replace current fragment .
     *
     * @param fragment the fragment
     */
    public void replaceFragment (Fragment fragment) {
        FragmentManager fragmentManager = this.getFragmentManager();
        // A null fragment is not added; instead it is logged with the current fragment stack.
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.panel_import, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Crashlytics.log(Log.ERROR, "GoldenManager",
                    "fragment is null - replaceFragment (ActionActivity) LastFragment is: " +
                            GMUtils.getFragmentInStackLog(fragmentManager));
        }
    }


    /**
     * Gets the current fragment.
     *
     * @return current fragment
     */
    private Fragment getCurrentFragment () {
        FragmentManager fragmentManager = this.getFragmentManager();
        return fragmentManager.findFragmentById(R.id.panel_import);
    }

    @Override
    public void finish () {
        // The fade is set after finish() so it applies to this activity's exit.
        super.finish();
        //Custom fade animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed () {
        // If the fragment handles back itself, the activity stays open. If it returns false or
        // does not implement the listener, the whole activity closes and the back stack is not
        // popped.
        Fragment fragmentInStack = getCurrentFragment();
        if (fragmentInStack instanceof OnBackPressedListener) {
            boolean isHandled = ((OnBackPressedListener) fragmentInStack).onBackPressed();
            if (!isHandled) {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Show loading view.
     */
    public void showProgress () {
        viewLoading.setVisibility(View.VISIBLE);
    }


    /**
     * Hide loading view.
     */
    public void hideProgress () {
        viewLoading.setVisibility(View.GONE);
    }


    /**
     * Interface to intercept onBackPressed events from fragments.
     */
    public interface OnBackPressedListener {
        /**
         * On back pressed.
         *
         * @return the boolean True -> on back pressed event had been handled. False -> we need to handle it.
         */
        boolean onBackPressed ();
    }

    /**
     * This method is useful since we are passing the same listener to multiple fragments and we need to close the activity.
     */
    @Override
    public void onCloseScreen () {
        finish();
    }
}
