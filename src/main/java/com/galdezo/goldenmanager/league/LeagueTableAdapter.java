/*
 * Feeds a RecyclerView with a league table: adapter position 0 is a header built from the League
 * given at construction, and each later position shows one LeagueBundle from players. Because of
 * that header, a row's bundle index is always its adapter position minus one, and getItemCount
 * adds one to the list size. Row binding also reads the globally active match from
 * MatchesCalendarManager, so match state icons depend on state outside this adapter.
 * setLeagueBundles swaps in a new list and redraws everything. Row taps, except on the user's own
 * team, play a sound and are forwarded to the ItemClickListener.
 */
package com.galdezo.goldenmanager.league;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.squareup.picasso.Picasso;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the league table recycler: a header row followed by one row per team.
 */
public class LeagueTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; the click chain checks it at tap time, so taps with no listener are dropped
     * after the sound plays.
     */
    private ItemClickListener itemClickListener;
    /**
     * Read only by the header; its methods are called without a null check, so it must be non-null
     * before the header is bound.
     */
    private League league;
    /**
     * Starts empty, so a fresh adapter shows just the header. Element i is drawn at adapter
     * position i + 1.
     */
    ArrayList<LeagueBundle> players;

    public interface ItemClickListener {
        void onItemClick(LeagueBundle leagueBundle);
    }

    public LeagueTableAdapter(ItemClickListener itemClickListener, League league) {
        this.itemClickListener = itemClickListener;
        this.league = league;
        this.players = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for view types other than 0 and 1; getItemViewType returns only those two
        // values.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.league_table_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case 1:
                View playerView = inflater.inflate(R.layout.row_league_table_user, parent, false);
                holder = new PlayerViewHolder(playerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not position; the header binds from league and takes no
        // bundle.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bind();
        } else if (holder instanceof PlayerViewHolder) {
            // The header occupies position 0, so adapter position 3 reads players.get(2).
            LeagueBundle leagueBundle = players.get(position - 1);
            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            viewHolder.bind(leagueBundle);
        }
    }

    @Override
    public int getItemCount() {
        // Count header.
        return players.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means header and type 1 means team row; onCreateViewHolder relies on these two
        // codes.
        return position == 0 ? 0 : 1;
    }

    /**
     * Inner, non-static class, so bind can read the adapter's league field directly.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.league_table_header_cup_iv)
        ImageView trophy;
        @Bind(R.id.league_table_header_league_name_cftv)
        TextView leagueName;
        @Bind(R.id.league_table_header_ll)
        View prize;
        @Bind(R.id.league_table_header_prize_info_cftv)
        TextView prizeInfo;
        @Bind(R.id.league_table_header_prize_ingots_cftv)
        TextView prizeIngots;
        @Bind(R.id.league_table_header_prize_ingots_iv)
        ImageView prizeIngotsIcon;
        @Bind(R.id.league_table_header_prize_plus_cftv)
        TextView prizePlus;
        @Bind(R.id.league_table_header_prize_money_cftv)
        TextView prizeMoney;
        @Bind(R.id.league_table_header_prize_money_iv)
        ImageView prizeMoneyIcon;
        @Bind(R.id.league_table_header_match_day_cftv)
        TextView matchDay;
        @Bind(R.id.league_table_header_league_level_cftv)
        TextView level;
        @Bind(R.id.league_table_header_info_ll)
        View header;

        /**
         * Kept to get a Context on each bind.
         */
        private View view;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Fills the @Bind fields through the header ViewBinder above; it must run before
            // bind() touches any view.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the whole header from the league on every call: level icon, gradient
         * backgrounds, trophy image, name, winner prizes and current round. It ends by notifying a
         * GuideActivity host.
         */
        public void bind() {
            Context context = view.getContext();
            CompetitionsHelper.Type competitionType = league.getCompetitionType();

            // Set level icon
            if (league.isOfficial()) {
                // Only the visible state is set here, and only for official leagues.
                Utils.setDivisionIcon(context, level, league.getLevelCode());
                level.setVisibility(View.VISIBLE);
            }
            // Label for the winner's prize: the place-1 string followed by a colon.
            prizeInfo.setText(context.getString(R.string.awards_places_place_1) + ":");

            // header background
            GradientDrawable gradientDrawableByCompetitionType = GradientUtils.getGradientDrawableByCompetitionType(context, competitionType);
            // Dimension in pixels. In the eight-value array below, each corner takes an x,y pair
            // in the order top-left, top-right, bottom-right, bottom-left, so only the top corners
            // are rounded.
            float top_corner_radius = context.getResources().getDimension(R.dimen.corner_radius);
            // apply corner radius
            gradientDrawableByCompetitionType.setCornerRadii(new float[]{top_corner_radius, top_corner_radius, top_corner_radius, top_corner_radius, 0, 0, 0, 0});
            // The same gradient source, in its secondary form, is used for the prize strip on the
            // next line, so both follow the competition type.
            header.setBackground(gradientDrawableByCompetitionType);
            // Set background prize
            prize.setBackground(GradientUtils.getSecondaryGradientDrawableByCompetitionType(context, competitionType));

            // Set trophy drawable
            String trophyDrawableName = "league";
            // With a non-empty level code, its first character selects a string resource
            // "levels.<char>", and the lowercased text is appended. For example, if that text were
            // "Abc", the name would become "league_abc". With an empty or null code, the name
            // stays "league".
            String levelCode = league.getLevelCode();
            if (!TextUtils.isEmpty(levelCode)) {
                String firstChar = Utils.getFirstChar(levelCode);
                String levelString = Utils.getStringResourceByName(context, "levels." + firstChar);
                trophyDrawableName = trophyDrawableName + "_" + levelString.toLowerCase();
            }
            trophy.setImageDrawable(Utils.getDrawableResourceByName(context, trophyDrawableName));

            // Set the league name
            leagueName.setText(league.isOfficial() ? context.getString(R.string.common_league) : league.getName());

            // Set prizes if they exist.
            boolean hasMoneyPrize = league.getWinnerMoneyPrize() > 0;
            if (hasMoneyPrize) {
                // The money prize is formatted through Utils.coolFormat with 0 as its second
                // argument, while ingots below are shown as a plain number.
                prizeMoney.setText(Utils.coolFormat(league.getWinnerMoneyPrize(), 0));
                prizeMoney.setVisibility(View.VISIBLE);
                prizeMoneyIcon.setVisibility(View.VISIBLE);
            } else {
                // A zero or negative prize hides both the amount and its icon.
                prizeMoney.setVisibility(View.GONE);
                prizeMoneyIcon.setVisibility(View.GONE);
            }
            boolean hasIngotsPrize = league.getWinnerIngotsPrize() > 0;
            if (hasIngotsPrize) {
                prizeIngots.setText(String.valueOf(league.getWinnerIngotsPrize()));
                prizeIngots.setVisibility(View.VISIBLE);
                prizeIngotsIcon.setVisibility(View.VISIBLE);
            } else {
                prizeIngots.setVisibility(View.GONE);
                prizeIngotsIcon.setVisibility(View.GONE);
            }
            // The plus sign appears only when both prizes are positive. For example, money 500
            // with ingots 0 leaves it GONE.
            prizePlus.setVisibility(hasMoneyPrize && hasIngotsPrize ? View.VISIBLE : View.GONE);
            // The round label is the header_round string plus the league's current match day,
            // taken from LeaguesManager by league id.
            String sMatchDay = context.getString(R.string.header_round) + " "
                    + LeaguesManager.getCurrentMatchDay(league.getId());
            matchDay.setText(sMatchDay);

            // Sent on every header bind, so a guide listening for this trigger may receive it more
            // than once.
            if (context instanceof GuideActivity) {
                ((GuideActivity) context).sendTrigger("onLeagueTableHeaderDrawn");
            }
        }
    }

    /**
     * Binds one team row from a LeagueBundle; as an inner class it reaches the adapter's
     * itemClickListener.
     */
    class PlayerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.row_friends_league_user_info_riv)
        ImageView userImage;
        @Bind(R.id.row_friends_league_user_info_country_flag_iv)
        ImageView flag;
        @Bind(R.id.row_friends_league_table_user_goals_for_cftv)
        TextView goalsFor;
        @Bind(R.id.row_friends_league_table_user_goals_against_cftv)
        TextView goalsAgainst;
        @Bind(R.id.row_friends_league_user_info_user_name_cftv)
        TextView userName;
        @Bind(R.id.row_league_table_position_cftv)
        TextView position;
        @Bind(R.id.row_league_friends_table_user_points_cftv)
        TextView points;
        @Bind(R.id.row_league_table_container_ll)
        View lytContainer;
        @Bind(R.id.row_friends_league_user_info_facebook_iv)
        ImageView imgTeamFb;
        @Bind(R.id.row_friends_league_table_loading_iv)
        ImageView imgMatchState;
        @Bind(R.id.row_friends_league_user_info_team_name_cftv)
        TextView teamName;
        @Bind(R.id.row_friends_league_table_user_wins_cftv)
        TextView wonMatches;
        @Bind(R.id.row_friends_league_table_user_tied_cftv)
        TextView tiedMatches;
        @Bind(R.id.row_friends_league_table_user_lose_cftv)
        TextView loseMatches;
        @Bind(R.id.row_league_table_position_fl)
        ViewGroup positionParent;
        @Bind(R.id.row_league_table_position_arrow_promotion_cftv)
        TextView arrowPromotion;
        @Bind(R.id.row_league_table_position_arrow_relegation_cftv)
        TextView arrowRelegation;

        private View view;

        public PlayerViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Sets text, colours, arrows, flag, avatar, match state icon, background and click
         * handling on each call, since a recycled holder keeps whatever the previous bundle left.
         */
        public void bind(final LeagueBundle leagueBundle) {
            Context context = view.getContext();
            // users data
            teamName.setSelected(true);
            teamName.setText(leagueBundle.getTeam().getName());
            userName.setText(leagueBundle.getTeam().getManagerNickname());
            points.setText(leagueBundle.getPointsString());
            position.setText(leagueBundle.getClasificationString());

            // Decides the arrows and the position background; see the method below.
            setPromotionRelegationArrows(leagueBundle, positionParent, position);

            goalsFor.setText(leagueBundle.getGoalsForString());
            wonMatches.setText(leagueBundle.getWonMatchesString());
            tiedMatches.setText(leagueBundle.getTiedMatchesString());
            loseMatches.setText(leagueBundle.getLoseMatchesString());
            goalsAgainst.setText(leagueBundle.getGoalsAgainstString());
            // One colour is shared by the five statistic columns: gm_gray_25 for the user's own
            // team, silver for every other team.
            int color = ResourcesCompat.getColor(context.getResources(), leagueBundle.isMyTeam() ? R.color.gm_gray_25 : R.color.silver, context.getTheme());
            goalsFor.setTextColor(color);
            wonMatches.setTextColor(color);
            tiedMatches.setTextColor(color);
            loseMatches.setTextColor(color);
            goalsAgainst.setTextColor(color);

            // user country flag
            User user = leagueBundle.getUser();
            // With no user, the flag is cleared and the avatar gets the flat grey fill.
            if (user != null) {
                if (!StringUtils.isEmpty(user.getCountryFlagName())) {
                    // The flag drawable is found by the user's country flag name; an empty name
                    // clears the flag instead.
                    flag.setImageResource(Utils.getFlagResourceByCountryName(context, user.getCountryFlagName()));
                } else {
                    flag.setImageDrawable(null);
                }
                // user image
                if (StringUtils.isEmpty(user.getAvatarUrl())) {
                    // With no avatar URL, Picasso loads the gm_gray_70 colour, so a recycled row
                    // does not keep another user's picture.
                    Picasso.with(context).load(R.color.gm_gray_70).placeholder(R.color.gm_gray_70).into(userImage);
                } else {
                    Picasso.with(context).load(user.getAvatarUrl()).into(userImage);
                }
            } else {
                flag.setImageDrawable(null);
                Picasso.with(context).load(R.color.gm_gray_70).placeholder(R.color.gm_gray_70).into(userImage);
            }

            // A single active match for the whole app. It is read on every row bind, so any change
            // to it shows only after rows are bound again.
            MatchCalendarBundle matchBundle = MatchesCalendarManager.getActiveMatchBundle();
            // Match state is only shown when the active match belongs to this row's competition
            // type. Otherwise the points are shown and the icon is hidden.
            if (matchBundle != null && leagueBundle.getCompetitionType() == matchBundle.getCompetitionType()) {
                // While a result is pending the loading image is shown; while playing the ball
                // image is shown. In both cases the points are hidden and the icon rotates.
                switch (matchBundle.getMatch().getMatchState()) {
                    case PENDING_RESULT:
                        imgMatchState.setImageResource(R.drawable.loading);
                        showMatchState();
                        break;
                    case PLAYING_NOW:
                        imgMatchState.setImageResource(R.drawable.ball);
                        showMatchState();
                        break;
                    default:
                        // Any other match state shows points again and hides the icon.
                        imgMatchState.setVisibility(View.GONE);
                        points.setVisibility(View.VISIBLE);
                        stopBallAnimation();
                        break;
                }
            } else {
                // There is no active match, or it belongs to another competition type.
                points.setVisibility(View.VISIBLE);
                stopBallAnimation();
            }

            // container
            int background = leagueBundle.isMyTeam() ? R.drawable.gradient_gm_silver_gm_silver_50
                    : R.drawable.gm_silver_black_row;
            // The user's own team gets the silver gradient row; other teams get the silver-black
            // row.
            lytContainer.setBackgroundResource(background);

            // INVISIBLE rather than GONE, so the row layout keeps the icon's space when the team
            // is not a Facebook friend.
            imgTeamFb.setVisibility(leagueBundle.isItsMyFbFriend() ? View.VISIBLE : View.INVISIBLE);

            // Within two seconds only the first tap passes. Taps on the user's own team are
            // dropped before the sound, so they are silent. The listener null check comes after
            // the sound, so a tap can play the sound without being forwarded. The subscription is
            // made anew on each bind for the current bundle.
            RxView.clickEvents(view)
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .filter(viewClickEvent -> !leagueBundle.isMyTeam())
                    .doOnNext(viewClickEvent -> MusicManager.playFX(R.raw.selection_2))
                    .filter(viewClickEvent -> itemClickListener != null)
                    .subscribe(viewClickEvent -> itemClickListener.onItemClick(leagueBundle));
        }

        /**
         * Arrows: promotion in a league shows the up arrow, promotion in any other competition
         * type shows none, relegation shows the down arrow, and all other rows show none.
         * Promotion is tested first, so a bundle flagged as both promotion and relegation in a
         * non-league type shows no arrow.
         */
        private void setPromotionRelegationArrows(LeagueBundle leagueBundle, ViewGroup positionParent, TextView position) {
            Context context = view.getContext();
            CompetitionsHelper.Type competitionType = leagueBundle.getCompetitionType();
            if (leagueBundle.isPromotion() && competitionType.isLeague()) {
                arrowPromotion.setVisibility(View.VISIBLE);
                arrowRelegation.setVisibility(View.INVISIBLE);
            } else if (leagueBundle.isPromotion()) {
                arrowPromotion.setVisibility(View.INVISIBLE);
                arrowRelegation.setVisibility(View.INVISIBLE);
            } else if (leagueBundle.isRelegation()) {
                arrowPromotion.setVisibility(View.INVISIBLE);
                arrowRelegation.setVisibility(View.VISIBLE);
            } else {
                arrowPromotion.setVisibility(View.INVISIBLE);
                arrowRelegation.setVisibility(View.INVISIBLE);
            }
            // Champions, challenge and kerad are checked in that order and tint the position
            // container. The promotion and default cases clear the container and tint the position
            // text view instead.
            if (leagueBundle.isChampions()) {
                positionParent.setBackground(GradientUtils.getGradientDrawableByCompetitionType(context, CompetitionsHelper.Type.CHAMPIONS_LEAGUE));
            } else if (leagueBundle.isChallenge()) {
                positionParent.setBackground(GradientUtils.getGradientDrawableByCompetitionType(context, CompetitionsHelper.Type.CHALLENGE_LEAGUE));
            } else if (leagueBundle.isKerad()) {
                positionParent.setBackground(GradientUtils.getGradientDrawableByCompetitionType(context, CompetitionsHelper.Type.KERAD_TOURNEY));
            } else if (leagueBundle.isPromotion()) {
                // A promotion row takes the colour resource of its own competition type as the
                // position background.
                positionParent.setBackground(null);
                position.setBackgroundResource(competitionType.getResourceColor());
            } else {
                positionParent.setBackground(null);
                // Default rows use the dark gray to black gradient behind the position number.
                position.setBackgroundResource(R.drawable.gradient_darker_gray_to_black);
            }
        }

        /**
         * The match state icon takes the place of the points column and starts rotating.
         */
        private void showMatchState() {
            imgMatchState.setVisibility(View.VISIBLE);
            points.setVisibility(View.GONE);
            startBallAnimation();
        }

        private void startBallAnimation() {
            // A new RotateAnimator is built on each call and started on the icon.
            new RotateAnimator(imgMatchState).startAnimation();
        }

        /**
         * stop the ball animation
         */
        private void stopBallAnimation() {
            // Hides the icon and clears any View animation attached to it; the points column is
            // made visible by the callers.
            imgMatchState.setVisibility(View.GONE);
            imgMatchState.clearAnimation();
        }
    }

    /**
     * Stores the given list itself and redraws all rows and the header. It must be non-null,
     * because getItemCount calls size() on it.
     */
    public void setLeagueBundles(ArrayList<LeagueBundle> leagueBundles) {
        this.players = leagueBundles;
        notifyDataSetChanged();
    }
}
