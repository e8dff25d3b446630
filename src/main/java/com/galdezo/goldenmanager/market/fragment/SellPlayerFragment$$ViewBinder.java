/*
 * Wires the views of the sell-player layout into the matching fields of a SellPlayerFragment, and
 * clears them again. ButterKnife.bind and ButterKnife.unbind in the fragment drive the two
 * methods. bind runs when the fragment's view is created, and unbind runs when that view is
 * destroyed. The same eight fields are set by one and nulled by the other, so a field added to the
 * fragment needs a line in both.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

public class SellPlayerFragment$$ViewBinder<T extends com.galdezo.goldenmanager.market.fragment.SellPlayerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id under source, then cast to the field's declared type. The quoted
   * field name is the description ButterKnife puts in its error when a required view is absent or
   * of the wrong type, so a layout missing any of these ids fails here instead of later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
    target.imgProfile = (ImageView) finder.castView(view, R.id.img_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'imgFlag'");
    target.imgFlag = (ImageView) finder.castView(view, R.id.img_flag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = (ImageView) finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txt_value, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txt_lvl, "field 'txtLVL'");
    target.txtLVL = (TextView) finder.castView(view, R.id.txt_lvl, "field 'txtLVL'");
    view = finder.findRequiredView(source, R.id.txt_offer_a, "field 'txtOfferA'");
    target.txtOfferA = (TextView) finder.castView(view, R.id.txt_offer_a, "field 'txtOfferA'");
    view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
  }

  /**
   * Nulling every bound field stops the fragment from holding its old views after they are torn
   * down. Any later use of these fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.imgProfile = null;
    target.imgFlag = null;
    target.imgStar = null;
    target.txtName = null;
    target.txtValue = null;
    target.txtLVL = null;
    target.txtOfferA = null;
    target.embeddedMessageView = null;
  }
}
