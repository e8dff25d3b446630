/*
 * Connects FormationsFragment to its layout. bind stores the pager, the field view, the check
 * button and the formations container in the fragment's fields. It also attaches click listeners
 * that call onApplyClicked, onDeleteClicked and onCancelClicked for the check, delete and cancel
 * buttons. unbind clears only the four fields, so the listeners stay on the views.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.FieldPositionsView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class FormationsFragment$$ViewBinder<T extends FormationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_formations, "field 'pagerFormations'");
    target.pagerFormations = finder.castView(view, R.id.pager_formations, "field 'pagerFormations'");
    view = finder.findRequiredView(source, R.id.field_position_view, "field 'fieldPositionsView'");
    target.fieldPositionsView = finder.castView(view, R.id.field_position_view, "field 'fieldPositionsView'");
    // One lookup serves both the btnCheck field and its click listener, so the error text names
    // both.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // re-enabled clicks, so a quick double tap runs onApplyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_formations_container, "field 'lytFormationsContainer'");
    target.lytFormationsContainer = finder.castView(view, R.id.lyt_formations_container, "field 'lytFormationsContainer'");
    // The delete and cancel buttons get only click listeners and no fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * Nulls the four fields but leaves all three click listeners attached, and those listeners still
   * hold the fragment as target.
   */
  @Override
  public void unbind(T target) {
    target.pagerFormations = null;
    target.fieldPositionsView = null;
    target.btnCheck = null;
    target.lytFormationsContainer = null;
  }
}
