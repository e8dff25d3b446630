/*
 * Binds ClubFoundationFragment's folder image, folder glow, signup base view and back view, and
 * sends clicks on the folder image to onClickFolder through a debouncing listener. reset nulls all
 * four fields and leaves the click listener on the folder view.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.signup.SignupBaseView;

public class ClubFoundationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ClubFoundationFragment target, Object source) {
        View view;
        view = finder.a(source, R.id.img_folder_signup, "field 'imgFolderSignup' and method 'onClickFolder'");
        target.imgFolderSignup = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFolder();
            }
        });
        target.imgFolderSignupGlow = (ImageView) finder.a(source, R.id.img_folder_signup_glow, "field 'imgFolderSignupGlow'");
        target.signupBaseView = (SignupBaseView) finder.a(source, R.id.lyt_folder_base, "field 'signupBaseView'");
        // backView is bound as a plain View; the fragment only changes its visibility.
        target.backView = finder.a(source, R.id.txt_back, "field 'backView'");
    }

    public static void reset(ClubFoundationFragment target) {
        target.imgFolderSignup = null;
        target.imgFolderSignupGlow = null;
        target.signupBaseView = null;
        target.backView = null;
    }
}
