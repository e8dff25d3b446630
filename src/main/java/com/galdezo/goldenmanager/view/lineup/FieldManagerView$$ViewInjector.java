/*
 * Binds the views of FieldManagerView's inflated layout to its package-private fields and wires
 * their click handling, and reset later releases those fields. inject must run after the layout
 * has been inflated into source, because every lookup is required and fails when an id is absent.
 * Each view found by the finder is cast to the declared type of the field it fills. reset clears
 * only the fields, so the click listeners stay attached to their views.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import org.lucasr.twowayview.TwoWayView;

public class FieldManagerView$$ViewInjector {
  /**
   * Each description string passed to findRequiredView only feeds the error raised when the id is
   * missing. The cast after each lookup throws ClassCastException if the layout uses a different
   * view class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final FieldManagerView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineup, "field 'lineupView'");
    target.lineupView = (LineupView) view;
    view = finder.findRequiredView(source, R.id.substitution_checks, "field 'substitutionChecks'");
    target.substitutionChecks = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.leftDrawer = view;
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = view;
    view = finder.findRequiredView(source, R.id.img_right_drawer_indicator, "field 'imgRightDrawerIndicator'");
    target.imgRightDrawerIndicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_drawer_handle, "field 'rightDrawerHandle' and method 'onRightDrawerClicked'");
    target.rightDrawerHandle = (LinearLayout) view;
    // Both drawer handles send clicks through a debouncing listener to the matching toggle method
    // on the target, so each tap flips that drawer between open and closed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toggleRightDrawer();
      }
    });
    view = finder.findRequiredView(source, R.id.grid_substitutes, "field 'gridSubstitutes'");
    target.gridSubstitutes = (TwoWayView) view;
    view = finder.findRequiredView(source, R.id.grid_discarded, "field 'gridDiscarded'");
    target.gridDiscarded = (TwoWayView) view;
    view = finder.findRequiredView(source, R.id.img_left_drawer_indicator, "field 'imgLeftDrawerIndicator'");
    target.imgLeftDrawerIndicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.left_drawer_handle, "field 'leftDrawerHandle' and method 'onLeftDrawerClicked'");
    target.leftDrawerHandle = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toggleLeftDrawer();
      }
    });
    view = finder.findRequiredView(source, R.id.container_not_picked, "field 'notPickedContainer'");
    target.notPickedContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.check_left, "field 'substitutionCheck1'");
    target.substitutionCheck1 = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.check_central, "field 'substitutionCheck2'");
    target.substitutionCheck2 = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.check_right, "field 'substitutionCheck3'");
    target.substitutionCheck3 = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.txt_substitutes, "field 'txtSubstitutes'");
    target.txtSubstitutes = (CustomFontTextView) view;
    // The four bottom bar items have no field and share one handler. That handler receives the
    // clicked view, so the receiver can tell the items apart by id.
    view = finder.findRequiredView(source, R.id.bottom_bar_squad, "method 'onBottomBarItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBottomBarItemClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_formations, "method 'onBottomBarItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBottomBarItemClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_mentality, "method 'onBottomBarItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBottomBarItemClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_roles, "method 'onBottomBarItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBottomBarItemClicked(view);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the click listeners from inject on their views. The target
   * must not use these fields again until inject runs once more.
   */
  public static void reset(FieldManagerView target) {
    target.lineupView = null;
    target.substitutionChecks = null;
    target.leftDrawer = null;
    target.rightDrawer = null;
    target.imgRightDrawerIndicator = null;
    target.rightDrawerHandle = null;
    target.gridSubstitutes = null;
    target.gridDiscarded = null;
    target.imgLeftDrawerIndicator = null;
    target.leftDrawerHandle = null;
    target.notPickedContainer = null;
    target.substitutionCheck1 = null;
    target.substitutionCheck2 = null;
    target.substitutionCheck3 = null;
    target.txtSubstitutes = null;
  }
}
