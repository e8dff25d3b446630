/*
 * Shows a competition's prize table followed by its rules text, requested through GenericTask on
 * tab selection. onTabSelected calls setupList, which reads the arguments, attaches a new adapter
 * and sends the request with event id 126. onEvent receives the reply and stores it, and
 * buildItems appends the title, prize, separator and rules rows. The response and requestPending
 * fields together decide whether a selection sends another request. The swipe layout only serves
 * as a loading indicator, since pulling is disabled.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.competitions.RulesAndPrizesBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.RulesPrizes;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.competitions.RulesPrizesResponse;
import com.galdezo.goldenmanager.renderer.competitions.RulesAndPrizesRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulesAndPrizesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;

    private WBaseAdapter<RulesAndPrizesBundle, RulesAndPrizesRenderer> adapter;
    private GenericCollection<RulesAndPrizesBundle> items;
    private RulesPrizesResponse response;
    /**
     * True from requestRules until event 126 arrives as either success or error, so repeated tab
     * selections do not stack requests.
     */
    private boolean requestPending = false;

    private CompetitionsHelper.Type competitionType;
    private String metalName = null;
    private String competitionLevel = null;

    public static RulesAndPrizesFragment newInstance(String metalName, String competitionLevel, CompetitionsHelper.Type competitionType) {
        RulesAndPrizesFragment fragment = new RulesAndPrizesFragment();
        Bundle args = new Bundle();
        args.putString("arg.metal.name", metalName);
        args.putString("arg.competition.level", competitionLevel);
        args.putSerializable("arg.competition.type", competitionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return RulesAndPrizesFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    private void setupList() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, so the indicator is only switched on by onTabSelected and
        // off by onEvent.
        swipeRefreshLayout.setEnabled(false);
        ViewUtils.setupRefreshLayout(swipeRefreshLayout); // Init the view for the refresh indicator

        // The arguments are read again on every setupList call, and a new empty collection and
        // adapter replace any earlier ones, so a retried request starts from an empty list.
        metalName = getArguments().getString("arg.metal.name");
        competitionLevel = getArguments().getString("arg.competition.level");
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");
        items = new GenericCollection<>();
        RulesAndPrizesRenderer renderer = new RulesAndPrizesRenderer();
        adapter = new WBaseAdapter<>(getActivity(), items, renderer);
        listView.setAdapter(adapter);

        requestRules();
    }

    @Override
    public void onEvent(final GenericEvent event) {
        // An error for 126 clears the pending flag so the next tab selection can retry. The alert
        // and the spinner stop happen only when the activity's z() returns true.
        if (event.getType().equals("on_error") && event.getEventId() == 126) {
            requestPending = false;
            if (getActionBarActivity().z()) {
                NotificationsCenter.showAlert(getActivity(), event.getMessage());
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            switch (event.getEventId()) {
                // Event 126 matches the id given to GenericTask in requestRules, so its data is
                // the RulesPrizesResponse for that request.
                case 126:
                    requestPending = false;
                    response = (RulesPrizesResponse) event.getData();
                    buildItems();
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this); //unbind
    }

    private void requestRules() {
        Map<String, List<String>> arguments = new HashMap<>();
        List<String> valueType = new ArrayList<>(1);
        // The query always carries the type key, plus either metal (for GM_CUP) or level (for any
        // other type). For example, a GM_CUP type with metal m sends {type: [key], metal: [m]}.
        valueType.add(competitionType.getKey());
        arguments.put("type", valueType);
        if (competitionType.getKey().equals(CompetitionsHelper.Type.GM_CUP.getKey())) {
            List<String> valueMetal = new ArrayList<>(1);
            valueMetal.add(getMetalName());
            arguments.put("metal", valueMetal);
        } else  {
            List<String> valueLevel = new ArrayList<>(1);
            valueLevel.add(getCompetitionLevel());
            arguments.put("level", valueLevel);
        }
        // The flag is set before start so that a tab selection during the request does not send a
        // second one.
        requestPending = true;
        new GenericTask(getActivity(), arguments, null, 126).start();
    }

    private void buildItems() {
        // Prizes List.
        RulesAndPrizesBundle prizesTitle = new RulesAndPrizesBundle();
        prizesTitle.setTypeTitle(true);
        prizesTitle.setCompetitionType(competitionType);
        // The header appends the level's display name, looked up by the key levels.names. followed
        // by the competition level.
        prizesTitle.setTxtHeader(getString(R.string.club_finances_concepts_prize_reward) + " - " + Utils.getStringByKey(getActivity(), "levels.names." + getCompetitionLevel()));
        items.add(prizesTitle);

        // Only prizes within the competition size are shown.
        int counter = 0;
        // counter counts every prize, skipped ones included, so only the first getSize() entries
        // in response order become rows. For example, size 4 with six prizes keeps the first four.
        int sizeCompetition = competitionType.getSize();
        for (RulesPrizes rulesPrizes : response.getPrizes()) {
            if (counter < sizeCompetition) {
                RulesAndPrizesBundle prizesBundle = new RulesAndPrizesBundle();
                prizesBundle.setCompetitionType(competitionType);
                prizesBundle.setMoney(rulesPrizes.getMoney());
                prizesBundle.setIngots(rulesPrizes.getIngots());
                prizesBundle.setPosition(rulesPrizes.getPosition());
                prizesBundle.setLevelCompetition(getCompetitionLevel());
                prizesBundle.setMetalName(getMetalName());
                // Double-round competitions mark positions up to 3 as firsts; other types mark
                // positions below 3. So position 3 is a firsts row in a double round and a normal
                // row otherwise.
                if (competitionType.isDoubleRound()) {
                    prizesBundle.setTypeFirsts(rulesPrizes.getPosition() <= 3);
                    prizesBundle.setTypeNormal(rulesPrizes.getPosition() > 3);
                } else {
                    prizesBundle.setTypeFirsts(rulesPrizes.getPosition() < 3);
                    prizesBundle.setTypeNormal(rulesPrizes.getPosition() >= 3);
                }
                items.add(prizesBundle);
            }
            counter++;
        }

        // Null item between prizes and rules
        items.add(null);

        // Rules title
        RulesAndPrizesBundle rulesTitle = new RulesAndPrizesBundle();
        rulesTitle.setTypeTitle(true);
        rulesTitle.setCompetitionType(competitionType);
        rulesTitle.setTxtHeader(getString(R.string.calendar_rules_and_prizes_competition_rules));
        items.add(rulesTitle);

        // Rules BigText
        RulesAndPrizesBundle rulesBigText = new RulesAndPrizesBundle();
        // The big-text row carries no text of its own, only the type flag and the competition
        // type.
        rulesBigText.setTypeBigText(true);
        rulesBigText.setCompetitionType(competitionType);
        items.add(rulesBigText);

        // Rows are appended to the collection created in setupList, and this redraws the list with
        // them.
        adapter.notifyDataSetChanged();
    }

    /**
     * This is null until setupList reads the arguments.
     */
    public String getCompetitionLevel() {
        return competitionLevel;
    }

    public String getMetalName() {
        return metalName;
    }

    @Override
    public void onRefresh() {
        // Refreshing is disabled for this list.
    }

    @Override
    public void onTabSelected() {
        // response stays null until a successful reply arrives. Until then, each selection
        // with no request pending rebuilds the list and sends the request again.
        if (response == null && !requestPending) {
            setupList();
            // The spinner starts after setupList has sent the request, and the reply handler in
            // onEvent stops it.
            swipeRefreshLayout.setRefreshing(true);
        }
    }
}
