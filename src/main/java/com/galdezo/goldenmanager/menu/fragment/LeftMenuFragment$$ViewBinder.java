/*
 * Connects a LeftMenuFragment's views to its fields and click handlers. bind looks up each
 * required view by id in the source, assigns it to the typed field, and attaches a debouncing
 * listener that forwards clicks to the target's handler. unbind clears those field references. The
 * fragment calls ButterKnife.bind in onFragmentCreateView and ButterKnife.unbind in
 * onFragmentDestroyView. The nine menu-position views are looked up twice, once to attach
 * listeners and once to build menuIcons, so the list and the listeners refer to the same view
 * objects.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.MenuIconView;

public class LeftMenuFragment$$ViewBinder<T extends com.galdezo.goldenmanager.menu.fragment.LeftMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the id is missing
    // from the source, naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.drawer_playing, "field 'lytPlaying' and method 'onClickFreeingots'");
    target.lytPlaying = finder.castView(view, R.id.drawer_playing, "field 'lytPlaying'");
    // The debouncing listener ignores extra clicks that arrive in quick succession, so a double
    // tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFreeingots(p0);
      }
    });
    // drawer_playing and drawer_spam share onClickFreeingots, which tells them apart by the id of
    // the view passed as p0.
    view = finder.findRequiredView(source, R.id.drawer_spam, "field 'lytSpam' and method 'onClickFreeingots'");
    target.lytSpam = finder.castView(view, R.id.drawer_spam, "field 'lytSpam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFreeingots(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_player_updates, "field 'lytPlayerUpdate' and method 'onPlayerUpdatesClick'");
    target.lytPlayerUpdate = finder.castView(view, R.id.drawer_player_updates, "field 'lytPlayerUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onPlayerUpdatesClick takes no argument, so the clicked view is not passed on.
        target.onPlayerUpdatesClick();
      }
    });
    // rateAppView gets a field but no listener here; its buttons are attached later through
    // RatingView.addButtons.
    view = finder.findRequiredView(source, R.id.lyt_rate_app, "field 'rateAppView'");
    target.rateAppView = finder.castView(view, R.id.lyt_rate_app, "field 'rateAppView'");
    // The menu positions only get listeners in this block; their field binding happens all at once
    // in menuIcons below.
    view = finder.findRequiredView(source, R.id.menu_position_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_position_8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List index follows ids 0 to 8, the index populateMenuIcons uses to pair each icon with the
    // entry at the same position from MenuManager.getMenu().
    target.menuIcons = ButterKnife.Finder.listOf(
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_0, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_1, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_2, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_3, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_4, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_5, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_6, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_7, "field 'menuIcons'"), 
        finder.<MenuIconView>findRequiredView(source, R.id.menu_position_8, "field 'menuIcons'")
        );
  }

  /**
   * Only the field references are cleared, so the fragment holds no views after its view is
   * destroyed; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.lytPlaying = null;
    target.lytSpam = null;
    target.lytPlayerUpdate = null;
    target.rateAppView = null;
    target.menuIcons = null;
  }
}
