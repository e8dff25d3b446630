/*
 * Shows the ticket price screen for the next match: a seek bar sets the price, and two circular
 * gauges show the expected attendance and revenue that FinancesViewModel computes for that price.
 * Data comes in from view-model observables subscribed in onActivityCreated, each delivered on the
 * main thread. The start price arrives through setupSeekBar, which also attaches this fragment as
 * the seek bar listener. Changing the price, by dragging or with the less/more buttons, enters an
 * editing state held by the host activity. Action bus codes and pop-up notifications then either
 * save the price through the view model or discard the change, and hideForeground leaves editing.
 */
package com.galdezo.goldenmanager.finances;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;
import com.galdezo.goldenmanager.notification.view.InnerNotificationView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

import rx.schedulers.Schedulers;

import unnamed.ActionBus;
import unnamed.CircularProgressAnimation;
import unnamed.CircularProgressTypes;
import unnamed.MessageDialogs;
import unnamed.MoneyFormatter;
import unnamed.NotificationTypes;
import unnamed.ProgressBarAnimation;
import unnamed.SoundManager;
import unnamed.UiSchedulers;
import unnamed.ValuePair;

/**
 * TICKET PRICE & REVENUES.
 */
public class FinancesFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    @Bind(R.id.progress_importance) ProgressBar progressImportance;
    @Bind(R.id.progress_assistance) LargeCircularProgress progressAssistance;
    @Bind(R.id.progress_incomes) LargeCircularProgress progressIncomes;
    @Bind(R.id.txt_price) CustomFontTextView txtPrice;
    @Bind(R.id.seek_price) SeekBar seekPrice;
    @Bind(R.id.lyt_price) LinearLayout lytPrice;
    @Bind(R.id.foreground) View viewForeground;
    @Bind(R.id.innerNotificationView) InnerNotificationView innerNotificationView;
    @Bind(R.id.lyt_next_match) View lytNextMatch;
    @Bind(R.id.txt_next_match) CustomFontTextView txtNextMatch;
    @Bind(R.id.txt_team_name) CustomFontTextView txtTeamName;
    @Bind(R.id.txt_team_position) CustomFontTextView txtTeamPosition;
    @Bind(R.id.img_player) ImageView imgPlayer;
    @Bind(R.id.img_weather) CustomFontTextView txtWeather;
    /**
     * Read from resources in initialize. It serves both as the delay before each gauge animation
     * starts and as that animation's length, so both are zero until initialize runs.
     */
    private int animationTime = 0;
    private FinancesViewModel viewModel;
    /**
     * Owned by this fragment and subscribed in subscribeToViewModel, where handleAction receives
     * its integer codes.
     */
    private final ActionBus eventBus = new ActionBus();

    public static FinancesFragment newInstance() {
        return new FinancesFragment();
    }

    @Override public String getFragmentTag() {
        return FinancesFragment.class.getSimpleName();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_finances, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * initialize must run before subscribeToViewModel, because the subscribers and the seek bar
     * callbacks use the viewModel and animationTime that it sets.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        subscribeToViewModel();
    }

    /**
     * Animates the importance bar from 0 up to the emitted value on a decelerating curve. The
     * animation lasts animationTime and is started through runDelayed with the same animationTime.
     */
    public void animateImportance(int to) {
        final ProgressBarAnimation rotate = new ProgressBarAnimation(progressImportance, 0, to);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(animationTime);

        runDelayed(animationTime, aLong -> progressImportance.startAnimation(rotate));
    }

    /**
     * Enters editing only once. If the activity already reports editing, nothing happens, so
     * repeated price steps do not re-apply the overlay or the action bar colour.
     */
    public void showForeground() {
        if (!getActionBarActivity().isEditing()) {
            getActionBarActivity().setEditing(true);
            viewForeground.setVisibility(View.VISIBLE);
            setActionBarColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     * Leaves editing only when it is active, but resets the tickets icon on every call, because
     * the save and discard paths call this regardless of state.
     */
    public void hideForeground() {
        if (getActionBarActivity().isEditing()) {
            getActionBarActivity().finishEditing();
            viewForeground.setVisibility(View.GONE);
            restoreActionBarColor();
        }
        getActionBarActivity().setActionBarIcon(getString(R.string.gmfont_tickets));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The delayed gauge animations check for null before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Steps the price down by one, and does nothing at progress 0. The programmatic setProgress
     * reaches onProgressChanged with fromUser false, which updates the labels but does not enter
     * editing, so showForeground is called here.
     */
    @OnClick(R.id.btn_price_less) public void onPriceLessClicked() {
        int currentProgress = seekPrice.getProgress();
        if (currentProgress > 0) {
            seekPrice.setProgress(currentProgress - 1);
            showForeground();
        }
    }

    /**
     * Mirrors onPriceLessClicked, and stops at the seek bar's maximum instead of zero.
     */
    @OnClick(R.id.btn_price_more) public void onPriceMoreClicked() {
        int currentProgress = seekPrice.getProgress();
        if (currentProgress < seekPrice.getMax()) {
            seekPrice.setProgress(currentProgress + 1);
            showForeground();
        }
    }

    /**
     * Recomputes everything shown for a new price. Progress 0 is displayed and priced as 1, so
     * progress 0 and progress 1 show the same price, attendance and revenue. The ticket sound
     * plays on every change, including programmatic ones.
     */
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SoundManager.play(R.raw.entradas_y_autopujas);
        int newPrice = Math.max(progress, 1);
        txtPrice.setText(String.valueOf(newPrice));

        // computeIncomes also writes the revenue label. The cash register sound plays whenever the
        // truncated revenue reaches or passes the gauge maximum.
        double incomes = computeIncomes(newPrice);
        progressIncomes.setProgressValue((int) incomes);
        if (progressIncomes.getMaxValue() <= (int) incomes) {
            SoundManager.play(R.raw.caja_registradora);
        }

        // Attendance is computed twice for the same price: once for the gauge arc and once for its
        // text.
        progressAssistance.setProgressValue((int) viewModel.computeAssistance((double) newPrice));
        progressAssistance.setTextValue(String.valueOf((int) viewModel.computeAssistance((double) newPrice)));

        // Only user drags enter editing here; button steps call showForeground themselves.
        if (fromUser && !getActionBarActivity().isEditing()) {
            showForeground();
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void initialize() {
        animationTime = getResources().getInteger(R.integer.animation_time_long);
        viewModel = new FinancesViewModel();
        setupActionBar();
    }

    /**
     * Each stream is observed on the main thread because its subscriber writes to views. Only the
     * player image stream below passes an error handler.
     */
    private void subscribeToViewModel() {
        viewModel.observeTeamName().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(txtTeamName::setText);
        viewModel.observeLeaguePosition().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::setLeaguePosition);
        viewModel.observeNextMatch().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(txtNextMatch::setText);
        viewModel.observeTicketPrice().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::setupSeekBar);
        viewModel.observeImportance().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::animateImportance);
        viewModel.observeNextMatchTitle().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::setNextMatchTitle);
        viewModel.observeWeather().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::showWeather);
        viewModel.observeLoadState().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::handleMatchState);

        eventBus.observeActions().compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::handleAction);
        getActionBarActivity().notificationEvents.compose(bindToLifecycle()).observeOn(UiSchedulers.mainThread())
                .subscribe(this::handleNotification);

        // The mapping from resource id to drawable runs on the computation scheduler. Any error on
        // this stream is swallowed by ignoreError, so the image simply stays unset.
        viewModel.observePlayerImage().compose(bindToLifecycle())
                .map(this::getWeatherIcon).subscribeOn(Schedulers.computation())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(imgPlayer::setImageDrawable, FinancesFragment::ignoreError);
    }

    private void setNextMatchTitle(Integer textId) {
        txtNextMatch.setText(getString(R.string.club_economy_next_match_away_title) + " - " + getString(textId));
    }

    private void setLeaguePosition(Integer position) {
        txtTeamPosition.setText(getString(R.string.club_finances_league_position) + ": " + position);
    }

    /**
     * Resolves the given drawable resource id against the activity. It is used only to turn the
     * player image id into the drawable for imgPlayer.
     */
    private Drawable getWeatherIcon(Integer iconId) {
        return android.support.v4.content.ContextCompat.getDrawable(getActivity(), iconId);
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Code 113703024 saves the current price. Code 113711024 leaves editing and tells the view
     * model to discard the change. Any other code is ignored.
     */
    private void handleAction(Integer event) {
        switch (event) {
            case 113703024:
                submitPriceOffer();
                break;
            case 113711024:
                hideForeground();
                viewModel.discardPriceChange();
                break;
        }
    }

    /**
     * Sends the displayed price, so progress 0 is sent as 1.
     */
    private void submitPriceOffer() {
        // The progress indicator shown here is hidden again on both paths: by onPriceSaved on
        // success, and in the error lambda otherwise.
        getActionBarActivity().showProgress();
        viewModel.savePrice(Math.max(seekPrice.getProgress(), 1))
                .compose(bindToLifecycle())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(this::onPriceSaved, error -> {
                    getActionBarActivity().hideProgress();
                    showError(error);
                });
    }

    /**
     * Only code 113708024 from a pop-up of size HALF_SCREEN_ACCEPT_DISCARD counts as a discard.
     * Any other size or code leaves the editing state unchanged.
     */
    private void handleNotification(ValuePair<PopUpNotification, Integer> event) {
        switch (event.second) {
            case 113708024:
                if (event.first.getNotificationSize() == NotificationTypes.Size.HALF_SCREEN_ACCEPT_DISCARD) {
                    hideForeground();
                    viewModel.discardPriceChange();
                }
                break;
        }
    }

    private void onPriceSaved(MatchConfiguration configuration) {
        getActionBarActivity().hideProgress();
        hideForeground();
        MessageDialogs.showSuccess(getActivity(), getString(R.string.notifications_price_saved));
    }

    /**
     * LOADING only shows the loader. Every other state hides it, ERROR doing so through showError.
     * PLAYING_AWAY, PLAYING_NOW and NO_LEAGUE then replace the price controls with an inner
     * notification.
     */
    private void handleMatchState(FinancesViewModel.LoadState state) {
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case DONE_LOADING:
                hideLoading();
                break;
            case PLAYING_AWAY:
                hideLoading();
                showAwayMatch();
                break;
            case PLAYING_NOW:
                hideLoading();
                showLiveMatch();
                break;
            case NO_LEAGUE:
                hideLoading();
                showNoLeague();
                break;
            case ERROR:
                showError(new Throwable(getString(R.string.common_error)));
                break;
        }
    }

    /**
     * The loader is hidden in every case, but the dialog appears only while the host activity is
     * in the foreground, so errors that arrive in the background are never shown.
     */
    private void showError(Throwable throwable) {
        hideLoading();
        if (getActionBarActivity().isInForeground()) {
            MessageDialogs.showError(getActivity(), throwable.getMessage());
        }
    }

    /**
     * Weather values other than SUNNY and RAINY leave the label's current text unchanged.
     */
    private void showWeather(FinancesViewModel.WeatherType weather) {
        switch (weather) {
            case SUNNY:
                txtWeather.setText(getString(R.string.gmfont_weather_sunny));
                break;
            case RAINY:
                txtWeather.setText(getString(R.string.gmfont_weather_rainy));
                break;
        }
    }

    private void setupActionBar() {
        final ActionBarActivity activity = getActionBarActivity();

        activity.setBackEnabled(true);
        activity.resetActionBar();
        activity.setActionBarMode(1);
        activity.setActionBarIcon(getString(R.string.gmfont_tickets));
        activity.invalidateActionBar();
    }

    /**
     * setMax runs before setProgress because the seek bar clamps progress to its maximum. The
     * listener is attached only after the start value is set, so the initial value plays no sound
     * and does not enter editing. The gauges use the clamped progress, while the label shows
     * startPrice as it was given.
     */
    private void setupSeekBar(int startPrice) {
        seekPrice.setMax(viewModel.getMaxPrice());
        seekPrice.setProgress(startPrice);

        final int progress = seekPrice.getProgress();
        txtPrice.setText(String.valueOf(startPrice));
        seekPrice.setOnSeekBarChangeListener(this);

        setupAssistance(true, progress);
        setupIncomes(true, progress);
    }

    /**
     * Sets the gauge's type, maximum and text immediately. When animated, the arc grows from 0 to
     * the attendance after a delay of one animationTime; otherwise it jumps straight to the
     * attendance.
     */
    private void setupAssistance(boolean animated, int price) {
        progressAssistance.setCircularProgressType(CircularProgressTypes.Type.ASSISTANCE);
        progressAssistance.setMaxValue(viewModel.getMaxAssistance());
        int incomes = (int) viewModel.computeAssistance((double) price);
        progressAssistance.setTextValue(String.valueOf(incomes));
        if (animated) {
            final CircularProgressAnimation animation = new CircularProgressAnimation(progressAssistance, 0, incomes);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(animationTime);
            progressAssistance.postDelayed(() -> animateAssistance(animation), animationTime);
        } else {
            progressAssistance.setProgressValue(incomes);
        }
    }

    /**
     * The delayed post can fire after the fragment is detached or its views are unbound, so both
     * conditions are checked before the animation starts.
     */
    private void animateAssistance(CircularProgressAnimation animation) {
        if (getActivity() != null && progressAssistance != null) {
            progressAssistance.startAnimation(animation);
        }
    }

    /**
     * Follows the same pattern as setupAssistance, but for revenue. The revenue text is written
     * inside computeIncomes, not here.
     */
    private void setupIncomes(boolean animated, int price) {
        progressIncomes.setCircularProgressType(CircularProgressTypes.Type.INCOMES);
        progressIncomes.setMaxValue((int) viewModel.getMaxIncomes());
        double incomes = computeIncomes(price);
        if (animated) {
            final CircularProgressAnimation animation = new CircularProgressAnimation(progressIncomes, 0, (int) incomes);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(animationTime);
            progressIncomes.postDelayed(() -> animateIncomes(animation), animationTime);
        } else {
            progressIncomes.setProgressValue((int) incomes);
        }
    }

    private void animateIncomes(CircularProgressAnimation animation) {
        if (getActivity() != null && progressIncomes != null) {
            progressIncomes.startAnimation(animation);
        }
    }

    /**
     * With no league, both the next-match block and the price controls are hidden. Away and live
     * matches below hide only the price controls.
     */
    private void showNoLeague() {
        lytNextMatch.setVisibility(View.GONE);
        lytPrice.setVisibility(View.GONE);
        innerNotificationView.setNotificationType(NotificationTypes.InnerType.FINANCES_NO_LEAGUE);
        innerNotificationView.setVisibility(View.VISIBLE);
    }

    private void showAwayMatch() {
        lytPrice.setVisibility(View.GONE);
        innerNotificationView.setNotificationType(NotificationTypes.InnerType.AWAY_MATCH);
        innerNotificationView.setVisibility(View.VISIBLE);
    }

    private void showLiveMatch() {
        lytPrice.setVisibility(View.GONE);
        innerNotificationView.setNotificationType(NotificationTypes.InnerType.LIVE_MATCH);
        innerNotificationView.setVisibility(View.VISIBLE);
    }

    /**
     * Derives attendance from the price, truncated to int, then revenue from both, and writes the
     * gauge text. Below one million the text is rounded to thousands: 12,345 becomes 12K, and 400
     * becomes 0 with no suffix because round(0.4) is 0. From one million up, the MoneyFormatter
     * result is kept. The return value is the unrounded revenue.
     */
    private double computeIncomes(int price) {
        int assistance = (int) viewModel.computeAssistance((double) price);
        double incomes = viewModel.computeIncomes((double) price, assistance);
        String formatValue = MoneyFormatter.format(incomes, 0);
        if (incomes < 1e6) {
            long kValue = Math.round(incomes / 1e3);
            formatValue = String.valueOf(kValue) + ((kValue == 0) ? "" : "K");
        }
        progressIncomes.setTextValue(formatValue);
        return incomes;
    }
}
