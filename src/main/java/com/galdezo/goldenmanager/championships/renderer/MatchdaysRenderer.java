/*
 * Renders the rows of a match-day list from MatchDayBundle items across five view types.
 * getViewType picks a type for each item, inflate loads that type's layout and binds this object's
 * annotated fields to it, and bind then fills either a group header (type 0) or a match row (type
 * 2). A match row shows team names, friend icons, the score and a pending or live indicator. It
 * also tints the score by the result from the user's team's side and sets tap handlers that open a
 * rival report or a match summary.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * The fields point at the views from the latest inflate on this instance, so each inflated view
 * needs its own renderer, which newInstance supplies.
 */
public class MatchdaysRenderer implements MultiWonder<MatchDayBundle, MatchdaysRenderer> {

    /**
     * Each field stays null when the layout inflated for this instance lacks its id.
     */
    @Bind(R.id.header_group_header_cftv) CustomFontTextView txtHeader;
    @Bind(R.id.img_home_fb)  ImageView imgHomeFb;
    @Bind(R.id.txt_player_home) CustomFontTextView txtPlayerHome;
    @Bind(R.id.txt_score) CustomFontTextView txtScore;
    @Bind(R.id.txt_player_away) CustomFontTextView txtPlayerAway;
    @Bind(R.id.img_away_fb) ImageView imgAwayFb;
    @Bind(R.id.lyt_home) LinearLayout lytHome;
    @Bind(R.id.lyt_away) LinearLayout lytAway;
    @Bind(R.id.lyt_score) FrameLayout lytScore;
    @Bind(R.id.img_ball)
    ImageView imgMatchState;

    @Override
    public void bind(final Context context, final MatchDayBundle bundle, int type, int position) {
        final Resources res = context.getResources();
        // Only types 0 and 2 receive data. Subheader (1), see-all (3) and separator (4) rows stay
        // as inflated.
        if (type == 0) {
            txtHeader.setText(bundle.getGroupNameText());
            txtHeader.setBackgroundResource(bundle.getCompetitionType().getResourceColor());
        } else if (type == 2) {
            final Match match = bundle.getMatch();

            // A null summary id marks the match as forthcoming, which later forces the neutral
            // score background even when the user's team plays.
            boolean isForthcomingMatch = match.getSummaryId() == null;
            // The golden foreground appears under the same hasGoals condition that enables the
            // score tap handler below.
            lytScore.setForeground(match.hasGoals() ? res.getDrawable(R.drawable.bg_transparent_golden) : res.getDrawable(R.drawable.transparent));
            txtPlayerHome.setText(bundle.getHomeTeam().getName());
            imgHomeFb.setVisibility(bundle.isHomeMyFriend() ? View.VISIBLE : View.GONE);
            txtPlayerAway.setText(bundle.getAwayTeam().getName());
            imgAwayFb.setVisibility(bundle.isAwayMyFriend() ? View.VISIBLE : View.GONE);
            txtScore.setText(match.getFormatedResult());

            // Pending and live matches blank the score text and show a spinning indicator with a
            // different image. Every other state hides the indicator and clears its animation, so
            // a view that was earlier bound to a live match stops spinning.
            switch (match.getMatchState()) {
                case PENDING_RESULT:
                    showUpdatingState();
                    imgMatchState.setImageResource(R.drawable.loading);
                    break;
                case PLAYING_NOW:
                    showUpdatingState();
                    imgMatchState.setImageResource(R.drawable.ball);
                    break;
                default:
                    imgMatchState.setVisibility(View.GONE);
                    stopBallAnimation();
                    break;
            }

            // Team ids are compared with ==. The user's side gets the dark shape and the other
            // side gets the selector. When neither side matches, both get the selector and the
            // score stays neutral.
            if (bundle.getHomeTeam().getId() == bundle.getMyTeamId()) {
                lytHome.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                lytAway.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                if (isForthcomingMatch || !match.hasGoals()) {
                    setDefaultScoreBg();
                } else {
                    setMyMatchScoreBg(0, match, res);
                }
            } else if (bundle.getAwayTeam().getId() == bundle.getMyTeamId()) {
                lytAway.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                lytHome.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                if (isForthcomingMatch || !match.hasGoals()) {
                    setDefaultScoreBg();
                } else {
                    setMyMatchScoreBg(1, match, res);
                }

            } else {
                lytHome.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                lytAway.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                setDefaultScoreBg();
            }

            // Tapping a side opens that team's rival report unless it is the user's own team.
            // Navigation needs an Activity, so with any other Context only the sound plays.
            // comingFrom is the competition type followed by "_match_days".
            lytHome.setOnClickListener(view -> {
                if (bundle.getMyTeamId() != bundle.getHomeTeam().getId()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        String comingFrom = bundle.getCompetitionType().getType() + "_match_days";
                        new RivalReportNavigation(bundle.getHomeTeam(), comingFrom).navigate(activity);
                    }
                }
            });

            lytAway.setOnClickListener(view -> {
                if (bundle.getMyTeamId() != bundle.getAwayTeam().getId()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        String comingFrom = bundle.getCompetitionType().getType() + "_match_days";
                        new RivalReportNavigation(bundle.getAwayTeam(), comingFrom).navigate(activity);
                    }                }
            });

