/*
 * Connects LoginFragment to its layout: bind finds each required view by id, casts it into the
 * fragment's field and, for the three clickable views, attaches a debouncing listener that
 * forwards to the matching fragment handler. unbind clears the four fields but leaves the
 * listeners on the views. LoginFragment calls these through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.galdezo.goldenmanager.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class LoginFragment$$ViewBinder<T extends com.galdezo.goldenmanager.login.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes findRequiredView throw, and the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.signup_switcher, "field 'switcherView'");
    target.switcherView = finder.castView(view, R.id.signup_switcher, "field 'switcherView'");
    view = finder.findRequiredView(source, R.id.btn_facebook_login, "field 'btnFacebookLogin' and method 'onFacebookLoginClick'");
    target.btnFacebookLogin = finder.castView(view, R.id.btn_facebook_login, "field 'btnFacebookLogin'");
    // btnFacebookLogin.performClick in LoginFragment also runs through this listener, so an
    // automatic login reaches onFacebookLoginClick the same way a user's tap does.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFacebookLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_googleplus_login, "field 'btnGPlusLogin' and method 'onGPlusLoginClick'");
    target.btnGPlusLogin = finder.castView(view, R.id.btn_googleplus_login, "field 'btnGPlusLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGPlusLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_support, "field 'btnSignupSupport' and method 'onSupportClick'");
    target.btnSignupSupport = finder.castView(view, R.id.signup_support, "field 'btnSignupSupport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSupportClick();
        }
      });
  }

  /**
   * Once the fields are null, LoginFragment's show and hide methods find switcherView null and do
   * nothing.
   */
  @Override public void unbind(T target) {
    target.switcherView = null;
    target.btnFacebookLogin = null;
    target.btnGPlusLogin = null;
    target.btnSignupSupport = null;
  }
}
