/*
 * Strategy screen where the user picks a mentality and an intensity for a squad from two
 * carousels. The pages come from the session's lists, and each carousel starts on the squad's
 * current ids; the live match squad is used when match info was passed as an argument, otherwise
 * the session squad. Page selections record the chosen ids, toggle the apply button and set
 * pendingChangesToSave. Applying either sends a live match change through GenericTask, whose
 * result comes back through onEvent, or updates the session squad through SquadViewModel, whose
 * streams close the screen or undo the change on error. Pressing back with pending changes shows a
 * popup whose answer also returns through onEvent.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCloseScreenListener;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.lineup.adapter.ImageTextPagerAdapter;
import com.galdezo.goldenmanager.lineup.model.ImageTextBundle;
import com.galdezo.goldenmanager.lineup.model.Mentality;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.renderer.StrategyCarouselPageTransformer;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.match.fragment.LiveMatchFragment;
import com.galdezo.goldenmanager.match.model.Change;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.Intensity;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StrategyFragment extends BaseFragment implements ActionActivity.OnBackPressedListener {

    @Bind(R.id.pager_mentality)
    ViewPager pagerMentality;
    @Bind(R.id.pager_intensity)
    ViewPager pagerIntensity;
    @Bind(R.id.btn_check)
    CustomFontTextView btnCheck;

    /**
     * Pages of the mentality carousel in the session's list order; a pager position is an index
     * into this list, which the selection listener and the position lookup both rely on.
     */
    private ArrayList<ImageTextBundle> mentalityBundleList;
    /**
     * Pages of the intensity carousel, ordered by ascending intensity id; positions map to ids the
     * same way as for mentalities.
     */
    private ArrayList<ImageTextBundle> intensityBundleList;

    /**
     * Holds the id of the last mentality page reported by onPageSelected. Before that listener
     * fires it holds the id of the starting page.
     */
    private long mentalityId = 1;
    /**
     * Holds the id of the last intensity page reported by onPageSelected. Before that listener
     * fires it holds the id of the starting page.
     */
    private long intensityId = 1;
    /** Mentality and intensity ids before the last apply, put back if that save fails. */
    private long[] previousStrategyIds;
    /**
     * Called when a squad update succeeds; if it is null, success leaves the screen open.
     */
    private OnCloseScreenListener onCloseScreenListener;
    /**
     * Set only when the fragment was created with live match arguments; whether it is null decides
     * every read and every save between the match squad and the session squad.
     */
    private LiveMatchInfo liveMatchInfo;

    /**
     * True while the apply button is shown for unsaved choices; onBackPressed checks it to decide
     * whether to intercept back.
     */
    boolean pendingChangesToSave;

    /**
     * Without arguments liveMatchInfo stays null, so the screen reads and saves the session squad.
     */
    public static StrategyFragment newInstance() {
        return new StrategyFragment();
    }

    public static StrategyFragment newInstance(LiveMatchInfo liveMatchInfo) {
        StrategyFragment strategyFragment = new StrategyFragment();

        Bundle args = new Bundle();
        // The key must match the one initData reads back.
        args.putParcelable("arg.live_match.info", liveMatchInfo);
        strategyFragment.setArguments(args);

        return strategyFragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_strategy, container, false);
        // Fills the @Bind fields; the pager setup reached from onFragmentActivityCreated
        // dereferences them, so binding has to come first.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // initData reads the live match argument before building the pagers, because the starting
        // page lookups choose their squad based on it.
        initData();
        setupBindings();
    }

    private void initData() {
        if (getArguments() != null) {
            this.liveMatchInfo = (LiveMatchInfo) getArguments().get("arg.live_match.info");
        }

        setMentalityPager();

        setIntensityPager();
    }

    private void setupBindings() {

        // Both subscriptions end when destroyed() emits, and they deliver on the main thread
        // because their handlers touch views.
        SquadViewModel.getUpdateSquadObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (onCloseScreenListener != null) {
                        onCloseScreenListener.onCloseScreen();
                    }
                }, throwable -> manageUpdateSquadError(throwable));

        // Errors emitted as items of this stream and failures of the stream itself go to the same
        // handler.
        SquadViewModel.getSquadErrorObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(throwable -> manageUpdateSquadError(throwable),
                        throwable -> manageUpdateSquadError(throwable));
    }

    /**
     * Shows the error message and stops the button's progress. If sendStrategy recorded previous
     * ids, it writes them back into the session squad, undoing that method's in-place change.
     * previousStrategyIds is not cleared here, so a later error restores the same pair again.
     */
    final void manageUpdateSquadError(Throwable throwable) {
        CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage());
        btnCheck.hideProgress();
        if (previousStrategyIds != null) {
            Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
            squad.setMentalityId(previousStrategyIds[0]);
            squad.setIntensityId(previousStrategyIds[1]);
        }
    }

    private void setMentalityPager() {

        mentalityBundleList = new ArrayList<>();

        // Page order follows the session list as given; unlike intensities, no sorting is applied.
        ArrayList<Mentality> mentalities = BaseApplication.getInstance().getGoldenSession().getMentalities();
        for (Mentality mentality : mentalities) {

            String name = mentality.getName();
            // The label is looked up by a resource name built from the mentality name; for
            // example, the name normal gives mentalities.normal.
            String text = Utils.getStringResourceByName(getActivity(), "mentalities." + name);
            // Names that match none of the checks below keep image resource 0.
            int imgResource = 0;

            // The names are compared ignoring case.
            if ("counter_attack".equalsIgnoreCase(name)) {
                imgResource = R.drawable.counter_attack;
            } else if ("defensive".equalsIgnoreCase(name)) {
                imgResource = R.drawable.deffensive;
            } else if ("normal".equalsIgnoreCase(name)) {
                imgResource = R.drawable.normal;
            } else if ("offensive".equalsIgnoreCase(name)) {
                imgResource = R.drawable.offensive;
            } else if ("ultra_defensive".equalsIgnoreCase(name)) {
                imgResource = R.drawable.ultra_deffensive;
            } else if ("ultra_offensive".equalsIgnoreCase(name)) {
                imgResource = R.drawable.ultra_offensive;
            }

            mentalityBundleList.add(new ImageTextBundle(imgResource, text, mentality.getId(), ImageTextBundle.Type.MENTALITY));
        }

        pagerMentality.setPageTransformer(false, new StrategyCarouselPageTransformer(getActivity(), 1f));

        ImageTextPagerAdapter adapter = new ImageTextPagerAdapter(getActivity(), mentalityBundleList);
        pagerMentality.setAdapter(adapter);
        pagerMentality.setPageMargin(getResources().getDimensionPixelSize(R.dimen.mentality_items_overlapping));
        // Keeps up to four pages on each side of the current one attached.
        pagerMentality.setOffscreenPageLimit(4);
        // The listener is added before setCurrentItem, so moving to a non-zero start page may
        // already fire onPageSelected and with it showApplyButton.
        pagerMentality.addOnPageChangeListener(onMentalityChangedListener);

        // Starts on the squad's current mentality, or on the first page when its id is not in the
        // list.
        pagerMentality.setCurrentItem(getSquadMentalityPosition());
        // The id is read here because no selection callback fires when the start page is 0, which
        // would leave the default id. The guard is needed because the pager reports item 0 even
        // with no pages.
        if (!mentalityBundleList.isEmpty()) {
            mentalityId = mentalityBundleList.get(pagerMentality.getCurrentItem()).getId();
        }
    }

    /**
     * Returns the pager position whose id equals the squad's mentality id, or 0 when nothing
     * matches. For example, page ids [3, 5, 7] and a squad id of 5 give 1.
     */
    private int getSquadMentalityPosition() {
        long squadMentalityId;

        if (liveMatchInfo != null) {
            MatchSquad matchSquad = liveMatchInfo.getMySquad();
            squadMentalityId = matchSquad.getMentalityId();
        } else {
            final Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
            squadMentalityId = squad.getMentalityId();
        }

        for (int i = 0; i < mentalityBundleList.size(); i++) {

            long mentalityId = mentalityBundleList.get(i).getId();

            if (squadMentalityId == mentalityId) {
                return i;
            }
        }

        return 0;
    }

    private void setIntensityPager() {

        intensityBundleList = new ArrayList<>();

        HashMap<Long, Intensity> intensities = BaseApplication.getInstance().getGoldenSession().getIntensities();
        // Copying the keys into a TreeSet orders the pages by ascending id, since the HashMap's
        // iteration order is unspecified.
        SortedSet<Long> keys = new TreeSet<>(intensities.keySet());
        for (Long id : keys) {

            Intensity intensity = intensities.get(id);
            String name = intensity.getName();
            String text = Utils.getStringResourceByName(getActivity(), "intensity." + name);
            // The image is resolved by name, so an intensity named x needs a drawable named
            // intensity_x.
            int imgResource = Utils.getResourceByName(getActivity(), "drawable", "intensity_" + name);

            intensityBundleList.add(new ImageTextBundle(imgResource, text, intensity.getId(), ImageTextBundle.Type.INTENSITY));
        }

        pagerIntensity.setPageTransformer(false, new StrategyCarouselPageTransformer(getActivity(), 1f));
        ImageTextPagerAdapter adapter = new ImageTextPagerAdapter(getActivity(), intensityBundleList);
        pagerIntensity.setAdapter(adapter);
        pagerIntensity.setPageMargin(getResources().getDimensionPixelSize(R.dimen.intensity_items_overlapping));
        // Keeps up to two pages on each side of the current one attached.
        pagerIntensity.setOffscreenPageLimit(2);
        pagerIntensity.addOnPageChangeListener(onIntensityChangedListener);

        pagerIntensity.setCurrentItem(getSquadIntensityPosition());
        // Same reason as for mentality: a start page of 0 fires no selection callback.
        if (!intensityBundleList.isEmpty()) {
            intensityId = intensityBundleList.get(pagerIntensity.getCurrentItem()).getId();
        }
    }

    /**
     * Same lookup as getSquadMentalityPosition, but for intensity ids; returns 0 when no page
     * matches.
     */
    private int getSquadIntensityPosition() {

        long squadIntensityId;

        if (liveMatchInfo != null) {
            MatchSquad matchSquad = liveMatchInfo.getMySquad();
            squadIntensityId = matchSquad.getIntensityId();
        } else {
            final Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
            squadIntensityId = squad.getIntensityId();
        }

        for (int i = 0; i < intensityBundleList.size(); i++) {

            long intensityId = intensityBundleList.get(i).getId();

            if (squadIntensityId == intensityId) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Only onPageSelected does work. It records the chosen id by indexing mentalityBundleList with
     * the pager position, so the adapter and the list must stay in the same order.
     */
    private final OnCustomPageChangeListener onMentalityChangedListener = new OnCustomPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mentalityId = mentalityBundleList.get(position).getId();
            showApplyButton();
        }
    };

    /**
     * Mirrors the mentality listener, indexing intensityBundleList with the position.
     */
    private final OnCustomPageChangeListener onIntensityChangedListener = new OnCustomPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            intensityId = intensityBundleList.get(position).getId();
            showApplyButton();
        }
    };

    /**
     * Dispatches on the request type: the result of a live match save, the answers to the
     * back-press popup, and double taps that move a carousel. Types not listed are ignored.
     */
    @Override
    public void onEvent(GenericEvent event) {
        // Any event type other than on_error is treated as success.
        boolean error = event.getType().equals("on_error");
        int requestType = event.getRequestType();

        if(error) {
            switch (requestType) {
                // live match changes request failed
                case 1157060415: {
                    // The screen stays open after a failed live save; pendingChangesToSave was
                    // already cleared by onApplyClicked, so back no longer prompts.
                    btnCheck.hideProgress();
                    CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error_unsaved));
                    break;
                }
            }
        } else {
            switch (requestType) {
                // live match changes saved
                case 1157060415: {
                    // A saved live match change finishes the hosting activity directly, without
                    // going through onCloseScreenListener.
                    getActivity().finish();
                    break;
                }
                // pop-up accepted
                case 113708024:
                    PopUpMessage popUpNotification = (PopUpMessage) event.getResponseObject();
                    // Only popups of the accept/discard half-screen size lead to cancel; other
                    // sizes do nothing here.
                    if (popUpNotification.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                        onCancelClicked();
                    }
                    break;
                // pop-up discarded
                case 113709024:
                    // Applies the recorded choices, which also sends the save request.
                    onApplyClicked();
                    break;
                // double tap on a mentality item
                case 110710104: {
                    // The response object is the page position, unboxed to int. The animated move
                    // fires onPageSelected as a swipe would, unless that page is already current.
                    int mentalityPosition = (int) event.getResponseObject();
                    pagerMentality.setCurrentItem(mentalityPosition, true);
                    break;
                }
                // double tap on an intensity item
                case 103010104: {
                    int intensityPosition = (int) event.getResponseObject();
                    pagerIntensity.setCurrentItem(intensityPosition, true);
                    break;
                }
            }
        }
    }

    /**
     * Compares each pager's current page with the squad's page, so the button shows only while a
     * choice differs from the stored one. Moving back to the original pages hides it again.
     */
    private void showApplyButton() {

        // The null checks cover an early call from the mentality listener, made while the
        // intensity pager is still unbuilt.
        boolean mentalityHasChanged = mentalityBundleList != null && pagerMentality.getCurrentItem() != getSquadMentalityPosition();
        boolean intensityHasChanged = intensityBundleList != null && pagerIntensity.getCurrentItem() != getSquadIntensityPosition();

        // Only a change of visibility updates pendingChangesToSave; when the button is already in
        // the right state, both branches are skipped.
        boolean isVisible = btnCheck.getVisibility() == View.VISIBLE;

        if (!isVisible && (mentalityHasChanged || intensityHasChanged)) {
            btnCheck.setVisibility(View.VISIBLE);
            pendingChangesToSave = true;
        } else if (isVisible && !mentalityHasChanged && !intensityHasChanged) {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            btnCheck.setVisibility(View.INVISIBLE);
            pendingChangesToSave = false;
        }
    }

    /**
     * Sends the ids the listeners last recorded. With live match info they go to the match;
     * otherwise they go to the session squad.
     */
    @OnClick(R.id.btn_check)
    public void onApplyClicked() {
        pendingChangesToSave = false;

        if (liveMatchInfo != null) {
            CompetitionsHelper.Type competitionType = liveMatchInfo.getMatchBundle().getCompetitionType();
            // A null competition type is reported as world_tour.
            String competitionTypeStr = competitionType == null ? "world_tour" : competitionType.getType();
            AmazonTrackingUtils.getInstance()
                    .sendMatchTacticSubstitutionEvent(getAmazonAnalyticsManager(), competitionTypeStr);
            sendMatchStrategy(mentalityId, intensityId);
        } else {
            AmazonTrackingUtils.getInstance().sendLineupTacticSubstitutionEvent(getAmazonAnalyticsManager());
            sendStrategy(mentalityId, intensityId);
        }

        // Progress is hidden again by the error paths, while a success closes the screen.
        btnCheck.showProgress();
    }

    private void sendMatchStrategy(long newMentalityId, long newIntensityId) {

        MatchSquad matchSquad = liveMatchInfo.getMySquad();
        ArrayList<Long> starterList = matchSquad.getStarterMatchPlayerIdsLong();
        ArrayList<Long> currentLineup = matchSquad.getLineup();
        // The starter ids are converted to match ids using the squad's team id before being sent
        // with the current lineup.
        ArrayList<String> starter_match_player_ids = MatchUtils.convertIdsToMatchIds(matchSquad.getTeamId(), starterList);

        Change lineUpChanges = new Change(newIntensityId,newMentalityId, currentLineup, starter_match_player_ids);

        LiveMatchChangesRequest requestObj = new LiveMatchChangesRequest();
        requestObj.setChanges(lineUpChanges);
        requestObj.setRaw(true);
        // Stamps the change with the match time read from LiveMatchFragment's static field at send
        // time.
        requestObj.setSecond(LiveMatchFragment.displayMatchTimeInSeconds);
        requestObj.setMatchId(liveMatchInfo.getLiveMatch().getMatchId());

        // The result comes back to onEvent under this same request type.
        new GenericTask(getActivity(), null, requestObj, 1157060415).execute();
    }

    /**
     * The session squad is updated in place before the request is sent. From then on, the position
     * lookups compare against the new ids; a failed save puts the previous ids back.
     */
    private void sendStrategy(final long newMentalityId, final long newIntensityId) {
        {
            GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
            final Squad squad = goldenSession.getSquad();
            // Saved before the in-place update so that manageUpdateSquadError can restore them.
            previousStrategyIds = new long[]{squad.getMentalityId(), squad.getIntensityId()};
            squad.setMentalityId(newMentalityId);
            squad.setIntensityId(newIntensityId);
            SquadViewModel.requestUpdateSquad(new SquadRequest(squad));
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        // Clearing the flag drops the choices without a prompt; the whole activity is finished.
        pendingChangesToSave = false;
        getActivity().finish();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Nulls the three view fields that the binder set.
        ButterKnife.unbind(this);
    }

    /**
     * Must be set before a squad update succeeds for that success to close the screen.
     */
    public void setOnCloseScreenListener(OnCloseScreenListener onCloseScreenListener) {
        this.onCloseScreenListener = onCloseScreenListener;
    }

    @Override
    public boolean onBackPressed() {
        boolean handledEvent = false;
        if(pendingChangesToSave){
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LINEUP_CHANGES).build());
            handledEvent = true;
        }
        return handledEvent;
    }
}
