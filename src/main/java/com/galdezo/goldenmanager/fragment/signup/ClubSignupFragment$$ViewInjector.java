/*
 * Binds the views of the club signup layout to a ClubSignupFragment's fields and wires its two
 * click handlers; reset clears the field binding again. inject runs from ButterKnife.inject in
 * onCreateView and reset from ButterKnife.reset in onDestroyView, so the fields are non-null only
 * between those two calls.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ClubSignupFragment$$ViewInjector {
  /**
   * Each lookup asks the finder for a view in source, here the inflated fragment layout, and casts
   * it straight to the field's declared type. A view with that id but of another class fails with
   * ClassCastException at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final ClubSignupFragment target, Object source) {
    View view;
    // findRequiredView fails the whole injection when the id is absent, and the quoted text serves
    // only as the description in that failure message.
    view = finder.findRequiredView(source, R.id.club_profile_stadium, "field 'clubProfile'");
    target.clubProfileView = (FlotableHintEditText) view;
    view = finder.findRequiredView(source, R.id.club_signup_profile_slider, "field 'lytSlideUpper'");
    target.slideUpperLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'nameView'");
    target.managerNameView = (FlotableHintEditText) view;
    view = finder.findRequiredView(source, R.id.signup_club_profile_pen, "field 'imgPen'");
    target.penImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_arrow_1, "field 'txtArrow1'");
    target.arrowOneText = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.txt_arrow_2, "field 'txtArrow2'");
    target.arrowTwoText = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.txt_slide, "field 'txtSlide'");
    target.slideText = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.txt_sign, "field 'txtSignature'");
    target.signatureText = (CustomFontTextView) view;
    view = finder.findRequiredView(source, R.id.img_profile, "field 'profileView' and method 'onClubProfileClick'");
    target.profileImage = (ImageView) view;
    // ButterKnife's debouncing listener ignores repeated clicks arriving in quick succession, then
    // calls openAvatarChooser on the captured target.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.openAvatarChooser();
          }
        });
    view = finder.findRequiredView(source, R.id.lay_club_created, "field 'layClubCreated'");
    target.clubCreatedLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'backView' and method 'onBackClick'");
    target.backView = view;
    // Same debouncing wrapper as above, routing clicks on the back view to goBack.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.goBack();
          }
        });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep their reference to
   * the target.
   */
  public static void reset(ClubSignupFragment target) {
    target.clubProfileView = null;
    target.slideUpperLayout = null;
    target.managerNameView = null;
    target.penImage = null;
    target.arrowOneText = null;
    target.arrowTwoText = null;
    target.slideText = null;
    target.signatureText = null;
    target.profileImage = null;
    target.clubCreatedLayout = null;
    target.backView = null;
  }
}
