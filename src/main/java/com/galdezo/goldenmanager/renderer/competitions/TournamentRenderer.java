/*
 * Draws one tournament group as a single row that holds two pairings, each with two teams and two
 * matches, and turns taps on that row into a sound plus an event. createView inflates the row and
 * injects its view fields; bindView then fills those fields from a TournamentGroup, so both must
 * run in that order on the same instance. The highlights depend on the teamId and userIds passed
 * to the constructor. getWonder and copy pass these on unchanged, so every copy shares one userIds
 * list. Each bind creates one CustomClickListener for eight views and stores a Team or Match as
 * each view's tag, which the listener reads back when a view is tapped.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentGroup;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;

/**
 * Renders a tournament group row with two pairings and their two matches each.
 *
 */
public class TournamentRenderer implements MultiWonder {

    /**
     * These package-private view fields stay null until the injector assigns them during
     * createView. bindGroup reads them without null checks.
     */
    ImageView team1Badge;
    CustomFontTextView team1Name;
    ImageView team2Badge;
    CustomFontTextView team2Name;
    ImageView match1Result;
    View match1ResultBg;
    CustomFontTextView match1HomeScore;
    CustomFontTextView match1AwayScore;
    ImageView match2Result;
    View match2ResultBg;
    CustomFontTextView match2Team1Score;
    CustomFontTextView match2Team2Score;
    ImageView team3Badge;
    CustomFontTextView team3Name;
    ImageView team4Badge;
    CustomFontTextView team4Name;
    ImageView match3Result;
    View match3ResultBg;
    CustomFontTextView match3Team3Score;
    CustomFontTextView match3Team4Score;
    ImageView match4Result;
    View match4ResultBg;
    CustomFontTextView match4Team3Score;
    CustomFontTextView match4Team4Score;
    RelativeLayout match1Layout;
    RelativeLayout match2Layout2;
    RelativeLayout match2Layout;
    RelativeLayout match4Layout;

    /**
     * Identifies the team whose names get the darker highlight, whose match results get coloured
     * and whose own name taps are ignored. isMyTeam compares it by plain long equality.
     */
    private long teamId;
    /**
     * The constructor sets this to the caller's own list reference, so changes the caller later
     * makes to that list appear in the next bind.
     */
    private ArrayList<Long> userIds = new ArrayList<>();

    public TournamentRenderer(long teamId, ArrayList<Long> userIds) {
        this.teamId = teamId;
        this.userIds = userIds;
    }

