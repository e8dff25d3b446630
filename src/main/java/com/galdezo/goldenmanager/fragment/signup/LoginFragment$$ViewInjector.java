/*
 * Binds the login layout's views onto a LoginFragment and clears them again. inject looks up each
 * view by id in the source and stores it in the fragment's package-visible fields. For the two
 * login buttons and the support text it also attaches a click listener that calls back into the
 * fragment. reset nulls the same four fields, so the fragment holds no view references after its
 * view is gone.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class LoginFragment$$ViewInjector {

	/**
	 * The source is the inflated root that LoginFragment passes in. findRequiredView fails on a
	 * missing id instead of returning null, and the quoted text only names the binding in that
	 * failure.
	 */
	public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.LoginFragment target, Object source) {
	  target.switcherView = (BetterViewAnimator) finder.findRequiredView(source, R.id.signup_switcher, "field 'switcherView'");
	  View view;
	  view = finder.findRequiredView(source, R.id.btn_facebook_login, "field 'btnFacebookLogin' and method 'onFacebookLoginClick'");
    target.facebookLoginButton = (LoadingButton) view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // loginWithFacebook once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.loginWithFacebook();
      }
      
		});
    view = finder.findRequiredView(source, R.id.btn_googleplus_login, "field 'btnGPlusLogin' and method 'onGPlusLoginClick'");
    target.gPlusLoginButton = (LoadingButton) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.loginWithGPlus();
      }
      
		});
    view = finder.findRequiredView(source, R.id.signup_support, "field 'btnSignupSupport' and method 'onSupportClick'");
    target.supportText = (CustomFontTextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
        target.openSupport();
      }
      
		});
	}

  public static void reset(LoginFragment target) {
    target.switcherView = null;
    target.facebookLoginButton = null;
    target.gPlusLoginButton = null;
    target.supportText = null;
  }
}
