/*
 * Connects the club-finances signup fragment to its inflated layout. bind looks up four views by
 * id, stores them in the fragment's package-visible fields and attaches click handling, and unbind
 * clears those fields. Both the budget layout and the suitcase image send clicks to
 * onClickSuitcase, so either one starts the same sequence.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ClubFinancesSignupFragment$$ViewBinder<T extends ClubFinancesSignupFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.lyt_budget, "field 'lytBudget' and method 'onClickSuitcase'");
    target.lytBudget = finder.castView(view, R.id.lyt_budget, "field 'lytBudget'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the sequence twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSuitcase();
      }
    });

    view = finder.findRequiredView(source, R.id.img_suitcase, "field 'imgSuitcase' and method 'onClickSuitcase'");
    target.imgSuitcase = finder.castView(view, R.id.img_suitcase, "field 'imgSuitcase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSuitcase();
      }
    });

    view = finder.findRequiredView(source, R.id.lyt_money_received, "field 'lytMoneyReceived'");
    target.lytMoneyReceived = finder.castView(view, R.id.lyt_money_received, "field 'lytMoneyReceived'");

    // The field txtBanked is bound to the txt_signed id, not to an id named after the field.
    view = finder.findRequiredView(source, R.id.txt_signed, "field 'txtBanked'");
    target.txtBanked = finder.castView(view, R.id.txt_signed, "field 'txtBanked'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.lytBudget = null;
    target.imgSuitcase = null;
    target.lytMoneyReceived = null;
    target.txtBanked = null;
  }
}
