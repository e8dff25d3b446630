/*
 * Fills each view field of a TournamentRenderer from a row and later clears them all. inject
 * assigns each field the result of finder.a for one R.id layout id. Where the field needs a
 * specific type, the result is cast to ImageView, CustomFontTextView or RelativeLayout. reset sets
 * the same fields to null. The renderer's bindGroup reads these fields, so it can only work on an
 * instance after an inject and before a reset.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Binds the views of a {@link TournamentRenderer} row through {@link ButterKnife.Finder}
 * and clears them again on reset.
 */
public class TournamentRenderer$$ViewInjector {
  /**
   * Each call passes the source, one id and a quoted field description. The casts throw
   * ClassCastException if the object returned for an id is not of the field's type, for example if
   * the view under R.id.img_team1_fb were not an ImageView. The four ResultBg fields take the
   * result uncast, as a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final TournamentRenderer target, Object source) {
    target.team1Badge = (ImageView) finder.a(source, R.id.img_team1_fb, "field 'imgTeam1Fb'");
    target.team1Name = (CustomFontTextView) finder.a(source, R.id.txt_team1_name, "field 'txtTeam1Name'");
    target.team2Badge = (ImageView) finder.a(source, R.id.img_team2_fb, "field 'imgTeam2Fb'");
    target.team2Name = (CustomFontTextView) finder.a(source, R.id.txt_team2_name, "field 'txtTeam2Name'");
    target.match1Result = (ImageView) finder.a(source, R.id.img_score_match1, "field 'imgScoreMatch1'");
    target.match1ResultBg = finder.a(source, R.id.view_score_match1, "field 'viewScoreMatch1'");
    target.match1HomeScore = (CustomFontTextView) finder.a(source, R.id.txt_score_team1_match1, "field 'txtScoreTeam1Match1'");
    target.match1AwayScore = (CustomFontTextView) finder.a(source, R.id.txt_score_team2_match1, "field 'txtScoreTeam2Match1'");
    target.match2Result = (ImageView) finder.a(source, R.id.img_score_match2, "field 'imgScoreMatch2'");
    target.match2ResultBg = finder.a(source, R.id.view_score_match2, "field 'viewScoreMatch2'");
    target.match2Team1Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team1_match2, "field 'txtScoreTeam1Match2'");
    target.match2Team2Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team2_match2, "field 'txtScoreTeam2Match2'");
    target.team3Badge = (ImageView) finder.a(source, R.id.img_team3_fb, "field 'imgTeam3Fb'");
    target.team3Name = (CustomFontTextView) finder.a(source, R.id.txt_team3_name, "field 'txtTeam3Name'");
    target.team4Badge = (ImageView) finder.a(source, R.id.img_team4_fb, "field 'imgTeam4Fb'");
    target.team4Name = (CustomFontTextView) finder.a(source, R.id.txt_team4_name, "field 'txtTeam4Name'");
    target.match3Result = (ImageView) finder.a(source, R.id.img_score_match3, "field 'imgScoreMatch3'");
    target.match3ResultBg = finder.a(source, R.id.view_score_match3, "field 'viewScoreMatch3'");
    target.match3Team3Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team3_match3, "field 'txtScoreTeam3Match3'");
    target.match3Team4Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team4_match3, "field 'txtScoreTeam4Match3'");
    target.match4Result = (ImageView) finder.a(source, R.id.img_score_match4, "field 'imgScoreMatch4'");
    target.match4ResultBg = finder.a(source, R.id.view_score_match4, "field 'viewScoreMatch4'");
    target.match4Team3Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team3_match4, "field 'txtScoreTeam3Match4'");
    target.match4Team4Score = (CustomFontTextView) finder.a(source, R.id.txt_score_team4_match4, "field 'txtScoreTeam4Match4'");
    target.match1Layout = (RelativeLayout) finder.a(source, R.id.lyt_match1, "field 'lytMatch1'");
    // The layout field names do not follow the id numbers: match2Layout2 takes lyt_match2 and
    // match2Layout takes lyt_match3. bindGroup relies on this mapping when it draws pairing 2's
    // first match into match2Layout.
    target.match2Layout2 = (RelativeLayout) finder.a(source, R.id.lyt_match2, "field 'lytMatch2'");
    target.match2Layout = (RelativeLayout) finder.a(source, R.id.lyt_match3, "field 'lytMatch3'");
    target.match4Layout = (RelativeLayout) finder.a(source, R.id.lyt_match4, "field 'lytMatch4'");
  }

  /**
   * Nulls the same 28 fields that inject set, so the renderer no longer holds references to the
   * row's views. A later bindGroup on this instance would hit a null view unless inject runs again
   * first.
   */
  public static void reset(TournamentRenderer target) {
    target.team1Badge = null;
    target.team1Name = null;
    target.team2Badge = null;
    target.team2Name = null;
    target.match1Result = null;
    target.match1ResultBg = null;
    target.match1HomeScore = null;
    target.match1AwayScore = null;
    target.match2Result = null;
    target.match2ResultBg = null;
    target.match2Team1Score = null;
    target.match2Team2Score = null;
    target.team3Badge = null;
    target.team3Name = null;
    target.team4Badge = null;
    target.team4Name = null;
    target.match3Result = null;
    target.match3ResultBg = null;
    target.match3Team3Score = null;
    target.match3Team4Score = null;
    target.match4Result = null;
    target.match4ResultBg = null;
    target.match4Team3Score = null;
    target.match4Team4Score = null;
    target.match1Layout = null;
    target.match2Layout2 = null;
    target.match2Layout = null;
    target.match4Layout = null;
  }
}
