/*
 * Binds views from an inflated layout into a FormationsFragment's fields and wires three buttons
 * to its methods. inject must run once the layout exists, and reset clears the stored references
 * afterwards. Each lookup uses findRequiredView, so a missing id fails during inject with the
 * quoted text naming the field or method.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FormationsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.lineup.FormationsFragment target, Object source) {
    target.pagerFormations = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.pager_formations, "field 'pagerFormations'");
    target.fieldPositionsView = (com.galdezo.goldenmanager.view.lineup.FieldPositionsView) finder.findRequiredView(source, R.id.field_position_view, "field 'fieldPositionsView'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.btnCheck = (com.galdezo.goldenmanager.view.generic.CustomFontTextView) view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap does not start two save requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveLineup();
        }
      });
    target.lytFormationsContainer = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.lyt_formations_container, "field 'lytFormationsContainer'");
    // The btn_delete view is not kept in a field, and its click handler scrolls the carousel back
    // to the squad's current lineup.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scrollToCurrentLineup();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelAndFinish();
        }
      });
  }

  /**
   * Only the four stored view fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.lineup.FormationsFragment target) {
    target.pagerFormations = null;
    target.fieldPositionsView = null;
    target.btnCheck = null;
    target.lytFormationsContainer = null;
  }
}
