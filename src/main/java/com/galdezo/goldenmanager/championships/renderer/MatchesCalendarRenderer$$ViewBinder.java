/*
 * Assigns the row views found in the inflated source to the renderer's fields and clears them all
 * on unbind. Only the date text is looked up as required; the other nine views are optional and
 * may be left null.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MatchesCalendarRenderer$$ViewBinder<T extends MatchesCalendarRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing date view fails binding here, and the description string names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findOptionalView(source, R.id.img_home_fb, null);
    target.imgHomeFb = finder.castView(view, R.id.img_home_fb, "field 'imgHomeFb'");
    view = finder.findOptionalView(source, R.id.txt_player_home, null);
    target.txtPlayerHome = finder.castView(view, R.id.txt_player_home, "field 'txtPlayerHome'");
    view = finder.findOptionalView(source, R.id.txt_score, null);
    target.txtScore = finder.castView(view, R.id.txt_score, "field 'txtScore'");
    view = finder.findOptionalView(source, R.id.txt_player_away, null);
    target.txtPlayerAway = finder.castView(view, R.id.txt_player_away, "field 'txtPlayerAway'");
    view = finder.findOptionalView(source, R.id.img_away_fb, null);
    target.imgAwayFb = finder.castView(view, R.id.img_away_fb, "field 'imgAwayFb'");
    // lytHome and lytAway are declared as plain View, so they are assigned without a cast.
    view = finder.findOptionalView(source, R.id.lyt_home, null);
    target.lytHome = view;
    view = finder.findOptionalView(source, R.id.lyt_away, null);
    target.lytAway = view;
    view = finder.findOptionalView(source, R.id.lyt_score, null);
    target.lytScore = finder.castView(view, R.id.lyt_score, "field 'lytScore'");
    view = finder.findOptionalView(source, R.id.img_match_state, null);
    target.imgMatchState = finder.castView(view, R.id.img_match_state, "field 'imgMatchState'");
  }

  /**
   * Nulls every field bound above, ten in all.
   */
  @Override public void unbind(final T target) {
    target.txtDate = null;
    target.imgHomeFb = null;
    target.txtPlayerHome = null;
    target.txtScore = null;
    target.txtPlayerAway = null;
    target.imgAwayFb = null;
    target.lytHome = null;
    target.lytAway = null;
    target.lytScore = null;
    target.imgMatchState = null;
  }
}
