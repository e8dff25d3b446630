/*
 * Copies the views of an inflated tournament row into the fields of a TournamentRenderer, and
 * clears those fields again. bind looks up each id in the source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets every one
 * of those fields back to null. The first thirty-two lookups are required, so binding fails if the
 * row lacks any of them. The last twelve (each team's avatar, flag and manager name) are optional
 * and stay null when absent. ButterKnife.bind in TournamentRenderer.inflate reaches this binder
 * for the renderer.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdezo.goldenmanager.R;

/**
 * Because the type parameter is bounded by TournamentRenderer and every write goes through target,
 * a subclass of the renderer can use the same binder.
 */
public class TournamentRenderer$$ViewBinder<T extends TournamentRenderer> implements ViewBinder<T> {
  /**
   * Each pair of lines looks up one id and then assigns it. The quoted text names the field in the
   * error ButterKnife raises when a required view is missing or has the wrong type. The lookups
   * run in this fixed order, so the first failing required id stops binding and the fields after
   * it keep their previous values.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_team1_fb, "field 'imgTeam1Fb'");
    target.imgTeam1Fb = finder.castView(view, R.id.img_team1_fb, "field 'imgTeam1Fb'");
    // Row containers and score backgrounds are declared as plain View, so they are stored without
    // a castView step.
    view = finder.findRequiredView(source, R.id.ll_team1_row, "field 'llTeam1Row'");
    target.llTeam1Row = view;
    view = finder.findRequiredView(source, R.id.txt_team1_name, "field 'txtTeam1Name'");
    target.txtTeam1Name = finder.castView(view, R.id.txt_team1_name, "field 'txtTeam1Name'");
    view = finder.findRequiredView(source, R.id.img_team2_fb, "field 'imgTeam2Fb'");
    target.imgTeam2Fb = finder.castView(view, R.id.img_team2_fb, "field 'imgTeam2Fb'");
    view = finder.findRequiredView(source, R.id.ll_team2_row, "field 'llTeam2Row'");
    target.llTeam2Row = view;
    view = finder.findRequiredView(source, R.id.txt_team2_name, "field 'txtTeam2Name'");
    target.txtTeam2Name = finder.castView(view, R.id.txt_team2_name, "field 'txtTeam2Name'");
    // Each match has an image, a background view and two score texts. Matches 1 and 2 use the
    // texts of teams 1 and 2, and matches 3 and 4 use those of teams 3 and 4, which is how
    // TournamentRenderer reads them.
    view = finder.findRequiredView(source, R.id.img_score_match1, "field 'imgScoreMatch1'");
    target.imgScoreMatch1 = finder.castView(view, R.id.img_score_match1, "field 'imgScoreMatch1'");
    view = finder.findRequiredView(source, R.id.view_score_match1, "field 'viewScoreMatch1'");
    target.viewScoreMatch1 = view;
    view = finder.findRequiredView(source, R.id.txt_score_team1_match1, "field 'txtScoreTeam1Match1'");
    target.txtScoreTeam1Match1 = finder.castView(view, R.id.txt_score_team1_match1, "field 'txtScoreTeam1Match1'");
    view = finder.findRequiredView(source, R.id.txt_score_team2_match1, "field 'txtScoreTeam2Match1'");
    target.txtScoreTeam2Match1 = finder.castView(view, R.id.txt_score_team2_match1, "field 'txtScoreTeam2Match1'");
    view = finder.findRequiredView(source, R.id.img_score_match2, "field 'imgScoreMatch2'");
    target.imgScoreMatch2 = finder.castView(view, R.id.img_score_match2, "field 'imgScoreMatch2'");
    view = finder.findRequiredView(source, R.id.view_score_match2, "field 'viewScoreMatch2'");
    target.viewScoreMatch2 = view;
    view = finder.findRequiredView(source, R.id.txt_score_team1_match2, "field 'txtScoreTeam1Match2'");
    target.txtScoreTeam1Match2 = finder.castView(view, R.id.txt_score_team1_match2, "field 'txtScoreTeam1Match2'");
    view = finder.findRequiredView(source, R.id.txt_score_team2_match2, "field 'txtScoreTeam2Match2'");
    target.txtScoreTeam2Match2 = finder.castView(view, R.id.txt_score_team2_match2, "field 'txtScoreTeam2Match2'");
    view = finder.findRequiredView(source, R.id.img_team3_fb, "field 'imgTeam3Fb'");
    target.imgTeam3Fb = finder.castView(view, R.id.img_team3_fb, "field 'imgTeam3Fb'");
    view = finder.findRequiredView(source, R.id.ll_team3_row, "field 'llTeam3Row'");
    target.llTeam3Row = view;
    view = finder.findRequiredView(source, R.id.txt_team3_name, "field 'txtTeam3Name'");
    target.txtTeam3Name = finder.castView(view, R.id.txt_team3_name, "field 'txtTeam3Name'");
    view = finder.findRequiredView(source, R.id.img_team4_fb, "field 'imgTeam4Fb'");
    target.imgTeam4Fb = finder.castView(view, R.id.img_team4_fb, "field 'imgTeam4Fb'");
    view = finder.findRequiredView(source, R.id.ll_team4_row, "field 'llTeam4Row'");
    target.llTeam4Row = view;
    view = finder.findRequiredView(source, R.id.txt_team4_name, "field 'txtTeam4Name'");
    target.txtTeam4Name = finder.castView(view, R.id.txt_team4_name, "field 'txtTeam4Name'");
    view = finder.findRequiredView(source, R.id.img_score_match3, "field 'imgScoreMatch3'");
    target.imgScoreMatch3 = finder.castView(view, R.id.img_score_match3, "field 'imgScoreMatch3'");
    view = finder.findRequiredView(source, R.id.view_score_match3, "field 'viewScoreMatch3'");
    target.viewScoreMatch3 = view;
    view = finder.findRequiredView(source, R.id.txt_score_team3_match3, "field 'txtScoreTeam3Match3'");
    target.txtScoreTeam3Match3 = finder.castView(view, R.id.txt_score_team3_match3, "field 'txtScoreTeam3Match3'");
    view = finder.findRequiredView(source, R.id.txt_score_team4_match3, "field 'txtScoreTeam4Match3'");
    target.txtScoreTeam4Match3 = finder.castView(view, R.id.txt_score_team4_match3, "field 'txtScoreTeam4Match3'");
    view = finder.findRequiredView(source, R.id.img_score_match4, "field 'imgScoreMatch4'");
    target.imgScoreMatch4 = finder.castView(view, R.id.img_score_match4, "field 'imgScoreMatch4'");
    view = finder.findRequiredView(source, R.id.view_score_match4, "field 'viewScoreMatch4'");
    target.viewScoreMatch4 = view;
    view = finder.findRequiredView(source, R.id.txt_score_team3_match4, "field 'txtScoreTeam3Match4'");
    target.txtScoreTeam3Match4 = finder.castView(view, R.id.txt_score_team3_match4, "field 'txtScoreTeam3Match4'");
    view = finder.findRequiredView(source, R.id.txt_score_team4_match4, "field 'txtScoreTeam4Match4'");
    target.txtScoreTeam4Match4 = finder.castView(view, R.id.txt_score_team4_match4, "field 'txtScoreTeam4Match4'");
    // The four match containers are cast to the RelativeLayout type of their fields. A different
    // widget type for these ids makes the cast fail, and the error message carries the field name.
    view = finder.findRequiredView(source, R.id.lyt_match1, "field 'lytMatch1'");
    target.lytMatch1 = finder.castView(view, R.id.lyt_match1, "field 'lytMatch1'");
    view = finder.findRequiredView(source, R.id.lyt_match2, "field 'lytMatch2'");
    target.lytMatch2 = finder.castView(view, R.id.lyt_match2, "field 'lytMatch2'");
    view = finder.findRequiredView(source, R.id.lyt_match3, "field 'lytMatch3'");
    target.lytMatch3 = finder.castView(view, R.id.lyt_match3, "field 'lytMatch3'");
    view = finder.findRequiredView(source, R.id.lyt_match4, "field 'lytMatch4'");
    target.lytMatch4 = finder.castView(view, R.id.lyt_match4, "field 'lytMatch4'");
    // From here on the lookups are optional. findOptionalView returns null for a missing id and is
    // given no description, so a layout without the manager views still binds and these fields are
    // left null. TournamentRenderer marks these fields with Nullable.
    view = finder.findOptionalView(source, R.id.img_team1_image, null);
    target.userImage1 = finder.castView(view, R.id.img_team1_image, "field 'userImage1'");
    view = finder.findOptionalView(source, R.id.img_team1_flag, null);
    target.countryFlag1 = finder.castView(view, R.id.img_team1_flag, "field 'countryFlag1'");
    view = finder.findOptionalView(source, R.id.txt_team1_user, null);
    target.userName1 = finder.castView(view, R.id.txt_team1_user, "field 'userName1'");
    view = finder.findOptionalView(source, R.id.img_team2_image, null);
    target.userImage2 = finder.castView(view, R.id.img_team2_image, "field 'userImage2'");
    view = finder.findOptionalView(source, R.id.img_team2_flag, null);
    target.countryFlag2 = finder.castView(view, R.id.img_team2_flag, "field 'countryFlag2'");
    view = finder.findOptionalView(source, R.id.txt_team2_user, null);
    target.userName2 = finder.castView(view, R.id.txt_team2_user, "field 'userName2'");
    view = finder.findOptionalView(source, R.id.img_team3_image, null);
    target.userImage3 = finder.castView(view, R.id.img_team3_image, "field 'userImage3'");
    view = finder.findOptionalView(source, R.id.img_team3_flag, null);
    target.countryFlag3 = finder.castView(view, R.id.img_team3_flag, "field 'countryFlag3'");
    view = finder.findOptionalView(source, R.id.txt_team3_user, null);
    target.userName3 = finder.castView(view, R.id.txt_team3_user, "field 'userName3'");
    view = finder.findOptionalView(source, R.id.img_team4_image, null);
    target.userImage4 = finder.castView(view, R.id.img_team4_image, "field 'userImage4'");
    view = finder.findOptionalView(source, R.id.img_team4_flag, null);
    target.countryFlag4 = finder.castView(view, R.id.img_team4_flag, "field 'countryFlag4'");
    view = finder.findOptionalView(source, R.id.txt_team4_user, null);
    target.userName4 = finder.castView(view, R.id.txt_team4_user, "field 'userName4'");
  }

  /**
   * Clears the forty-four fields that bind sets, in the same order, so the renderer no longer
   * holds the views of the row. Any later renderer call that writes to these views would fail on
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgTeam1Fb = null;
    target.llTeam1Row = null;
    target.txtTeam1Name = null;
    target.imgTeam2Fb = null;
    target.llTeam2Row = null;
    target.txtTeam2Name = null;
    target.imgScoreMatch1 = null;
    target.viewScoreMatch1 = null;
    target.txtScoreTeam1Match1 = null;
    target.txtScoreTeam2Match1 = null;
    target.imgScoreMatch2 = null;
    target.viewScoreMatch2 = null;
    target.txtScoreTeam1Match2 = null;
    target.txtScoreTeam2Match2 = null;
    target.imgTeam3Fb = null;
    target.llTeam3Row = null;
    target.txtTeam3Name = null;
    target.imgTeam4Fb = null;
    target.llTeam4Row = null;
    target.txtTeam4Name = null;
    target.imgScoreMatch3 = null;
    target.viewScoreMatch3 = null;
    target.txtScoreTeam3Match3 = null;
    target.txtScoreTeam4Match3 = null;
    target.imgScoreMatch4 = null;
    target.viewScoreMatch4 = null;
    target.txtScoreTeam3Match4 = null;
    target.txtScoreTeam4Match4 = null;
    target.lytMatch1 = null;
    target.lytMatch2 = null;
    target.lytMatch3 = null;
    target.lytMatch4 = null;
    // The optional fields are cleared the same way, even when bind left them null.
    target.userImage1 = null;
    target.countryFlag1 = null;
    target.userName1 = null;
    target.userImage2 = null;
    target.countryFlag2 = null;
    target.userName2 = null;
    target.userImage3 = null;
    target.countryFlag3 = null;
    target.userName3 = null;
    target.userImage4 = null;
    target.countryFlag4 = null;
    target.userName4 = null;
  }
}
