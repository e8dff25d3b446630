/*
 * Connects a RulesAndPrizesRenderer to the views of whichever row layout it was just given: bind
 * looks up each field's view by id in the source, casts it to the field's type and stores it, and
 * unbind clears the same fields. Every lookup is optional, so a layout that lacks a view leaves
 * that field null instead of failing. This is what lets one renderer class serve several row
 * layouts that each hold only some of these views.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RulesAndPrizesRenderer$$ViewBinder<T extends RulesAndPrizesRenderer> implements ViewBinder<T> {
    /**
     * Each call overwrites every field, so after binding a new row the target holds only that
     * row's views, and fields from a previous layout are replaced, often by null.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findOptionalView with a null description returns null rather than failing when the id is
        // absent, and castView passes that null through. The field description given to castView
        // only appears in the error raised when the found view is not of the field's declared
        // type.
        view = finder.findOptionalView(source, 2131558732, null);
        target.txtHeader = finder.castView(view, 2131558732, "field 'txtHeader'");
        view = finder.findOptionalView(source, 2131559082, null);
        // txtSubHeader is declared as a plain View, so the found view is stored without a cast;
        // the same holds for the position colour and separator fields below.
        target.txtSubHeader = view;
        view = finder.findOptionalView(source, 2131559334, null);
        target.txtRulesText = finder.castView(view, 2131559334, "field 'txtRulesText'");
        view = finder.findOptionalView(source, 2131558660, null);
        target.txtPosition = finder.castView(view, 2131558660, "field 'txtPosition'");
        view = finder.findOptionalView(source, 2131559261, null);
        target.imgTrophy = finder.castView(view, 2131559261, "field 'imgTrophy'");
        view = finder.findOptionalView(source, 2131559317, null);
        target.txtChampion = finder.castView(view, 2131559317, "field 'txtChampion'");
        view = finder.findOptionalView(source, 2131559318, null);
        target.txtPrize = finder.castView(view, 2131559318, "field 'txtPrize'");
        view = finder.findOptionalView(source, 2131559033, null);
        target.txtIngotsPrize = finder.castView(view, 2131559033, "field 'txtIngotsPrize'");
        view = finder.findOptionalView(source, 2131559035, null);
        target.txtMoneyPrize = finder.castView(view, 2131559035, "field 'txtMoneyPrize'");
        view = finder.findOptionalView(source, 2131559320, null);
        target.txtMiniCup = finder.castView(view, 2131559320, "field 'txtMiniCup'");
        view = finder.findOptionalView(source, 2131559321, null);
        target.txtClassificationCup = finder.castView(view, 2131559321, "field 'txtClassificationCup'");
        view = finder.findOptionalView(source, 2131559067, null);
        target.viewPositionColor = view;
        view = finder.findOptionalView(source, 2131559323, null);
        target.imgPromotionRelegation = finder.castView(view, 2131559323, "field 'imgPromotionRelegation'");
        view = finder.findOptionalView(source, 2131559324, null);
        target.txtromotionRelegation = finder.castView(view, 2131559324, "field 'txtromotionRelegation'");
        view = finder.findOptionalView(source, 2131559264, null);
        target.viewSeparator0 = view;
        view = finder.findOptionalView(source, 2131558750, null);
        target.viewSeparator1 = view;
        view = finder.findOptionalView(source, 2131558752, null);
        target.viewSeparator2 = view;
        view = finder.findOptionalView(source, 2131559319, null);
        // The two layout fields are LinearLayout, so a view with one of these ids that is some
        // other kind of View would fail the cast here.
        target.layoutClassification = finder.castView(view, 2131559319, "field 'layoutClassification'");
        view = finder.findOptionalView(source, 2131559322, null);
        target.layoutRelegation = finder.castView(view, 2131559322, "field 'layoutRelegation'");
        view = finder.findOptionalView(source, 2131559325, null);
        target.viewPositionColorNormal = view;
        view = finder.findOptionalView(source, 2131559329, null);
        target.viewSeparatorNormal = view;
        view = finder.findOptionalView(source, 2131559326, null);
        // The Normal-suffixed fields are separate from the similarly named fields above and have
        // their own ids, so filling one does not fill the other.
        target.txtPositionNormal = finder.castView(view, 2131559326, "field 'txtPositionNormal'");
        view = finder.findOptionalView(source, 2131559327, null);
        target.txtMiniCupNormal = finder.castView(view, 2131559327, "field 'txtMiniCupNormal'");
        view = finder.findOptionalView(source, 2131559328, null);
        target.txtClassificationCupNormal = finder.castView(view, 2131559328, "field 'txtClassificationCupNormal'");
        view = finder.findOptionalView(source, 2131559331, null);
        target.txtImgPromotionRelegationNormal = finder.castView(view, 2131559331, "field 'txtImgPromotionRelegationNormal'");
        view = finder.findOptionalView(source, 2131559332, null);
        target.txtPromotionRelegationNormal = finder.castView(view, 2131559332, "field 'txtPromotionRelegationNormal'");
        view = finder.findOptionalView(source, 2131559333, null);
        target.txtMoneyPrizeNormal = finder.castView(view, 2131559333, "field 'txtMoneyPrizeNormal'");
        view = finder.findOptionalView(source, 2131559330, null);
        target.layoutRelegationNormal = finder.castView(view, 2131559330, "field 'layoutRelegationNormal'");
    }

    /**
     * Clears exactly the fields that bind sets, so the renderer no longer holds references to the
     * row's views; any new bound field must be added both here and in bind to keep the two in
     * step.
     */
    @Override public void unbind(T target) {
        target.txtHeader = null;
        target.txtSubHeader = null;
        target.txtRulesText = null;
        target.txtPosition = null;
        target.imgTrophy = null;
        target.txtChampion = null;
        target.txtPrize = null;
        target.txtIngotsPrize = null;
        target.txtMoneyPrize = null;
        target.txtMiniCup = null;
        target.txtClassificationCup = null;
        target.viewPositionColor = null;
        target.imgPromotionRelegation = null;
        target.txtromotionRelegation = null;
        target.viewSeparator0 = null;
        target.viewSeparator1 = null;
        target.viewSeparator2 = null;
        target.layoutClassification = null;
        target.layoutRelegation = null;
        target.viewPositionColorNormal = null;
        target.viewSeparatorNormal = null;
        target.txtPositionNormal = null;
        target.txtMiniCupNormal = null;
        target.txtClassificationCupNormal = null;
        target.txtImgPromotionRelegationNormal = null;
        target.txtPromotionRelegationNormal = null;
        target.txtMoneyPrizeNormal = null;
        target.layoutRelegationNormal = null;
    }
}
