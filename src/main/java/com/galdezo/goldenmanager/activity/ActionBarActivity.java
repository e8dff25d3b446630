/*
 * Base activity that builds a custom action bar and routes its taps, back navigation, wallet
 * updates and guide calls, leaving drawer and detail-fragment handling to subclasses through
 * abstract methods. onCreate inflates the bar layout, hands it to ActionBarManager, binds
 * throttled click streams and reads the session's offers once to decide whether the offers icon
 * should show. The right action view and the standalone offers icon share space, so showing one
 * hides the other, and two flags keep the icon's drop-in animation from replaying after it has
 * finished. Edit mode swaps the title and right action for cross and check glyphs; taps then emit
 * event codes instead of navigating. The activity blocks full-screen messages only while in edit
 * mode, and registers with EventBus to receive wallet updates.
 */
package com.galdezo.goldenmanager.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.actionbar.ActionBarManager;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.dashboard.fragment.DashboardFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.GuideActivityDelegate;
import com.galdezo.goldenmanager.guide.viewHolder.ActionbarGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.match.fragment.MatchTabStripFragment;
import com.galdezo.goldenmanager.match_summary.fragment.MatchSummaryTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.offers.OffersStatusInspector;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.actionbar.MatchView;
import com.galdezo.goldenmanager.view.actionbar.MoneyView;
import com.galdezo.goldenmanager.view.actionbar.ScoreView;
import com.galdezo.goldenmanager.view.actionbar.TimerView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.fragment.TourStepsFragment;
import com.galdezo.goldenmanager.world_tour.viewmodel.WorldTourViewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public abstract class ActionBarActivity extends VideoResultActivity implements
        ActionBarManager.OnActionBarClickListener, GuideActivity, ActionbarGuideViewHolder,
        EmotionalMessageManager.FullScreenBlocker {

    /**
     * Emits the same event codes that are sent through EventManager for the right action tap and
     * the edit-mode cancel, so callers can observe them as a stream; as a PublishSubject it gives
     * late subscribers nothing from before they subscribed.
     */
    public final PublishSubject<Integer> eventsSubject = PublishSubject.create();

    protected boolean homeAsUpEnabled = false;
    protected boolean inEditMode = false;

    /**
     * Holds the view id of the drawer item tapped in the action bar, stored just before
     * closeDrawer() is called; starts at -1.
     */
    protected int menuItemClicked = -1;
    /**
     * Last central type shown while no detail fragment was open; detail screens never overwrite
     * it.
     */
    protected int mainActionBarCentralType = 0;

    protected DrawerLayout drawerView;

    /**
     * Last title set while no detail fragment was open; detail titles never overwrite it.
     */
    protected String mainFragmentTextIcon;

    private ActionBarManager actionBarManager;

    protected View achievementsView;
    protected View settingsView;
    protected View supportView;
    private ImageView offersView;
    private CustomFontTextView titleView;
    private CustomFontTextView rightActionView;
    /**
     * Title saved by activateEditMode before it is replaced with the cross glyph, and restored by
     * desactivateEditMode when non-empty.
     */
    private String currentTitle;

    protected GuideActivityDelegate tutorialActivityDelegate;
    private OverlayGuideView tutorialOverlayView;

    /**
     * When false, showActionBarCentral queues the requested type in the manager instead of showing
     * it.
     */
    private boolean actionBarCentralVisibility = true;
    /**
     * Read once in initActionBar; true means the offers icon is the flag inside MoneyView, false
     * means it is a standalone image that competes with rightActionView for space.
     */
    private boolean offersEmbedded;
    /**
     * Set when the drop-in animation is first scheduled and never cleared in this class.
     */
    private boolean offerIconAnimated;
    /**
     * True from scheduling until the animator set ends or is cancelled; while true, the next
     * setOffersVisibility call schedules the animation again.
     */
    private boolean offerIconAnimating;
    private OffersStatusInspector offersStatusInspector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initActionBar, which asks it whether offers are embedded;
        // setupBindings runs last because it reads actionBarManager.
        offersStatusInspector = new OffersStatusInspector();
        initActionBar();
        setupBindings();

        // The guard keeps a recreated or re-entered activity from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While resumed, EmotionalMessageManager asks shouldBlockFullScreenMessages before showing
        // full-screen messages.
        EmotionalMessageManager.addFullScreenBlocker(this);

        // Created once per activity instance and kept across resumes, so only one overlay is ever
        // added to the root view.
        if (tutorialOverlayView == null) {
            tutorialOverlayView = createTutorialOverlayView();
        }

        // The delegate is fetched again on every resume with the same overlay; the guide
        // subscription made here is undone in onPause.
        tutorialActivityDelegate = GuideActivityDelegate.getInstance(tutorialOverlayView);
        subscribeGuide(GuideViewHolder.Id.ACTIONBAR, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EmotionalMessageManager.removeFullScreenBlocker(this);
        unSubscribeGuide(GuideViewHolder.Id.ACTIONBAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private OverlayGuideView createTutorialOverlayView() {
        // The root of the content view's hierarchy also contains the action bar, so the overlay
        // can cover it; it starts hidden until a guide shows it.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
        OverlayGuideView overlayView = new OverlayGuideView(this);
        overlayView.setVisibility(View.GONE);
        rootView.addView(overlayView);
        return overlayView;
    }

    @Override
    public boolean shouldBlockFullScreenMessages(PriorityMessage priorityMessage) {
        // Blocks every priority message while in edit mode and none otherwise; desactivateEditMode
        // tells the manager to re-check.
        return isInEditMode();
    }

    private void initActionBar() {
        actionBarCentralVisibility = true;
        final ActionBar actionBar = getActionBar();
        // Clears the default icon so only the custom layout is drawn next to the home-as-up
        // affordance.
        actionBar.setIcon(null);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_HOME);

        actionBar.setCustomView(R.layout.action_bar);

        final View customView = actionBar.getCustomView();
        rightActionView = (CustomFontTextView) customView.findViewById(R.id.actionbar_custom_action);

        actionBarManager = new ActionBarManager(customView, this);
        actionBarManager.getView(7);

        // The embedded flag picks where offersView comes from; later code relies on it never being
        // null, since both branches assign it.
        offersEmbedded = offersStatusInspector.areOffersEmbedded();
        if (offersEmbedded) {
            final MoneyView moneyView = (MoneyView) actionBarManager.getView(1);
            offersView = moneyView.getOffersFlag();
        } else {
            offersView = (ImageView) customView.findViewById(R.id.img_actionbar_offers);
        }
        settingsView = customView.findViewById(R.id.actionbar_settings);
        supportView = customView.findViewById(R.id.actionbar_support);
        titleView = (CustomFontTextView) customView.findViewById(R.id.actionbar_title);
        achievementsView = customView.findViewById(R.id.actionbar_achievements);
        // Runs after every view above is looked up, because each one is passed to
        // setupThrottledClick.
        setupClickBindings();
    }

    private void setupClickBindings() {
        setupThrottledClick(titleView);
        setupThrottledClick(supportView);
        setupThrottledClick(settingsView);
        setupThrottledClick(achievementsView);
        setupThrottledClick(rightActionView);

        // The embedded flag lives inside MoneyView and gets no click stream here, so it never
        // reaches onActionBarItemClick.
        if (!offersStatusInspector.areOffersEmbedded()) {
            setupThrottledClick(offersView);
        }
    }

    /**
     * Clicks are observed on the main thread; an error is logged and, as with any Rx stream, ends
     * that view's subscription, so later taps on it are ignored.
     */
    private void setupThrottledClick(View view) {
        throttledClick(view, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        viewClickEvent -> onActionBarItemClick(viewClickEvent.view()),
                        throwable -> logActionBarItemClickError(throwable)
                );
    }

    public ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    final void logActionBarItemClickError(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    /**
     * Keeps homeAsUpEnabled in step with the bar, since onActionBarIconClick reads the field to
     * choose between back navigation and the drawer.
     */
    public void setHomeAsUpVisibility(boolean enabled) {
        getActionBar().setDisplayHomeAsUpEnabled(enabled);
        homeAsUpEnabled = enabled;
    }

    /**
     * Hiding sets the right action to GONE and shows type 8; showing asks the manager to restore
     * its last view, which may be one queued while hidden.
     */
    public void setActionBarCentralVisibility(boolean visibility) {
        actionBarCentralVisibility = visibility;
        if (visibility) {
            actionBarManager.restoreLastView();
        } else {
            setActionBarExtraToGone();
            actionBarManager.show(8);
        }
    }

    /**
     * Example: with central visibility off, showActionBarCentral(3) only enqueues 3 and leaves the
     * offers icon untouched; with it on and type 4, the right action goes GONE before the view is
     * shown.
     */
    public void showActionBarCentral(int actionBarType) {
        if (!actionBarCentralVisibility) {
            actionBarManager.enqueueView(actionBarType);
        } else {
            if (actionBarType == 4) {
                setActionBarExtraToGone();
            }
            actionBarManager.show(actionBarType);

            // Remembers the type only for main screens, so closing a detail can return to it.
            if (!isDetailOpened()) {
                mainActionBarCentralType = actionBarType;
            }
        // Sits inside the visible branch: the offers icon is recomputed only when a view is
        // actually shown, following whether a money view is now visible.
        setOffersVisibility(actionBarManager.isAnyMoneyViewVisible());
        }
    }

    private void setupBindings() {
        Observable<List<Offer>> offersObservable = BaseApplication.getInstance().getGoldenSession().offersAsObservable();

        // first() takes only the initial offers list and takeUntil stops on destroy; an error,
        // including an empty stream for first(), is swallowed.
        offersObservable
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(
                        offers -> {
                            ActionBarActivity.this.setOffersVisibility(ActionBarActivity.this.actionBarManager
                                    .isAnyMoneyViewVisible());
                        },
                        error -> {
                        }
                );
    }

    /**
     * Shows the icon only when the caller asks for it, offers are active, no guide has started
     * and, for the standalone icon, the right action is not already visible; any failed condition
     * hides it.
     */
    protected void setOffersVisibility(boolean visible) {
        boolean otherActionVisible = !offersEmbedded && rightActionView.getVisibility() == View.VISIBLE;

        if (visible && offersStatusInspector.areOffersActive() && !otherActionVisible && !hasGuideStarted()) {

            if (!offersEmbedded) {
                rightActionView.setVisibility(View.GONE);
            }
            // After one completed animation the icon is simply made visible; the first time, or
            // while a previous run is still going, the animation is scheduled.
            if (offerIconAnimated && !offerIconAnimating) {
                offersView.setVisibility(View.VISIBLE);
            } else {
                offerIconAnimated = true;
                offerIconAnimating = true;
                // INVISIBLE, not GONE, so the icon is laid out and gets a height while staying
                // unseen until the animation starts.
                offersView.setVisibility(View.INVISIBLE);
                offersView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A zero height means layout has not happened yet; the listener stays
                        // until a measured pass, then removes itself so the animation starts once.
                        if (offersView.getHeight() != 0) {
                            offersView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            animateOfferIcon();
                        }
                    }
                });
            }
        } else {

            // For the standalone icon, a GONE right action is brought back to INVISIBLE so it
            // keeps its space, except while type 4 or 8 is showing, where it stays GONE.
            if (!offersEmbedded && rightActionView.getVisibility() == View.GONE
                    && !actionBarManager.isVisible(4)
                    && !actionBarManager.isVisible(8)) {
                rightActionView.setVisibility(View.INVISIBLE);
            }
            offersView.setVisibility(View.GONE);
        }
    }

    private void animateOfferIcon() {
        if (offersStatusInspector.areOffersEmbedded()) {
            animateOfferFlag();
        } else {
            animateCoolOfferIcon();
        }
    }

    /**
     * Drops the icon from one height above its place to rest with a bounce while it wobbles
     * through 0, -7.5, 0, 15 and 0 degrees; for a 48 px icon, translationY runs from -48 to 0.
     */
    private void animateCoolOfferIcon() {

        long duration = getResources().getInteger(R.integer.animation_time_5x_long);
        long height = offersView.getHeight();

        ObjectAnimator fallingAnimator = ObjectAnimator.ofFloat(offersView, "translationY",
                new float[]{-height, 0});
        fallingAnimator.setDuration(duration);
        fallingAnimator.setInterpolator(new BounceInterpolator());
        // Turning visible on the fall's start keeps the icon unseen during the set's start delay.
        fallingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                offersView.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(offersView, "rotation",
                new float[]{0, -7.5f, 0, 15f, 0});
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new BounceInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(getResources().getInteger(R.integer.animation_time_long));
        animatorSet.play(fallingAnimator).with(rotationAnimator);

        // Clearing the flag on both cancel and end lets the next setOffersVisibility call just
        // show the icon.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                offerIconAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                offerIconAnimating = false;
            }
        });

        animatorSet.start();
    }

    /**
     * Grows the flag from zero to full size with a bounce, pivoted on its top-right corner so it
     * unfolds leftward and downward from there.
     */
    private void animateOfferFlag() {

        long duration = getResources().getInteger(R.integer.animation_time_5x_long);
        long width = offersView.getWidth();

        offersView.setPivotX(width);
        offersView.setPivotY(0);
        // Starting at zero scale keeps the first visible frame from showing the flag at full size.
        offersView.setScaleX(0);
        offersView.setScaleY(0);

        ObjectAnimator fallingAnimator = ObjectAnimator.ofFloat(offersView, "scaleY",
                new float[]{0, 1});
        fallingAnimator.setDuration(duration);
        fallingAnimator.setInterpolator(new BounceInterpolator());

        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(offersView, "scaleX",
                new float[]{0, 1});
        slideLeft.setDuration(duration);
        slideLeft.setInterpolator(new BounceInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(getResources().getInteger(R.integer.animation_time_long));
        animatorSet.play(fallingAnimator).with(slideLeft);

        // Same flag handling as the standalone icon, with visibility switched on when the set
        // starts.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                offersView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                offerIconAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                offerIconAnimating = false;
            }
        });

        animatorSet.start();
    }

    public void activateEditMode(boolean full) {
        // Saved before the title is overwritten so desactivateEditMode can restore it.
        currentTitle = titleView.getText().toString();
        setActionBarTitle(getString(R.string.gmfont_cross));
        // A full edit mode also shows the right action with a check glyph; otherwise only the
        // cross is offered.
        if (full) {
            showActionBarExtra();
            setActionBarExtraTitle(getString(R.string.gmfont_check));
        }

        // With home-as-up off, onActionBarIconClick still takes the back path because it also
        // checks isInEditMode.
        setHomeAsUpVisibility(false);
        titleView.setTextColor(getResources().getColor(R.color.light_red));
        rightActionView.setTextColor(getResources().getColor(R.color.light_green));
        disableDrawer();
        inEditMode = true;
    }

    public void desactivateEditMode() {
        // Skips the restore when nothing was saved, leaving the cross glyph text in place.
        if (!TextUtils.isEmpty(currentTitle)) {
            setActionBarTitle(currentTitle);
        }
        hideActionBarIcon();
        hideActionBarExtra();
        setHomeAsUpVisibility(true);
        titleView.setTextColor(getResources().getColor(R.color.white_transparent_50));
        rightActionView.setTextColor(getResources().getColor(R.color.white_transparent_50));
        manageDrawer();
        // The flag is cleared before the notification so the manager's re-check sees edit mode as
        // off.
        inEditMode = false;

        EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
    }

    public abstract void closeDrawer();

    public abstract void disableDrawer();

    public abstract void enableDrawer();

    public abstract boolean isDrawerOpened();

    public abstract void manageDrawer();

    protected abstract void navigateToDashboard();

    public void setActionBarProgressRight() {
        // Progress is shown only on a visible right action; otherwise the call does nothing.
        if (rightActionView.getVisibility() == View.VISIBLE) {
            rightActionView.showProgress();
        }
    }

    public abstract int getDrawerPositionVisible();

    public void hideActionBarProgress() {
        if (rightActionView.getVisibility() == View.VISIBLE) {
            rightActionView.hideProgress();
        }

        // The title only carries progress in edit mode, so it is hidden only then.
        if (inEditMode) {
            titleView.hideProgress();
        }

    }

    public abstract void closeDetailFragment();

    public void setActionBarTitle(final String text) {
        // Setting the same text again only makes the title visible; mainFragmentTextIcon changes
        // only when the text differs and no detail is open.
        final boolean sameTitle = titleView.getText().toString().equals(text);

        if (!sameTitle) {
            titleView.setVisibility(View.INVISIBLE);
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);

            if (!isDetailOpened()) {
                mainFragmentTextIcon = text;
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public abstract boolean isDetailOpened();

    public int getActionBarTitleWidth() {
        return titleView.getWidth();
    }

    public void hideActionBarIcon() {
        titleView.setVisibility(View.INVISIBLE);
    }

    public void showActionBarIcon() {
        titleView.setVisibility(View.VISIBLE);
    }

    public MatchView getActionBarMatchView() {
        // Each of these getters casts the manager's view for a fixed type, so asking a type for a
        // class it does not hold throws ClassCastException.
        return (MatchView) actionBarManager.getView(5);
    }

    public ActionbarScoreboardView getScoreboardView() {
        return (ActionbarScoreboardView) actionBarManager.getView(3);
    }

    public TimerView getTimerView() {
        return (TimerView) actionBarManager.getView(4);
    }

    public ScoreView getActionBarScoreView() {
        return (ScoreView) actionBarManager.getView(6);
    }

    public CustomFontTextView getActionbarIconTitleView() {
        return titleView;
    }

    public CustomFontTextView getActionBarTitleView() {
        return (CustomFontTextView) actionBarManager.getView(7);
    }

    public void hideActionBarExtra() {
        // Acts only on a visible right action, then recomputes the offers icon so it can take the
        // freed space.
        if (rightActionView.getVisibility() == View.VISIBLE) {
            rightActionView.setVisibility(View.INVISIBLE);
            setOffersVisibility(actionBarManager.isAnyMoneyViewVisible());
        }
    }

    public void showActionBarExtra() {
        // Skipped while the drawer is open; otherwise the standalone offers icon is hidden,
        // because setOffersVisibility(false) takes its hide branch and leaves the now visible
        // right action alone.
        if (!isDrawerOpened()) {
            rightActionView.setVisibility(View.VISIBLE);

            if (!offersEmbedded) {
                setOffersVisibility(false);
            }
        }
    }

    public void setActionBarExtraActive(boolean active) {
        rightActionView.setTextColor(getResources().getColor(
                (active ? R.color.gold : R.color.white_transparent_50)));
    }

    public void setActionBarExtraToGone() {
        rightActionView.setVisibility(View.GONE);
    }

    public void setActionBarExtraTitle(final String text) {
        // Unlike showActionBarExtra, this shows the right action even with the drawer open.
        rightActionView.setVisibility(View.INVISIBLE);
        rightActionView.setText(text);
        rightActionView.setVisibility(View.VISIBLE);

        if (!offersEmbedded) {
            setOffersVisibility(false);
        }
    }

    public boolean isInEditMode() {
        return this.inEditMode;
    }

    @Override
    public void onActionBarClick(int viewType) {
        // Types 5 and 7 act like a tap on the title; other types are ignored.
        switch (viewType) {
            case 5:
            case 7:
                onActionBarIconClick();
                break;
        }
    }

    @Override
    public Observable getUnsubscribeObservable() {
        return destroyed();
    }

    private void onActionBarItemClick(View v) {
        // Dispatches throttled clicks by view id; a view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.actionbar_title:
                onActionBarIconClick();
                break;
            case R.id.actionbar_custom_action:
                // Edit mode plays the accept sound, otherwise the selection sound; the event code
                // goes out through both EventManager and eventsSubject.
                if (isInEditMode()) {
                    MusicManager.playFX(R.raw.aceptar);
                } else {
                    MusicManager.playFX(R.raw.selection_2);
                }

                EventManager.sendEvent(rightActionView, 113703024);
                eventsSubject.onNext(113703024);
                break;
            case R.id.actionbar_achievements:
                MusicManager.playFX(R.raw.selection_2);
                // Records the chosen item before closing the drawer, so closeDrawer's
                // implementation can read which one it was.
                menuItemClicked = R.id.actionbar_achievements;
                closeDrawer();
                break;
            case R.id.actionbar_support:
                MusicManager.playFX(R.raw.selection_2);
                menuItemClicked = R.id.actionbar_support;
                closeDrawer();
                break;
            case R.id.actionbar_settings:
                MusicManager.playFX(R.raw.selection_2);
                menuItemClicked = R.id.actionbar_settings;
                closeDrawer();
                break;
            case R.id.img_actionbar_offers:
                // Passes the simple class name of the current main fragment, or an empty string
                // when there is none.
                Navigator.navigateToOffers(this,
                        mainFragment == null ? "" : mainFragment.getClass().getSimpleName());
                break;
        }
    }

    protected void onActionBarIconClick() {
        // The up arrow and edit mode both mean back; otherwise the title acts as the drawer menu
        // button.
        if (homeAsUpEnabled || isInEditMode()) {
            manageBackPressed();
        } else {
            manageBackWhenHomeAsUpDisabled();
        }
    }

    public void manageBackPressed() {
        // In edit mode, back only plays the cancel sound and emits the cancel code; the listeners
        // decide what follows.
        if (isInEditMode()) {
            MusicManager.playFX(R.raw.cancelar_y_cerrar);
            EventManager.sendEvent(null, 113711024);
            eventsSubject.onNext(113711024);
        } else {
            // An open drawer is closed first and nothing else happens on that press.
            if (drawerView != null && drawerView.isDrawerOpen(Gravity.LEFT)) {
                drawerView.closeDrawer(Gravity.LEFT);
            } else {
                // Reads static flags on MatchTabStripFragment, so it reflects the last match that
                // fragment recorded.
                boolean tournamentMatchInProgress = mainFragment instanceof MatchTabStripFragment
                        && MatchTabStripFragment.tourMatch
                        && !MatchTabStripFragment.matchFinished;

                boolean isMatchSummary = mainFragment instanceof MatchSummaryTabStripFragment;
                boolean isTourMatchSummary = false;

                if (isMatchSummary) {
                    MatchSummaryTabStripFragment matchSummary = ((MatchSummaryTabStripFragment) mainFragment);
                    WorldTourViewModel worldTourViewModel = matchSummary.getWorldTourViewModel();
                    // Counts as a tour summary only when the summary has a view model and that
                    // model reports the match as part of the tour.
                    isTourMatchSummary = worldTourViewModel != null && worldTourViewModel.onWorldTour(matchSummary.getMatch());
                }

                boolean canGoBackToFragment = getFragmentManager().getBackStackEntryCount() > 1;

                // Checks run in priority order: unplanned trainings, then a running tour match,
                // then match summaries, then an unfinished match, then an open detail, then the
                // fragment back stack, then the dashboard fallback.
                if (this instanceof BaseActivity) {

                    BaseActivity activity = (BaseActivity) this;

                    if (TrainingsManager.unplannedTranings()) {
                        showTrainingsUnplanedPopup();

                    } else if (tournamentMatchInProgress) {
                        showQuitTourMatchPopup();

                    } else if (isMatchSummary) {
                        // A tour summary pops back to the tour steps screen; any other summary
                        // goes to the dashboard.
                        if (isTourMatchSummary) {
                            popFragment(TourStepsFragment.class.getSimpleName());
                        } else {
                            navigateToDashboard();
                        }

                    } else if (mainFragment instanceof MatchTabStripFragment
                            && !MatchTabStripFragment.matchFinished) {
                        activity.onUnfinishedMatchedBackPressed();

                    } else if (homeAsUpEnabled) {
                        closeDetailFragment();
                    } else if (canGoBackToFragment) {
                        // Taken only with more than one back-stack entry; example: a finished
                        // match, home-as-up off and one entry falls through to finishOrDashboard.
                        backFromFragment();
                    } else {
                        finishOrDashboard();
                    }

                } else {
                    // Activities outside BaseActivity skip every check and just finish.
                    finish();
                }
            }
        }
    }

    protected void finishOrDashboard() {
        // Back from the dashboard leaves the activity; from any other main screen it returns to
        // the dashboard first.
        boolean mainScreen = mainFragment instanceof DashboardFragment;
        if (mainScreen) {
            finish();
        } else {
            navigateToDashboard();
        }
    }

    /**
     * Same first checks as manageBackPressed, using the START edge; when none applies, the guide
     * receives the menu trigger before the drawer opens.
     */
    private void manageBackWhenHomeAsUpDisabled() {
        boolean tournamentMatchInProgress = mainFragment instanceof MatchTabStripFragment
                && MatchTabStripFragment.tourMatch
                && !MatchTabStripFragment.matchFinished;

        if (drawerView.isDrawerOpen(Gravity.START)) {
            drawerView.closeDrawer(Gravity.START);
        } else if (TrainingsManager.unplannedTranings()) {
            showTrainingsUnplanedPopup();
        } else if (tournamentMatchInProgress) {
            showQuitTourMatchPopup();
        } else {
            sendTrigger("OnMenuClicked");
            drawerView.openDrawer(Gravity.START);
        }
    }

    private void showQuitTourMatchPopup() {
        PopUpMessage popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.QUIT_TOUR_MATCH).build();
        Navigator.showPopUpMessage(ActionBarActivity.this, popUpMessage);
    }

    private void showTrainingsUnplanedPopup() {
        PopUpMessage popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.TRAININGS_UNPLANNED)
                .build();
        Navigator.showPopUpMessage(ActionBarActivity.this, popUpMessage);
    }

    /**
     * Both money getters read from the type-1 MoneyView, even when another central view is
     * showing.
     */
    public View getAvailableMoneyView() {
        MoneyView moneyView = (MoneyView) actionBarManager.getView(1);
        return moneyView.getMoneyView();
    }

    public View getAvailableIngotsView() {
        MoneyView moneyView = (MoneyView) actionBarManager.getView(1);
        return moneyView.getIngotsView();
    }

    /**
     * EventBus calls this on the main thread because of the method name; only the wallet request
     * type is handled, and its response is cast to Wallet.
     */
    public void onEventMainThread(GenericEvent event) {
        switch (event.getRequestType()) {
            case 185522104:
                Wallet wallet = (Wallet) event.getResponseObject();
                updateWallet(wallet);
                break;
        }
    }

    /**
     * A null wallet is ignored. The target MoneyView is the timer's inner one when type 4 is
     * current, or the current view when any money view is visible; otherwise nothing is updated.
     */
    public void updateWallet(Wallet wallet) {
        if (wallet != null) {

            MoneyView moneyView;
            if (actionBarManager.getCurrentViewType() == 4) {
                moneyView = ((TimerView) actionBarManager.getView(4)).getMoneyView();
            } else if (actionBarManager.isAnyMoneyViewVisible()) {
                moneyView = (MoneyView) actionBarManager.getCurrentView();
            } else {
                return;
            }

            long currentIngots = moneyView.getCurrentIngots();
            long currentMoney = moneyView.getCurrentMoney();
            // Example: the view shows 120 ingots and the wallet has 150, so a "+30" indicator
            // floats up and the counter animates to 150; a drop to 100 is set directly with no
            // animation.
            if (currentIngots != wallet.getAvailableIngots()) {
                long increasedValue = wallet.getAvailableIngots() - currentIngots;

                if (increasedValue > 0) {
                    increaseIngotsAnimation(moneyView, increasedValue);
                    moneyView.increaseIngotsAnimation(wallet.getAvailableIngots());
                } else {
                    moneyView.setIngots(wallet.getAvailableIngots());
                }
            }

            long newValue = wallet.getAvailableMoney();
            if (currentMoney != newValue) {
                long increasedValue = newValue - currentMoney;

                // Money also animates only when the money part of the view is visible; otherwise
                // the new value is set directly.
                if (increasedValue > 0 && moneyView.isMoneyVisible()) {
                    increaseMoneyAnimation(moneyView, increasedValue);
                    moneyView.increaseMoneyAnimation(newValue);
                } else {
                    moneyView.setMoney(newValue);
                }
            }
        }

    }

    public void increaseIngotsAnimation(MoneyView moneyView, long amount) {
        showIncreasedIngotsIndicator(moneyView.getIngotsView(), moneyView.getIngotsText(), String.valueOf(amount));

    }

    /**
     * Money amounts are shortened with Utils.coolFormat before display; ingot amounts are shown as
     * plain numbers.
     */
    public void increaseMoneyAnimation(MoneyView moneyView, long amount) {
        showIncreasedIngotsIndicator(moneyView.getMoneyView(), moneyView.getMoneyText(), Utils.coolFormat(amount, 0));
    }

    /**
     * Floats a "+value" label from below the container up to the container's top on screen,
     * centred horizontally, while it fades out, then removes it from the animation layout.
     */
    private void showIncreasedIngotsIndicator(View container, final TextView text, String value) {

        final int[] finalPosition = new int[2];
        container.getLocationOnScreen(finalPosition);
        // Example: a container at screen x 300 and 80 px wide gives a target centre of 340; a 60
        // px label is then placed at x 310.
        finalPosition[0] += container.getWidth() / 2;
        final float verticalTranslation = getResources().getDimension(R.dimen.wallet_increase_animation_vertical_translation);
        final int[] startPosition = {finalPosition[0], (int) (finalPosition[1] + verticalTranslation)};

        final CustomFontTextView textView = new CustomFontTextView(this);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("+" + value);
        textView.setY(startPosition[1]);
        textView.setTextColor(text.getCurrentTextColor());
        // Matches the source text's colour and uses 2.5 times its pixel size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * 2.5f);

        // The label's width is only known after its first layout, so x is set there and the
        // listener removes itself after one call.
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                textView.setX(finalPosition[0] - (right - left) / 2);
                textView.removeOnLayoutChangeListener(this);
            }
        });

        getAnimationLayout().addView(textView);

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView, "translationY", new float[]{startPosition[1],
                finalPosition[1]});
        // Movement and fade share one second, so the label is at 20 percent opacity when it is
        // removed.
        translateAnimator.setDuration(1000);
        translateAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", new float[]{1, .2f});
        alphaAnimator.setDuration(1000);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnimator, alphaAnimator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getAnimationLayout().removeView(textView);
            }
        });

        animatorSet.start();
    }

    @Override
    public void sendTrigger(String name) {
        // The delegate is only assigned in onResume, so these guide calls do nothing, or return
        // null or false, before the first resume.
        if (tutorialActivityDelegate != null) {
            tutorialActivityDelegate.sendTrigger(name);
        }
    }

    @Override
    public void subscribeGuide(GuideViewHolder.Id id, GuideViewHolder guideViewHolder) {
        if (tutorialActivityDelegate != null) {
            tutorialActivityDelegate.subscribeGuide(id, guideViewHolder);
        }
    }

    @Override
    public void unSubscribeGuide(GuideViewHolder.Id id) {
        if (tutorialActivityDelegate != null) {
            tutorialActivityDelegate.unSubscribeGuide(id);
        }
    }

    @Override
    public OverlayGuideView getOverlayGuideView() {
        return tutorialActivityDelegate != null ? tutorialActivityDelegate.getOverlayGuideView() : null;
    }

    @Override
    public GuideViewHolder getGuideViewHolder(GuideViewHolder.Id id) {
        return tutorialActivityDelegate != null ? tutorialActivityDelegate.getGuideViewHolder(id) : null;
    }

    public boolean hasGuideStarted() {
        // False without a delegate; setOffersVisibility reads this to keep the offers icon hidden
        // during a guide.
        return tutorialActivityDelegate != null && tutorialActivityDelegate.hasGuideStarted();
    }

    @Override
    public void onGuideFinished() {
        if (tutorialActivityDelegate != null) {
            tutorialActivityDelegate.onGuideFinished();
        }
    }

    @Override
    public View getMenuView() {
        return getActionbarIconTitleView();
    }

    @Override
    public void showTitle(int titleId) {
        // Sets the text of the type-7 view, then shows that type, or queues it while the central
        // area is hidden.
        getActionBarTitleView().setText(getString(titleId));
        showActionBarCentral(7);
    }

    @Override
    public void enableSwipeMenu(boolean enable) {
        // Does nothing when the subclass has no drawer view.
        if (drawerView != null) {
            // when disabling, keep the drawer locked in its current state
            int currentStateLockMode = drawerView.isDrawerOpen(Gravity.START) ?
                    DrawerLayout.LOCK_MODE_LOCKED_OPEN : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
            drawerView.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : currentStateLockMode);
        }
    }

    @Override
    public boolean isNavigationDrawerOpen() {
        return isDrawerOpened();
    }

    @Override
    public boolean isLeftMenuOpened() {
        // True only when the subclass reports drawer position 0; the right-menu check below uses
        // position 1.
        return getDrawerPositionVisible() == 0;
    }

    @Override
    public boolean isRightMenuOpened() {
        return getDrawerPositionVisible() == 1;
    }

}
