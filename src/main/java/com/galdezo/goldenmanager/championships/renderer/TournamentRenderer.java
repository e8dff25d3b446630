/*
 * Fills one row of a tournament bracket: a group of two pairings, each with two teams and two
 * matches, shown as four team rows and four match boxes. inflate picks one of two layouts from the
 * avatar_league_table_android A/B test and binds that layout's views into this instance's fields.
 * Each renderer therefore owns one row, and newInstance makes another that shares the team id,
 * friends list and competition type. bind writes names, highlights, friend badges, optional
 * manager info and tags, then hands the matches to manageMatchStates for scores and state icons.
 * One shared click listener reads the tags to open a rival report for a tapped team, or to post an
 * event for a tapped match that has goals.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentGroup;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentPairing;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TournamentRenderer implements MultiWonder<TournamentGroup, TournamentRenderer> {

    /**
     * ButterKnife binds these in inflate. The number in each name is the team slot (1 and 2 from
     * the first pairing, 3 and 4 from the second) or the match slot.
     */
    @Bind(R.id.txt_team1_name) CustomFontTextView txtTeam1Name;
    @Bind(R.id.txt_team2_name) CustomFontTextView txtTeam2Name;
    @Bind(R.id.txt_team3_name) CustomFontTextView txtTeam3Name;
    @Bind(R.id.txt_team4_name) CustomFontTextView txtTeam4Name;
    @Bind(R.id.img_score_match1) ImageView imgScoreMatch1;
    @Bind(R.id.img_score_match2) ImageView imgScoreMatch2;
    @Bind(R.id.img_score_match3) ImageView imgScoreMatch3;
    @Bind(R.id.img_score_match4) ImageView imgScoreMatch4;
    @Bind(R.id.ll_team1_row) View llTeam1Row;
    @Bind(R.id.ll_team2_row) View llTeam2Row;
    @Bind(R.id.ll_team3_row) View llTeam3Row;
    @Bind(R.id.ll_team4_row) View llTeam4Row;
    @Bind(R.id.img_team1_fb) ImageView imgTeam1Fb;
    @Bind(R.id.img_team2_fb) ImageView imgTeam2Fb;
    @Bind(R.id.img_team3_fb) ImageView imgTeam3Fb;
    @Bind(R.id.img_team4_fb) ImageView imgTeam4Fb;
    @Bind(R.id.view_score_match1) View viewScoreMatch1;
    @Bind(R.id.view_score_match2) View viewScoreMatch2;
    @Bind(R.id.view_score_match3) View viewScoreMatch3;
    @Bind(R.id.view_score_match4) View viewScoreMatch4;
    @Bind(R.id.txt_score_team1_match1) CustomFontTextView txtScoreTeam1Match1;
    @Bind(R.id.txt_score_team1_match2) CustomFontTextView txtScoreTeam1Match2;
    @Bind(R.id.txt_score_team2_match1) CustomFontTextView txtScoreTeam2Match1;
    @Bind(R.id.txt_score_team2_match2) CustomFontTextView txtScoreTeam2Match2;
    @Bind(R.id.txt_score_team3_match3) CustomFontTextView txtScoreTeam3Match3;
    @Bind(R.id.txt_score_team3_match4) CustomFontTextView txtScoreTeam3Match4;
    @Bind(R.id.txt_score_team4_match3) CustomFontTextView txtScoreTeam4Match3;
    @Bind(R.id.txt_score_team4_match4) CustomFontTextView txtScoreTeam4Match4;
    @Bind(R.id.lyt_match1) RelativeLayout lytMatch1;
    @Bind(R.id.lyt_match2) RelativeLayout lytMatch2;
    @Bind(R.id.lyt_match3) RelativeLayout lytMatch3;
    @Bind(R.id.lyt_match4) RelativeLayout lytMatch4;

    /**
     * Nullable lets ButterKnife leave these null when the inflated layout lacks the ids. bind
     * reads them only while the avatar A/B test is active, which is the same test inflate uses to
     * pick the v2 layout, so the two checks must agree for any given row.
     */
    @Nullable @Bind(R.id.img_team1_image) ImageView userImage1;
    @Nullable @Bind(R.id.img_team1_flag) ImageView countryFlag1;
    @Nullable @Bind(R.id.txt_team1_user) CustomFontTextView userName1;

    @Nullable @Bind(R.id.img_team2_image) ImageView userImage2;
    @Nullable @Bind(R.id.img_team2_flag) ImageView countryFlag2;
    @Nullable @Bind(R.id.txt_team2_user) CustomFontTextView userName2;

    @Nullable @Bind(R.id.img_team3_image) ImageView userImage3;
    @Nullable @Bind(R.id.img_team3_flag) ImageView countryFlag3;
    @Nullable @Bind(R.id.txt_team3_user) CustomFontTextView userName3;

    @Nullable @Bind(R.id.img_team4_image) ImageView userImage4;
    @Nullable @Bind(R.id.img_team4_flag) ImageView countryFlag4;
    @Nullable @Bind(R.id.txt_team4_user) CustomFontTextView userName4;

    /**
     * User ids of the viewer's friends, compared with each team's user id to show the friend
     * badge. It must not be null after construction, because isMyFriend calls contains on it.
     */
    private ArrayList<Long> friends = new ArrayList<Long>();
    /**
     * Compared with team ids, not user ids. It highlights the viewer's team, picks the win, tie or
     * lose colours, and makes taps on the viewer's own row do nothing.
     */
    private final long myTeamId;
    /**
     * Its getType() string is passed to the rival report navigation as where the user came from.
     * It is read only when a team row is tapped.
     */
    private CompetitionsHelper.Type competitionType;

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it show up in later
     * binds and reach every instance made by newInstance.
     */
    public TournamentRenderer(long myTeamId, ArrayList<Long> friends, CompetitionsHelper.Type competitionType) {
        this.myTeamId = myTeamId;
        this.friends = friends;
        this.competitionType = competitionType;
    }

    @Override
    public void bind(Context context, TournamentGroup tournamentGroup, int viewType, int position) {

        // Two pairings of two teams each are needed, because indices 0 and 1 are read below. A
        // pairing with teams is expected to hold two matches.
        boolean pairing1HasTeams = (tournamentGroup.getTournamentPairings().get(0).getTeams().size() > 1);
        boolean pairing2HasTeams = (tournamentGroup.getTournamentPairings().size() > 1 && tournamentGroup.getTournamentPairings().get(1).getTeams().size() > 1);

        if (pairing1HasTeams && pairing2HasTeams) {
            // Team slots map in order: pairing 0 gives teams 1 and 2, and pairing 1 gives teams 3
            // and 4.
            Team team1 = tournamentGroup.getTournamentPairings().get(0).getTeams().get(0);
            Team team2 = tournamentGroup.getTournamentPairings().get(0).getTeams().get(1);
            Team team3 = tournamentGroup.getTournamentPairings().get(1).getTeams().get(0);
            Team team4 = tournamentGroup.getTournamentPairings().get(1).getTeams().get(1);

            // Matches map the same way. As the score texts in manageMatchStates show, teams 1 and
            // 3 play at home in the first match of their pairing and away in the second.
            Match match1 = tournamentGroup.getTournamentPairings().get(0).getMatches().get(0);
            Match match2 = tournamentGroup.getTournamentPairings().get(0).getMatches().get(1);
            Match match3 = tournamentGroup.getTournamentPairings().get(1).getMatches().get(0);
            Match match4 = tournamentGroup.getTournamentPairings().get(1).getMatches().get(1);

            txtTeam1Name.setText(team1.getName());
            txtTeam2Name.setText(team2.getName());
            txtTeam3Name.setText(team3.getName());
            txtTeam4Name.setText(team4.getName());

            // One listener serves all eight views and tells them apart by the type of tag set just
            // below. Every view given this listener must therefore also get a Team or Match tag.
            CustomClickListener customClickListener = new CustomClickListener();
            llTeam1Row.setOnClickListener(customClickListener);
            llTeam2Row.setOnClickListener(customClickListener);
            llTeam3Row.setOnClickListener(customClickListener);
            llTeam4Row.setOnClickListener(customClickListener);

            lytMatch1.setOnClickListener(customClickListener);
            lytMatch2.setOnClickListener(customClickListener);
            lytMatch3.setOnClickListener(customClickListener);
            lytMatch4.setOnClickListener(customClickListener);

            llTeam1Row.setTag(team1);
            llTeam2Row.setTag(team2);
            llTeam3Row.setTag(team3);
            llTeam4Row.setTag(team4);
            lytMatch1.setTag(match1);
            lytMatch2.setTag(match2);
            lytMatch3.setTag(match3);
            lytMatch4.setTag(match4);

            // The viewer's own team gets a fixed dark shape instead of the gray selector. The
            // background is set on every bind, so a recycled row does not keep an old highlight.
            llTeam1Row.setBackgroundResource(isMyTeam(team1.getId()) ?
                    R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
            llTeam2Row.setBackgroundResource(isMyTeam(team2.getId()) ?
                    R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
            llTeam3Row.setBackgroundResource(isMyTeam(team3.getId()) ?
                    R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
            llTeam4Row.setBackgroundResource(isMyTeam(team4.getId()) ?
                    R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);

            // getUserId is widened to long and boxed to Long for the contains check, which matches
            // the Long entries in friends by value. GONE also frees the badge's space in the row.
            imgTeam1Fb.setVisibility(isMyFriend(team1.getUserId()) ? View.VISIBLE : View.GONE);
            imgTeam2Fb.setVisibility(isMyFriend(team2.getUserId()) ? View.VISIBLE : View.GONE);
            imgTeam3Fb.setVisibility(isMyFriend(team3.getUserId()) ? View.VISIBLE : View.GONE);
            imgTeam4Fb.setVisibility(isMyFriend(team4.getUserId()) ? View.VISIBLE : View.GONE);

            // The same A/B test selects the v2 layout that holds the manager views
            if (FeatureManager.isABTestActive("avatar_league_table_android")) {

                // A team whose user is not in the session gets no flag; its nickname and avatar
                // stay as the previous bind left them.
                User user1 = BaseApplication.getInstance().getGoldenSession().getUserById(team1.getUserId());
                if (user1 != null) {
                    countryFlag1.setImageResource(Utils.getFlagResourceByCountryName(context, user1.getCountryFlagName()));
                    userName1.setText(team1.getManagerNickname());
                    // Picasso loads the avatar asynchronously and cancels any earlier request for
                    // the same ImageView, so a recycled row ends up showing this team's avatar
                    // once loading finishes.
                    Picasso.with(context).load(user1.getAvatarUrl()).into(userImage1);
                } else {
                    countryFlag1.setImageDrawable(null);
                }

                User user2 = BaseApplication.getInstance().getGoldenSession().getUserById(team2.getUserId());
                if (user2 != null) {
                    countryFlag2.setImageResource(Utils.getFlagResourceByCountryName(context, user2.getCountryFlagName()));
                    userName2.setText(team2.getManagerNickname());
                    Picasso.with(context).load(user2.getAvatarUrl()).into(userImage2);
                } else {
                    countryFlag2.setImageDrawable(null);
                }

                User user3 = BaseApplication.getInstance().getGoldenSession().getUserById(team3.getUserId());
                if (user3 != null) {
                    countryFlag3.setImageResource(Utils.getFlagResourceByCountryName(context, user3.getCountryFlagName()));
                    userName3.setText(team3.getManagerNickname());
                    Picasso.with(context).load(user3.getAvatarUrl()).into(userImage3);
                } else {
                    countryFlag3.setImageDrawable(null);
                }

                User user4 = BaseApplication.getInstance().getGoldenSession().getUserById(team4.getUserId());
                if (user4 != null) {
                    countryFlag4.setImageResource(Utils.getFlagResourceByCountryName(context, user4.getCountryFlagName()));
                    userName4.setText(team4.getManagerNickname());
                    Picasso.with(context).load(user4.getAvatarUrl()).into(userImage4);
                } else {
                    countryFlag4.setImageDrawable(null);
                }
            }

            // Runs last, after tags and listeners are in place. It needs all four teams to decide
            // from whose side each finished match is coloured.
            manageMatchStates(team1, team2, team3, team4, match1, match2, match3, match4);

        } else {
            // With fewer than two pairings of two teams, only the names are blanked. Tags,
            // listeners, backgrounds, badges and scores keep whatever an earlier bind set on this
            // row.
            txtTeam1Name.setText(" ");
            txtTeam2Name.setText(" ");
            txtTeam3Name.setText(" ");
            txtTeam4Name.setText(" ");
        }
    }

    /**
     * Handles each match box the same way, but each box has its own score mapping. HAS_SUMMARY
     * shows the goals and, if the viewer's team played, a win, tie or lose icon and gradient from
     * that team's side; otherwise the icon is hidden and the gradient is neutral. PENDING_RESULT
     * and PLAYING_NOW clear the scores and spin a loading or ball image. Any other state hides the
     * image and leaves the score texts as they were.
     */
    private void manageMatchStates(Team team1, Team team2, Team team3, Team team4, Match match1, Match match2, Match match3, Match match4) {
        switch (match1.getMatchState()) {
            case HAS_SUMMARY:
                lytMatch1.setBackgroundResource(R.drawable.black_row_selector);
                // Match 1 has team 1 at home, so team 1's text gets the home goals and team 1 is
                // side 0 for setMyMatchScoreBg.
                txtScoreTeam1Match1.setText(String.valueOf(match1.getHomeGoals()));
                txtScoreTeam2Match1.setText(String.valueOf(match1.getAwayGoals()));
                if (isMyTeam(team1.getId())) {
                    setMyMatchScoreBg(0, match1, imgScoreMatch1, viewScoreMatch1);
                } else if (isMyTeam(team2.getId())) {
                    setMyMatchScoreBg(1, match1, imgScoreMatch1, viewScoreMatch1);
                } else {
                    stopBallAnimation(imgScoreMatch1);
                    viewScoreMatch1.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
                break;
            case PENDING_RESULT:
                lytMatch1.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch1.setImageResource(R.drawable.loading);
                animateScoreMatch1();
                break;
            case PLAYING_NOW:
                lytMatch1.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch1.setImageResource(R.drawable.ball);
                animateScoreMatch1();
                break;
            default:
                lytMatch1.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                stopBallAnimation(imgScoreMatch1);
                break;
        }

        switch (match2.getMatchState()) {
            case HAS_SUMMARY:
                lytMatch2.setBackgroundResource(R.drawable.black_row_selector);
                // In match 2 the sides are reversed: team 1's text shows the away goals and team 1
                // is side 1. Example: home 2, away 1, with the viewer as team 1, shows 1 for team
                // 1 and 2 for team 2, and setMyMatchScoreBg(1, ...) picks lose.
                txtScoreTeam1Match2.setText(String.valueOf(match2.getAwayGoals()));
                txtScoreTeam2Match2.setText(String.valueOf(match2.getHomeGoals()));
                if (isMyTeam(team1.getId())) {
                    setMyMatchScoreBg(1, match2, imgScoreMatch2, viewScoreMatch2);
                } else if (isMyTeam(team2.getId())) {
                    setMyMatchScoreBg(0, match2, imgScoreMatch2, viewScoreMatch2);
                } else {
                    stopBallAnimation(imgScoreMatch2);
                    viewScoreMatch2.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
                break;
            case PENDING_RESULT:
                lytMatch2.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch2.setImageResource(R.drawable.loading);
                animateScoreMatch2();
                break;
            case PLAYING_NOW:
                lytMatch2.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch2.setImageResource(R.drawable.ball);
                animateScoreMatch2();
                break;
            default:
                lytMatch2.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                stopBallAnimation(imgScoreMatch2);
                break;
        }

        switch (match3.getMatchState()) {
            case HAS_SUMMARY:
                lytMatch3.setBackgroundResource(R.drawable.black_row_selector);
                // Match 3 mirrors match 1 for the second pairing: team 3 plays at home and is side
                // 0.
                txtScoreTeam3Match3.setText(String.valueOf(match3.getHomeGoals()));
                txtScoreTeam4Match3.setText(String.valueOf(match3.getAwayGoals()));
                if (isMyTeam(team3.getId())) {
                    setMyMatchScoreBg(0, match3, imgScoreMatch3, viewScoreMatch3);
                } else if (isMyTeam(team4.getId())) {
                    setMyMatchScoreBg(1, match3, imgScoreMatch3, viewScoreMatch3);
                } else {
                    stopBallAnimation(imgScoreMatch3);
                    viewScoreMatch3.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
                break;
            case PENDING_RESULT:
                lytMatch3.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch3.setImageResource(R.drawable.loading);
                animateScoreMatch3();
                break;
            case PLAYING_NOW:
                lytMatch3.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch3.setImageResource(R.drawable.ball);
                animateScoreMatch3();
                break;
            default:
                lytMatch3.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                stopBallAnimation(imgScoreMatch3);
                break;
        }

        switch (match4.getMatchState()) {
            case HAS_SUMMARY:
                lytMatch4.setBackgroundResource(R.drawable.black_row_selector);
                // Match 4 mirrors match 2: team 3 plays away, so its text shows the away goals and
                // it is side 1.
                txtScoreTeam3Match4.setText(String.valueOf(match4.getAwayGoals()));
                txtScoreTeam4Match4.setText(String.valueOf(match4.getHomeGoals()));
                if (isMyTeam(team3.getId())) {
                    setMyMatchScoreBg(1, match4, imgScoreMatch4, viewScoreMatch4);
                } else if (isMyTeam(team4.getId())) {
                    setMyMatchScoreBg(0, match4, imgScoreMatch4, viewScoreMatch4);
                } else {
                    stopBallAnimation(imgScoreMatch4);
                    viewScoreMatch4.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                }
                break;
            case PENDING_RESULT:
                lytMatch4.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch4.setImageResource(R.drawable.loading);
                animateScoreMatch4();
                break;
            case PLAYING_NOW:
                lytMatch4.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                imgScoreMatch4.setImageResource(R.drawable.ball);
                animateScoreMatch4();
                break;
            default:
                lytMatch4.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
                stopBallAnimation(imgScoreMatch4);
                break;
        }
    }

    /**
     * Clears both score texts of the match before spinning, so an unfinished match does not show a
     * score left by an earlier bind of this row.
     */
    private void animateScoreMatch1() {
        ViewUtils.setEmptyTextViews(txtScoreTeam1Match1, txtScoreTeam2Match1);
        startBallAnimation(imgScoreMatch1);
    }

    private void animateScoreMatch2() {
        // The argument order differs from match 1, but both texts of match 2 are cleared either
        // way.
        ViewUtils.setEmptyTextViews(txtScoreTeam2Match2, txtScoreTeam1Match2);
        startBallAnimation(imgScoreMatch2);
    }

    private void animateScoreMatch3() {
        ViewUtils.setEmptyTextViews(txtScoreTeam3Match3, txtScoreTeam4Match3);
        startBallAnimation(imgScoreMatch3);
    }

    private void animateScoreMatch4() {
        ViewUtils.setEmptyTextViews(txtScoreTeam4Match4, txtScoreTeam3Match4);
        startBallAnimation(imgScoreMatch4);
    }

    /**
     * Makes the image visible first, because stopBallAnimation may have hidden it in an earlier
     * bind. A new RotateAnimator is created on every call.
     */
    private void startBallAnimation(View imgMatchState) {
        imgMatchState.setVisibility(View.VISIBLE);
        RotateAnimator rotateAnimator = new RotateAnimator(imgMatchState);
        rotateAnimator.startAnimation();
    }

    /**
     * INVISIBLE rather than GONE keeps the image's space, so the score layout does not shift.
     * clearAnimation drops any view animation attached to the image.
     */
    private void stopBallAnimation(View imgMatchState) {
        imgMatchState.setVisibility(View.INVISIBLE);
        imgMatchState.clearAnimation();
    }

    /**
     * Only one view type exists: the choice between the v1 and v2 layouts is made in inflate from
     * the A/B test, not through view types.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getViewType(TournamentGroup tournamentGroup) {
        return 0;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The flag is read again on each inflate. The v2 layout is the one bind expects to hold
        // the optional manager views.
        boolean isNewLeagueTableActive = FeatureManager.isABTestActive("avatar_league_table_android");
        View convertView = inflater.inflate(isNewLeagueTableActive ? R.layout.row_tournament_round_v2 : R.layout.row_tournament_round, parent, false);
        // Binds into this instance and replaces any views bound earlier, so one renderer serves
        // one inflated row.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public TournamentRenderer newInstance() {
        // The new instance shares the same friends list object and competition type. Its view
        // fields start empty and are set when inflate is called on it.
        return new TournamentRenderer(myTeamId, friends, competitionType);
    }

    /**
     * Compares the team's id, not its user id, with myTeamId.
     */
    private boolean isMyTeam(long id) {
        return (id == myTeamId);
    }

    private boolean isMyFriend(long id) {
        return (friends.contains(id));
    }

    // myTeam is 0 when the user's team plays at home, 1 when it plays away
    private void setMyMatchScoreBg(int myTeam, Match match, ImageView imgScore, View viewScore) {
        // Made visible here because stopBallAnimation may have left the image invisible.
        imgScore.setVisibility(View.VISIBLE);
        // A win is when the home side scored more and the viewer is side 0, or the away side
        // scored more and the viewer is side 1. A draw is checked without regard to side, and
        // anything else is a loss. Example: home 3, away 1 is a win for side 0; for side 1 both
        // win tests and the draw test fail, so it is a loss.
        if (((match.getHomeGoals() > match.getAwayGoals()) && myTeam == 0) || ((match.getHomeGoals() < match.getAwayGoals()) && myTeam == 1)) {
            imgScore.setImageResource(R.drawable.win);
            viewScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_win);
        } else if (match.getHomeGoals() == match.getAwayGoals()) {
            imgScore.setImageResource(R.drawable.tie_match);
            viewScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_tie);
        } else {
            imgScore.setImageResource(R.drawable.lose);
            viewScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_lose);
        }
    }

    /**
     * Shared by all team rows and match boxes of the row, and dispatches on the type of the view's
     * tag. A view with any other tag, or none, does nothing.
     */
    private class CustomClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Team) {
                Team team = (Team) v.getTag();
                // Taps on the viewer's own team do nothing. Taps on any other team play a sound
                // and open that team's rival report.
                if (!isMyTeam(team.getId())) {
                    MusicManager.playFX(R.raw.selection_2);
                    Context context = v.getContext();
                    // Navigation needs an Activity, so when the view's context is not one, for
                    // example a wrapped context, the sound plays but no navigation happens.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        String comingFrom = competitionType.getType();
                        new RivalReportNavigation(team, comingFrom).navigate(activity);
                    }
                }
            } else if (v.getTag() instanceof Match) {
                Match match = (Match) v.getTag();
                // Only matches with goals react to a tap: the sound plays and the match is posted
                // through EventManager with a fixed event code.
                if (match.hasGoals()) {
                    MusicManager.playFX(R.raw.selection_2);
                    EventManager.sendEvent(match, 111212024);
                }
            }
        }
    }
}
