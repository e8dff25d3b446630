/*
 * Shows one team's statistics as a two-tab pager, with TeamStatsFragment for the team given to
 * newInstance on the first tab and a SquadFragment on the second. Once the activity exists,
 * onFragmentActivityCreated sets up the action bar and then builds both pages in initData. The
 * stats page reports competition changes back through onCompetitionChanged, which tints both pages
 * alike or clears the tint. Both child fragment fields are assigned only in initData, so
 * onCompetitionChanged and onFragmentDestroyView depend on it having run first.
 */
package com.galdezo.goldenmanager.team_stats.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.lineup.fragment.SquadFragment;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.team_stats.interfaces.OnCompetitionChangedListener;
import com.galdezo.goldenmanager.util.CroutonManager;

import java.util.ArrayList;

public class TeamStatsTabStripFragment extends BaseTabStripFragment implements OnCompetitionChangedListener {

    private TeamStatsFragment teamStatsFragment;
    private SquadFragment squadFragment;

    /**
     * Stores the team under the key "arg.team", which initData reads back. A fragment built with
     * the bare constructor has no arguments, so initData fails for it.
     */
    public static TeamStatsTabStripFragment newInstance(Team team) {
        TeamStatsTabStripFragment fragment = new TeamStatsTabStripFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.team", team);
        fragment.setArguments(args);
        return fragment;
    }

    public TeamStatsTabStripFragment() {
        super();
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initActionBar();
        initData();
    }

    /**
     * Undoes any tint that onCompetitionChanged applied, on both pages, when the view is torn
     * down.
     */
    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        squadFragment.removeBgFilters();
        teamStatsFragment.removeBgFilters();
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_team_stats));
        actionBarActivity.enableDrawer();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments there is no team to show, so the user first sees an error crouton and
        // then InstantiationException stops setup.
        if (arguments == null) {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error));
            throw new Fragment.InstantiationException("TeamStatsTabStripFragment needs a team in newInstance()", new IllegalArgumentException());
        }
        Team team = arguments.getParcelable("arg.team");

        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
        //Team stats
        String titleTeamStatsFragment = getString(R.string.stats_team_stats_title);
        teamStatsFragment = TeamStatsFragment.newInstance(team);
        // Registers this fragment so that competition changes on the stats page reach
        // onCompetitionChanged below.
        teamStatsFragment.setOnCompetitionChangedListener(this);
        fragmentPageBundles.add(new FragmentPageBundle(teamStatsFragment, titleTeamStatsFragment));
        //Lineup
        String titleSquadFragment = getString(R.string.stats_player_skills_title);
        squadFragment = SquadFragment.newInstance(true);
        fragmentPageBundles.add(new FragmentPageBundle(squadFragment, titleSquadFragment));

        addFragmentsToPager(fragmentPageBundles);
    }

    /**
     * A value of -1 means no competition color, so both pages drop their filters. Any other value
     * is applied to both pages with the same arguments, so the two tabs always match.
     */
    @Override public void onCompetitionChanged(int colorRes) {
        if (colorRes == -1) {
            squadFragment.removeBgFilters();
            teamStatsFragment.removeBgFilters();
        } else {
            squadFragment.setBgFilterColor(colorRes, 30);
            teamStatsFragment.setBgFilterColor(colorRes, 30);
        }
    }
}
