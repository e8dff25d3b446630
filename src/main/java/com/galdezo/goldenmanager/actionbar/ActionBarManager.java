package com.galdezo.goldenmanager.actionbar;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.actionbar.MatchView;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.actionbar.OnVisibilityChangeListener;
import com.galdezo.goldenmanager.view.actionbar.ScoreView;
import com.galdezo.goldenmanager.view.actionbar.TimerView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps exactly one view visible inside actionbar_switcher, chosen by an int type from 1 to 8.
 * Only the money view is looked up up front; the other views are inflated from their stubs the
 * first time they are asked for.
 */
public class ActionBarManager {

    private final ViewGroup parentView;

    /**
     * The money view. (first view)
     */
    private final MoneyView moneyView;

    private ActionbarScoreboardView scoreboardView;

    private TimerView timerView;

    private MatchView matchView;

    private ScoreView scoreView;

    private CustomFontTextView titleView;

    private Space spaceView;

    private int currentViewType;

    /**
     * The current actionbar view
     */
    private View currentView;

    /**
     * The last non-empty view.
     */
    private int lastNonEmptyView;

    /**
     * Listener notified of action bar clicks.
     */
    private final OnActionBarClickListener onActionBarClickListener;

    /**
     * Instantiates a new Action bar manager.
     *
     * @param actionBar the action bar
     */
    public ActionBarManager(View actionBar, OnActionBarClickListener onActionBarClickListener) {
        this.parentView = (ViewGroup) ButterKnife.findById(actionBar, R.id.actionbar_switcher);
        moneyView = (MoneyView) ButterKnife.findById(this.parentView, R.id.actionbar_money);
        this.onActionBarClickListener = onActionBarClickListener;

        // By default, we show the money view.
        currentView = moneyView;
        // The view starts as type 1, so an early show(1) does nothing, and enableButtons is not
        // called for it.
        currentViewType = 1;
        lastNonEmptyView = currentViewType;
    }

    /**
     * Shows the view of the given type, hiding the others.
     *
     * @param type the type
     */
    public void show(int type) {
        // Asking for the type already showing changes nothing: onViewShown does not fire again and
        // the money buttons are not toggled.
        if (currentViewType != type) {
            hideAllViews();
            currentView = getOrInflate(type);
            currentView.setVisibility(View.VISIBLE);

            // An unknown type is still stored here, but getOrInflate hands back the previous view,
            // which is made visible again.
            currentViewType = type;
            if (currentView instanceof OnVisibilityChangeListener) {
                ((OnVisibilityChangeListener) currentView).onViewShown();
            }

            // 8 is the empty space view
            if (type != 8) {
                // Type 8 is never stored, so restoreLastView goes back to the last real content
                // and not to the blank space.
                lastNonEmptyView = type;
            }
        }
    }

    /**
     * Return the current type view
     */
    public View getCurrentView() {
        return currentView;
    }

    /**
     * Hide all views.
     */
    private void hideAllViews() {
        hideView(moneyView);
        hideView(scoreboardView);
        hideView(timerView);
        hideView(matchView);
        hideView(scoreView);
        hideView(titleView);
        hideView(spaceView);
    }

