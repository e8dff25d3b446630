/*
 * Binds the two reward labels of FrankSuitcaseGuideStepActivity and sends taps on the suitcase
 * image to onSuitcaseClick. All three ids must be present, because findRequiredView fails
 * otherwise. unbind clears only the two label fields.
 */
package com.galdezo.goldenmanager.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class FrankSuitcaseGuideStepActivity$$ViewBinder<T extends FrankSuitcaseGuideStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suitcase_ingots_reward_cftv, "field 'ingots'");
    target.ingots = finder.castView(view, R.id.suitcase_ingots_reward_cftv, "field 'ingots'");
    view = finder.findRequiredView(source, R.id.suitcase_money_reward_cftv, "field 'money'");
    target.money = finder.castView(view, R.id.suitcase_money_reward_cftv, "field 'money'");
    view = finder.findRequiredView(source, R.id.img_suitcase, "method 'onSuitcaseClick'");
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables it, so a
    // quick double tap calls onSuitcaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSuitcaseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ingots = null;
    target.money = null;
  }
}
