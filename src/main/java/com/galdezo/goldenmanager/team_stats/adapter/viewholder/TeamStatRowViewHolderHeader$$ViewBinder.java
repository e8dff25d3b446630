/*
 * Fills the twelve view fields of a TeamStatRowViewHolderHeader from its item view and clears them
 * again. bind finds each view by resource id in source, casts it to the field's declared type and
 * assigns it. A header layout that lacks any of these ids, or holds one under a different view
 * type, therefore fails while binding rather than later when the field is used. unbind nulls the
 * same twelve fields. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus the $$ViewBinder suffix.
 */
package com.galdezo.goldenmanager.team_stats.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class TeamStatRowViewHolderHeader$$ViewBinder<T extends TeamStatRowViewHolderHeader>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.txt_header_total, "field 'txtHeaderTotal'");
        target.txtHeaderTotal = finder.castView(view, R.id.txt_header_total, "field 'txtHeaderTotal'");
        view = finder.findRequiredView(source, R.id.img_crest, "field 'imgCrest'");
        target.imgCrest = finder.castView(view, R.id.img_crest, "field 'imgCrest'");
        view = finder.findRequiredView(source, R.id.img_player_man, "field 'imgPlayerMan'");
        target.imgPlayerMan = finder.castView(view, R.id.img_player_man, "field 'imgPlayerMan'");
        view = finder.findRequiredView(source, R.id.img_player, "field 'imgPlayer'");
        target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
        view = finder.findRequiredView(source, R.id.txt_season_total_matches, "field 'txtSeasonTotalMatches'");
        target.txtSeasonTotalMatches = finder.castView(view, R.id.txt_season_total_matches, "field 'txtSeasonTotalMatches'");
        view = finder.findRequiredView(source, R.id.txt_season_total_goals, "field 'txtSeasonTotalGoals'");
        target.txtSeasonTotalGoals = finder.castView(view, R.id.txt_season_total_goals, "field 'txtSeasonTotalGoals'");
        view = finder.findRequiredView(source, R.id.txt_season_total_assits, "field 'txtSeasonTotalAssits'");
        target.txtSeasonTotalAssits = finder.castView(view, R.id.txt_season_total_assits, "field 'txtSeasonTotalAssits'");
        view = finder.findRequiredView(source, R.id.txt_season_total_recoveries, "field 'txtSeasonTotalRecoveries'");
        target.txtSeasonTotalRecoveries = finder.castView(view, R.id.txt_season_total_recoveries, "field 'txtSeasonTotalRecoveries'");
        // txtSeasonTotalManOfMatchTimes is filled from the view with id txt_season_total_bests, so
        // the field name and the id differ and a layout change must keep that id.
        view = finder.findRequiredView(source, R.id.txt_season_total_bests, "field 'txtSeasonTotalManOfMatchTimes'");
        target.txtSeasonTotalManOfMatchTimes = finder.castView(view, R.id.txt_season_total_bests, "field 'txtSeasonTotalManOfMatchTimes'");
        view = finder.findRequiredView(source, R.id.lyt_header_total, "field 'lytHeaderTotal'");
        target.lytHeaderTotal = finder.castView(view, R.id.lyt_header_total, "field 'lytHeaderTotal'");
        view = finder.findRequiredView(source, R.id.txt_header_goalkeepers, "field 'txtHeaderGoalkeepers'");
        target.txtHeaderGoalkeepers = finder.castView(view, R.id.txt_header_goalkeepers, "field 'txtHeaderGoalkeepers'");
        view = finder.findRequiredView(source, R.id.lyt_header_goalkeepers, "field 'lytHeaderGoalkeepers'");
        target.lytHeaderGoalkeepers = finder.castView(view, R.id.lyt_header_goalkeepers, "field 'lytHeaderGoalkeepers'");
    }

    @Override
    public void unbind(T target) {

        target.txtHeaderTotal = null;
        target.imgCrest = null;
        target.imgPlayerMan = null;
        target.imgPlayer = null;
        target.txtSeasonTotalMatches = null;
        target.txtSeasonTotalGoals = null;
        target.txtSeasonTotalAssits = null;
        target.txtSeasonTotalRecoveries = null;
        target.txtSeasonTotalManOfMatchTimes = null;
        target.lytHeaderTotal = null;
        target.txtHeaderGoalkeepers = null;
        target.lytHeaderGoalkeepers = null;
    }
}
