/*
 * Wires the left menu layout to a LeftMenuFragment: inject looks up each required view by id in
 * source, keeps two of them in the fragment's NotificationView fields, and gives all ten views a
 * debouncing click listener that forwards to the fragment. The two notification views call
 * onClickFreeingots, and the eight menu tiles share onClick, which tells them apart by view id.
 * reset clears only the two fields, because the tiles are never stored.
 */
package com.galdezo.goldenmanager.fragment.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.NotificationView;

public class LeftMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftMenuFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the binding in that failure; the cast assumes the layout declares a NotificationView
    // here.
    view = finder.findRequiredView(source, R.id.drawer_playing, "field 'playingView' and method 'onClickFreeingots'");
    target.playingView = (NotificationView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickFreeingots(v);
      }
    });
    // The spam view shares the playing view's handler, so onClickFreeingots gets either view and
    // must use v to tell which one was tapped.
    view = finder.findRequiredView(source, R.id.drawer_spam, "field 'freeIngotsView' and method 'onClickFreeingots'");
    target.freeIngotsView = (NotificationView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickFreeingots(v);
      }
    });
    // Menu tiles get listeners but no fields, so the fragment reaches them only through the v
    // passed to onClick.
    view = finder.findRequiredView(source, R.id.menu_club, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_competitions, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_finances, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_lineup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_market, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_overview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_profile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_trainings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public static void reset(LeftMenuFragment target) {
    target.playingView = null;
    target.freeIngotsView = null;
  }
}
