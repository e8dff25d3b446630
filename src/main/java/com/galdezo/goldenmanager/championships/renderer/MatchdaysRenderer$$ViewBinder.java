/*
 * Connects the view fields of a MatchdaysRenderer to the views of an inflated layout and later
 * releases them. bind looks up each id with findOptionalView, so an id that the layout lacks gives
 * null instead of an error, and castView then assigns the view to the matching field. unbind
 * clears the same ten fields.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchdaysRenderer$$ViewBinder<T extends MatchdaysRenderer> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is optional, so any id missing from the layout inflated for this view type leaves
   * its field null. The renderer must therefore touch only the fields that belong to the type it
   * is filling.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.header_group_header_cftv, null);
    target.txtHeader = finder.castView(view, R.id.header_group_header_cftv, "field 'txtHeader'");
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
    view = finder.findOptionalView(source, R.id.lyt_home, null);
    target.lytHome = finder.castView(view, R.id.lyt_home, "field 'lytHome'");
    view = finder.findOptionalView(source, R.id.lyt_away, null);
    target.lytAway = finder.castView(view, R.id.lyt_away, "field 'lytAway'");
    view = finder.findOptionalView(source, R.id.lyt_score, null);
    target.lytScore = finder.castView(view, R.id.lyt_score, "field 'lytScore'");
    // The img_ball id fills imgMatchState, a field not named after its id, so renaming either side
    // means editing this pair.
    view = finder.findOptionalView(source, R.id.img_ball, null);
    target.imgMatchState = finder.castView(view, R.id.img_ball, "field 'imgMatchState'");
  }

  /**
   * Call this only after bind on the same target. It drops every view reference so the target
   * keeps no views alive.
   */
  @Override public void unbind(T target) {
    target.txtHeader = null;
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
