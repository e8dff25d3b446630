/*
 * Connects the rules row's header text, rules body text and friends-league container to
 * RulesAndPrizesAdapter.RulesViewHolder, and nulls them on unbind. The container is taken as a
 * plain View without a cast, since the holder only toggles its visibility.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class RulesAndPrizesAdapter$RulesViewHolder$$ViewBinder<T extends RulesAndPrizesAdapter.RulesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_rules_friends_league_container_ll, "field 'rulesFriendsLeague'");
    target.rulesFriendsLeague = view;
    view = finder.findRequiredView(source, R.id.row_rules_big_text_header_cftv, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.row_rules_big_text_header_cftv, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.row_rules_big_text_cftv, "field 'txtRulesText'");
    target.txtRulesText = finder.castView(view, R.id.row_rules_big_text_cftv, "field 'txtRulesText'");
  }

  @Override public void unbind(T target) {
    target.rulesFriendsLeague = null;
    target.txtHeader = null;
    target.txtRulesText = null;
  }
}
