/*
 * Binds the ready screen's switcher onto a SignupReadyFragment and makes the start button call
 * startPlaying through a debouncing listener. The button is not kept in a field, so reset only has
 * the switcher to clear.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

public class SignupReadyFragment$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.SignupReadyFragment target, Object source) {
	  target.switcherView = (BetterViewAnimator) finder.findRequiredView(source, R.id.signup_ready_switcher, "field 'switcherView'");
	  finder.findRequiredView(source, R.id.signup_ready_start, "method 'onStartPlayingClick'")
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.startPlaying();
      }
      
		});
	}

  public static void reset(SignupReadyFragment target) {
    target.switcherView = null;
  }
}
