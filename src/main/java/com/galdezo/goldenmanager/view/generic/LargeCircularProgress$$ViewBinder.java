/*
 * Connects LargeCircularProgress's ten view fields to the children with matching ids in the source
 * view, casting each to the field's declared type, and nulls them all on unbind.
 */
package com.galdezo.goldenmanager.view.generic;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LargeCircularProgress$$ViewBinder<T extends LargeCircularProgress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: a missing view raises an error that names the field from the string,
    // and a view of the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.lyt_bg, "field 'lytBg'");
    target.lytBg = finder.castView(view, R.id.lyt_bg, "field 'lytBg'");
    view = finder.findRequiredView(source, R.id.txt_tick1, "field 'txtTick1'");
    target.txtTick1 = finder.castView(view, R.id.txt_tick1, "field 'txtTick1'");
    view = finder.findRequiredView(source, R.id.txt_tick2, "field 'txtTick2'");
    target.txtTick2 = finder.castView(view, R.id.txt_tick2, "field 'txtTick2'");
    view = finder.findRequiredView(source, R.id.txt_tick3, "field 'txtTick3'");
    target.txtTick3 = finder.castView(view, R.id.txt_tick3, "field 'txtTick3'");
    view = finder.findRequiredView(source, R.id.lyt_ticks, "field 'lytTicks'");
    target.lytTicks = finder.castView(view, R.id.lyt_ticks, "field 'lytTicks'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
    // The txtTitle field is bound to the actionbar_title id, so the inflated layout must contain a
    // view with that id.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.actionbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_value, "field 'imgValue'");
    target.imgValue = finder.castView(view, R.id.img_value, "field 'imgValue'");
    view = finder.findRequiredView(source, R.id.img_slots, "field 'slotsView'");
    target.slotsView = finder.castView(view, R.id.img_slots, "field 'slotsView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the target release its child views; a field read after unbind
    // gives null.
    target.lytBg = null;
    target.txtTick1 = null;
    target.txtTick2 = null;
    target.txtTick3 = null;
    target.lytTicks = null;
    target.progress = null;
    target.txtValue = null;
    target.txtTitle = null;
    target.imgValue = null;
    target.slotsView = null;
  }
}
