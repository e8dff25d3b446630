/*
 * Binds the player detail fragment's three view fields from a layout source by resource id,
 * requiring each view to exist and casting it to the field's declared type, and unbind clears
 * those same fields so the fragment keeps no view references once its view is gone.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class PlayerDetailFragment$$ViewBinder<T extends com.galdezo.goldenmanager.lineup.fragment.PlayerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field description is only used to
    // name the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = (TextView) finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = (View) finder.findRequiredView(source, R.id.player_detail_view, "field 'playerDetailView'");
    target.playerDetailView = (PlayerDetailView) finder.castView(view, R.id.player_detail_view, "field 'playerDetailView'");
    view = (View) finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = (CustomFontTextView) finder.castView(view, R.id.btn_sell, "field 'btnSell'");
  }

  @Override
  public void unbind(T target) {
    // Unbind resets exactly the fields set in bind.
    target.txtHeader = null;
    target.playerDetailView = null;
    target.btnSell = null;
  }
}
