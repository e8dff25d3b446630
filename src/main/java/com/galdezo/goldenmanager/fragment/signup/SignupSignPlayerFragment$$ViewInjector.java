/*
 * Binds SignupSignPlayerFragment's views from its inflated layout. inject looks up the switcher
 * and the next button by id and routes the button's clicks to onNextClick; reset clears the
 * switcher reference again.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

public class SignupSignPlayerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.SignupSignPlayerFragment target, Object source) {
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error.
    target.switcher = (BetterViewAnimator) finder.findRequiredView(source, R.id.switcher_signed_player, "field 'switcherSignedPlayer'");
    View view;
    // The button is looked up only to attach its listener and is not stored on the target. The
    // debouncing listener drops rapid repeat taps before calling onNextClick.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextClick();
        }
      });
  }

  public static void reset(com.galdezo.goldenmanager.fragment.signup.SignupSignPlayerFragment target) {
    target.switcher = null;
  }
}
