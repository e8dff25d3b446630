/*
 * Binds ClubFinancesSignupFragment's four view fields and sends clicks on both the budget layout
 * and the suitcase image to the same onClickSuitcase, each through its own debouncing listener.
 * reset nulls the fields but leaves the click listeners on the views.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ClubFinancesSignupFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ClubFinancesSignupFragment target, Object source) {
        View view;
        // This view is both stored in a field and given a click listener, which is why its label
        // names a field and a method.
        view = finder.a(source, R.id.lyt_budget, "field 'lytBudget' and method 'onClickSuitcase'");
        target.lytBudget = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSuitcase();
            }
        });
        view = finder.a(source, R.id.img_suitcase, "field 'imgSuitcase' and method 'onClickSuitcase'");
        target.imgSuitcase = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSuitcase();
            }
        });
        target.lytMoneyReceived = (FrameLayout) finder.a(source, R.id.lyt_money_received, "field 'lytMoneyReceived'");
        // The txtBanked field is bound to the view with id txt_signed.
        target.txtBanked = (CustomFontTextView) finder.a(source, R.id.txt_signed, "field 'txtBanked'");
    }

    public static void reset(ClubFinancesSignupFragment target) {
        target.lytBudget = null;
        target.imgSuitcase = null;
        target.lytMoneyReceived = null;
        target.txtBanked = null;
    }
}
