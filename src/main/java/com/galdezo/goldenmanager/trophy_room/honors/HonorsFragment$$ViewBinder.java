/*
 * Wires HonorsFragment to its layout: bind looks up the six competition containers, the level
 * badge image and the carousel pager by id and assigns each to its field. unbind sets all eight
 * fields back to null so the fragment stops holding the views.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.support.percent.PercentFrameLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class HonorsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.trophy_room.honors.HonorsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so a layout missing any of these ids makes bind throw,
        // with the field name in the message.
        view = finder.findRequiredView(source, R.id.fragment_honors_league_parent, "field 'leagueParent'");
        // castView casts the found view to the field's declared type, PercentFrameLayout here, and
        // fails with the id and field name if the view has another type.
        target.leagueParent = finder.castView(view, R.id.fragment_honors_league_parent, "field 'leagueParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_champions_parent, "field 'championsParent'");
        target.championsParent = finder.castView(view, R.id.fragment_honors_champions_parent, "field 'championsParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_local_cup_parent, "field 'localCupParent'");
        target.localCupParent = finder.castView(view, R.id.fragment_honors_local_cup_parent, "field 'localCupParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_level_badge_iv, "field 'levelBadge'");
        target.levelBadge = finder.castView(view, R.id.fragment_honors_level_badge_iv, "field 'levelBadge'");
        view = finder.findRequiredView(source, R.id.fragment_honors_challenge_parent, "field 'challengeParent'");
        target.challengeParent = finder.castView(view, R.id.fragment_honors_challenge_parent, "field 'challengeParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_kerad_parent, "field 'keradParent'");
        target.keradParent = finder.castView(view, R.id.fragment_honors_kerad_parent, "field 'keradParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_friends_parent, "field 'friendsParent'");
        target.friendsParent = finder.castView(view, R.id.fragment_honors_friends_parent, "field 'friendsParent'");
        view = finder.findRequiredView(source, R.id.fragment_honors_carousel, "field 'carousel'");
        target.carousel = finder.castView(view, R.id.fragment_honors_carousel, "field 'carousel'");
    }

    /**
     * HonorsFragment calls this from onFragmentDestroyView; after that these fields must not be
     * used until bind runs again.
     */
    @Override public void unbind(T target) {
        target.leagueParent = null;
        target.championsParent = null;
        target.localCupParent = null;
        target.levelBadge = null;
        target.challengeParent = null;
        target.keradParent = null;
        target.friendsParent = null;
        target.carousel = null;
    }
}
