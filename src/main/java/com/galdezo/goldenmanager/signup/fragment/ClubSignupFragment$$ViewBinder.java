/*
 * Looks up each view of the club signup layout by id, casts it to the type of the matching field
 * on the target fragment and stores it there. It also routes taps on the profile image to
 * onClubProfileClick through a debounced listener. The description strings only label the field or
 * method in the error raised when an id is absent from the layout. Unbind clears the same ten
 * fields, so the fragment holds no views after ButterKnife.unbind runs in onFragmentDestroyView.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class ClubSignupFragment$$ViewBinder<T extends ClubSignupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description instead of returning null, so every field
    // assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.club_profile_stadium, "field 'clubProfile'");
    target.clubProfile = finder.castView(view, R.id.club_profile_stadium, "field 'clubProfile'");
    view = finder.findRequiredView(source, R.id.club_signup_profile_slider, "field 'lytSlideUpper'");
    target.lytSlideUpper = finder.castView(view, R.id.club_signup_profile_slider, "field 'lytSlideUpper'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.txt_user_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.signup_club_profile_pen, "field 'imgPen'");
    target.imgPen = finder.castView(view, R.id.signup_club_profile_pen, "field 'imgPen'");
    view = finder.findRequiredView(source, R.id.txt_arrow_1, "field 'txtArrow1'");
    target.txtArrow1 = finder.castView(view, R.id.txt_arrow_1, "field 'txtArrow1'");
    view = finder.findRequiredView(source, R.id.txt_arrow_2, "field 'txtArrow2'");
    target.txtArrow2 = finder.castView(view, R.id.txt_arrow_2, "field 'txtArrow2'");
    view = finder.findRequiredView(source, R.id.txt_slide, "field 'txtSlide'");
    target.txtSlide = finder.castView(view, R.id.txt_slide, "field 'txtSlide'");
    view = finder.findRequiredView(source, R.id.txt_sign, "field 'txtSignature'");
    target.txtSignature = finder.castView(view, R.id.txt_sign, "field 'txtSignature'");
    // One lookup serves both the profileView field and the click handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.img_profile, "field 'profileView' and method 'onClubProfileClick'");
    target.profileView = finder.castView(view, R.id.img_profile, "field 'profileView'");
    // The debouncing listener ignores taps that arrive while an earlier tap is still pending, so a
    // quick double tap calls onClubProfileClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClubProfileClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lay_club_created, "field 'layClubCreated'");
    target.layClubCreated = finder.castView(view, R.id.lay_club_created, "field 'layClubCreated'");
  }

  /**
   * Clears exactly the fields that bind assigned; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.clubProfile = null;
    target.lytSlideUpper = null;
    target.nameView = null;
    target.imgPen = null;
    target.txtArrow1 = null;
    target.txtArrow2 = null;
    target.txtSlide = null;
    target.txtSignature = null;
    target.profileView = null;
    target.layClubCreated = null;
  }
}
