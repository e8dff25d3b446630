/*
 * Fills the fifteen view fields of a player stats row holder from its layout by id: the row
 * container, name, position, level, the status icons and four stat cells. unbind nulls them again.
 * Each lookup is independent, so if one fails partway, the fields bound before it are already set
 * and the rest are not.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchSummaryTeamStatsRowViewHolder$$ViewBinder<T extends MatchSummaryTeamStatsRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused across all pairs. castView checks each value against the field's type right
    // after its lookup.
    View view;
    // The container id and field differ in name: lyt_match_summary_player_stats feeds
    // lytMatchSummaryPlayerRow, and the failure label uses the field name.
    view = finder.findRequiredView(source, R.id.lyt_match_summary_player_stats, "field 'lytMatchSummaryPlayerRow'");
    target.lytMatchSummaryPlayerRow = (LinearLayout) finder.castView(view, R.id.lyt_match_summary_player_stats, "field 'lytMatchSummaryPlayerRow'");
    view = finder.findRequiredView(source, R.id.txt_best_player, "field 'txtBestPlayerMark'");
    target.txtBestPlayerMark = (CustomFontTextView) finder.castView(view, R.id.txt_best_player, "field 'txtBestPlayerMark'");
    view = finder.findRequiredView(source, R.id.img_starter, "field 'imgStarter'");
    target.imgStarter = (ImageView) finder.castView(view, R.id.img_starter, "field 'imgStarter'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = (CustomFontTextView) finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
    target.imgPlayer = (ImageView) finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (CustomFontTextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.img_captain, "field 'imgCaptain'");
    target.imgCaptain = (ImageView) finder.castView(view, R.id.img_captain, "field 'imgCaptain'");
    view = finder.findRequiredView(source, R.id.txt_level, "field 'txtLevel'");
    target.txtLevel = (CustomFontTextView) finder.castView(view, R.id.txt_level, "field 'txtLevel'");
    view = finder.findRequiredView(source, R.id.img_injury, "field 'imgInjury'");
    target.imgInjury = (ImageView) finder.castView(view, R.id.img_injury, "field 'imgInjury'");
    // Likewise the img_red_card id is bound to the field imgCard, so code that changes this icon
    // writes through imgCard.
    view = finder.findRequiredView(source, R.id.img_red_card, "field 'imgCard'");
    target.imgCard = (ImageView) finder.castView(view, R.id.img_red_card, "field 'imgCard'");
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = (ImageView) finder.castView(view, R.id.img_star, "field 'imgStar'");
    // The four stat text fields come last. All four are required, so a layout with fewer stat
    // cells fails at bind time.
    view = finder.findRequiredView(source, R.id.txt_first_stat, "field 'txtFirstStat'");
    target.txtFirstStat = (CustomFontTextView) finder.castView(view, R.id.txt_first_stat, "field 'txtFirstStat'");
    view = finder.findRequiredView(source, R.id.txt_second_stat, "field 'txtSecondStat'");
    target.txtSecondStat = (CustomFontTextView) finder.castView(view, R.id.txt_second_stat, "field 'txtSecondStat'");
    view = finder.findRequiredView(source, R.id.txt_third_stat, "field 'txtThirdStat'");
    target.txtThirdStat = (CustomFontTextView) finder.castView(view, R.id.txt_third_stat, "field 'txtThirdStat'");
    view = finder.findRequiredView(source, R.id.txt_fourth_stat, "field 'txtFourthStat'");
    target.txtFourthStat = (CustomFontTextView) finder.castView(view, R.id.txt_fourth_stat, "field 'txtFourthStat'");
  }

  @Override
  public void unbind(T target) {
    // unbind releases all fifteen fields in the same order as bind, leaving the holder with no
    // reference to its views.
    target.lytMatchSummaryPlayerRow = null;
    target.txtBestPlayerMark = null;
    target.imgStarter = null;
    target.txtPosition = null;
    target.imgPlayer = null;
    target.txtName = null;
    target.imgCaptain = null;
    target.txtLevel = null;
    target.imgInjury = null;
    target.imgCard = null;
    target.imgStar = null;
    target.txtFirstStat = null;
    target.txtSecondStat = null;
    target.txtThirdStat = null;
    target.txtFourthStat = null;
  }
}
