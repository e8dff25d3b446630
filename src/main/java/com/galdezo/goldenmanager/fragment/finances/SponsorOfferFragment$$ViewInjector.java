/*
 * Binds thirteen view fields of SponsorOfferFragment to views from the sponsor offer layout, one
 * layout id per field, and clears those same fields in reset. The accept text is the only view
 * that gets a click listener, and a click on it calls the fragment's signOffer.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SponsorOfferFragment$$ViewInjector {
  /**
   * The target is declared final so the anonymous click listener below can keep a reference to it
   * and call it later.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.finances.SponsorOfferFragment target, Object source) {
    target.offerNameView = (TextView) finder.a(source, R.id.txt_offer_name, "field 'txtOfferName'");
    target.offerStyleView = (TextView) finder.a(source, R.id.txt_offer_style, "field 'txtOfferStyle'");
    target.repeatingView = (TextView) finder.a(source, R.id.txt_repeating, "field 'txtRepeating'");
    target.ingotsPrizeView = (TextView) finder.a(source, R.id.txt_ingots_prize, "field 'txtIngotsPrize'");
    target.moneyPrizeView = (TextView) finder.a(source, R.id.txt_money_prize, "field 'txtMoneyPrize'");
    target.offerInfoView = (TextView) finder.a(source, R.id.txt_offer_info, "field 'txtOfferInfo'");
    // No cast is applied here, so acceptButton only needs to be a plain View.
    target.acceptButton = finder.a(source, R.id.btn_accept, "field 'btnAccept'");
    View view;
    view = finder.a(source, R.id.txt_accept, "field 'txtAccept' and method 'onAcceptTextOfferClick'");
    target.acceptText = (CustomFontTextView) view;
    // DebouncingOnClickListener is the ButterKnife listener that suppresses clicks arriving in
    // quick succession, so a double tap does not send the sign request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          // A click starts the sign request and its loading state. The click does not change any
          // field directly.
          target.signOffer();
        }
      });
    target.postView = (TextView) finder.a(source, R.id.txt_offer_post, "field 'txtOfferPost'");
    target.signatureView = (TextView) finder.a(source, R.id.txt_signature, "field 'txtSignature'");
    target.checkView = (TextView) finder.a(source, R.id.txt_check, "field 'txtCheck'");
    target.txtSigned = (TextView) finder.a(source, R.id.txt_signed, "field 'txtSigned'");
    target.viewDark = finder.a(source, R.id.view_dark, "field 'viewDark'");
  }

  /**
   * This runs through ButterKnife.reset from the fragment's onDestroyView. It nulls every field
   * that inject set, so the fragment keeps no views after its view is destroyed.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.finances.SponsorOfferFragment target) {
    target.offerNameView = null;
    target.offerStyleView = null;
    target.repeatingView = null;
    target.ingotsPrizeView = null;
    target.moneyPrizeView = null;
    target.offerInfoView = null;
    target.acceptButton = null;
    target.acceptText = null;
    target.postView = null;
    target.signatureView = null;
    target.checkView = null;
    target.txtSigned = null;
    target.viewDark = null;
  }
}
