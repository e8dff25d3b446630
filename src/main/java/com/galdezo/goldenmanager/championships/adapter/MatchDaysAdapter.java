/*
 * Feeds a RecyclerView from a GenericCollection of MatchDayBundle items, where each item picks its
 * own row kind. A null item is an empty separator; otherwise the group-name, subheader and see-all
 * flags are checked in turn, and a match row is the fallback. onCreateViewHolder inflates that
 * kind's layout, and onBindViewHolder hands the same item to the holder's bind. Match rows show
 * both teams, the score and a state indicator, highlight the user's side, and open rival reports
 * or match summaries on click. See-all rows report a league position to the listener given to
 * setSeeAllClickListener.
 */
package com.galdezo.goldenmanager.championships.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchDaysAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps this reference and reads it on every callback, so getItemViewType and
     * onBindViewHolder see the same item for a position.
     */
    private GenericCollection<MatchDayBundle> matchdaysCollection;
    /**
     * Null until setSeeAllClickListener is called; see-all clicks are dropped while it stays null.
     */
    private OnSeeAllClickListener seeAllClickListener;

    public MatchDaysAdapter(GenericCollection<MatchDayBundle> matchdaysCollection) {
        this.matchdaysCollection = matchdaysCollection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        // The cases follow the codes from getItemViewType, which only returns 0 to 4, so the null
        // starting holder is never returned for this adapter's items.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.row_matchday_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.row_matchday_subheader, parent, false);
                viewHolder = new SubHeaderViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.row_see_all, parent, false);
                viewHolder = new SeeAllViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_matchday_match, parent, false);
                viewHolder = new MatchViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.row_empty_separator, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
        }
        return viewHolder;
    }

    // 0 = header, 1 = subheader, 2 = match, 3 = see all, 4 = empty separator
    @Override
    public int getItemViewType(int position) {
        var item = matchdaysCollection.get(position);
        // The checks run in this order, so an item flagged both as group name and as see-all is
        // drawn as a header, and a non-null item with none of the three flags becomes a match row.
        return item == null ? 4 :
                item.isGroupName() ? 0 :
                        item.isSubheader() ? 1 :
                                item.isSeeAll() ? 3 :
                                        2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item only ever arrives with an EmptyViewHolder, which no branch handles, so no
        // bind method receives null; subheader rows are skipped the same way.
        var item = matchdaysCollection.get(position);
        if (holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).bind(item);
        else if (holder instanceof MatchViewHolder)
            ((MatchViewHolder) holder).bind(item);
        else if (holder instanceof SeeAllViewHolder)
            ((SeeAllViewHolder) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return matchdaysCollection.size();
    }

    /**
     * Can be called at any time: SeeAllViewHolder reads the field when a click happens, so a
     * listener set later still gets clicks from rows already on screen.
     */
    public void setSeeAllClickListener(OnSeeAllClickListener seeAllClickListener) {
        this.seeAllClickListener = seeAllClickListener;
    }

    public interface OnSeeAllClickListener {
        /**
         * position is the league position stored on the see-all item, not the row's adapter
         * position.
         */
        void onSeeAllClick(int position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.row_matchday_header_row_ll)
        View row;

        @Bind(R.id.row_matchday_header_matchday_cftv)
        CustomFontTextView matchday;

        @Bind(R.id.row_matchday_header_date_cftv)
        CustomFontTextView date;

        @Bind(R.id.row_matchday_header_group_cftv)
        CustomFontTextView group;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is set on each call, so a recycled header never keeps another matchday's
         * text, date or competition color.
         */
        public void bind(MatchDayBundle item) {
            matchday.setText(item.getMatchDayText());
            group.setText(item.getGroupNameText());
            ViewUtils.setLocalizedDate(date.getContext(), date, item.getDate(), "dd-MM-yyyy HH:mm");
            row.setBackgroundResource(item.getCompetitionType().getResourceColor());
        }
    }

    /**
     * Its layout has no per-item content, and onBindViewHolder never binds it.
     */
    class SubHeaderViewHolder extends RecyclerView.ViewHolder {

        public SubHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item view, kept to reach the Context used for resources, flag lookup and navigation.
         */
        private View view;

        @Bind(R.id.row_matchday_match_home_flag_img)
        ImageView homeFlag;

        @Bind(R.id.row_matchday_match_home_team_cftv)
        CustomFontTextView homeTeam;

        @Bind(R.id.row_matchday_match_home_fb_img)
        ImageView homeFb;

        @Bind(R.id.row_matchday_match_home_manager_cftv)
        CustomFontTextView homeManager;

        @Bind(R.id.row_matchday_match_home_container_ll)
        LinearLayout homeContainer;

        @Bind(R.id.row_matchday_match_score_cftv)
        CustomFontTextView score;

        @Bind(R.id.row_matchday_match_ball_iv)
        ImageView ball;

        @Bind(R.id.row_matchday_match_score_container_fl)
        FrameLayout scoreContainer;

        @Bind(R.id.row_matchday_match_away_flag_img)
        ImageView awayFlag;

        @Bind(R.id.row_matchday_match_away_team_cftv)
        CustomFontTextView awayTeam;

        @Bind(R.id.row_matchday_match_away_fb_img)
        ImageView awayFb;

        @Bind(R.id.row_matchday_match_away_manager_cftv)
        CustomFontTextView awayManager;

        @Bind(R.id.row_matchday_match_away_container_ll)
        LinearLayout awayContainer;

        public MatchViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets everything the row shows on each call, including flags, ball visibility,
         * backgrounds and click listeners, because RecyclerView reuses the holder for other
         * matches.
         */
        public void bind(final MatchDayBundle item) {
            var context = view.getContext();
            Resources res = context.getResources();
            final var match = item.getMatch();
            // A match without a summary id counts as not started, which keeps the neutral score
            // background even on the user's own match.
            var notStarted = match.getSummaryId() == null;

            // The golden foreground marks scores that react to a tap, the same hasGoals test the
            // score click handler below uses.
            scoreContainer.setForeground(match.hasGoals() ?
                    res.getDrawable(R.drawable.bg_transparent_golden) : res.getDrawable(R.drawable.transparent));

            final var homeTeam = item.getHomeTeam();
            final var awayTeam = item.getAwayTeam();

            this.homeTeam.setText(homeTeam.getName());
            this.homeManager.setText(homeTeam.getManagerNickname());
            // INVISIBLE keeps the icon's space in the layout, so the row does not shift when the
            // friend mark toggles.
            homeFb.setVisibility(item.isHomeMyFriend() ? View.VISIBLE : View.INVISIBLE);
            User homeUser = item.getHomeUser();
            // The flag is cleared when no user is present.
            if (homeUser != null)
                homeFlag.setBackgroundResource(Utils.getFlagResourceByCountryName(context, homeUser.getCountryFlagName()));
            else
                homeFlag.setBackgroundResource(0);

            this.awayTeam.setText(awayTeam.getName());
            this.awayManager.setText(awayTeam.getManagerNickname());
            awayFb.setVisibility(item.isAwayMyFriend() ? View.VISIBLE : View.INVISIBLE);
            User awayUser = item.getAwayUser();
            if (awayUser != null)
                awayFlag.setBackgroundResource(Utils.getFlagResourceByCountryName(context, awayUser.getCountryFlagName()));
            else
                awayFlag.setBackgroundResource(0);

            // Set before the state switch because the pending and live states blank it again
            // through showUpdatingState, leaving only the ball.
            score.setText(match.getFormatedResult());

            // Only pending and live matches show the ball, with a loading or ball image. Any other
            // state hides it and clears its animation, so a recycled row does not keep spinning.
            switch (match.getMatchState()) {
                case PENDING_RESULT:
                    showUpdatingState();
                    ball.setImageResource(R.drawable.loading);
                    break;

                case PLAYING_NOW:
                    showUpdatingState();
                    ball.setImageResource(R.drawable.ball);
                    break;

                default:
                    ball.setVisibility(View.GONE);
                    stopBallAnimation();
                    break;
            }

            // The user's side gets the dark shape and the other side the selector. The score is
            // colored by result only once the match has a summary id and goals.
            if (homeTeam.getId() == item.getMyTeamId()) {
                homeContainer.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                awayContainer.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                if (notStarted || !match.hasGoals()) {
                    setDefaultScoreBg();
                } else {
                    // 0 tells setMyMatchScoreBg the user plays at home.
                    setMyMatchScoreBg(0, match);
                }
            } else if (awayTeam.getId() == item.getMyTeamId()) {
                awayContainer.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                homeContainer.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                if (notStarted || !match.hasGoals()) {
                    setDefaultScoreBg();
                } else {
                    // 1 tells setMyMatchScoreBg the user plays away.
                    setMyMatchScoreBg(1, match);
                }
            } else {
                // Neither team is the user's, so both sides use the selector and the score stays
                // neutral.
                homeContainer.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                awayContainer.setBackgroundResource(R.drawable.bg_gradient_gray_selector);
                setDefaultScoreBg();
            }

            // Listeners are replaced on every bind and capture this item and team, so a tap acts
            // on the match the row shows now. Tapping the user's own team does nothing. A rival
            // team opens its report, and only when the row's context is an Activity.
            homeContainer.setOnClickListener(clickView -> {
                if (item.getMyTeamId() != homeTeam.getId()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof Activity) {
                        var activity = (Activity) context;
                        // The origin tag is the competition type plus a fixed suffix, e.g. a type
                        // of "league" yields "league_match_days".
                        String comingFrom = item.getCompetitionType().getType() + "_match_days";
                        new RivalReportNavigation(homeTeam, comingFrom).navigate(activity);
                    }
                }
            });

            awayContainer.setOnClickListener(clickView -> {
                if (item.getMyTeamId() != awayTeam.getId()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof Activity) {
                        var activity = (Activity) context;
                        String comingFrom = item.getCompetitionType().getType() + "_match_days";
                        new RivalReportNavigation(awayTeam, comingFrom).navigate(activity);
                    }
                }
            });

            // Only matches with goals respond. Inside DetailActivity the summary opens directly as
            // a new activity; elsewhere the match is passed to EventManager.sendEvent with a fixed
            // event code.
            scoreContainer.setOnClickListener(clickView -> {
                if (match.hasGoals()) {
                    MusicManager.playFX(R.raw.selection_2);
                    if (context instanceof DetailActivity)
                        context.startActivity(DetailActivity.getMatchSummaryIntent(context, match));
                    else
                        EventManager.sendEvent(match, 111212024);
                }
            });
        }

        /**
         * Shared by the pending and live states: blanks the score text, resets both score
         * backgrounds and shows the ball with its rotation started.
         */
        private void showUpdatingState() {
            scoreContainer.setBackgroundResource(R.drawable.transparent);
            score.setText("");
            setDefaultScoreBg();
            ball.setVisibility(View.VISIBLE);
            startBallAnimation();
        }

        private void startBallAnimation() {
            // A new RotateAnimator is made on each call, on the same ball view.
            RotateAnimator rotateAnimator = new RotateAnimator(ball);
            rotateAnimator.startAnimation();
        }

        private void stopBallAnimation() {
            ball.setVisibility(View.GONE);
            // clearAnimation stops any rotation left on the ball when a recycled row moves to a
            // match in another state.
            ball.clearAnimation();
        }

        private void setDefaultScoreBg() {
            scoreContainer.setBackgroundResource(R.drawable.transparent);
            score.setBackgroundResource(R.drawable.gradient_darker_gray_to_black_transparent_90);
        }

        /**
         * myTeam is 0 for home and 1 for away. The user wins if their side scored more, ties on
         * equal goals and loses otherwise. For example, home 2 away 1 gives win for 0 and lose for
         * 1, and 1-1 gives tie for either.
         */
        private void setMyMatchScoreBg(int myTeam, final Match match) {
            if ((match.getHomeGoals() > match.getAwayGoals() && myTeam == 0) ||
                    (match.getHomeGoals() < match.getAwayGoals() && myTeam == 1)) {
                score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_win);
            } else if (match.getHomeGoals() == match.getAwayGoals()) {
                score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_tie);
            } else {
                score.setBackgroundResource(R.drawable.gradient_forthcoming_matches_lose);
            }
        }

    }

    class SeeAllViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind and read by the click subscription made once in the constructor, so a
         * recycled row reports the position of its current item.
         */
        private int leaguePosition;

        public SeeAllViewHolder(View itemView) {
            super(itemView);
            // Subscribed once per holder, not on each bind; the filter skips clicks that arrive
            // while no listener is set.
            ViewUtils.throttledClick(itemView)
                    .filter(ignored -> seeAllClickListener != null)
                    .subscribe(ignored -> seeAllClickListener.onSeeAllClick(leaguePosition));
        }

        public void bind(MatchDayBundle matchDayBundle) {
            leaguePosition = matchDayBundle.getLeaguePosition();
        }
    }

    /**
     * Rows for null items: a fixed separator layout with no views to bind.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
