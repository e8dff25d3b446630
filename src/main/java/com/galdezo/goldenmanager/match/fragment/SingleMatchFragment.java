/*
 * Abstract base for live-match views whose match the user can end directly. newInstance fills a
 * caller-supplied fragment with the match id and adds the builder under the key the tab strip
 * uses. finishMatch delegates to endMatch, and navigateToMatchSummary opens the summary screen for
 * the current match.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.galdezo.goldenmanager.match.builder.MatchFragmentBuilder;
import com.galdezo.goldenmanager.match_summary.fragment.MatchSummaryTabStripFragment;
import com.galdezo.goldenmanager.navigation.Navigation;

public abstract class SingleMatchFragment extends LiveMatchFragment {

    public static LiveMatchFragment newInstance(String matchId, MatchFragmentBuilder matchBuilder, LiveMatchFragment singleMatch) {
        LiveMatchFragment fragment = setArgumentsToFragment(singleMatch, matchId);
        // setArgumentsToFragment must already have attached a Bundle, because the builder is added
        // to that same Bundle.
        Bundle args = fragment.getArguments();
        args.putParcelable("arg.match.builder", matchBuilder);
        return fragment;
    }

    public void finishMatch() {
        endMatch();
    }

    @Override
    protected void navigateToMatchSummary() {
        // The Navigation is tagged with the summary class's simple name.
        new Navigation(MatchSummaryTabStripFragment.class.getSimpleName()) {
            @Override
            public Fragment createFragment() {
                // liveMatchInfo is the shared instance that the tab strip passed in from
                // dataReady.
                return MatchSummaryTabStripFragment.newInstance(liveMatchInfo.getMatchBundle().getMatch(), true);
            }
        }.navigate(getActivity());
    }

}
