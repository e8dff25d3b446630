/*
 * View holder for one player stats row. Its constructor fills fifteen public view fields from the
 * item view, so callers can set the row's text and icon states directly.
 */
package com.galdezo.goldenmanager.match_summary.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchSummaryTeamStatsRowViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.lyt_match_summary_player_stats) public LinearLayout lytMatchSummaryPlayerRow;
    @Bind(R.id.txt_best_player) public CustomFontTextView txtBestPlayerMark;
    @Bind(R.id.img_starter) public ImageView imgStarter;
    @Bind(R.id.txt_position) public CustomFontTextView txtPosition;
    @Bind(R.id.img_player) public ImageView imgPlayer;
    @Bind(R.id.txt_name) public CustomFontTextView txtName;
    @Bind(R.id.img_captain) public ImageView imgCaptain;
    @Bind(R.id.txt_level) public CustomFontTextView txtLevel;
    @Bind(R.id.img_injury) public ImageView imgInjury;
    /**
     * The field bound to the img_red_card id is named imgCard.
     */
    @Bind(R.id.img_red_card) public ImageView imgCard;
    @Bind(R.id.img_star) public ImageView imgStar;
    @Bind(R.id.txt_first_stat) public CustomFontTextView txtFirstStat;
    @Bind(R.id.txt_second_stat) public CustomFontTextView txtSecondStat;
    @Bind(R.id.txt_third_stat) public CustomFontTextView txtThirdStat;
    @Bind(R.id.txt_fourth_stat) public CustomFontTextView txtFourthStat;

    public MatchSummaryTeamStatsRowViewHolder(View itemView) {
        super(itemView);
        // After this call every field is non-null or the constructor has failed; nothing is bound
        // later.
        ButterKnife.bind(this, itemView);
    }

}
