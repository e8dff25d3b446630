/*
 * Shows the friends league room as two tabs, the room page and the friends league rules and
 * prizes, and can open on a requested page. It is built either with a league code, which is
 * forwarded to the room page, or with a page number, which goes to the base class through
 * addPageToShow. onFragmentCreate reads the code from the arguments, and onFragmentActivityCreated
 * builds the pages and then shows the requested page.
 */
package com.galdezo.goldenmanager.friends_league.fragment;

import android.os.Bundle;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.RulesAndPrizesFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.friends_league.join.FriendsLeagueJoinFragment;

import java.util.ArrayList;

public class FriendsLeagueTabStripFragment extends BaseTabStripFragment {

    /**
     * Starts null, unlike the join strip. onFragmentCreate replaces it with "" whenever arguments
     * exist, including for the page-only instance, whose arguments carry no code.
     */
    private String code;

    public static FriendsLeagueTabStripFragment newInstance(String code) {
        Bundle arguments = new Bundle();
        arguments.putString(FriendsLeagueJoinFragment.ARG_JOIN_LEAGUE_CODE, code);
        FriendsLeagueTabStripFragment fragment = new FriendsLeagueTabStripFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * These arguments hold only the page, so the room page later receives "" as its code.
     */
    public static FriendsLeagueTabStripFragment newInstance(int page) {
        Bundle arguments = new Bundle();
        addPageToShow(arguments, page);
        FriendsLeagueTabStripFragment fragment = new FriendsLeagueTabStripFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // Read on every creation: the arguments survive a recreation, so the rebuilt room page
        // gets the same code.
        Bundle args = getArguments();
        if (args != null) {
            code = args.getString(FriendsLeagueJoinFragment.ARG_JOIN_LEAGUE_CODE, "");
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
        // Runs after initData so the pages are already in the pager when the requested page is
        // selected.
        showPageReceivedAsArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showShadow();
    }

    /**
     * Same layout as the join strip, except that the first page is the room fragment built from
     * the code read in onFragmentCreate.
     */
    private void initData() {
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

        // First page: league room
        FriendsLeagueFragment fragment = FriendsLeagueFragment.newInstance(this.code);
        String title = getString(R.string.dashboard_menu_friends_league);
        fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

        // Second page: rules and prizes
        RulesAndPrizesFragment rulesAndPrizesFragment = RulesAndPrizesFragment.newInstance(null, null, CompetitionsHelper.Type.FRIENDS_LEAGUE);
        title = getString(R.string.calendar_tabs_rules_and_prizes);
        fragmentPageBundles.add(new FragmentPageBundle(rulesAndPrizesFragment, title));

        addFragmentsToPager(fragmentPageBundles);
    }
}
