/*
 * Fills the view fields of a SquadPlayerViewHolder from one squad-player row. bind looks up each
 * of the thirteen row views by resource id in the source and stores it, cast to the field's type,
 * in the matching public field. unbind sets the same thirteen fields back to null. Between those
 * two calls, the holder's users can read the fields directly.
 */
package com.galdezo.goldenmanager.lineup.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SquadPlayerViewHolder$$ViewBinder<T extends SquadPlayerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is not in the source layout, and the quoted text names the
     * field in that error. So a row layout that lacks any one of these views fails here rather
     * than later with a null field. castView also fails if the found view is not the field's
     * declared ImageView or TextView class.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: each assignment takes the view found on the line just before
        // it, so a lookup and its cast must stay paired.
        View view;
        view = finder.findRequiredView(source, R.id.img_starter, "field 'imgStarter'");
        target.imgStarter = finder.castView(view, R.id.img_starter, "field 'imgStarter'");
        view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
        target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
        view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
        target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.img_red_card, "field 'imgRedCard'");
        target.imgRedCard = finder.castView(view, R.id.img_red_card, "field 'imgRedCard'");
        view = finder.findRequiredView(source, R.id.img_captain, "field 'imgCaptain'");
        target.imgCaptain = finder.castView(view, R.id.img_captain, "field 'imgCaptain'");
        view = finder.findRequiredView(source, R.id.img_injury, "field 'imgInjury'");
        target.imgInjury = finder.castView(view, R.id.img_injury, "field 'imgInjury'");
        view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
        target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
        view = finder.findRequiredView(source, R.id.txt_level, "field 'txtLevel'");
        target.txtLevel = finder.castView(view, R.id.txt_level, "field 'txtLevel'");
        view = finder.findRequiredView(source, R.id.txt_level_attack, "field 'txtLevelAttack'");
        target.txtLevelAttack = finder.castView(view, R.id.txt_level_attack, "field 'txtLevelAttack'");
        view = finder.findRequiredView(source, R.id.txt_level_pass, "field 'txtLevelPass'");
        target.txtLevelPass = finder.castView(view, R.id.txt_level_pass, "field 'txtLevelPass'");
        view = finder.findRequiredView(source, R.id.txt_level_defense, "field 'txtLevelDefense'");
        target.txtLevelDefense = finder.castView(view, R.id.txt_level_defense, "field 'txtLevelDefense'");
        view = finder.findRequiredView(source, R.id.txt_age, "field 'txtAge'");
        target.txtAge = finder.castView(view, R.id.txt_age, "field 'txtAge'");
    }

    /**
     * Clears every field that bind set, so the holder drops its references to the row's views. The
     * fields must not be read again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.imgStarter = null;
        target.imgPlayer = null;
        target.txtPosition = null;
        target.txtName = null;
        target.imgRedCard = null;
        target.imgCaptain = null;
        target.imgInjury = null;
        target.imgStar = null;
        target.txtLevel = null;
        target.txtLevelAttack = null;
        target.txtLevelPass = null;
        target.txtLevelDefense = null;
        target.txtAge = null;
    }
}
