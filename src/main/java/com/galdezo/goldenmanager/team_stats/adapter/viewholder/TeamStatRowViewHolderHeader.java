/*
 * Holds the views of the team stats list header, one public field per @Bind id, so callers can set
 * the crest, player images, season totals and section headers directly. The constructor hands
 * itemView to ButterKnife, which fills every annotated field from the matching id. Each field is
 * set once construction returns and stays set until an unbind.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cesards.cropimageview.CropImageView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TeamStatRowViewHolderHeader extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_header_total) public CustomFontTextView txtHeaderTotal;
    @Bind(R.id.img_crest) public ImageView imgCrest;
    @Bind(R.id.img_player_man) public CropImageView imgPlayerMan;
    @Bind(R.id.img_player) public CropImageView imgPlayer;
    @Bind(R.id.txt_season_total_matches) public CustomFontTextView txtSeasonTotalMatches;
    @Bind(R.id.txt_season_total_goals) public CustomFontTextView txtSeasonTotalGoals;
    @Bind(R.id.txt_season_total_assits) public CustomFontTextView txtSeasonTotalAssits;
    @Bind(R.id.txt_season_total_recoveries) public CustomFontTextView txtSeasonTotalRecoveries;
    /**
     * Bound to txt_season_total_bests, an id that does not follow the field name.
     */
    @Bind(R.id.txt_season_total_bests) public CustomFontTextView txtSeasonTotalManOfMatchTimes;
    @Bind(R.id.lyt_header_total) public RelativeLayout lytHeaderTotal;
    @Bind(R.id.txt_header_goalkeepers) public CustomFontTextView txtHeaderGoalkeepers;
    @Bind(R.id.lyt_header_goalkeepers) public LinearLayout lytHeaderGoalkeepers;

    /**
     * itemView must contain every id bound above with a compatible view type, or binding throws
     * here.
     */
    public TeamStatRowViewHolderHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
