/*
 * Binds the twelve views of the tournament-final layout to GenericTournamentFinalFragment's
 * fields, and clears them again. inject looks up each view by resource id in the given source and
 * casts it to the field's widget type. reset sets the same twelve fields back to null. The
 * fragment reaches these through ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericTournamentFinalFragment$$ViewInjector {
  /**
   * findRequiredView treats a missing id as an error, and the quoted text names the field in that
   * error. A view whose type does not match the field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.competitions.GenericTournamentFinalFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_flash, "field 'imgFlash'");
    target.imgFlash = (ImageView)view;
    view = finder.findRequiredView(source, R.id.txtFinalTournamentName, "field 'txtFinalTournamentName'");
    target.txtFinalTournamentName = (TextView)view;
    view = finder.findRequiredView(source, R.id.txtFinalTournamentSubTitle, "field 'txtFinalTournamentSubTitle'");
    target.txtFinalTournamentSubTitle = (TextView)view;
    // Resource ids and field names differ here: txt_local_player fills the home fields,
    // txt_out_player fills the away fields, and layout_result fills lytScore.
    view = finder.findRequiredView(source, R.id.txt_local_player_score, "field 'txtHomeScore'");
    target.txtHomeScore = (TextView)view;
    view = finder.findRequiredView(source, R.id.txt_local_player, "field 'txtHomeName'");
    target.txtHomeName = (TextView)view;
    view = finder.findRequiredView(source, R.id.txt_out_player_score, "field 'txtAwayScore'");
    target.txtAwayScore = (TextView)view;
    view = finder.findRequiredView(source, R.id.txt_out_player, "field 'txtAwayName'");
    target.txtAwayName = (TextView)view;
    view = finder.findRequiredView(source, R.id.img_cup, "field 'imgCup'");
    target.imgCup = (ImageView)view;
    view = finder.findRequiredView(source, R.id.img_home_fb, "field 'imgHomeFb'");
    target.imgHomeFb = (ImageView)view;
    view = finder.findRequiredView(source, R.id.img_away_fb, "field 'imgAwayFb'");
    target.imgAwayFb = (ImageView)view;
    view = finder.findRequiredView(source, R.id.layout_result, "field 'lytScore'");
    target.lytScore = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.img_playing_now, "field 'imgPlayingNow'");
    target.imgPlayingNow = (ImageView)view;
  }

  public static void reset(com.galdezo.goldenmanager.fragment.competitions.GenericTournamentFinalFragment target) {
    target.imgFlash = null;
    target.txtFinalTournamentName = null;
    target.txtFinalTournamentSubTitle = null;
    target.txtHomeScore = null;
    target.txtHomeName = null;
    target.txtAwayScore = null;
    target.txtAwayName = null;
    target.imgCup = null;
    target.imgHomeFb = null;
    target.imgAwayFb = null;
    target.lytScore = null;
    target.imgPlayingNow = null;
  }
}
