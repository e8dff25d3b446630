/*
 * Connects UserProfileFragment to its inflated layout: bind looks up five required views by id,
 * casts them into the fragment's fields and sends debounced clicks on img_profile to
 * onClubProfileClick, while unbind clears those five fields.
 */
package com.galdezo.goldenmanager.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class UserProfileFragment$$ViewBinder<T extends com.galdezo.goldenmanager.fragment.settings.UserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description when the id is absent from
    // source, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
    target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
    view = finder.findRequiredView(source, R.id.user_profile, "field 'userProfile'");
    target.userProfile = finder.castView(view, R.id.user_profile, "field 'userProfile'");
    view = finder.findRequiredView(source, R.id.img_pen, "field 'imgPen'");
    target.imgPen = finder.castView(view, R.id.img_pen, "field 'imgPen'");
    view = finder.findRequiredView(source, R.id.img_tie, "field 'imgTie'");
    target.imgTie = finder.castView(view, R.id.img_tie, "field 'imgTie'");
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar_view, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.img_profile, "method 'onClubProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClubProfileClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listener stays attached to the img_profile view
    // itself.
    target.txtHeader = null;
    target.userProfile = null;
    target.imgPen = null;
    target.imgTie = null;
    target.avatarView = null;
  }
}
