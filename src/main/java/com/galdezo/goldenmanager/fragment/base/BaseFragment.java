/*
 * Base for the app's fragments. It wraps each Android lifecycle callback, logs navigation steps,
 * and forwards to a matching onFragment hook only while the application reports valid game data. A
 * latch set on the first failed check makes the later pause, stop and destroy callbacks skip their
 * hooks as well, and an invalid check at attach restarts the game. View teardown emits on a
 * subject that cancels pending delayed actions, and it unregisters the EventBus subscription made
 * in onActivityCreated. It also offers progress, error, background tint and click-throttling
 * helpers for subclasses.
 */
package com.galdezo.goldenmanager.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.ProgressScreen;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.logger.NavigationLogItem;
import com.galdezo.goldenmanager.menu.MenuManager;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.menu.viewmodel.MenuStateViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public abstract class BaseFragment extends Fragment {

    /**
     * Emits on every onDestroyView but never completes. Being a PublishSubject, it reaches only
     * subscribers present at that moment, so timers started for a later view are ended by the next
     * emission too.
     */
    private final PublishSubject<Void> destroyedSubject = PublishSubject.create();
    /**
     * Latch that starts true and is set false by isGameDataValid the first time data is invalid.
     * Nothing sets it back, so one failed check at any stage disables every later teardown hook.
     */
    private boolean fragmentInitialized = true;

    public Observable<Void> destroyed() {
        return destroyedSubject.asObservable();
    }

    //region ANDROID
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With invalid game data the game is restarted instead of running the subclass hook.
        // restartGame casts the host, so the host must be a RootActivity.
        if (isGameDataValid()) {
            onFragmentAttach(activity);
        } else {
            restartGame(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onCreate"));
        if (isGameDataValid()) {
            // menuState is assigned only on this valid path, which is why setMenuIcons checks it
            // for null.
            menuState = new MenuManager().getMenuState(getClass().getSimpleName());
            onFragmentCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onCreateView"));
        // Returning null leaves the fragment without a view when game data is invalid.
        return isGameDataValid() ? onFragmentCreateView(inflater, container, savedInstanceState) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isGameDataValid()) {
            onFragmentViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onActivityCreated"));
        if (isGameDataValid()) {
            // Checked first because EventBus throws if the same subscriber registers twice.
            // onDestroyView undoes this registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            onFragmentActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isGameDataValid()) {
            onFragmentStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onResume"));
        if (isGameDataValid()) {
            // Menu icons are refreshed before the subclass hook on every resume with valid data.
            setMenuIcons();
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onPause"));
        // Teardown callbacks read the latch instead of re-querying the application. A fragment
        // whose data was ever invalid therefore skips this hook even if the data is valid again.
        if (isFragmentInitialized()) {
            onFragmentPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onStop"));
        if (isFragmentInitialized()) {
            onFragmentStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onDestroyView"));
        // Emitted before the teardown hooks so pending doAfterDelay timers end through takeUntil
        // even when those hooks are skipped.
        destroyedSubject.onNext(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // ButterKnife is unbound only for fragments that stayed initialized, after the subclass
        // hook has run.
        if (isFragmentInitialized()) {
            onFragmentDestroyView();
            ButterKnife.unbind(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.logUserNavigation(new NavigationLogItem(this, "onDestroy"));
        if (isFragmentInitialized()) {
            onFragmentDestroy();
        }
    }
    //endregion

    //region CUSTOM METHODS
    protected boolean isGameDataValid() {
        // Besides returning the current state, this flips the latch on the first failure. For
        // example, valid at onCreate and then invalid at onResume leaves fragmentInitialized false
        // for the rest of the fragment's life.
        boolean gameDataValid = BaseApplication.getInstance().isGameDataValid();
        if (fragmentInitialized && !gameDataValid) {
            fragmentInitialized = false;
        }
        return gameDataValid;
    }

    private boolean isFragmentInitialized() {
        return fragmentInitialized;
    }

    private void restartGame(Activity activity) {
        BaseApplication.getInstance().restartGame((RootActivity) activity);
    }

    /**
     * Called by EventBus on the posting thread for each GenericEvent posted while registered;
     * empty here.
     */
    public void onEvent(GenericEvent event) {
        // Subclasses override to handle events; errors can be passed to dispatchError.
    }

    protected MenuState menuState;

    public void onEventMainThread(GenericEvent event) {
        // Subclasses override to handle events on the main thread; errors can be passed to dispatchError.
    }

    protected void setMenuIcons() {
        // Null when onCreate ran with invalid game data.
        if (menuState != null) {
            MenuStateViewModel.onFragmentResumed(menuState);
        }
    }

    protected void clearMenuSelectedSection() {
        MenuStateViewModel.onResetSelection();
    }

    public void showProgress() {
        Activity activity = getActivity();
        // Does nothing when detached or when the host does not implement ProgressScreen.
        if (activity != null && activity instanceof ProgressScreen) {
            ((ProgressScreen) activity).showProgress();
        }
    }

    public void hideProgress() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof ProgressScreen) {
            ((ProgressScreen) activity).hideProgress();
        }
    }

    public BaseActivity getBaseActivity() {
        // Null when detached or when the host is not a BaseActivity.
        return (getActivity() instanceof BaseActivity) ? (BaseActivity) getActivity() : null;
    }

    public void removeAllFragments(FragmentStatePagerAdapter fragmentStatePagerAdapter) {
        // Queues a remove for each page fragment already added and commits once. Any exception
        // from the adapter or the commit is swallowed, and if it happens inside the loop nothing
        // is committed.
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        try {
            for (int i = 0; i < fragmentStatePagerAdapter.getCount(); i++) {
                Fragment f = fragmentStatePagerAdapter.getItem(i);
                if (f != null && f.isAdded())
                    transaction.remove(f);
            }
            transaction.commit();
        } catch (Exception e) {
            // ignored
        }
    }

    public ActionBarActivity getActionBarActivity() {
        // Unchecked cast: throws ClassCastException if the host is not an ActionBarActivity, and
        // returns null when detached.
        return (ActionBarActivity) getActivity();
    }

    public MobileAnalyticsManager getAmazonAnalyticsManager() {
        Activity activity = getActivity();
        // Null unless the host is a RootActivity.
        return (activity instanceof RootActivity) ? ((RootActivity) activity).getAmazonAnalyticsManager() : null;
    }
    //endregion

    ///////////////////
    //*** HELPERS ***//
    ///////////////////
    //region HELPERS
    public void dispatchError(GenericEvent event) {
        // Progress is hidden even when the alert is skipped, which happens when there is no
        // BaseActivity or it reports it is not visible.
        hideProgress();

        ActionBarActivity baseActivity = getBaseActivity();
        if (baseActivity != null && baseActivity.isVisible())
            CroutonManager.showAlertCrouton(baseActivity, event.getError());
    }

    public void removeBgFilters() {
        if (getView() != null) {
            Drawable drawable = getView().getBackground();
            // clearColorFilter removes a tint applied by either setBgFilterColor overload.
            drawable.clearColorFilter();
        }
    }

    public void setBgFilterColor(int colorRes) {
        if (getView() != null) {
            Drawable drawable = getView().getBackground();
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views sharing the same background. MULTIPLY scales each background channel by
            // the given color.
            drawable.mutate().setColorFilter(colorRes, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setBgFilterColor(int color, int alpha) {
        if (getView() != null) {
            Drawable drawable = getView().getBackground();
            // The color takes its alpha from the percentage and is then drawn SRC_OVER on top of
            // the background.
            drawable.mutate().setColorFilter(setAlphaToColor(color, alpha), PorterDuff.Mode.SRC_OVER);
        }
    }

    // alpha is a percentage (0-100)
    private static int setAlphaToColor(int resourceColor, int alpha) {
        // Drops any alpha already in the color and keeps only the RGB bytes.
        int baseColor = 0x00FFFFFF & resourceColor;
        // Converts the percentage to 0-255, truncating, then shifts it into the top byte. Alpha 50
        // gives 127.5, cast to 127 (0x7F000000). Alpha 100 gives 255, which lands in the sign bit
        // and makes a negative int, but the bits are still right.
        int alphaColor = (int) (alpha * 255f / 100f) << 24;
        // Addition acts as a bitwise OR here because the alpha and RGB parts occupy disjoint bits.
        return alphaColor + baseColor;
    }
    //endregion


    ///////////////////
    //*** RX STUFF ***//
    ///////////////////
    //region RX
    private Observable<Long> delayObservable(int time, TimeUnit timeUnit) {
        // One-shot timer: interval's first tick arrives after time units carrying 0, and first()
        // keeps only it and completes. observeOn delivers it on the main thread, and takeUntil
        // ends the chain without emitting if the view is destroyed first.
        return Observable.interval(time, timeUnit)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .takeUntil(destroyed());
    }

    public Subscription doAfterDelay(int time, TimeUnit timeUnit, Action1<Long> action) {
        // Unsubscribing the returned Subscription cancels the action before the delay ends.
        return delayObservable(time, timeUnit).subscribe(action);
    }

    public Subscription doAfterDelay(int time, TimeUnit timeUnit, Func1<Long, Boolean> predicate, Action1<Long> action) {
        // The predicate sees the tick value, always 0 here, and runs when the delay ends, so it
        // can check state as of that moment. If it returns false, the action is skipped.
        return delayObservable(time, timeUnit).filter(predicate).subscribe(action);
    }

    public Subscription doAfterDelay(int millis, Action1<Long> action) {
        // Millisecond shorthand. For example, 500 runs the action on the main thread half a second
        // later unless the view is destroyed first.
        return doAfterDelay(millis, TimeUnit.MILLISECONDS, action);
    }

    public Subscription doAfterDelay(int millis, Func1<Long, Boolean> predicate, Action1<Long> action) {
        return doAfterDelay(millis, TimeUnit.MILLISECONDS, predicate, action);
    }

    public void manageGenericError(Throwable throwable) {
        // Shows the throwable's message as an alert over the host activity.
        CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage());
    }

    public Observable<ViewClickEvent> throttledClick(View v) {
        // throttleFirst passes the first click and drops any others within the next 2 seconds. The
        // sound comes after it, so it plays only for clicks that pass.
        return RxView.clickEvents(v)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2));
    }

    public void logError(Throwable e) {
        // Logs only the message, not the stack trace.
        Logger.e("--- RX ERROR", e.getMessage());
    }
    //endregion

    ////////////////////////////////////////////////////////////////////
    //*** Hooks called from the Android lifecycle, overridden by subclasses. ***//
    ////////////////////////////////////////////////////////////////////
    //region LIFECYCLE OVERRIDDEN METHOD
    public void onFragmentAttach(Activity activity) {
    }

    /**
     * Empty default hooks. Each is called from its matching lifecycle callback only while game
     * data is valid, or, for pause through destroy, only while the latch is still set.
     */
    public void onFragmentCreate(Bundle savedInstanceState) {
    }

    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default null means the fragment shows no view unless a subclass inflates one.
        return null;
    }

    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onFragmentActivityCreated(Bundle savedInstanceState) {
    }

    public void onFragmentStart() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentDestroyView() {
    }

    public void onFragmentDestroy() {
    }
    //endregion
}
