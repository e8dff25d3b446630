/*
 * Shows a championship's prize table as a list of rows, and loads it only when its tab is
 * selected. onPageSelected pushes a signal into a BehaviorSubject, and onFragmentViewCreated
 * subscribes to it until destroyed() emits, so a selection made before the view exists is replayed
 * once the view is created. initData reads the arguments, builds the adapter over a shared row
 * list and starts a GenericTask. The reply comes back through onEvent, matched by the request
 * number, and createRulesPrizesCollection turns the prizes into rows in that same list before it
 * notifies the adapter. The requestInProgress flag and the stored response keep a repeated tab
 * selection from starting a second request.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.RulesAndPrizesBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.RulesPrizes;
import com.galdezo.goldenmanager.championships.model.response.RulesPrizesResponse;
import com.galdezo.goldenmanager.championships.renderer.RulesAndPrizesAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.BehaviorSubject;

/**
 * This is the fragment that holds the data for the tab "Rules & Prizes" on the championships
 * section.
 */
public class RulesAndPrizesFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * ButterKnife fills both fields in onFragmentCreateView and sets them to null again when the
     * view is destroyed.
     */
    @Bind(R.id.fragment_rules_and_prizes_rv) RecyclerView recyclerView;
    @Bind(R.id.fragment_rules_and_prizes_swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each inner list is one table row: a single prize, or the second and third prizes together.
     * The adapter holds this same list object, so rows appended later appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ArrayList<RulesAndPrizesBundle>> trophiesCollection;
    private RulesAndPrizesAdapter adapter;
    private RulesPrizesResponse rulesPrizesResponse;
    private CompetitionsHelper.Type competitionType;
    /**
     * Both stay null until initData sets them from the arguments, which turns a missing or null
     * argument into "".
     */
    private String metalName = null, levelCompetition = null;
    /**
     * A BehaviorSubject keeps its latest signal, so a subscriber that arrives after onPageSelected
     * still triggers initData.
     */
    private BehaviorSubject<Void> initDataObservable = BehaviorSubject.create();
    /**
     * Set when a request starts and cleared when onEvent receives either an error or a reply for
     * it.
     */
    private boolean requestInProgress = false;

    private static final String ARG_PARAM_METAL_NAME = "arg.metal.name";
    private static final String ARG_PARAM_COMPETITION_LEVEL = "arg.competition.level";
    private static final String ARG_PARAM_COMPETITION_TYPE = "arg.competition.type";

    /**
     * The values are stored as fragment arguments and read back only in initData, so they survive
     * the fragment being recreated.
     */
    public static RulesAndPrizesFragment newInstance(String metalName, String competitionLevel,
            CompetitionsHelper.Type competitionType) {
        RulesAndPrizesFragment f = new RulesAndPrizesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_METAL_NAME, metalName);
        args.putString(ARG_PARAM_COMPETITION_LEVEL, competitionLevel);
        args.putSerializable(ARG_PARAM_COMPETITION_TYPE, competitionType);
        f.setArguments(args);
        return f;
    }

    /**
    * {@inheritDoc}
    */
    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_rules_and_prizes, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    /**
    * {@inheritDoc}
    */
    @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // Each signal rebuilds the adapter and sends a new request. The subscription ends when
        // destroyed() emits.
        initDataObservable.takeUntil(destroyed()).subscribe(aVoid -> initData());
    }

    /**
     * Initialize the data on the fragment and the recycler (swipe container).
     */
    private void initData() {
        // Set the listeners, parameters, and configuration.
        swipeRefreshLayout.setOnRefreshListener(this);
        // The pull-to-refresh gesture is turned off, and the refresh indicator is used only as a
        // loading spinner.
        swipeRefreshLayout.setEnabled(false);
        ViewUtils.initSwipeRefreshLayout(swipeRefreshLayout);
        metalName = getArguments().getString(ARG_PARAM_METAL_NAME, "");
        levelCompetition = getArguments().getString(ARG_PARAM_COMPETITION_LEVEL, "");
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable(ARG_PARAM_COMPETITION_TYPE);
        trophiesCollection = new ArrayList<>();
        // A new list and adapter are built on each initData call, so rows from an earlier load are
        // never carried over.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setMotionEventSplittingEnabled(false);
        // The adapter gets the same trophiesCollection instance that createRulesPrizesCollection
        // fills later.
        adapter = new RulesAndPrizesAdapter(trophiesCollection, competitionType, metalName,
                levelCompetition);
        recyclerView.setAdapter(adapter);
        // The spinner keeps turning until onEvent stops it on a reply, or on an error while the
        // activity is visible.
        swipeRefreshLayout.setRefreshing(true);
        requestInProgress = true;
        requestRulesAndPrizes();
    }

    /**
    * Method that will receive events.
    *
    * @param event {@link com.galdezo.goldenmanager.api.event.GenericEvent} to process.
    */
    @Override public void onEvent(GenericEvent event) {
        // An error for this request clears requestInProgress even when nothing is shown. Because
        // rulesPrizesResponse is still null, the next tab selection tries again. If the activity
        // is not visible, the spinner is left running.
        if (event.getType().equals("on_error") && event.getRequestType()
                == 1139060415) {
            requestInProgress = false;
            if (getActionBarActivity().isVisible()) {
                CroutonManager.showAlertCrouton(getActivity(), event.getError());
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (event.getRequestType() == 1139060415) {
            // The parsed response object is received here.
            requestInProgress = false;
            // Once this field is non-null, onPageSelected stops sending load signals.
            rulesPrizesResponse = (RulesPrizesResponse) event.getResponseObject();
            createRulesPrizesCollection();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
    * {@inheritDoc}
    */
    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Fire a background task to request the data to the backend.
     */
    private void requestRulesAndPrizes() {
        // We need to prepare the parameters that we must pass as attributes.
        Map<String, List<String>> parameters = new HashMap<>();
        // Every parameter maps its key to a one-element list of values.
        List<String> type = new ArrayList<>(1);
        type.add(competitionType.getType());
        parameters.put("type", type);
        // A GM Cup request sends the metal, and every other type sends the level. For example, the
        // tournament tab strip passes a metal name, a null level and GM_CUP, so "metal" is sent.
        if (competitionType.getType().equals(CompetitionsHelper.Type.GM_CUP.getType())) {
            List<String> metal = new ArrayList<>(1);
            metal.add(getMetalName());
            parameters.put("metal", metal);
        } else {
            List<String> level = new ArrayList<>(1);
            level.add(getLevelCompetition());
            parameters.put("level", level);
        }
        // The fourth argument is the request number that onEvent filters on.
        new GenericTask(getActivity(), parameters, null, 1139060415).execute();
    }

    /**
     * Fill the trophies collection with the data retrieved from the backend
     */
    private void createRulesPrizesCollection() {
        // No more than numberOfTeams prizes become rows, even if the response holds more.
        int numberOfTeams = competitionType.getNumberOfTeams();
        // Only LEAGUE loads promotion and relegation counts. Other types keep both at 0, so none
        // of their rows is marked as a promotion.
        boolean officialLeague =
                (competitionType == CompetitionsHelper.Type.LEAGUE) ? true : false;
        boolean isLeague = competitionType.isLeague();

        ArrayList<RulesPrizes> prizes = rulesPrizesResponse.getPrizes();

        ArrayList<RulesAndPrizesBundle> row;

        int promotions = 0, relegations = 0;

        // When it is the Official League we need to know the promotions and relegations.
        if (officialLeague) {
            // The session's own league counts take priority, and the type's defaults are used only
            // when there is no official league.
            League myLeague = BaseApplication.getInstance().getGoldenSession().getOfficialLeague();
            promotions =
                    (myLeague == null) ? competitionType.getPromotions() : myLeague.getPromotions();
            relegations =
                    (myLeague == null) ? competitionType.getRelegations() : myLeague.getRelegations();
        }
        for (int i = 0; i < prizes.size() && i < numberOfTeams; i++) {
            RulesPrizes rulesPrizes = prizes.get(i);
            /* Leagues use the position as it comes; for other competitions we add 1 to the
             position */
            int position = (isLeague) ? rulesPrizes.getPosition() : rulesPrizes.getPosition() + 1;
            /* The third place gets no row of its own; it is shown together with the second */
            if (position != 3) {
                row = new ArrayList<>();
                // Example: with 20 teams, 3 promotions and 4 relegations, positions 1 to 3 are
                // promotions and positions 17 to 20 are relegations (17 > 20 - 4).
                boolean isPromotion = (position <= promotions);
                boolean isRelegation = (position > numberOfTeams - relegations);
                // The bundle stores the response's own position, not the adjusted one used for the
                // flags.
                row.add(RulesAndPrizesBundle.builder()
                        .money(rulesPrizes.getMoney())
                        .ingots(rulesPrizes.getIngots())
                        .position(rulesPrizes.getPosition())
                        .promotion(isPromotion)
                        .relegation(isRelegation)
                        .build());
                if (position == 2) {
                    // Flags for the third place are computed from position 3, with the same
                    // thresholds used above.
                    boolean isPromotionTwo = (position + 1 <= promotions);
                    boolean isRelegationTwo = (position + 1 > numberOfTeams - relegations);
                    // Add the next prize (third position) to the same row.
                    RulesPrizes thirdPositionRulesPrizes = prizes.get(i + 1);
                    row.add(RulesAndPrizesBundle.builder()
                            .money(thirdPositionRulesPrizes.getMoney())
                            .ingots(thirdPositionRulesPrizes.getIngots())
                            .position(thirdPositionRulesPrizes.getPosition())
                            .promotion(isPromotionTwo)
                            .relegation(isRelegationTwo)
                            .build());
                }
                trophiesCollection.add(row);
            }
        }
        // The adapter is notified once, after all rows have been appended.
        adapter.notifyDataSetChanged();
    }

    /**
    * {@inheritDoc}
    */
    @Override public void onRefresh() {

    }

    /**
     * The purpose of this method is to know when the tab is selected and then load the data.
     */
    @Override public void onPageSelected() {
        // After a response arrives, or while a request is pending, selecting this tab again does
        // nothing.
        if (rulesPrizesResponse == null && !requestInProgress) initDataObservable.onNext(null);
    }

    // --------------------------------------------------------------------------------------------
    //                                    Getters and Setters
    // --------------------------------------------------------------------------------------------

    public String getLevelCompetition() {
        // Like getMetalName, this returns null before initData and "" when the argument was
        // absent.
        return levelCompetition;
    }

    public String getMetalName() {
        return metalName;
    }
}