    /**
     * Only a group of two pairings with two teams each is drawn; a pairing with teams is read as
     * having two matches, and fewer makes List.get throw IndexOutOfBoundsException.
     */
    public void bindGroup(final Context context, final TournamentGroup data, int position, int viewType) {
        // get(0) on the pairing list runs without a size check, so a group with no pairings fails
        // here, before the else branch can blank the names. A pairing counts as having teams only
        // with at least two, because both get(0) and get(1) are read below.
        boolean pairing1HasTeams = (data.getTournamentPairings().get(0).getTeams().size() > 1) ? true : false;
        // The size test short-circuits, so a group with a single pairing yields false instead of
        // reading index 1. For example, one pairing of two teams gives pairing1HasTeams true and
        // pairing2HasTeams false, and the row falls to the blank-name branch.
        boolean pairing2HasTeams = (data.getTournamentPairings().size() > 1 && data.getTournamentPairings().get(1).getTeams().size() > 1) ? true : false;

        if (pairing1HasTeams && pairing2HasTeams) {
            // Pairing #1
            final Team p1RowTeam1 = data.getTournamentPairings().get(0).getTeams().get(0);
            final Team p1RowTeam2 = data.getTournamentPairings().get(0).getTeams().get(1);
            // Pairing #2
            final Team p2RowTeam1 = data.getTournamentPairings().get(1).getTeams().get(0);
            final Team p2RowTeam2 = data.getTournamentPairings().get(1).getTeams().get(1);
            // Matches for pairing #1
            final Match p1HomeMatch = data.getTournamentPairings().get(0).getMatches().get(0);
            final Match p1AwayMatch = data.getTournamentPairings().get(0).getMatches().get(1);
            // Matches for pairing #2
            final Match p2HomeMatch = data.getTournamentPairings().get(1).getMatches().get(0);
            final Match p2AwayMatch = data.getTournamentPairings().get(1).getMatches().get(1);

            // Team names, click handling and highlights for both pairings
            team1Name.setText(p1RowTeam1.getName());
            team2Name.setText(p1RowTeam2.getName());
            team3Name.setText(p2RowTeam1.getName());
            team4Name.setText(p2RowTeam2.getName());

            // One listener serves all eight views. It tells teams from matches by the type of each
            // view's tag, so the tags set below decide what a tap sends.
            CustomClickListener onRowClickListener = new CustomClickListener(context);
            team1Name.setOnClickListener(onRowClickListener);
            team2Name.setOnClickListener(onRowClickListener);
            team3Name.setOnClickListener(onRowClickListener);
            team4Name.setOnClickListener(onRowClickListener);
            match1Layout.setOnClickListener(onRowClickListener);
            match2Layout2.setOnClickListener(onRowClickListener);
            match2Layout.setOnClickListener(onRowClickListener);
            match4Layout.setOnClickListener(onRowClickListener);

            // Tags are read only at click time, so on a reused row a tap always acts on the teams
            // and matches of the latest bind.
            team1Name.setTag(p1RowTeam1);
            team2Name.setTag(p1RowTeam2);
            team3Name.setTag(p2RowTeam1);
            team4Name.setTag(p2RowTeam2);
            match1Layout.setTag(p1HomeMatch);
            match2Layout2.setTag(p1AwayMatch);
            match2Layout.setTag(p2HomeMatch);
            match4Layout.setTag(p2AwayMatch);

            // The team equal to teamId gets shape_gray_dark_gray_90 and every other team gets
            // bg_gradient_gray_selector. Both outcomes set a drawable, so a reused row never keeps
            // an earlier highlight.
            team1Name.setBackgroundResource(isMyTeam(p1RowTeam1.getId()) ? R.drawable.shape_gray_dark_gray_90
                    : R.drawable.bg_gradient_gray_selector);
            team2Name.setBackgroundResource(isMyTeam(p1RowTeam2.getId()) ? R.drawable.shape_gray_dark_gray_90
                    : R.drawable.bg_gradient_gray_selector);
            team3Name.setBackgroundResource(isMyTeam(p2RowTeam1.getId()) ? R.drawable.shape_gray_dark_gray_90
                    : R.drawable.bg_gradient_gray_selector);
            team4Name.setBackgroundResource(isMyTeam(p2RowTeam2.getId()) ? R.drawable.shape_gray_dark_gray_90
                    : R.drawable.bg_gradient_gray_selector);

            // A badge is shown only when that team's user id appears in userIds; otherwise it is
            // GONE and takes no space.
            team1Badge.setVisibility(containsUserId(p1RowTeam1.getUserId()) ? View.VISIBLE : View.GONE);
            team2Badge.setVisibility(containsUserId(p1RowTeam2.getUserId()) ? View.VISIBLE : View.GONE);
            team3Badge.setVisibility(containsUserId(p2RowTeam1.getUserId()) ? View.VISIBLE : View.GONE);
            team4Badge.setVisibility(containsUserId(p2RowTeam2.getUserId()) ? View.VISIBLE : View.GONE);

            // Pairing #1, first match

            if (p1HomeMatch.hasGoals()) {
                // With goals, the layout gets a selector background and the scores show home then
                // away, matching team1 then team2 in this first match.
                match1Layout.setBackgroundResource(R.drawable.black_row_selector);
                match1HomeScore.setText(String.valueOf(p1HomeMatch.getHomeGoals()));
                match1AwayScore.setText(String.valueOf(p1HomeMatch.getAwayGoals()));

                // Only the tracked team's result is coloured. In this match team1 is side 0 (home)
                // and team2 is side 1 (away). When neither team is teamId, the icon is hidden and
                // a neutral gradient is used.
                if (isMyTeam(p1RowTeam1.getId())) {
                    showMatchResult(0, p1HomeMatch, match1Result, match1ResultBg);
                } else if (isMyTeam(p1RowTeam2.getId())) {
                    showMatchResult(1, p1HomeMatch, match1Result, match1ResultBg);
                } else {
                    match1Result.setVisibility(View.INVISIBLE);
                    match1ResultBg.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
            } else {
                // With no goals yet, the layout gets the dark gradient. If the match is marked
                // passed, the small ball icon replaces any result icon and both scores are
                // blanked.
                match1Layout.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                if (p1HomeMatch.isPassed()) {
                    match1Result.setImageResource(R.drawable.ball_small);
                    match1Result.setVisibility(View.VISIBLE);
                    match1HomeScore.setText("");
                    match1AwayScore.setText("");
                }
            }

            // Pairing #1, second match (scores shown from the first row's team)

            if (p1AwayMatch.hasGoals()) {
                match2Layout2.setBackgroundResource(R.drawable.black_row_selector);
                // In the second match the teams have swapped home and away, so team1's field gets
                // the away goals and team2's field gets the home goals. With home 2 and away 1,
                // team1 shows 1 and team2 shows 2.
                match2Team1Score.setText(String.valueOf(p1AwayMatch.getAwayGoals()));
                match2Team2Score.setText(String.valueOf(p1AwayMatch.getHomeGoals()));

                // The sides swap too, so team1 is passed as side 1. With home 2, away 1 and team1
                // equal to teamId, showMatchResult finds neither a win nor a tie and shows lose.
                if (isMyTeam(p1RowTeam1.getId())) {
                    showMatchResult(1, p1AwayMatch, match2Result, match2ResultBg);
                } else if (isMyTeam(p1RowTeam2.getId())) {
                    showMatchResult(0, p1AwayMatch, match2Result, match2ResultBg);
                } else {
                    match2Result.setVisibility(View.INVISIBLE);
                    match2ResultBg.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
            } else {
                match2Layout2.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                if (p1AwayMatch.isPassed()) {
                    match2Result.setImageResource(R.drawable.ball_small);
                    match2Result.setVisibility(View.VISIBLE);
                    match2Team2Score.setText("");
                    match2Team1Score.setText("");
                }
            }

            // Pairing #2, first match

            if (p2HomeMatch.hasGoals()) {
                // match2Layout is the view injected from lyt_match3, so it carries pairing 2's
                // first match. Otherwise this branch mirrors pairing 1's first match, with team3
                // as home and team4 as away.
                match2Layout.setBackgroundResource(R.drawable.black_row_selector);
                match3Team3Score.setText(String.valueOf(p2HomeMatch.getHomeGoals()));
                match3Team4Score.setText(String.valueOf(p2HomeMatch.getAwayGoals()));

                if (isMyTeam(p2RowTeam1.getId())) {
                    showMatchResult(0, p2HomeMatch, match3Result, match3ResultBg);
                } else if (isMyTeam(p2RowTeam2.getId())) {
                    showMatchResult(1, p2HomeMatch, match3Result, match3ResultBg);
                } else {
                    match3Result.setVisibility(View.INVISIBLE);
                    match3ResultBg.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
            } else {
                match2Layout.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                if (p2HomeMatch.isPassed()) {
                    match3Result.setImageResource(R.drawable.ball_small);
                    match3Result.setVisibility(View.VISIBLE);
                    match3Team3Score.setText("");
                    match3Team4Score.setText("");
                }
            }

            // Pairing #2, second match (scores shown from the first row's team)

            if (p2AwayMatch.hasGoals()) {
                match4Layout.setBackgroundResource(R.drawable.black_row_selector);
                // This uses the same swap as pairing 1's second match: team3's field shows the
                // away goals and team4's field shows the home goals.
                match4Team3Score.setText(String.valueOf(p2AwayMatch.getAwayGoals()));
                match4Team4Score.setText(String.valueOf(p2AwayMatch.getHomeGoals()));

                if (isMyTeam(p2RowTeam1.getId())) {
                    showMatchResult(1, p2AwayMatch, match4Result, match4ResultBg);
                } else if (isMyTeam(p2RowTeam2.getId())) {
                    showMatchResult(0, p2AwayMatch, match4Result, match4ResultBg);
                } else {
                    match4Result.setVisibility(View.INVISIBLE);
                    match4ResultBg.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
            } else {
                match4Layout.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                if (p2AwayMatch.isPassed()) {
                    match4Result.setImageResource(R.drawable.ball_small);
                    match4Result.setVisibility(View.VISIBLE);
                    match4Team4Score.setText("");
                    match4Team3Score.setText("");
                }
            }

        } else {
            // A group without two full pairings only has its four names set to a single space; no
            // other view is changed.
            team1Name.setText(" ");
            team2Name.setText(" ");
            team3Name.setText(" ");
            team4Name.setText(" ");
        }
    }

    /**
     * Returns a fresh renderer built from the same teamId and userIds list rather than this
     * instance. Its view fields start null until its own createView runs.
     */
    @Override
    public Object getWonder() {
        return copy();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Casts to TournamentGroup, so any other object throws ClassCastException. Because
     * getGroupCount returns 0, the result is always 0.
     */
    @Override
    public int getViewType(Object what) {
        return getGroupCount((TournamentGroup) what);
    }

    public int getGroupCount(TournamentGroup tournamentGroup) {
        return 0;
    }

    /**
     * Inflates the row without attaching it to the parent, then injects this instance's view
     * fields from the new row. bindGroup needs those fields to be non-null.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.row_tournament_round, parent, false);
        ButterKnife.inject(this, rowView);
        return rowView;
    }

    /**
     * The cast throws ClassCastException for any data that is not a TournamentGroup.
     */
    @Override
    public void bindView(Context context, Object data, int position, int viewType) {
        bindGroup(context, (TournamentGroup) data, position, viewType);
    }

    public TournamentRenderer copy() {
        return new TournamentRenderer(teamId, userIds);
    }

    /*****************
     *** PRIVATE ***
     *****************/

    /**
     * Checks if the received team id is the teamId this instance was created with.
     *
     * @param id of the team to check.
     * @return True if it is the same team. Otherwise, false.
     */
    private boolean isMyTeam(long id) {
        return id == teamId;
    }

    /**
     * The long is autoboxed to Long, and ArrayList.contains compares by equals, so a user id of 42
     * matches a list entry of 42L.
     */
    private boolean containsUserId(long userId) {
        return userIds.contains(userId);
    }

    /**
     * Shows win, tie or lose for the team on the given side (0 = home, 1 = away).
     */
    private void showMatchResult(int side, Match match, ImageView resultImage, View resultBg) {
        // The icon is made visible first because an earlier bind of a reused row may have left it
        // invisible.
        resultImage.setVisibility(View.VISIBLE);
        // A win needs more goals on the given side. A score of 3 to 1 is a win for side 0 and a
        // loss for side 1, 1 to 3 is the reverse, and 2 to 2 is a tie for either side through the
        // next test.
        if ((match.getHomeGoals() > match.getAwayGoals() && side == 0)
                || (match.getHomeGoals() < match.getAwayGoals() && side == 1)) { // The team on the given side won
            resultImage.setImageResource(R.drawable.win);
            resultBg.setBackgroundResource(R.drawable.gradient_forthcoming_matches_win);
        } else if (match.getHomeGoals() == match.getAwayGoals()) {
            resultImage.setImageResource(R.drawable.tie);
            resultBg.setBackgroundResource(R.drawable.gradient_forthcoming_matches_tie);
        } else {
            resultImage.setImageResource(R.drawable.lose);
            resultBg.setBackgroundResource(R.drawable.gradient_forthcoming_matches_lose);
        }
    }

    /*****************
     *** INNER CLASS ***
     * ***************
     */

    private class CustomClickListener implements View.OnClickListener {

        private final Context context;

        /**
         * As a non-static inner class, the listener calls isMyTeam against the teamId of the
         * renderer that created it.
         */
        private CustomClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A Team tap plays the selection sound and sends the team with code 111312024, except
            // when the team equals teamId, which does nothing. Tags of any other type are ignored.
            if (v.getTag() instanceof Team) {
                Team team = (Team) v.getTag();
                if (!isMyTeam(team.getId())) {
                    MusicManager.playSound(R.raw.selection_2);
                    EventManager.sendEvent(team, 111312024);
                }
            } else if (v.getTag() instanceof Match) {
                Match match = (Match) v.getTag();
                // A Match tap plays the sound and sends the match with code 111212024 only once
                // the match has goals; taps on matches without goals do nothing.
                if (match.hasGoals()) {
                    MusicManager.playSound(R.raw.selection_2);
                    EventManager.sendEvent(match, 111212024);
                }
            }
        }
    }


}