            // Taps do nothing unless the match has goals. Inside a DetailActivity the summary
            // opens as a new activity, and anywhere else the match is sent through EventManager
            // with a fixed code.
            lytScore.setOnClickListener(view -> {
                if (match.hasGoals()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof DetailActivity) {
                        context.startActivity(DetailActivity.getMatchSummaryIntent(context, match));
                    } else {
                        EventManager.sendEvent(match, 111212024);
                    }
                }
            });

        }
    }

    /**
     * This clears any result tint from the score. The team branch in bind runs afterwards, though,
     * and can still apply a win, tie or lose background.
     */
    private void showUpdatingState() {
        lytScore.setBackgroundResource(R.drawable.transparent);
        txtScore.setText("");
        setDefaultScoreBg();
        imgMatchState.setVisibility(View.VISIBLE);
        startBallAnimation();
    }

    /**
     * A new RotateAnimator is created on each call.
     */
    private void startBallAnimation() {
        new RotateAnimator(imgMatchState).startAnimation();
    }

    /**
     * This hides the indicator and cancels any animation still attached to it.
     */
    private void stopBallAnimation() {
        imgMatchState.setVisibility(View.GONE);
        imgMatchState.clearAnimation();
    }

    private void setDefaultScoreBg() {
        lytScore.setBackgroundResource(R.drawable.transparent);
        txtScore.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
    }

    /**
     * myTeam is 0 for home and 1 for away. For example, 3-1 with myTeam 0 gives win, 1-3 with
     * myTeam 1 also gives win, 2-2 gives tie for either side, and 0-2 with myTeam 0 gives lose.
     */
    private void setMyMatchScoreBg(int myTeam, Match match, Resources res) {
        if ((match.getHomeGoals() > match.getAwayGoals() && myTeam == 0) || (match.getHomeGoals() < match.getAwayGoals() && myTeam == 1)) {
            txtScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_win);
        } else {
            if (match.getHomeGoals() == match.getAwayGoals()) {
                txtScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_tie);
            } else {
                txtScore.setBackgroundResource(R.drawable.gradient_forthcoming_matches_lose);
            }
        }
    }


    /**
     * This must cover every value getViewType can return, which is 0 through 4.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getViewType(MatchDayBundle item) {
        // A null item becomes the separator (4). The flags are checked in order, so an item marked
        // as both group name and subheader is type 0, and an item with no flag set is a match row
        // (2).
        return item == null ? 4 : item.isGroupName() ? 0 : item.isSubheader() ? 1 : item.isSeeAll() ? 3 : 2;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent, int type) {
        // view stays null only for a type outside 0 to 4, which getViewType never produces.
        View view = null;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.header_group, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.subheader_matchday, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_match, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.row_see_all, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.row_empty_separator, parent, false);
                break;
        }
        // Binding targets this instance, so calling inflate again rebinds the same fields to the
        // newer view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public MatchdaysRenderer newInstance() {
        return new MatchdaysRenderer();
    }
}
