/*
 * Connects SponsorOfferFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the fragment, and also registers the
 * click handler for the accept text. unbind clears the same fields again, so the fields are
 * non-null only between the two calls.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SponsorOfferFragment$$ViewBinder<T extends SponsorOfferFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, so a missing view fails at bind time instead of showing up later as a null
        // field.
        View view;
        view = finder.findRequiredView(source, R.id.txt_offer_name, "field 'txtOfferName'");
        target.txtOfferName = finder.castView(view, R.id.txt_offer_name, "field 'txtOfferName'");
        view = finder.findRequiredView(source, R.id.txt_offer_style, "field 'txtOfferStyle'");
        target.txtOfferStyle = finder.castView(view, R.id.txt_offer_style, "field 'txtOfferStyle'");
        view = finder.findRequiredView(source, R.id.txt_repeating, "field 'txtRepeating'");
        target.txtRepeating = finder.castView(view, R.id.txt_repeating, "field 'txtRepeating'");
        view = finder.findRequiredView(source, R.id.txt_ingots_prize, "field 'txtIngotsPrize'");
        target.txtIngotsPrize = finder.castView(view, R.id.txt_ingots_prize, "field 'txtIngotsPrize'");
        view = finder.findRequiredView(source, R.id.txt_money_prize, "field 'txtMoneyPrize'");
        target.txtMoneyPrize = finder.castView(view, R.id.txt_money_prize, "field 'txtMoneyPrize'");
        view = finder.findRequiredView(source, R.id.txt_offer_info, "field 'txtOfferInfo'");
        target.txtOfferInfo = finder.castView(view, R.id.txt_offer_info, "field 'txtOfferInfo'");
        view = finder.findRequiredView(source, R.id.btn_accept, "field 'btnAccept'");
        // btnAccept and viewDark are declared as plain View, so they are stored without a cast.
        target.btnAccept = view;
        // This one view is both stored and given a listener, which is why its description names
        // both the field and the handler method.
        view = finder.findRequiredView(source, R.id.txt_accept, "field 'txtAccept' and method 'onAcceptTextOfferClick'");
        target.txtAccept = finder.castView(view, R.id.txt_accept, "field 'txtAccept'");
        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // accepted, so a fast double tap does not start two sign requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptTextOfferClick();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_offer_post, "field 'txtOfferPost'");
        target.txtOfferPost = finder.castView(view, R.id.txt_offer_post, "field 'txtOfferPost'");
        view = finder.findRequiredView(source, R.id.txt_signature, "field 'txtSignature'");
        target.txtSignature = finder.castView(view, R.id.txt_signature, "field 'txtSignature'");
        view = finder.findRequiredView(source, R.id.txt_check, "field 'txtCheck'");
        target.txtCheck = finder.castView(view, R.id.txt_check, "field 'txtCheck'");
        view = finder.findRequiredView(source, R.id.txt_signed, "field 'txtSigned'");
        target.txtSigned = finder.castView(view, R.id.txt_signed, "field 'txtSigned'");
        view = finder.findRequiredView(source, R.id.view_dark, "field 'viewDark'");
        target.viewDark = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing each bound field lets the fragment drop its views once its view hierarchy is
        // destroyed; the click listener stays on the released view.
        target.txtOfferName = null;
        target.txtOfferStyle = null;
        target.txtRepeating = null;
        target.txtIngotsPrize = null;
        target.txtMoneyPrize = null;
        target.txtOfferInfo = null;
        target.btnAccept = null;
        target.txtAccept = null;
        target.txtOfferPost = null;
        target.txtSignature = null;
        target.txtCheck = null;
        target.txtSigned = null;
        target.viewDark = null;
    }
}
