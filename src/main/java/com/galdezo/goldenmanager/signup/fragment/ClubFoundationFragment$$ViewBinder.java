/*
 * Binds the club-foundation fragment's folder image, its glow image and the SignupBaseView
 * container by id. Clicks on the folder image go through a debounced listener to onClickFolder,
 * and unbind nulls all three fields.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.signup.SignupBaseView;

public class ClubFoundationFragment$$ViewBinder<T extends ClubFoundationFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the lookup, and the quoted text names the field and method in the error.
    view = finder.findRequiredView(source, R.id.img_folder_signup, "field 'imgFolderSignup' and method 'onClickFolder'");
    target.imgFolderSignup = finder.castView(view, R.id.img_folder_signup, "field 'imgFolderSignup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFolder();
      }
    });

    view = finder.findRequiredView(source, R.id.img_folder_signup_glow, "field 'imgFolderSignupGlow'");
    target.imgFolderSignupGlow = finder.castView(view, R.id.img_folder_signup_glow, "field 'imgFolderSignupGlow'");

    view = finder.findRequiredView(source, R.id.lyt_folder_base, "field 'signupBaseView'");
    // The explicit type argument makes castView return a SignupBaseView.
    target.signupBaseView = finder.<SignupBaseView>castView(view, R.id.lyt_folder_base, "field 'signupBaseView'");
  }

  @Override public void unbind(T target) {
    target.imgFolderSignup = null;
    target.imgFolderSignupGlow = null;
    target.signupBaseView = null;
  }
}
