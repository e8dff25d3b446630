/*
 * Binds the views of DivisionFeedbackActivity. bind looks up each required view in the given
 * source by id, casts it to the type of its field and stores it on the target. It then wires the
 * close button to onCloseClick. unbind clears the same ten text fields so the activity stops
 * holding the views. findRequiredView throws when an id is missing from the inflated layout, so
 * bind must run after setContentView. The quoted strings only describe the field or method in that
 * error message.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class DivisionFeedbackActivity$$ViewBinder<T extends DivisionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast pair fills one field. castView checks the view against the field's
        // CustomFontTextView type.
        view = finder.findRequiredView(source, R.id.txt_divisions_text, "field 'mTxtDivisionsText'");
        target.mTxtDivisionsText = finder.castView(view, R.id.txt_divisions_text, "field 'mTxtDivisionsText'");
        view = finder.findRequiredView(source, R.id.tv_divisions_golden_a, "field 'txtGoldenA'");
        target.txtGoldenA = finder.castView(view, R.id.tv_divisions_golden_a, "field 'txtGoldenA'");
        view = finder.findRequiredView(source, R.id.tv_divisions_golden_b, "field 'txtGoldenB'");
        target.txtGoldenB = finder.castView(view, R.id.tv_divisions_golden_b, "field 'txtGoldenB'");
        view = finder.findRequiredView(source, R.id.tv_divisions_golden_c, "field 'txtGoldenC'");
        target.txtGoldenC = finder.castView(view, R.id.tv_divisions_golden_c, "field 'txtGoldenC'");
        view = finder.findRequiredView(source, R.id.tv_divisions_silver_a, "field 'txtSilverA'");
        target.txtSilverA = finder.castView(view, R.id.tv_divisions_silver_a, "field 'txtSilverA'");
        view = finder.findRequiredView(source, R.id.tv_divisions_silver_b, "field 'txtSilverB'");
        target.txtSilverB = finder.castView(view, R.id.tv_divisions_silver_b, "field 'txtSilverB'");
        view = finder.findRequiredView(source, R.id.tv_divisions_silver_c, "field 'txtSilverC'");
        target.txtSilverC = finder.castView(view, R.id.tv_divisions_silver_c, "field 'txtSilverC'");
        view = finder.findRequiredView(source, R.id.tv_divisions_bronze_a, "field 'txtBronzeA'");
        target.txtBronzeA = finder.castView(view, R.id.tv_divisions_bronze_a, "field 'txtBronzeA'");
        view = finder.findRequiredView(source, R.id.tv_divisions_bronze_b, "field 'txtBronzeB'");
        target.txtBronzeB = finder.castView(view, R.id.tv_divisions_bronze_b, "field 'txtBronzeB'");
        view = finder.findRequiredView(source, R.id.tv_divisions_bronze_c, "field 'txtBronzeC'");
        target.txtBronzeC = finder.castView(view, R.id.tv_divisions_bronze_c, "field 'txtBronzeC'");
        // The close button is not stored in a field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.feedback_close, "method 'onCloseClick'");
        // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap calls
        // onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onCloseClick();
            }
        });
    }

    /**
     * The click listener set in bind stays on the close button.
     */
    @Override public void unbind(T target) {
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
