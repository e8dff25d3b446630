/*
 * Connects the views of the sponsor offer layout to the fields of SponsorOfferFragment and routes
 * taps on the accept text to onAcceptTextOfferClick. ButterKnife.bind calls bind when the
 * fragment's view is created, and ButterKnife.unbind calls unbind from onDestroyView, which clears
 * the same fields again.
 */
package com.galdezo.goldenmanager.finances;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SponsorOfferFragment$$ViewBinder<T extends SponsorOfferFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the given description when the layout has no view with that id,
     * and castView fails when the found view does not match the field's type, so a layout change
     * shows up here at bind time rather than later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.txtOfferName = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_offer_name, "field 'txtOfferName'"),
                R.id.txt_offer_name, "field 'txtOfferName'");

        target.txtOfferStyle = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_offer_style, "field 'txtOfferStyle'"),
                R.id.txt_offer_style, "field 'txtOfferStyle'");

        target.txtRepeating = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_repeating, "field 'txtRepeating'"),
                R.id.txt_repeating, "field 'txtRepeating'");

        target.txtIngotsPrize = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_ingots_prize, "field 'txtIngotsPrize'"),
                R.id.txt_ingots_prize, "field 'txtIngotsPrize'");

        target.txtMoneyPrize = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_money_prize, "field 'txtMoneyPrize'"),
                R.id.txt_money_prize, "field 'txtMoneyPrize'");

        target.txtOfferInfo = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_offer_info, "field 'txtOfferInfo'"),
                R.id.txt_offer_info, "field 'txtOfferInfo'");

        // btnAccept is declared as a plain View, so the found view is assigned directly and needs
        // no castView step.
        target.btnAccept = (View) finder
                .findRequiredView(source, R.id.btn_accept, "field 'btnAccept'");

        // The accept view is looked up once and used for both the txtAccept field and the click
        // listener, which is why its description names both the field and the method.
        final View acceptView = (View) finder
                .findRequiredView(source, R.id.txt_accept, "field 'txtAccept' and method "
                        + "'onAcceptTextOfferClick'");
        target.txtAccept = finder.castView(acceptView, R.id.txt_accept, "field 'txtAccept'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap starts only one sign request in
        // onAcceptTextOfferClick.
        acceptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptTextOfferClick();

            }
        });

        target.txtOfferPost = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_offer_post, "field 'txtOfferPost'"),
                R.id.txt_offer_post, "field 'txtOfferPost'");

        target.txtSignature = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_signature, "field 'txtSignature'"),
                R.id.txt_signature, "field 'txtSignature'");

        target.txtCheck = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_check, "field 'txtCheck'"), R.id.txt_check,
                "field 'txtCheck'");

        target.txtSigned = finder.castView((View) finder
                .findRequiredView(source, R.id.txt_signed, "field 'txtSigned'"), R.id.txt_signed,
                "field 'txtSigned'");

        target.viewDark = (View) finder.findRequiredView(source, R.id.view_dark, "field 'viewDark'");
    }

    /**
     * Nulls each field that bind assigned, so the fragment keeps no reference to views after its
     * view hierarchy is torn down; any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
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
