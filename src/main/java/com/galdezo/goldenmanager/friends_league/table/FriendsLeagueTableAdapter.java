/*
 * Drives a RecyclerView showing a friends-league standings table: position 0 is one header built
 * from the League passed to the constructor, and every later position is a row for one
 * LeagueBundle, so the item count is always one more than the list size. setLeagueBundles swaps
 * the list and forces a full rebind. onCreateViewHolder picks a layout from getItemViewType, and
 * onBindViewHolder dispatches on the holder class. The header shows league name, prizes and
 * current round, while each row shows stats, avatar, flag and an active-match indicator, and
 * passes taps on other teams' rows to the ItemClickListener.
 */
package com.galdezo.goldenmanager.friends_league.table;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.squareup.picasso.Picasso;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FriendsLeagueTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * getItemViewType returns VIEW_TYPE_HEADER only for position 0 and VIEW_TYPE_USER for all
   * others.
   */
  private static final int VIEW_TYPE_HEADER = 0;
  private static final int VIEW_TYPE_USER = 1;

  /**
   * May be null; taps are then still throttled and sound-played but never delivered.
   */
  private ItemClickListener itemClickListener;
  /**
   * Starts empty, so before setLeagueBundles the table shows only the header; setLeagueBundles
   * replaces it by reference.
   */
  ArrayList<LeagueBundle> players;
  /**
   * Read by every HeaderViewHolder.bind through the inner class; set only in the constructor.
   */
  private League league;

  public FriendsLeagueTableAdapter(ItemClickListener listener, League league) {
    this.itemClickListener = listener;
    this.league = league;
    players = new ArrayList<>();
  }

  /**
   * Any viewType other than the two constants leaves holder null, but getItemViewType produces
   * only those two.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case VIEW_TYPE_HEADER:
        view = inflater.inflate(R.layout.friends_league_table_header, parent, false);
        holder = new HeaderViewHolder(view);
        break;
      case VIEW_TYPE_USER:
        view = inflater.inflate(R.layout.row_friends_league_table_user, parent, false);
        holder = new PlayerViewHolder(view);
        break;
    }
    return holder;
  }

  /**
   * Player rows map position n to players.get(n - 1), e.g. position 3 shows the bundle at index 2.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
      HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
      headerHolder.bind();
    } else if (holder instanceof PlayerViewHolder) {
      // Row 0 is the header, so player rows are shifted by one
      LeagueBundle player = players.get(position - 1);
      PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
      playerHolder.bind(player);
    }
  }

  /**
   * One header plus one row per bundle: five bundles give six items, an empty list gives one.
   */
  @Override public int getItemCount() {
    return players.size() + 1;
  }

  @Override public int getItemViewType(int position) {
    return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_USER;
  }

  /**
   * Keeps the caller's list itself, so later edits to it only reach the screen after another
   * notify call.
   */
  public void setLeagueBundles(ArrayList<LeagueBundle> leagueBundles) {
    this.players = leagueBundles;
    notifyDataSetChanged();
  }

  /**
   * Receives the bundle of a tapped row; PlayerViewHolder filters out the user's own team before
   * calling it.
   */
  public interface ItemClickListener {
    void onItemClick(LeagueBundle user);
  }

  /**
   * Non-static so bind() can read the adapter's league field.
   */
  class HeaderViewHolder extends RecyclerView.ViewHolder {
    private View view;

    @Bind(R.id.friends_league_table_header_info_ll) View header;
    @Bind(R.id.friends_league_table_header_cup_iv) ImageView trophy;
    @Bind(R.id.friends_league_table_header_league_name_cftv) TextView leagueName;
    @Bind(R.id.friends_league_table_header_ll) View prize;
    @Bind(R.id.friends_league_table_header_prize_info_cftv) TextView prizeInfo;
    @Bind(R.id.friends_league_table_header_prize_ingots_cftv) TextView prizeIngots;
    @Bind(R.id.friends_league_table_header_prize_ingots_iv) ImageView prizeIngotsIcon;
    @Bind(R.id.friends_league_table_header_prize_plus_cftv) TextView prizePlus;
    @Bind(R.id.friends_league_table_header_prize_money_cftv) TextView prizeMoney;
    @Bind(R.id.friends_league_table_header_prize_money_iv) ImageView prizeMoneyIcon;
    @Bind(R.id.friends_league_table_header_match_day_cftv) TextView matchDay;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      this.view = itemView;
      ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the header from league alone, so every header bind gives the same result until the
     * league's data or the current match day changes.
     */
    public void bind() {
      Context context = view.getContext();
      CompetitionsHelper.Type competitionType = league.getCompetitionType();

      prizeInfo.setText(context.getString(R.string.awards_places_place_1) + ":");

      // The radii array holds x and y pairs for top-left, top-right, bottom-right, bottom-left, so
      // only the top two corners are rounded.
      final GradientDrawable background =
          GradientUtils.getCustomCompetitionGradientDrawable(context, competitionType, 50);
      final float cornerRadius = context.getResources().getDimension(R.dimen.corner_radius);
      background.setCornerRadii(new float[] {
          cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0
      });
      header.setBackground(background);
      prize.setBackground(
          GradientUtils.getSecondaryGradientDrawableByCompetitionType(context, competitionType));

      trophy.setImageResource(R.drawable.friends_league);
      leagueName.setText(league.getName());

      // Each prize part shows only when its amount is above zero, e.g. money 0 and ingots 5 hides
      // the money text and icon and shows the ingots.
      boolean hasMoneyPrize = league.getWinnerMoneyPrize() > 0;
      if (hasMoneyPrize) {
        // Money is shortened by Utils.coolFormat, while ingots below are shown as the raw number.
        prizeMoney.setText(Utils.coolFormat(league.getWinnerMoneyPrize(), 0));
        prizeMoney.setVisibility(View.VISIBLE);
        prizeMoneyIcon.setVisibility(View.VISIBLE);
      } else {
        prizeMoney.setVisibility(View.GONE);
        prizeMoneyIcon.setVisibility(View.GONE);
      }

      boolean hasMoreThanCero = league.getWinnerIngotsPrize() > 0;
      if (hasMoreThanCero) {
        prizeIngots.setText(String.valueOf(league.getWinnerIngotsPrize()));
        prizeIngots.setVisibility(View.VISIBLE);
        prizeIngotsIcon.setVisibility(View.VISIBLE);
      } else {
        prizeIngots.setVisibility(View.GONE);
        prizeIngotsIcon.setVisibility(View.GONE);
      }

      // The plus sign appears only when both parts are shown, so a single prize never has a
      // dangling plus.
      boolean hasIngotsAndMoneyPrize = hasMoneyPrize && hasMoreThanCero;
      prizePlus.setVisibility(hasIngotsAndMoneyPrize ? View.VISIBLE : View.GONE);

      // Joins the header_round string, a space, and the match day LeaguesManager reports for this
      // league's id.
      String matchDayText =
          context.getString(R.string.header_round) + " " + LeaguesManager.getCurrentMatchDay(league.getId());
      matchDay.setText(matchDayText);
    }
  }

  class PlayerViewHolder extends RecyclerView.ViewHolder {

    private View view;

    @Bind(R.id.row_league_friends_table_user_points_cftv) TextView points;
    @Bind(R.id.row_friends_league_table_position_cftv) TextView position;
    @Bind(R.id.row_friends_league_user_info_user_name_cftv) TextView userName;
    @Bind(R.id.row_friends_league_user_info_team_name_cftv) TextView teamName;
    @Bind(R.id.row_friends_league_user_info_country_flag_iv) ImageView flag;
    @Bind(R.id.row_friends_league_user_info_riv) ImageView userImage;
    @Bind(R.id.row_friends_league_user_info_facebook_iv) ImageView imgTeamFb;
    @Bind(R.id.row_friends_league_table_container_ll) View lytContainer;
    @Bind(R.id.row_friends_league_table_user_goals_for_cftv) TextView goalsFor;
    @Bind(R.id.row_friends_league_table_user_wins_cftv) TextView wonMatches;
    @Bind(R.id.row_friends_league_table_user_tied_cftv) TextView tiedMatches;
    @Bind(R.id.row_friends_league_table_user_lose_cftv) TextView loseMatches;
    @Bind(R.id.row_friends_league_table_user_goals_against_cftv) TextView goalsAgainst;
    @Bind(R.id.row_friends_league_table_loading_iv) ImageView imgMatchState;

    public PlayerViewHolder(View view) {
      super(view);
      this.view = view;
      ButterKnife.bind(this, view);
    }

    /**
     * Runs again on every recycled row, so each visual property set here is set on every path,
     * keeping nothing from the previous player shown in this view.
     */
    public void bind(LeagueBundle player) {
      Context context = view.getContext();

      teamName.setSelected(true);
      teamName.setText(player.getTeam().getName());
      userName.setText(player.getTeam().getManagerNickname());

      position.setText(player.getClasificationString());
      points.setText(player.getPointsString());
      goalsFor.setText(player.getGoalsForString());
      wonMatches.setText(player.getWonMatchesString());
      tiedMatches.setText(player.getTiedMatchesString());
      loseMatches.setText(player.getLoseMatchesString());
      goalsAgainst.setText(player.getGoalsAgainstString());

      // Own-team rows use gm_gray_25 and others silver, but only for the five stat columns;
      // position, points and names keep their layout colour.
      int colorRes = player.isMyTeam() ? R.color.gm_gray_25 : R.color.silver;
      int color = ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme());
      goalsFor.setTextColor(color);
      wonMatches.setTextColor(color);
      tiedMatches.setTextColor(color);
      loseMatches.setTextColor(color);
      goalsAgainst.setTextColor(color);

      // Without a user the flag is cleared and the avatar shows grey.
      User user = player.getUser();
      // Flag and avatar are always replaced, with null or a grey fill when data is missing, so a
      // recycled view never keeps another player's images.
      if (user != null) {
        // An empty flag name clears the flag image.
        if (!StringUtils.isEmpty(user.getCountryFlagName())) {
          flag.setImageResource(Utils.getFlagResourceByCountryName(context, user.getCountryFlagName()));
        } else {
          flag.setImageDrawable(null);
        }

        if (StringUtils.isEmpty(user.getAvatarUrl())) {
          Picasso.with(context).load(R.color.gm_gray_70).placeholder(R.color.gm_gray_70).into(userImage);
        } else {
          Picasso.with(context).load(user.getAvatarUrl()).into(userImage);
        }
      } else {
        flag.setImageDrawable(null);
        Picasso.with(context).load(R.color.gm_gray_70).placeholder(R.color.gm_gray_70).into(userImage);
      }

      // The state icon is only shown when an active match exists for this row's competition
      // type. Otherwise the points show and the icon is hidden.
      MatchCalendarBundle matchBundle = MatchesCalendarManager.getActiveMatchBundle();
      // The indicator applies only when an active match exists and its competition type equals
      // this row's type; otherwise the row shows points.
      if (matchBundle != null && player.getCompetitionType() == matchBundle.getCompetitionType()) {
        // PENDING_RESULT shows the loading image and PLAYING_NOW the ball, and both hide points
        // and start the rotation; any other state hides the icon again.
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
            imgMatchState.setVisibility(View.GONE);
            points.setVisibility(View.VISIBLE);
            stopBallAnimation();
            break;
        }
      } else {
        points.setVisibility(View.VISIBLE);
        stopBallAnimation();
      }

      lytContainer.setBackgroundResource(player.isMyTeam() ?
          R.drawable.gradient_gm_silver_gm_silver_50 : R.drawable.gm_silver_black_row);

      // INVISIBLE rather than GONE keeps the icon's space, so name columns line up whether or not
      // the team is a friend.
      imgTeamFb.setVisibility(player.isItsMyFbFriend() ? View.VISIBLE : View.INVISIBLE);

      // throttleFirst lets the first tap through and drops further taps for two seconds, e.g. taps
      // at 0s, 1s and 2.5s emit at 0s and 2.5s.
      rx.Observable<ViewClickEvent> clickEvents =
          RxView.clickEvents(view).throttleFirst(2, TimeUnit.SECONDS);

      // Own-team taps do nothing at all; other taps play the selection sound before the listener
      // check, so the sound plays even with a null listener.
      clickEvents.filter(ignore -> !player.isMyTeam()).doOnNext(ignored -> {
        MusicManager.playFX(R.raw.selection_2);
      })
          .filter(ignore -> itemClickListener != null)
          .subscribe(ignored -> itemClickListener.onItemClick(player));
    }

    /**
     * Swaps points for the state icon in the same cell and starts it rotating.
     */
    private void showMatchState() {
      imgMatchState.setVisibility(View.VISIBLE);
      points.setVisibility(View.GONE);
      startBallAnimation();
    }

    /**
     * Each call builds a new RotateAnimator for the icon.
     */
    private void startBallAnimation() {
      new RotateAnimator(imgMatchState).startAnimation();
    }

    /**
     * Hides the icon and clears any view animation on it, so a recycled row does not keep spinning
     * after its match ends.
     */
    private void stopBallAnimation() {
      imgMatchState.setVisibility(View.GONE);
      imgMatchState.clearAnimation();
    }
  }
}
