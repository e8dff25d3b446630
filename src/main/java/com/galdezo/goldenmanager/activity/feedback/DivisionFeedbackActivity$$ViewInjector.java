/*
 * Binds the ten text fields of DivisionFeedbackActivity and the handler for its close button, and
 * can clear those fields again. inject has to run before the activity reads any of the fields.
 * reset nulls every text field that inject set, but it leaves the click listener on the close view
 * attached.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class DivisionFeedbackActivity$$ViewInjector {
    /**
     * Each result of finder.a is cast to CustomFontTextView, so a view of another type under one
     * of these ids fails with ClassCastException. The close view is not kept in a field. It only
     * gets a DebouncingOnClickListener, which calls onCloseClick on the target; the target is
     * captured as final so the anonymous listener can reach it later.
     */
    public static void inject(ButterKnife.Finder finder, final DivisionFeedbackActivity target, Object source) {
        target.mTxtDivisionsText = (CustomFontTextView) finder.a(source, R.id.txt_divisions_text, "field 'mTxtDivisionsText'");
        target.txtGoldenA = (CustomFontTextView) finder.a(source, R.id.tv_divisions_golden_a, "field 'txtGoldenA'");
        target.txtGoldenB = (CustomFontTextView) finder.a(source, R.id.tv_divisions_golden_b, "field 'txtGoldenB'");
        target.txtGoldenC = (CustomFontTextView) finder.a(source, R.id.tv_divisions_golden_c, "field 'txtGoldenC'");
        target.txtSilverA = (CustomFontTextView) finder.a(source, R.id.tv_divisions_silver_a, "field 'txtSilverA'");
        target.txtSilverB = (CustomFontTextView) finder.a(source, R.id.tv_divisions_silver_b, "field 'txtSilverB'");
        target.txtSilverC = (CustomFontTextView) finder.a(source, R.id.tv_divisions_silver_c, "field 'txtSilverC'");
        target.txtBronzeA = (CustomFontTextView) finder.a(source, R.id.tv_divisions_bronze_a, "field 'txtBronzeA'");
        target.txtBronzeB = (CustomFontTextView) finder.a(source, R.id.tv_divisions_bronze_b, "field 'txtBronzeB'");
        target.txtBronzeC = (CustomFontTextView) finder.a(source, R.id.tv_divisions_bronze_c, "field 'txtBronzeC'");
        finder.a(source, R.id.feedback_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    /**
     * Nulls exactly the ten fields that inject assigned, so the activity stops holding those views
     * until inject runs again.
     */
    public static void reset(DivisionFeedbackActivity target) {
        target.mTxtDivisionsText = null;
        target.txtGoldenA = null;
        target.txtGoldenB = null;
        target.txtGoldenC = null;
        target.txtSilverA = null;
        target.txtSilverB = null;
        target.txtSilverC = null;
        target.txtBronzeA = null;
        target.txtBronzeB = null;
        target.txtBronzeC = null;
    }
}
