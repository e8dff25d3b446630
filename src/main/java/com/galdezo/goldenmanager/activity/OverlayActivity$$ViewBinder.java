/*
 * Looks up the four views that OverlayActivity marks with @Bind and stores them in its fields,
 * then clears those fields again on unbind.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class OverlayActivity$$ViewBinder<T extends com.galdezo.goldenmanager.activity.OverlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * the source view tree. castView then converts the found view to the target field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_wizard, "field 'lytWizard'");
    target.lytWizard = finder.castView(view, R.id.lyt_wizard, "field 'lytWizard'");
    view = finder.findRequiredView(source, R.id.txt_hint, "field 'txtHint'");
    target.txtHint = finder.castView(view, R.id.txt_hint, "field 'txtHint'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.img_arrow_down, "field 'imgArrowDown'");
    target.imgArrowDown = finder.castView(view, R.id.img_arrow_down, "field 'imgArrowDown'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the views are not
   * reachable from a destroyed activity.
   */
  @Override public void unbind(T target) {
    target.lytWizard = null;
    target.txtHint = null;
    target.imgArrow = null;
    target.imgArrowDown = null;
  }
}
