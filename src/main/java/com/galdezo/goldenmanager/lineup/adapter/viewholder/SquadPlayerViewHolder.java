/*
 * Holds the views of one player row in the RecyclerView squad list. Thirteen public fields marked
 * with @Bind are filled by ButterKnife.bind in the constructor from the given item view. Whoever
 * creates the holder can then set images and texts on those fields directly.
 */
package com.galdezo.goldenmanager.lineup.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * View holder for a player row of the squad list.
 */
public class SquadPlayerViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_starter)
    public ImageView imgStarter;
    @Bind(R.id.img_player)
    public ImageView imgPlayer;
    @Bind(R.id.txt_position)
    public TextView txtPosition;
    @Bind(R.id.txt_name)
    public TextView txtName;
    @Bind(R.id.img_red_card)
    public ImageView imgRedCard;
    @Bind(R.id.img_captain)
    public ImageView imgCaptain;
    @Bind(R.id.img_injury)
    public ImageView imgInjury;
    @Bind(R.id.img_star)
    public ImageView imgStar;
    @Bind(R.id.txt_level)
    public TextView txtLevel;
    @Bind(R.id.txt_level_attack)
    public TextView txtLevelAttack;
    @Bind(R.id.txt_level_pass)
    public TextView txtLevelPass;
    @Bind(R.id.txt_level_defense)
    public TextView txtLevelDefense;
    @Bind(R.id.txt_age)
    public TextView txtAge;

    public SquadPlayerViewHolder(View itemView) {
        super(itemView);

        // Must run after super(itemView). Until it returns, every field is null, and it throws if
        // the item layout lacks any of the bound ids or holds a view of another type under one of
        // them.
        ButterKnife.bind(this, itemView);
    }
}
