/*
 * Binds and clears the thirteen views shared by the stats row holders: the starter, captain, star,
 * card and injury icons, the position, name and level texts, the player image and four stat texts.
 * Subclass binders, such as the player row binder, call super.bind and super.unbind before
 * handling their own fields. Each lookup throws if the id is absent from source or if the view
 * cannot be cast to the field's type.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TeamStatsRowViewHolder$$ViewBinder<T extends TeamStatsRowViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img_starter, "field 'imgStarter'");
        target.imgStarter = finder.castView(view, R.id.img_starter, "field 'imgStarter'");
        view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
        target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
        view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
        target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
        view = finder.findRequiredView(source, R.id.img_captain, "field 'imgCaptain'");
        target.imgCaptain = finder.castView(view, R.id.img_captain, "field 'imgCaptain'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
        target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
        view = finder.findRequiredView(source, R.id.txt_level, "field 'txtLevel'");
        target.txtLevel = finder.castView(view, R.id.txt_level, "field 'txtLevel'");
        // imgCard is taken from img_red_card, so the field name and the id differ.
        view = finder.findRequiredView(source, R.id.img_red_card, "field 'imgCard'");
        target.imgCard = finder.castView(view, R.id.img_red_card, "field 'imgCard'");
        view = finder.findRequiredView(source, R.id.img_injury, "field 'imgInjury'");
        target.imgInjury = finder.castView(view, R.id.img_injury, "field 'imgInjury'");
        view = finder.findRequiredView(source, R.id.txt_first_stat, "field 'txtFirstStat'");
        target.txtFirstStat = finder.castView(view, R.id.txt_first_stat, "field 'txtFirstStat'");
        view = finder.findRequiredView(source, R.id.txt_second_stat, "field 'txtSecondStat'");
        target.txtSecondStat = finder.castView(view, R.id.txt_second_stat, "field 'txtSecondStat'");
        view = finder.findRequiredView(source, R.id.txt_third_stat, "field 'txtThirdStat'");
        target.txtThirdStat = finder.castView(view, R.id.txt_third_stat, "field 'txtThirdStat'");
        view = finder.findRequiredView(source, R.id.txt_fourth_stat, "field 'txtFourthStat'");
        target.txtFourthStat = finder.castView(view, R.id.txt_fourth_stat, "field 'txtFourthStat'");
    }

    @Override
    public void unbind(T target) {

        target.imgStarter = null;
        target.txtPosition = null;
        target.imgPlayer = null;
        target.imgCaptain = null;
        target.txtName = null;
        target.imgStar = null;
        target.txtLevel = null;
        target.imgCard = null;
        target.imgInjury = null;
        target.txtFirstStat = null;
        target.txtSecondStat = null;
        target.txtThirdStat = null;
        target.txtFourthStat = null;
    }
}
