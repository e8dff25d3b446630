/*
 * Shows a championship's group-stage standings in a RecyclerView, with a header row for each group
 * followed by its teams. The championship argument feeds both the adapter, through its competition
 * type, and the presenter. Once the view exists, the list is wired to the adapter and the
 * presenter pushes rows back through show, which also scrolls to the user's group. Row clicks go
 * through the presenter and come back as rival-report navigation.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.viewmodel.ChampionshipViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeagueGuideViewHolder;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;

import java.util.ArrayList;

public class GroupStageTableFragment extends BaseFragment
        implements GroupStageTableAdapter.ItemClickListener,
        GroupStageTablePresenter.View, LeagueGuideViewHolder {

    private static final String ARG_LEAGUE = "arg_league";

    @Bind(R.id.league_table_list_rv)
    RecyclerView list;

    private GroupStageTablePresenter presenter;

    private GroupStageTableAdapter adapter;

    /**
     * Stores the championship under ARG_LEAGUE so onFragmentCreate can read it back, including
     * when the system recreates the fragment from its arguments.
     */
    public static GroupStageTableFragment newInstance(Championship championship) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_LEAGUE, championship);
        GroupStageTableFragment fragment = new GroupStageTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        Championship championship = getArguments().getParcelable(ARG_LEAGUE);
        CompetitionsHelper.Type championshipType = new ChampionshipViewModel().getCompetitionType(championship);

        // Adapter and presenter are built before any view exists and are kept as fields, so a
        // recreated view reuses them.
        adapter = new GroupStageTableAdapter(this, championshipType);
        presenter = new GroupStageTablePresenter(this, championship);
    }

    @Override
    public View onFragmentCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_league_table, container,
                false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        // Only a GuideActivity host gets the guide subscription and the onLeagueTable trigger;
        // other hosts skip both.
        if (activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            guideActivity.subscribeGuide(GuideViewHolder.Id.LEAGUE, this);
            guideActivity.sendTrigger("onLeagueTable");
        }

        // The adapter must be attached first, because onViewReady calls show synchronously, which
        // hands the rows to that adapter and posts the scroll on list.
        initViews();
        presenter.onViewReady();
    }

    private void initViews() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With splitting off, a multi-finger touch goes to a single row, so two rows can't be
        // tapped at once.
        list.setMotionEventSplittingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(LeagueBundle player) {
        presenter.onPlayerClick(player);
    }

    @Override
    public void show(ArrayList<LeagueBundle> leagueBundles, int myGroupPosition) {
        adapter.setLeagueBundles(leagueBundles);
        scrollAnimatedToGroup(myGroupPosition);
    }

    @Override
    public void navigateToRivalReport(Team team, String comingFrom) {
        new RivalReportNavigation(team, comingFrom).navigate(getActivity());
    }

    @Override
    public View getMatchDayView() {
        return list.findViewById(R.id.league_table_header_match_day_cftv);
    }

    @Override
    public void disableAutoScroll() {

    }

    @Override
    public String getMatchDay() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        return String.valueOf(LeaguesManager.getCurrentMatchDay(goldenSession.getOfficialLeague().getId()));
    }

    /**
     * Waits animation_time_long milliseconds, then smoothScrollToPosition animates to the row
     * instead of jumping.
     */
    private void scrollAnimatedToGroup(final int group) {
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound before the delay elapsed
                if (list != null) {
                    list.smoothScrollToPosition(group);
                }
            }
        }, getResources().getInteger(R.integer.animation_time_long));
    }

}
