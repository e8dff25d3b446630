/*
 * Base holder for stats rows that declares the thirteen view fields they share. It is abstract and
 * its constructor does not bind. Each concrete subclass therefore calls ButterKnife.bind after
 * super, and that binding fills these fields along with any the subclass adds.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public abstract class TeamStatsRowViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_starter) public ImageView imgStarter;
    @Bind(R.id.txt_position) public CustomFontTextView txtPosition;
    @Bind(R.id.img_player) public ImageView imgPlayer;
    @Bind(R.id.img_captain) public ImageView imgCaptain;
    @Bind(R.id.txt_name) public CustomFontTextView txtName;
    @Bind(R.id.img_star) public ImageView imgStar;
    @Bind(R.id.txt_level) public CustomFontTextView txtLevel;
    @Bind(R.id.img_red_card) public ImageView imgCard;
    @Bind(R.id.img_injury) public ImageView imgInjury;
    @Bind(R.id.txt_first_stat) public CustomFontTextView txtFirstStat;
    @Bind(R.id.txt_second_stat) public CustomFontTextView txtSecondStat;
    @Bind(R.id.txt_third_stat) public CustomFontTextView txtThirdStat;
    @Bind(R.id.txt_fourth_stat) public CustomFontTextView txtFourthStat;

    /**
     * Fields stay null until a subclass constructor binds them.
     */
    public TeamStatsRowViewHolder(View itemView) {
        super(itemView);
    }
}
