/*
 * Hosts the screen for joining a friends league as two tabs: a join page that receives an optional
 * league code, and a rules-and-prizes page for the friends league type. newInstance stores the
 * code in the arguments, and onFragmentCreate reads it back into code. onFragmentActivityCreated
 * then builds both pages and hands them to the base pager, so the code is read before the pages
 * are built.
 */
package com.galdezo.goldenmanager.friends_league.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.RulesAndPrizesFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.friends_league.join.FriendsLeagueJoinFragment;

import java.util.ArrayList;

public class FriendsLeagueJoinTabStripFragment extends BaseTabStripFragment {

    /**
     * Starts empty, so the join page gets "" rather than null when there are no arguments.
     */
    private String code = "";

    /**
     * The code goes under the join fragment's own argument key, the same key that page reads
     * later. A null code is stored as null and read back as "" by onFragmentCreate, because
     * Bundle.getString returns the default for a null value.
     */
    public static FriendsLeagueJoinTabStripFragment newInstance(String code) {
        Bundle arguments = new Bundle();
        arguments.putString(FriendsLeagueJoinFragment.ARG_JOIN_LEAGUE_CODE, code);
        FriendsLeagueJoinTabStripFragment fragment = new FriendsLeagueJoinTabStripFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // Read on every creation: the arguments survive a recreation, so the rebuilt join page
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
    }

    /**
     * Builds the page list in tab order: the join page first, rules and prizes second. The rules
     * page gets null for both leading arguments and only the competition type. Titles come from
     * getString, which needs the fragment attached, so this runs from onFragmentActivityCreated.
     */
    private void initData() {
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

        // First page: join league
        Fragment fragment = FriendsLeagueJoinFragment.newInstance(this.code);
        String title = getString(R.string.dashboard_menu_friends_league);
        fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

        // Second page: rules and prizes
        RulesAndPrizesFragment rulesAndPrizesFragment = RulesAndPrizesFragment.newInstance(null, null, CompetitionsHelper.Type.FRIENDS_LEAGUE);
        title = getString(R.string.calendar_tabs_rules_and_prizes);
        fragmentPageBundles.add(new FragmentPageBundle(rulesAndPrizesFragment, title));

        addFragmentsToPager(fragmentPageBundles);
    }
}
