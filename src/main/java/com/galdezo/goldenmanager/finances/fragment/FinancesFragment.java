/*
 * Shows the ticket price screen for the next match and lets the user change the price with a seek
 * bar or with less and more buttons. Each price change recomputes the attendance and income gauges
 * through FinancesViewModel and puts the action bar into edit mode, and action bar events then
 * save or discard the price. The order of calls matters: onFragmentCreateView binds the views,
 * then onFragmentActivityCreated creates the view model before subscribing to its streams. Every
 * subscription delivers on the main thread and ends when destroyed() emits, and the view model's
 * own subscriptions are cancelled in onFragmentDestroyView.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.finances.viewmodel.FinancesViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;
import com.galdezo.goldenmanager.navigation.MatchNavigation;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CircularProgressAnimation;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ProgressAnimation;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinancesFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.txt_next_match) CustomFontTextView txtNextMatch;
    @Bind(R.id.txt_team_name) CustomFontTextView txtTeamName;
    @Bind(R.id.txt_team_position) CustomFontTextView txtTeamPosition;
    @Bind(R.id.img_weather) CustomFontTextView txtWeather;
    @Bind(R.id.progress_importance) ProgressBar progressImportance;
    @Bind(R.id.progress_assistance) LargeCircularProgress progressAssistance;
    @Bind(R.id.progress_incomes) LargeCircularProgress progressIncomes;
    @Bind(R.id.txt_price) CustomFontTextView txtPrice;
    @Bind(R.id.seek_price) SeekBar seekPrice;
    @Bind(R.id.lyt_price) LinearLayout lytPrice;
    @Bind(R.id.foreground) View viewForeground;
    @Bind(R.id.embeddedMessageView) EmbeddedMessageView embeddedMessageView;
    @Bind(R.id.lyt_next_match) View lytNextMatch;
    @Bind(R.id.img_player) ImageView imgPlayer;

    private FinancesViewModel viewModel;
    /**
     * Stays 0 until initData reads the resource. It is used both as the delay before each gauge
     * animation and as that animation's length, so a gauge comes to rest about two animationTime
     * periods after its value arrives.
     */
    private int animationTime = 0;

    public static FinancesFragment newInstance() {
        return new FinancesFragment();
    }


    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_finances, container, false);
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onFragmentDestroyView() {
        // Leaving edit mode here restores the action bar before the view goes away. viewModel is
        // only non-null once onFragmentActivityCreated has run.
        disableEditMode();
        viewModel.cancelSubscriptions();
        super.onFragmentDestroyView();
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initActionBar();
        // initData must come before setupBindings, because every binding calls methods on
        // viewModel.
        initData();
        setupBindings();
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_tickets));
        actionBarActivity.enableDrawer();
    }

    /**
     * Animates the bar from 0 up to importance. The animation only starts after a wait of
     * animationTime.
     */
    public void updateImportance(int importance) {
        final ProgressAnimation anim = new ProgressAnimation(progressImportance, 0, importance);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(animationTime);

        doAfterDelay(animationTime, (obj) -> progressImportance.startAnimation(anim));
    }

    /**
     * The guard makes repeated calls harmless: the foreground and the background filter are
     * applied only when edit mode is off.
     */
    public void enableEditMode() {

        if (!getActionBarActivity().isInEditMode()) {
            getActionBarActivity().activateEditMode(true);
            viewForeground.setVisibility(View.VISIBLE);
            setBgFilterColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     * The title is reset even when edit mode was already off.
     */
    public void disableEditMode() {
        if (getActionBarActivity().isInEditMode()) {
            getActionBarActivity().desactivateEditMode();
            viewForeground.setVisibility(View.GONE);
            removeBgFilters();
        }
        getActionBarActivity().setActionBarTitle(getString(R.string.gmfont_tickets));
    }

    @OnClick(R.id.btn_price_less)
    public void onPriceLessClicked() {
        // The bar runs from 0 to its max, so at 0 this button does nothing. A progress set from
        // code reaches onProgressChanged with fromUser false, so edit mode has to be turned on
        // here directly.
        int currentProgress = seekPrice.getProgress();
        if (currentProgress > 0) {
            seekPrice.setProgress(currentProgress - 1);
            enableEditMode();
        }
    }


    @OnClick(R.id.btn_price_more)
    public void onPriceMoreClicked() {
        int currentProgress = seekPrice.getProgress();
        if (currentProgress < seekPrice.getMax()) {
            seekPrice.setProgress(currentProgress + 1);
            enableEditMode();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The sound plays on every change, including those made by the buttons and by
        // resetTicketPrice.
        MusicManager.playFX(R.raw.entradas_y_autopujas);

        // Progress 0 is shown and priced as 1; for example, progress 0 gives a price of 1 and
        // progress 7 gives 7.
        int price = Math.max(progress, 1);
        txtPrice.setText(String.valueOf(price));

        // setIncomeToGauge sets the gauge text and returns the raw income. The register sound
        // plays once the truncated income reaches the gauge max, which updateIncomesGauge set from
        // getBestIncome.
        double incomes = setIncomeToGauge(price);
        progressIncomes.setProgressValue((int) incomes);
        if (progressIncomes.getMaxValue() <= (int) incomes) {
            MusicManager.playFX(R.raw.caja_registradora);
        }

        progressAssistance.setProgressValue((int) viewModel.realAssistanceForPrice(price));
        progressAssistance.setTextValue(String.valueOf((int) viewModel.realAssistanceForPrice(price)));

        // Changes from the buttons arrive with fromUser false and rely on the buttons' own call to
        // enableEditMode.
        if (fromUser) {
            if (!getActionBarActivity().isInEditMode()) {
                enableEditMode();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void initData() {
        animationTime = getResources().getInteger(R.integer.animation_time_long);
        viewModel = new FinancesViewModel();
    }

    /**
     * All the subscriptions below take effect only while the fragment lives, and each one updates
     * one view or calls one handler.
     */
    private void setupBindings() {

        viewModel.teamName().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(txtTeamName::setText);

        viewModel.nextMatch().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(resNextMatch -> txtNextMatch.setText(getString(R.string.club_economy_next_match_away_title)
                        + " - " + getString(resNextMatch)));

        viewModel.nextMatchBackground().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(txtNextMatch::setBackgroundResource);

        viewModel.teamPosition().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(currentLeaguePosition -> txtTeamPosition.setText(getString(R.string.club_finances_league_position) + ": " + currentLeaguePosition));

        viewModel.importance().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::updateImportance);

        // The first ticket price goes to updateGauges, which is also where the seek bar listener
        // gets attached; before that value arrives, moving the bar runs no price logic.
        viewModel.ticketPrice().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::updateGauges);

        viewModel.weather().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::manageWeather);

        viewModel.state().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::manageState);

        embeddedMessageView.events().observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::manageMessageEvents);

        getActionBarActivity().eventsSubject.observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(this::manageActionBarEvents);

        //Player image.
        viewModel.playerImage().
                map(drawableRes -> ContextCompat.getDrawable(getActivity(), drawableRes))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(imgPlayer::setImageDrawable, error -> {});
    }

    /**
     * One event code saves the chosen price and another throws away the edit by leaving edit mode
     * and resetting the price to the view model's value. Any other code is ignored.
     */
    final void manageActionBarEvents(Integer event) {
        switch (event) {
            case 113703024:
                updateMatchConfiguration();
                break;

            case 113711024:
                disableEditMode();
                viewModel.resetTicketPrice();
                break;

            default:
                break;
        }
    }

    /**
     * Saves the same floored price that the screen shows, with progress 0 saved as 1. The tracking
     * event is sent right after the save starts, without waiting for it to succeed or fail.
     */
    private void updateMatchConfiguration() {
        getActionBarActivity().setActionBarProgressRight();

        viewModel.updateMatchConfiguration(Math.max(seekPrice.getProgress(), 1))
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchConfiguration -> manageMatchConfiguration(matchConfiguration)
                        , error -> manageError(error));


        MatchCalendarBundle nextMatch = MatchesCalendarManager.getNextMatchBundle();
        String competitionType = nextMatch.getCompetitionType().getType();
        AmazonTrackingUtils.getInstance().sendSetTicketPriceEvent(getAmazonAnalyticsManager(), competitionType);
    }

    /**
     * Only one event code is handled. A half-screen accept or discard message discards the price
     * edit, while the ongoing-match message opens the match screen instead.
     */
    final void manageMessageEvents(Pair<MessageSettings.PopupMessageBundle, Integer> pair) {
        switch (pair.second) {
            case 113708024:
                if (pair.first.messageSize == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                    disableEditMode();
                    viewModel.resetTicketPrice();

                } else if (pair.first.equals(MessageSettings.PopupMessageBundle.ONGOING_MATCH)) {
                    new MatchNavigation().navigate(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once the save succeeds. It removes the action bar progress, leaves edit mode and shows
     * a confirmation.
     */
    final void manageMatchConfiguration(MatchConfiguration matchConfiguration) {
        getActionBarActivity().hideActionBarProgress();
        disableEditMode();
        CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.notifications_price_saved));
    }

    /**
     * Every state except LOADING hides the progress indicator. ERROR does this through
     * manageError, and the message states also swap the price panel for an embedded message.
     */
    final void manageState(FinancesViewModel.State state) {
        switch (state) {

            case DONE_LOADING:
                hideProgress();
                break;

            case PLAYING_AWAY:
                hideProgress();
                showNotPlayingHome();
                break;

            case NO_LEAGUE:
                hideProgress();
                showNoLeagueEmbeddedMessage();
                break;

            case FRIENDS_LEAGUE_MATCH:
                hideProgress();
                showFriendsLeagueNextMatchEmbeddedMessage();
                break;

            case PLAYING_NOW:
                hideProgress();
                showLiveMatch();
                break;

            case LOADING:
                showProgress();
                break;

            case ERROR:
                manageError(new Throwable(getString(R.string.common_error)));
                break;

            default:
                break;
        }
    }

    /**
     * The progress indicator is hidden in all cases, but the alert is shown only while the
     * activity reports that it is visible.
     */
    final void manageError(Throwable error) {
        hideProgress();
        if (getActionBarActivity().isVisible()) {
            CroutonManager.showAlertCrouton(getActivity(), error.getMessage());
        }
    }

    /**
     * Any weather value other than the two cases leaves the current text unchanged.
     */
    final void manageWeather(FinancesViewModel.Weather weather) {
        switch (weather) {

            case RAINY:
                txtWeather.setText(getString(R.string.gmfont_weather_rainy));
                break;

            case SUNNY:
                txtWeather.setText(getString(R.string.gmfont_weather_sunny));
                break;

            default:
                break;
        }
    }

    /**
     * setMax runs first so that the initial price is not clamped against the old max. currentPrice
     * is read back from the bar so the gauges use the clamped value; for example, a price of 80
     * with a max of 50 gives gauges for 50, while the text still reads 80.
     */
    final void updateGauges(int initialPrice) {
        seekPrice.setMax(viewModel.getMaxTicketPrice());
        seekPrice.setProgress(initialPrice);

        //Get initial values and update gauges.
        txtPrice.setText(String.valueOf(initialPrice));

        //Update gauge with calculated Assistance.
        int currentPrice = seekPrice.getProgress();
        // The listener is attached only after the initial setProgress, so loading a price plays no
        // sound and does not turn on edit mode.
        seekPrice.setOnSeekBarChangeListener(this);

        updateAssistanceGauge(true, currentPrice);
        updateIncomesGauge(true, currentPrice);
    }

    /**
     * The gauge text shows the final attendance straight away, while the ring either animates from
     * 0 after a delay of animationTime or jumps straight to the value.
     */
    private void updateAssistanceGauge(boolean animated, int currentPrice) {
        progressAssistance.setCircularProgressType(GlobalHelper.CircularProgressType.ASSISTANCE);
        progressAssistance.setMaxValue(viewModel.maximumAssistance());

        int realAssistance = (int) viewModel.realAssistanceForPrice(currentPrice);
        progressAssistance.setTextValue(String.valueOf(realAssistance));
        if (animated) {
            final CircularProgressAnimation animAssistance = new CircularProgressAnimation(progressAssistance, 0, realAssistance);
            animAssistance.setInterpolator(new DecelerateInterpolator());
            animAssistance.setDuration(animationTime);

            progressAssistance.postDelayed(() -> {
                // The delayed task can run after the fragment has been detached, so it checks
                // getActivity and the view field before starting the animation.
                if (getActivity() != null && progressAssistance != null) {
                    progressAssistance.startAnimation(animAssistance);
                }
            }, animationTime);

        } else
            progressAssistance.setProgressValue(realAssistance);
    }

    /**
     * Same pattern as the attendance gauge, with the ring max set to the truncated best income.
     * The text is set inside setIncomeToGauge.
     */
    private void updateIncomesGauge(boolean animated, int currentPrice) {
        progressIncomes.setCircularProgressType(GlobalHelper.CircularProgressType.INCOMES);
        progressIncomes.setMaxValue((int) viewModel.getBestIncome());

        double incomes = setIncomeToGauge(currentPrice);
        if (animated) {
            final CircularProgressAnimation animIncomes = new CircularProgressAnimation(progressIncomes, 0, (int) incomes);
            animIncomes.setInterpolator(new DecelerateInterpolator());
            animIncomes.setDuration(animationTime);
            progressIncomes.postDelayed(() -> {
                if (getActivity() != null && progressIncomes != null) {
                    progressIncomes.startAnimation(animIncomes);
                }
            }, animationTime);
        } else
            progressIncomes.setProgressValue((int) incomes);
    }

    /**
     * With no league, both the next-match block and the price block are hidden.
     */
    private void showNoLeagueEmbeddedMessage() {
        lytNextMatch.setVisibility(View.GONE);
        lytPrice.setVisibility(View.GONE);
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.FINANCES_PRESEASON);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    private void showFriendsLeagueNextMatchEmbeddedMessage() {
        lytNextMatch.setVisibility(View.GONE);
        lytPrice.setVisibility(View.GONE);
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.FRIENDS_LEAGUE_NEXT_MATCH);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * For an away match only the price block is hidden, so the next-match details stay visible.
     */
    private void showNotPlayingHome() {
        lytPrice.setVisibility(View.GONE);
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.FINANCES_AWAY_MATCH);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * While a match is being played, only the price block is hidden. The message shown here is the
     * one manageMessageEvents answers by opening the match screen.
     */
    private void showLiveMatch() {
        lytPrice.setVisibility(View.GONE);
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.ONGOING_MATCH);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Income comes from the price and the attendance for that price, truncated to an int.
     * Utils.coolFormat gives the text used from one million up; below that, the value is rounded
     * to thousands. For example, 3544 becomes 4K, 1500 becomes 2K, 499 becomes 0 with no suffix,
     * and 999600 becomes 1000K. The raw, unrounded income is returned for the ring value.
     */
    private double setIncomeToGauge(int currentPrice) {
        double incomes = viewModel.incomeForPrice(currentPrice,
                (int) viewModel.realAssistanceForPrice(currentPrice));

        String readableIncomes = Utils.coolFormat(incomes, 0);

        //Below a million, show the value rounded to thousands with a "K" (e.g. 3544 => 4K)
        if (incomes < 1000000) {
            long valueInK = Math.round(incomes / 1000);
            readableIncomes = String.valueOf(valueInK) + ((valueInK == 0) ? "" : "K");
        }

        progressIncomes.setTextValue(readableIncomes);
        return incomes;
    }
}
