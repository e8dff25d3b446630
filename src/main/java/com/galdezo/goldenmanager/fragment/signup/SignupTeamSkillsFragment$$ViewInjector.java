/*
 * Binds SignupTeamSkillsFragment's views from its inflated layout. inject fills the attack, pass
 * and defense layouts and the whiteboard image by id, and routes whiteboard clicks to
 * onClickWhiteboard; reset nulls all four fields.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SignupTeamSkillsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.signup.SignupTeamSkillsFragment target, Object source) {
    target.lytAttack = (LinearLayout) finder.findRequiredView(source, R.id.lyt_attack, "field 'lytAttack'");
    target.lytPass = (LinearLayout) finder.findRequiredView(source, R.id.lyt_pass, "field 'lytPass'");
    target.lytDefense = (LinearLayout) finder.findRequiredView(source, R.id.lyt_defense, "field 'lytDefense'");
    View view;
    // One lookup serves two uses: the whiteboard view is stored in imgWhiteboard and also given
    // the click listener. target is final so the anonymous listener can capture it.
    view = finder.findRequiredView(source, R.id.img_whiteboard, "field 'imgWhiteboard' and method 'onClickWhiteboard'");
    target.imgWhiteboard = (ImageView) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickWhiteboard();
        }
      });
  }

  /**
   * Clears every injected reference so the fragment no longer holds views once its view is
   * destroyed.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.signup.SignupTeamSkillsFragment target) {
    target.lytAttack = null;
    target.lytPass = null;
    target.lytDefense = null;
    target.imgWhiteboard = null;
  }
}
