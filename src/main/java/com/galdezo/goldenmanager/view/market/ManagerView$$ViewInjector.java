/*
 * Looks up the profile image and the icon views of a ManagerView by id and stores them in its
 * fields. Each lookup throws if its id is absent, and reset clears both references.
 */
package com.galdezo.goldenmanager.view.market;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ManagerView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ManagerView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
        target.profileImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_fb, "field 'imgFb'");
        target.facebookIcon = (ImageView) view;
    }

    public static void reset(ManagerView target) {
        target.profileImage = null;
        target.facebookIcon = null;
    }
}
