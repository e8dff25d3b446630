/*
 * Wires the views of an inflated final-match layout into the fields of a
 * GenericTournamentFinalFragment, and later releases them. bind looks up each view by resource id
 * in the source and casts it to the field's type. unbind clears the same twenty fields. The
 * fragment calls ButterKnife.bind after inflating and ButterKnife.unbind when its view is
 * destroyed, and those calls reach these two methods. The fields are therefore usable only between
 * those two calls.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericTournamentFinalFragment$$ViewBinder<T extends com.galdezo.goldenmanager.championships.fragment.GenericTournamentFinalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines reuses the single view local: first look up the view, then cast it into
     * the target field. The quoted text names the field, so a lookup or cast failure message
     * identifies which binding failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first twelve lookups are required. ButterKnife's findRequiredView throws when the id
        // is missing from the source, so every layout the fragment inflates must contain these
        // ids.
        view = finder.findRequiredView(source, R.id.img_flash, "field 'imgFlash'");
        target.imgFlash = finder.castView(view, R.id.img_flash, "field 'imgFlash'");
        view = finder.findRequiredView(source, R.id.txtFinalTournamentName, "field 'txtFinalTournamentName'");
        target.txtFinalTournamentName = finder.castView(view, R.id.txtFinalTournamentName, "field 'txtFinalTournamentName'");
        view = finder.findRequiredView(source, R.id.txtFinalTournamentSubTitle, "field 'txtFinalTournamentSubTitle'");
        target.txtFinalTournamentSubTitle = finder.castView(view, R.id.txtFinalTournamentSubTitle, "field 'txtFinalTournamentSubTitle'");
        view = finder.findRequiredView(source, R.id.txt_local_player_score, "field 'txtHomeScore'");
        target.txtHomeScore = finder.castView(view, R.id.txt_local_player_score, "field 'txtHomeScore'");
        view = finder.findRequiredView(source, R.id.txt_local_player, "field 'txtHomeName'");
        target.txtHomeName = finder.castView(view, R.id.txt_local_player, "field 'txtHomeName'");
        view = finder.findRequiredView(source, R.id.txt_out_player_score, "field 'txtAwayScore'");
        target.txtAwayScore = finder.castView(view, R.id.txt_out_player_score, "field 'txtAwayScore'");
        view = finder.findRequiredView(source, R.id.txt_out_player, "field 'txtAwayName'");
        target.txtAwayName = finder.castView(view, R.id.txt_out_player, "field 'txtAwayName'");
        view = finder.findRequiredView(source, R.id.img_cup, "field 'imgCup'");
        target.imgCup = finder.castView(view, R.id.img_cup, "field 'imgCup'");
        view = finder.findRequiredView(source, R.id.img_home_fb, "field 'imgHomeFb'");
        target.imgHomeFb = finder.castView(view, R.id.img_home_fb, "field 'imgHomeFb'");
        view = finder.findRequiredView(source, R.id.img_away_fb, "field 'imgAwayFb'");
        target.imgAwayFb = finder.castView(view, R.id.img_away_fb, "field 'imgAwayFb'");
        view = finder.findRequiredView(source, R.id.layout_result, "field 'lytScore'");
        target.lytScore = finder.castView(view, R.id.layout_result, "field 'lytScore'");
        view = finder.findRequiredView(source, R.id.img_playing_now, "field 'imgMatchState'");
        target.imgMatchState = finder.castView(view, R.id.img_playing_now, "field 'imgMatchState'");
        // From here on the lookups are optional and pass null as the description, so a missing id
        // does not fail the bind. These eight fields are the ones the fragment marks @Nullable.
        // The fragment reads them only inside its avatar A/B test branch.
        view = finder.findOptionalView(source, R.id.img_home_user_img, null);
        target.homeUserImage = finder.castView(view, R.id.img_home_user_img, "field 'homeUserImage'");
        view = finder.findOptionalView(source, R.id.img_home_flag, null);
        target.homeCountryFlag = finder.castView(view, R.id.img_home_flag, "field 'homeCountryFlag'");
        view = finder.findOptionalView(source, R.id.txt_local_player_nickname, null);
        target.homeNickname = finder.castView(view, R.id.txt_local_player_nickname, "field 'homeNickname'");
        view = finder.findOptionalView(source, R.id.img_away_user_img, null);
        target.awayUserImage = finder.castView(view, R.id.img_away_user_img, "field 'awayUserImage'");
        view = finder.findOptionalView(source, R.id.img_away_flag, null);
        target.awayCountryFlag = finder.castView(view, R.id.img_away_flag, "field 'awayCountryFlag'");
        view = finder.findOptionalView(source, R.id.txt_out_player_nickname, null);
        target.awayNickname = finder.castView(view, R.id.txt_out_player_nickname, "field 'awayNickname'");
        view = finder.findOptionalView(source, R.id.fragment_competition_final_home_ll, null);
        target.homeContainer = finder.castView(view, R.id.fragment_competition_final_home_ll, "field 'homeContainer'");
        view = finder.findOptionalView(source, R.id.fragment_competition_final_away_ll, null);
        target.awayContainer = finder.castView(view, R.id.fragment_competition_final_away_ll, "field 'awayContainer'");
    }

    /**
     * Clears all twenty fields that bind set, so the fragment no longer references the destroyed
     * view hierarchy. Any later access to these fields from the fragment finds null.
     */
    @Override public void unbind(T target) {
        target.imgFlash = null;
        target.txtFinalTournamentName = null;
        target.txtFinalTournamentSubTitle = null;
        target.txtHomeScore = null;
        target.txtHomeName = null;
        target.txtAwayScore = null;
        target.txtAwayName = null;
        target.imgCup = null;
        target.imgHomeFb = null;
        target.imgAwayFb = null;
        target.lytScore = null;
        target.imgMatchState = null;
        target.homeUserImage = null;
        target.homeCountryFlag = null;
        target.homeNickname = null;
        target.awayUserImage = null;
        target.awayCountryFlag = null;
        target.awayNickname = null;
        target.homeContainer = null;
        target.awayContainer = null;
    }
}
