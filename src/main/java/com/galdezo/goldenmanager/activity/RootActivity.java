/*
 * Base activity that ties each screen's lifecycle to shared services. It registers with the
 * EventBus and starts Chartboost and Amazon Mobile Analytics in onCreate, then forwards the later
 * lifecycle callbacks to them. The no-internet receiver is registered only between onStart and
 * onStop. Lifecycle moments are exposed as Rx streams, so work started with doAfterDelay is
 * dropped once destroyed() emits. Fragment helpers replace, pop and look up fragments, keep
 * mainFragment on the fragment last shown, and tag and name back-stack entries by simple class
 * name. onActivityResult sends pop-up message results down the message event path and every other
 * result to the shared ActivityResultDelegate.
 */
package com.galdezo.goldenmanager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.chartboost.sdk.Chartboost;
import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.ActivityResultDelegate;
import com.galdezo.goldenmanager.broadcastreceiver.NoInternetBroadCastReceiver;
import com.galdezo.goldenmanager.manager.GoogleApiClientManager;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Base class for the application activities
 */
public class RootActivity extends Activity {

    @Inject
    protected BaseApplication baseApplication;

    protected GoogleApiClientManager googleApiClientManager;
    /**
     * Set only after a replace transaction commits without throwing, and refreshed by
     * backFromFragment and popFragment.
     */
    protected Fragment mainFragment;
    protected boolean navigating = false;
    /**
     * Static, so one instance is shared by every activity; it stays null until an initialization
     * succeeds, which is why the lifecycle callbacks check it for null.
     */
    protected static MobileAnalyticsManager amazonAnalytics;
    private FrameLayout animationLayout;
    private final ActivityResultDelegate activityResultDelegate = ActivityResultDelegate.getInstance();

    /**
     * Each subject emits one null item per matching lifecycle callback, and as PublishSubjects
     * they deliver only items emitted after a subscriber has subscribed.
     */
    private final PublishSubject<Void> pauseSubject = PublishSubject.create();
    private final PublishSubject<Void> destroySubject = PublishSubject.create();
    private final PublishSubject<Void> stopSubject = PublishSubject.create();

    /**
     * True from onResume until onPause.
     */
    private boolean activityVisible = false;

    public Observable<Void> stopped() {
        return stopSubject.asObservable();
    }

    /**
     * Emits in onDestroy, after EventBus unregistration; delayObservable uses it to end pending
     * timers.
     */
    public Observable<Void> destroyed() {
        return destroySubject.asObservable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so baseApplication is already set when
        // subclass code that follows its own super.onCreate call runs.
        BaseApplication.appComponent().inject(this);

        //Workaround to avoid registered twice
        if (!EventBus.getDefault().isRegistered(RootActivity.this)) {
            EventBus.getDefault().register(RootActivity.this);
        }

        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
        Chartboost.onCreate(this);

        // Initialize Amazon Analytics
        try {
            // getOrCreateInstance is called on every activity creation and overwrites the static
            // field on success; a failure is logged and reported to Crashlytics instead of
            // crashing, leaving the previous value in place.
            amazonAnalytics = MobileAnalyticsManager.getOrCreateInstance(getApplicationContext(), getString(R.string.amazon_app_id), getString(R.string.amazon_cognito_pool_id));
        } catch (Exception ex) {
            Log.e(getClass().getName(), "Failed to initialize Amazon Mobile Analytics", ex);
            Crashlytics.logException(ex);
        }

        addAnimationLayout();
    }