    /**
     * Hides a view.
     *
     * @param view The view to hide.
     */
    private void hideView(View view) {
        // Views from stubs stay null until their first use.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Get views
     */
    private View getOrInflate(int type) {
        View view = null;
        switch (type) {
            case 1: // money view
                // Types 1 and 2 both return the same moneyView; without this A/B test they look
                // the same.
                if (FeatureManager.isABTestActive("currencies_stores_android")) {
                    moneyView.enableButtons();
                }
                view = moneyView;
                break;
            case 2: // money view without buttons
                if (FeatureManager.isABTestActive("currencies_stores_android")) {
                    moneyView.disableButtons();
                }
                view = moneyView;
                break;
            case 3: // scoreboard view
                if (scoreboardView == null) {
                    ViewStub stub = (ViewStub) ButterKnife.findById(parentView, R.id.action_bar_scoreboard_stub);
                    scoreboardView = (ActionbarScoreboardView) stub.inflate();
                    // ViewStub.inflate leaves the new view visible. Hiding it keeps a view fetched
                    // through getView off screen until show() is called.
                    scoreboardView.setVisibility(View.INVISIBLE);
                }
                view = scoreboardView;
                break;
            case 4: // timer view
                if (timerView == null) {
                    ViewStub stub = (ViewStub) ButterKnife.findById(parentView, R.id.action_bar_timer_stub);
                    timerView = (TimerView) stub.inflate();
                    timerView.setVisibility(View.INVISIBLE);
                }
                view = timerView;
                break;
            case 5: // match view
                if (matchView == null) {
                    ViewStub stub = (ViewStub) ButterKnife.findById(parentView, R.id.action_bar_match_stub);
                    matchView = (MatchView) stub.inflate();
                    matchView.setVisibility(View.INVISIBLE);
                }
                setupClickListener(matchView);
                view = matchView;
                break;
            case 6: // score view
                if (scoreView == null) {
                    ViewStub stub = (ViewStub) ButterKnife.findById(parentView, R.id.action_bar_score_stub);
                    scoreView = (ScoreView) stub.inflate();
                    scoreView.setVisibility(View.INVISIBLE);
                }
                view = scoreView;
                break;
            case 7: // title view
                if (titleView == null) {
                    ViewStub stub = (ViewStub) ButterKnife.findById(parentView, R.id.action_bar_title_stub);
                    titleView = (CustomFontTextView) stub.inflate();
                    titleView.setVisibility(View.INVISIBLE);
                }
                setupClickListener(titleView);
                view = titleView;
                break;
            case 8: // empty space view
                if (spaceView == null) {
                    // There is no stub for this view, so it is created in code.
                    spaceView = new Space(parentView.getContext());
                    spaceView.setVisibility(View.INVISIBLE);
                }
                view = spaceView;
                break;
            default:
                // An unknown type keeps the current view.
                view = currentView;
                break;
        }

        return view;
    }

    /**
     * This may inflate the view, but it never changes the current type or any visibility.
     */
    public View getView(int type) {
        return getOrInflate(type);
    }

    /**
     * Gets current view type.
     */
    public int getCurrentViewType() {
        return currentViewType;
    }

    /**
     * Check if the current view is visible
     */
    public boolean isVisible(int viewType) {
        // This compares only the stored type; it does not check the view's real visibility.
        return currentViewType == viewType;
    }

    /**
     * Check if money one of the money view is visible
     */
    public boolean isAnyMoneyViewVisible() {
        return isVisible(1) || isVisible(2);
    }

    /**
     * Show latest view type
     */
    public void restoreLastView() {
        show(lastNonEmptyView);
    }

    /**
     * Enqueue view. Sets the view type shown by the next restoreLastView call.
     *
     * @param type the type
     */
    public void enqueueView(int type) {
        // The view on screen stays as it is until restoreLastView is called.
        lastNonEmptyView = type;
    }

    /**
     * Sets up a click listener for the view.
     * This click listener, when invoked, will call {onActionBarClickListener.onActionBarClick} and in there you can check
     * currentViewType to understand what was clicked.
     *
     * @param view the clickable view
     */
    private void setupClickListener(View view) {
        // The stream ends when getUnsubscribeObservable emits. throttleFirst drops clicks that
        // come within 1 second of the last one let through, and it runs on the computation
        // scheduler. So the sound plays off the main thread, and observeOn brings the callback
        // back to the main thread.
        RxView.clickEvents(view)
                .takeUntil(onActionBarClickListener.getUnsubscribeObservable())
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(viewClickEvent -> MusicManager.playFX(R.raw.selection_2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewClickEvent -> {
                    // This reports the type showing when the click is handled, not the view that
                    // was clicked.
                    onActionBarClickListener.onActionBarClick(currentViewType);
                }, throwable -> {
                    // After an error the subscription ends, so later clicks on this view are not
                    // forwarded.
                    Log.e("ActionBarManager", "onActionBarClick error: ", throwable);
                });
    }


    /**
     * Interface to intercept onClick events from the header.
     */
    public interface OnActionBarClickListener {

        void onActionBarClick(int viewType);

        /**
         * Utility method to unsubscribe the onActionBarClick
         *
         * @return observable that ends the click subscription when it emits
         */
        Observable<?> getUnsubscribeObservable();
    }
}
