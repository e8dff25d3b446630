/*
 * Connects the views of the player comparison layout to the fragment's package-visible fields and
 * wires the two arrow views to the fragment's click handlers; unbind clears the same fields. Each
 * view is found in source by id, and the quoted text names the field or method in the error raised
 * when the id is missing. Views stored in fields typed more narrowly than View go through
 * castView, which checks the type before assigning. The fragment's field names and handler names
 * must match what is referenced here.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;

public class PlayerComparisonFragment$$ViewBinder<T extends PlayerComparisonFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every bound field below is non-null
    // after bind returns.
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_container_ll,
        "field 'container'");
    // The container field is a plain View, so no cast is needed.
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_origin_pdv,
        "field 'originPlayer'");
    // castView reports a wrong view type against this id and field description instead of leaving
    // a bare ClassCastException.
    target.originPlayer = (PlayerDetailView) finder.castView(view,
        R.id.fragment_player_comparison_origin_pdv, "field 'originPlayer'");
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_compare_vp,
        "field 'playerComparisonPager'");
    target.playerComparisonPager = (ViewPager) finder.castView(view,
        R.id.fragment_player_comparison_compare_vp, "field 'playerComparisonPager'");
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_target_pdv,
        "field 'targetPlayer'");
    target.targetPlayer = (PlayerDetailView) finder.castView(view,
        R.id.fragment_player_comparison_target_pdv, "field 'targetPlayer'");
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_lineup_vp,
        "field 'playersViewPager'");
    target.playersViewPager = (ViewPager) finder.castView(view,
        R.id.fragment_player_comparison_lineup_vp, "field 'playersViewPager'");
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_right_button_cftv,
        "field 'rightButton' and method 'onRightButtonClick'");
    target.rightButton = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // moves the comparison pager by only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRightButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_player_comparison_left_button_cftv,
        "field 'leftButton' and method 'onLeftButtonClick'");
    target.leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLeftButtonClick();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment holds no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.originPlayer = null;
    target.playerComparisonPager = null;
    target.targetPlayer = null;
    target.playersViewPager = null;
    target.rightButton = null;
    target.leftButton = null;
  }
}