    /**
     * Adds a MATCH_PARENT FrameLayout as the last child of the window's root view, so it spans the
     * whole window and draws above the root view's other children; subclasses reach it through
     * getAnimationLayout.
     */
    private void addAnimationLayout() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
        animationLayout = new FrameLayout(this);
        animationLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(animationLayout);
    }

    public ViewGroup getAnimationLayout() {
        return animationLayout;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered against the BaseApplication instance rather than the activity, and paired
        // with the unregister call in onStop.
        NoInternetBroadCastReceiver.getInstance().register(BaseApplication.getInstance());
        // Every start clears the video-showing flag when this activity is a BaseActivity.
        boolean onBaseActivity = this instanceof BaseActivity;
        if (onBaseActivity) {
            ((BaseActivity) this).setVideoShowing(false);
        }

        Chartboost.onStart(this);
    }

    /**
     * EventBus delivers GenericEvent posts here while the activity is registered; the base does
     * nothing, so subclasses override it to react.
     */
    public void onEvent(GenericEvent event) {
        //Overriden
    }

    @Override
    public void onResume() {
        super.onResume();
        activityVisible = true;

        // Chartboost
        Chartboost.onResume(this);

        // Amazon analytics
        if (null != amazonAnalytics) {
            // Skipped when analytics failed to start; otherwise the session resumes each time the
            // activity comes to the foreground.
            amazonAnalytics.getSessionClient().resumeSession();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.activityVisible = false;

        // Chartboost
        Chartboost.onPause(this);

        // Amazon analytics
        if (null != amazonAnalytics) {
            amazonAnalytics.getSessionClient().pauseSession();
            // Queued events are submitted on each pause, so events recorded on this screen are
            // sent before it leaves the foreground.
            amazonAnalytics.getEventClient().submitEvents();
        }

        // Pause
        pauseSubject.onNext(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NoInternetBroadCastReceiver.getInstance().unregister(BaseApplication.getInstance());

        Chartboost.onStop(this);

        stopSubject.onNext(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Read once because it decides whether Chartboost is torn down: when the activity is
        // recreated for a configuration change, isFinishing is false and Chartboost.onDestroy is
        // skipped.
        final boolean isFinishing = isFinishing();
        Log.d(RootActivity.class.getSimpleName(), "onDestroy() called with isFinishing()=" + isFinishing);
        // Cleanup croutons
        Crouton.clearCroutonsForActivity(this);

        //Workaround to avoid registered twice
        if (EventBus.getDefault().isRegistered(RootActivity.this)) {
            EventBus.getDefault().unregister(RootActivity.this);
        }

        // Destroy
        destroySubject.onNext(null);

        // Destroy chartboost
        if (isFinishing) {
            Chartboost.onDestroy(this);
        }
    }

    public boolean isVisible() {
        return activityVisible;
    }

    // ---------------------------------------------------
    // region Fragment management
    // ---------------------------------------------------

    public void clearBackStack() {
        final FragmentManager fm = getFragmentManager();
        // Pops every entry from index 1 upward and keeps only the first: with three entries, entry
        // 1 and everything above it are removed, leaving one. With zero or one entry nothing
        // happens.
        if (fm.getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(1);
            fm.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    // region replace the fragment
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Targets the activity's standard fragment_container.
        replaceFragment(fragment, R.id.fragment_container, addToBackStack);
    }

    /**
     * Replace the fragment that is on the container
     *
     * @param fragment       new one
     * @param container      host of the new fragment
     * @param addToBackStack indicates if the previous one is kept in the stack or not
     */
    protected void replaceFragment(Fragment fragment, int container, boolean addToBackStack) {
        final FragmentTransaction ft = createFragmentTransaction(addToBackStack, fragment);
        replaceFragment(fragment, container, ft);
    }

    /**
     * Replace the fragment that is on the container using custom animations
     *
     * @param fragment           new one
     * @param container          host of the new fragment
     * @param addToBackStack     indicates if the previous one is kept in the stack or not
     * @param enterAnimation     entering animation
     * @param exitAnimation      leaving animation
     * @param popEnterAnimation  backstack entering animation
     * @param popOutAnimation    backstack leaving animation
     */
    protected void replaceFragmentWithAnimation(Fragment fragment, int container, boolean addToBackStack, int enterAnimation, int exitAnimation, int popEnterAnimation, int popOutAnimation) {
        final FragmentTransaction ft = createFragmentTransaction(addToBackStack, fragment);
        // A value of -1 in all four arguments means no custom animation; if any one differs, all
        // four are passed on as given.
        if (enterAnimation != -1 || exitAnimation != -1 || popEnterAnimation != -1 || popOutAnimation != -1) {
            ft.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popOutAnimation);
        }
        replaceFragment(fragment, container, ft);
    }

    private FragmentTransaction createFragmentTransaction(boolean addToBackStack, Fragment fragment) {
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        if (addToBackStack && fragment != null) {
            // The entry name is the fragment's simple class name, the same string used as its tag
            // in replaceFragment, so popFragment can use one name for both the pop and the lookup.
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        return ft;
    }

    private void replaceFragment(Fragment fragment, int container, FragmentTransaction ft) {
        final FragmentManager fragmentManager = getFragmentManager();

        // A null fragment is never committed; the transaction is dropped and a non-fatal report
        // goes to Crashlytics.
        if (fragment != null) {
            ft.replace(container, fragment, fragment.getClass().getSimpleName());
            try {
                // commit throws IllegalStateException if the activity's state has already been
                // saved; that is caught and reported with fragment and activity stack logs, and
                // mainFragment keeps its old value.
                ft.commit();
                mainFragment = fragment;
            } catch (IllegalStateException ex) {
                final String error = "fragment is null - replaceFragment (RootActivity) with stack \n\n" + GMUtils.getFragmentInStackLog(fragmentManager) + "activity stack \n\n" + GMUtils.getActivityStackLog();
                Crashlytics.logException(new IllegalStateException(error));
            }
        } else {
            final String error = "fragment is null - replaceFragment (RootActivity) with stack \n\n" + GMUtils.getFragmentInStackLog(fragmentManager);
            Crashlytics.logException(new IllegalStateException(error));
        }
    }

    protected void backFromFragment() {
        // Calls the superclass handler directly, so a subclass override of onBackPressed is
        // bypassed; the platform pops the fragment back stack or finishes, then whatever sits in
        // fragment_container becomes mainFragment.
        super.onBackPressed();
        mainFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected void popFragment(final String fragmentTag) {
        // Flag 0 pops the entries above the one named fragmentTag but keeps that entry; if no
        // entry has that name, nothing is popped.
        getFragmentManager().popBackStack(fragmentTag, 0);
        mainFragment = getFragmentByTag(fragmentTag);
    }

    protected Fragment getFragmentByTag(final String tag) {
        final FragmentManager fm = getFragmentManager();
        return fm.findFragmentByTag(tag);
    }

    protected Fragment getFragmentByContentId() {
        final FragmentManager fm = getFragmentManager();
        // Searches android.R.id.content, the window's content frame, not fragment_container.
        return fm.findFragmentById(android.R.id.content);
    }

    protected Fragment getFragmentByContainerId(int container) {
        final FragmentManager fm = getFragmentManager();
        return fm.findFragmentById(container);
    }

    // endregion
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code and non-null data take the message path; any other
        // result, including this code with null data, goes to activityResultDelegate.
        final boolean isMessageResult = requestCode == 111803035;
        final boolean hasData = data != null;

        // Handle message activity results
        if (isMessageResult && hasData) {
            final PopUpMessage popUpMessage = data.getParcelableExtra("arg.message");
            // The result code only decides whether EventManager receives the message;
            // MessageResultViewModel gets every message result, confirmed or not, with action -1
            // when the extra is missing.
            final boolean messageConfirmed = resultCode == 110303035;
            final int messageAction = data.getIntExtra("arg.message.action", -1);
            // Only confirmed messages are sent as events
            if (messageConfirmed) {
                EventManager.sendEvent(popUpMessage, messageAction);
            }
            MessageResultViewModel.onEvent(new Pair<>(popUpMessage, messageAction));
        } else {
            activityResultDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region Before destroy
    private Observable<Long> delayObservable(int time, TimeUnit timeUnit) {
        // interval emits its first value, 0, after one full period; first() keeps only that tick,
        // observeOn moves it to the main thread, and takeUntil ends the chain if onDestroy comes
        // first. For example, doAfterDelay(500, action) calls action(0L) on the main thread about
        // 500 ms later unless the activity is destroyed sooner.
        return Observable.interval(time, timeUnit).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).first().takeUntil(destroyed());
    }

    public Subscription doAfterDelay(int time, TimeUnit timeUnit, final Action1<Long> action) {
        // The returned Subscription lets a caller cancel before the delay ends.
        return delayObservable(time, timeUnit).subscribe(action);
    }

    public Subscription doAfterDelay(int time, final Action1<Long> action) {
        // The unit defaults to milliseconds.
        return doAfterDelay(time, TimeUnit.MILLISECONDS, action);
    }

    //endregion

    /**
     * Throttled click events that play the selection sound, so it is not configured in each click
     *
     * @param view to listen for clicks
     */
    public Observable<ViewClickEvent> throttledClick(final View view, int seconds) {
        // throttleFirst passes the first click and drops the rest within the window, and the sound
        // plays only for clicks that pass: with seconds = 1, clicks at 0 ms, 400 ms and 1200 ms
        // give two events, at 0 and 1200 ms.
        return RxView.clickEvents(view)
                .throttleFirst(seconds, TimeUnit.SECONDS)
                .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2));
    }

    public MobileAnalyticsManager getAmazonAnalyticsManager() {
        // Null if analytics initialization has never succeeded.
        return amazonAnalytics;
    }
}
