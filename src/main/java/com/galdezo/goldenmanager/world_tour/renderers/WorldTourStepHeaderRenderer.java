/*
 * Fills the header row of a tour. The trophy image and title come either from bundled resources or
 * from remote data, depending on the tour's local flag. The row then switches between a finished
 * state, with the flash image animated and an empty area replacing the prizes, and an unfinished
 * state that shows money and ingot prizes over a tinted trophy.
 */
package com.galdezo.goldenmanager.world_tour.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.model.pojo.Tour;
import com.galdezo.goldenmanager.world_tour.renderers.base.WorldTourStepRenderer;
import com.squareup.picasso.Picasso;

public class WorldTourStepHeaderRenderer extends WorldTourStepRenderer {

    @Bind(R.id.img_world_tour_step_cup) ImageView imgCup;
    @Bind(R.id.txt_prize_header) CustomFontTextView txtPrizeHeader;
    @Bind(R.id.txt_world_tour_step_title) CustomFontTextView txtTourTitle;
    @Bind(R.id.txt_money_prize) CustomFontTextView txtMoneyPrize;
    @Bind(R.id.txt_ingots_prize) CustomFontTextView txtIngotsPrize;
    @Bind(R.id.img_ingots) ImageView imgIngots;
    @Bind(R.id.img_money) ImageView imgMoney;
    @Bind(R.id.txt_plus) CustomFontTextView txtPlus;
    @Bind(R.id.img_world_tour_flash) ImageView imgFlash;
    @Bind(R.id.lyt_world_tour_prizes) View lytPrizes;
    @Bind(R.id.img_world_tour_event_start) View imgStart;
    @Bind(R.id.lyt_header_empty) View lytEmpty;

    public WorldTourStepHeaderRenderer(Context context) {
        super(context);
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.row_world_tour_header, viewGroup, false);
        // Fills all twelve @Bind fields that render reads.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void render() {
        Tour tour = getContent().getTour();
        // Local tours look resources up by a name built from the code: for code "abc" the trophy
        // is drawable "trophy_abc" and the title is string "world_tour.abc.title". Remote tours
        // load trophyUrl through Picasso, showing placeholder_cup until it arrives, and use the
        // name field.
        if(tour.isLocal()){
            imgCup.setImageDrawable(Utils.getDrawableResourceByName(context, "trophy_" + tour.getCode()));
            txtTourTitle.setText(Utils.getStringResourceByName(context, "world_tour." + tour.getCode() + ".title"));
        } else {
            Picasso.with(context).load(tour.getTrophyUrl()).placeholder(R.drawable.placeholder_cup).into(imgCup);
            txtTourTitle.setText(tour.getName());
        }

        boolean tourFinished = getContent().isTourFinished();
        if(tourFinished){
            imgFlash.setVisibility(View.VISIBLE);
            // The animation's own duration is replaced with 14000 ms, so one pass of the flash
            // animation lasts 14 seconds.
            Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate_flash_white);
            rotation.setDuration(14000);
            imgFlash.startAnimation(rotation);
            lytPrizes.setVisibility(View.GONE);
            imgStart.setVisibility(View.GONE);
            lytEmpty.setVisibility(View.VISIBLE);
        } else {
            imgFlash.setVisibility(View.GONE);
            // Money goes through Utils.coolFormat with 0 as its second argument, while ingots are
            // shown as a plain decimal, e.g. 25 becomes "25".
            txtMoneyPrize.setText(Utils.coolFormat(tour.getMoney(), 0));
            txtIngotsPrize.setText(String.valueOf(tour.getIngots()));
            // Tints the trophy with the black_transparent_70 color while the tour is not finished.
            imgCup.setColorFilter(context.getResources().getColor(R.color.black_transparent_70));
            lytEmpty.setVisibility(View.GONE);
        }
    }
}
