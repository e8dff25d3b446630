/*
 * Connects a FieldManagerView to the views inside its inflated layout. bind looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the target, and unbind
 * clears the same fields. The left drawer handle also gets a debouncing click listener that calls
 * the target's onLeftDrawerClicked, so this binder both fills fields and routes that one click.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.drawer.DrawerView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import org.lucasr.twowayview.TwoWayView;

public class FieldManagerView$$ViewBinder<T extends FieldManagerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id fails the bind at that view
   * instead of leaving a null field. The description string names the field, and for the handle
   * also the method, that the view was meant for.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineup, "field 'lineupView'");
    target.lineupView = finder.castView(view, R.id.lineup, "field 'lineupView'");
    view = finder.findRequiredView(source, R.id.substitution_checks, "field 'substitutionChecks'");
    target.substitutionChecks = finder.castView(view, R.id.substitution_checks, "field 'substitutionChecks'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    // leftDrawer is declared as a plain View, so the found view is stored without a cast.
    target.leftDrawer = view;
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.grid_substitutes, "field 'gridSubstitutes'");
    target.gridSubstitutes = finder.castView(view, R.id.grid_substitutes, "field 'gridSubstitutes'");
    view = finder.findRequiredView(source, R.id.grid_discarded, "field 'gridDiscarded'");
    target.gridDiscarded = finder.castView(view, R.id.grid_discarded, "field 'gridDiscarded'");
    view = finder.findRequiredView(source, R.id.img_left_drawer_indicator, "field 'imgLeftDrawerIndicator'");
    target.imgLeftDrawerIndicator = finder.castView(view, R.id.img_left_drawer_indicator, "field 'imgLeftDrawerIndicator'");
    view = finder.findRequiredView(source, R.id.left_drawer_handle, "field 'leftDrawerHandle' and method 'onLeftDrawerClicked'");
    target.leftDrawerHandle = finder.castView(view, R.id.left_drawer_handle, "field 'leftDrawerHandle'");
    // The listener goes on the handle view found just above. It captures the final target, so
    // later clicks reach the same instance that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftDrawerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.container_not_picked, "field 'notPickedContainer'");
    target.notPickedContainer = finder.castView(view, R.id.container_not_picked, "field 'notPickedContainer'");
    view = finder.findRequiredView(source, R.id.check_left, "field 'substitutionCheck1'");
    target.substitutionCheck1 = finder.castView(view, R.id.check_left, "field 'substitutionCheck1'");
    view = finder.findRequiredView(source, R.id.check_central, "field 'substitutionCheck2'");
    target.substitutionCheck2 = finder.castView(view, R.id.check_central, "field 'substitutionCheck2'");
    view = finder.findRequiredView(source, R.id.check_right, "field 'substitutionCheck3'");
    target.substitutionCheck3 = finder.castView(view, R.id.check_right, "field 'substitutionCheck3'");
    view = finder.findRequiredView(source, R.id.txt_substitutes, "field 'txtSubstitutes'");
    target.txtSubstitutes = finder.castView(view, R.id.txt_substitutes, "field 'txtSubstitutes'");
  }

  /**
   * Clears the same thirteen fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.lineupView = null;
    target.substitutionChecks = null;
    target.leftDrawer = null;
    target.rightDrawer = null;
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
