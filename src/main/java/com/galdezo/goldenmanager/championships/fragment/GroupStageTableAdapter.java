/*
 * Drives a RecyclerView that shows a group-stage standings table from one flat list of
 * LeagueBundle items. Items with isHeaderOne set become group header rows (view type 0), and all
 * others become team rows (view type 1). getItemViewType picks the type from the item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the same item to
 * that holder's bind. Both holders colour parts of the row with the gradient for the adapter's
 * championshipType. Team rows also read the active match from MatchesCalendarManager to show a
 * match-state icon. Taps on other teams' rows are throttled, play a sound and reach the
 * ItemClickListener.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GroupStageTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /* ********************************************************************************************* *
   * INNER INTERFACE ITEM CLICK LISTENER
   * ********************************************************************************************* */

  public interface ItemClickListener {

    /**
     * Receives the bundle of the tapped team row. It is not called for the user's own team, and it
     * is only reached while a listener is set.
     */
    void onItemClick(LeagueBundle leagueBundle);
  }

  /* ********************************************************************************************* *
   * INNER HEADER VIEW HOLDER CLASS
   * ********************************************************************************************* */

  class HeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.row_group_stage_table_header_group_name_cftv) CustomFontTextView groupName;
    @Bind(R.id.row_group_stage_table_header_group_container_fl) FrameLayout container;
    @Bind(R.id.row_group_stage_table_header_matchday_cftv) CustomFontTextView matchday;

    /**
     * Kept so that bind can get a Context from the row view.
     */
    private View view;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      this.view = itemView;
      // Fills the @Bind fields through the matching ViewBinder, so the fields are set before bind
      // runs.
      ButterKnife.bind(this, itemView);
    }

    private void bind(LeagueBundle leagueBundle) {
      Context context = view.getContext();

      // Adding a char to a String appends it, so the text is the localized group word, a space,
      // and the header text; a header text of A gives "<group word> A".
      String headerText = context.getString(R.string.common_calendar_group) + ' '
          + leagueBundle.getHeaderOneText();
      groupName.setText(headerText);

      GradientDrawable drawable = GradientUtils.getGradientDrawableByCompetitionType(
          context, championshipType);
      float radius = context.getResources().getDimension(R.dimen.corner_radius);
      // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
      // bottom-left corners, so only the top two corners are rounded.
      drawable.setCornerRadii(
          new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
      container.setBackground(drawable);

      // Built the same way as the group label: the localized round word, a space, then the
      // matchday number.
      String matchDayText = context.getString(R.string.header_round) + ' '
          + leagueBundle.getMatchDay();
      matchday.setText(matchDayText);
    }
  }

  /* ********************************************************************************************* *
   * INNER PLAYER VIEW HOLDER CLASS
   * ********************************************************************************************* */

  class PlayerViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.row_friends_league_table_container_ll) View lytContainer;
    @Bind(R.id.row_friends_league_user_info_riv) ImageView userImage;
    @Bind(R.id.row_friends_league_user_info_country_flag_iv) ImageView flag;
    @Bind(R.id.row_friends_league_user_info_facebook_iv) ImageView imgTeamFb;
    @Bind(R.id.row_group_stage_table_user_position_cftv) TextView position;
    @Bind(R.id.row_friends_league_user_info_user_name_cftv) TextView userName;
    @Bind(R.id.row_friends_league_user_info_team_name_cftv) TextView teamName;
    @Bind(R.id.row_league_friends_table_user_points_cftv) TextView points;
    @Bind(R.id.row_friends_league_table_user_goals_for_cftv) TextView goalsFor;
    @Bind(R.id.row_friends_league_table_user_wins_cftv) TextView wonMatches;
    @Bind(R.id.row_friends_league_table_user_tied_cftv) TextView tiedMatches;
    @Bind(R.id.row_friends_league_table_user_lose_cftv) TextView loseMatches;
    @Bind(R.id.row_friends_league_table_user_goals_against_cftv) TextView goalsAgainst;
    @Bind(R.id.row_friends_league_table_loading_iv) ImageView imgMatchState;

    private View view;

    public PlayerViewHolder(View view) {
      super(view);
      this.view = view;
      ButterKnife.bind(this, view);
    }

    /**
     * Holders are recycled, so every visual property this method changes is set on each call, in
     * both branches. Otherwise a row could keep the colours, icon or background from an earlier
     * item.
     */
    public void bind(LeagueBundle leagueBundle) {
      Context context = view.getContext();
      // Marks the team name as selected, which a TextView with marquee ellipsizing needs before it
      // scrolls long names.
      teamName.setSelected(true);
      teamName.setText(leagueBundle.getTeam().getName());
      userName.setText(leagueBundle.getTeam().getManagerNickname());
      position.setText(leagueBundle.getClasificationString());
      points.setText(leagueBundle.getPointsString());
      goalsFor.setText(leagueBundle.getGoalsForString());
      wonMatches.setText(leagueBundle.getWonMatchesString());
      tiedMatches.setText(leagueBundle.getTiedMatchesString());
      loseMatches.setText(leagueBundle.getLoseMatchesString());
      goalsAgainst.setText(leagueBundle.getGoalsAgainstString());

      // The user's own team gets a darker grey for its statistic columns, and every other team
      // gets silver.
      int color = ResourcesCompat.getColor(
          context.getResources(), leagueBundle.isMyTeam() ? R.color.gm_gray_25 : R.color.silver,
          context.getTheme());

      goalsFor.setTextColor(color);
      wonMatches.setTextColor(color);
      tiedMatches.setTextColor(color);
      loseMatches.setTextColor(color);
      goalsAgainst.setTextColor(color);

      // Positions 1 and 2 get the competition gradient behind the position number; position 3, for
      // example, gets the black-silver background.
      boolean isFirstOrSecond = leagueBundle.getClassification() <= 2;
      if (isFirstOrSecond) {
        GradientDrawable drawable = GradientUtils.getGradientDrawableByCompetitionType(
            context, championshipType);
        position.setBackground(drawable);
      } else {
        position.setBackgroundResource(R.drawable.gradient_black_silver_70);
      }

      // User Load
      User user = leagueBundle.getUser();
      // Without a user, the flag is cleared and the avatar gets plain gray. An empty flag name
      // likewise clears the flag.
      if (user != null) {
        if (!StringUtils.isEmpty(user.getCountryFlagName())) {
          flag.setImageResource(Utils.getFlagResourceByCountryName(context, user.getCountryFlagName()));
        } else {
          flag.setImageDrawable(null);
        }

        // With no avatar URL, the grey colour resource is loaded as both image and placeholder, so
        // a recycled row never shows an earlier avatar.
        if (StringUtils.isEmpty(user.getAvatarUrl())) {
          Picasso.with(context)
              .load(R.color.gm_gray_70)
              .placeholder(R.color.gm_gray_70)
              .into(userImage);
        } else {
          Picasso.with(context)
              .load(user.getAvatarUrl())
              .into(userImage);
        }
      } else {
        flag.setImageDrawable(null);
        Picasso.with(context)
            .load(R.color.gm_gray_70)
            .placeholder(R.color.gm_gray_70)
            .into(userImage);
      }

      // The match-state icon is only updated when the active match belongs to this row's
      // competition. With no active match, or a different competition, the icon is hidden and the
      // points are shown.
      points.setVisibility(View.VISIBLE);
      // Hides the state icon and clears its animation before any check, so a row whose match is no
      // longer active falls back to showing points.
      stopBallAnimation();
      // The active match is read on each bind rather than kept, so the icon only changes when the
      // row is bound again.
      MatchCalendarBundle matchCalendarBundle = MatchesCalendarManager.getActiveMatchBundle();
      if (matchCalendarBundle != null) {
        if (leagueBundle.getCompetitionType() == matchCalendarBundle.getCompetitionType()) {
          // A pending result shows the loading image and a live match shows the ball. Both hide
          // the points and rotate the icon.
          switch (matchCalendarBundle.getMatch().getMatchState()) {
            case PENDING_RESULT:
              imgMatchState.setImageResource(R.drawable.loading);
              showMatchState();
              break;
            case PLAYING_NOW:
              imgMatchState.setImageResource(R.drawable.ball);
              showMatchState();
              break;
            // Any other match state leaves the row as it was reset above: icon gone, points shown.
            default:
              imgMatchState.setVisibility(View.GONE);
              points.setVisibility(View.VISIBLE);
              stopBallAnimation();
              break;
          }
        }
      }

      lytContainer.setBackgroundResource(
          leagueBundle.isMyTeam() ? R.drawable.gradient_gm_silver_gm_silver_50
              : R.drawable.gm_silver_black_row);

      // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or not the
      // team is a friend.
      imgTeamFb.setVisibility(leagueBundle.isItsMyFbFriend() ? View.VISIBLE : View.INVISIBLE);
      // throttleFirst passes the first tap and drops further taps for two seconds. The own-team
      // filter runs before the sound, so the user's own row stays silent. The listener null check
      // runs after the sound, so the sound still plays when no listener is set. The lambdas use
      // this call's leagueBundle.
      RxView.clickEvents(view)
          .throttleFirst(2, TimeUnit.SECONDS)
          .filter(aVoid -> !leagueBundle.isMyTeam())
          .doOnNext(aVoid -> MusicManager.playFX(R.raw.selection_2))
          .filter(aVoid -> itemClickListener != null)
          .subscribe(aVoid -> itemClickListener.onItemClick(leagueBundle));
    }

    /**
     * Swaps the points for the state icon and then starts its rotation. The image has to be set
     * before this is called.
     */
    private void showMatchState() {
      imgMatchState.setVisibility(View.VISIBLE);
      points.setVisibility(View.GONE);
      startBallAnimation();
    }

    private void startBallAnimation() {
      // A new RotateAnimator is made for each start, all acting on the same icon view.
      RotateAnimator rotateAnimator = new RotateAnimator(imgMatchState);
      rotateAnimator.startAnimation();
    }

    /**
     * Hides the icon but leaves the points alone; bind makes them visible itself.
     */
    private void stopBallAnimation() {
      imgMatchState.setVisibility(View.GONE);
      imgMatchState.clearAnimation();
    }
  }

  /* ********************************************************************************************* *
   * CLASS FIELDS
   * ********************************************************************************************* */

  private ItemClickListener itemClickListener;
  /**
   * Holds the list object exactly as given to setLeagueBundles. Changes made to it afterwards show
   * only after a notify call.
   */
  private ArrayList<LeagueBundle> leagueBundles;
  /**
   * Read by both holders at bind time, so every row uses the competition type given to the
   * constructor.
   */
  private CompetitionsHelper.Type championshipType;

  /* ********************************************************************************************* *
   * CONSTRUCTOR
   * ********************************************************************************************* */

  public GroupStageTableAdapter(ItemClickListener itemClickListener, CompetitionsHelper.Type type) {
    // The listener may be null; team row clicks check for that before calling it.
    this.itemClickListener = itemClickListener;
    this.championshipType = type;
    // Starts empty, so the table shows no rows until setLeagueBundles is called.
    this.leagueBundles = new ArrayList<>();
  }

  /* ********************************************************************************************* *
   * OVERRIDE METHODS
   * ********************************************************************************************* */

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder;
    // The view types match getItemViewType: 0 inflates the header layout and 1 inflates the team
    // row layout.
    switch (viewType) {
      case 0:
        View groupHeaderView =
            inflater.inflate(R.layout.row_group_stage_table_header, parent, false);
        holder = new HeaderViewHolder(groupHeaderView);
        break;

      case 1:
        View teamView = inflater.inflate(R.layout.row_group_stage_table_user, parent, false);
        holder = new PlayerViewHolder(teamView);
        break;

      // getItemViewType only returns 0 or 1, so this adapter's own items never reach this branch.
      default:
        holder = null;
        break;
    }
    return holder;
  }

  /**
   * The holder's class decides which bind runs. It matches the item's kind because both come from
   * getItemViewType for the same position.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LeagueBundle leagueBundle = leagueBundles.get(position);
    if (holder instanceof HeaderViewHolder) {
      HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
      headerViewHolder.bind(leagueBundle);
    } else if (holder instanceof PlayerViewHolder) {
      PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
      playerViewHolder.bind(leagueBundle);
    }
  }

  @Override public int getItemCount() {
    return leagueBundles.size();
  }

  @Override public int getItemViewType(int position) {
    LeagueBundle leagueBundle = leagueBundles.get(position);
    // A header item gives 0, and any other item gives 1.
    return leagueBundle.isHeaderOne() ? 0 : 1;
  }

  /* ********************************************************************************************* *
   * PUBLIC METHODS
   * ********************************************************************************************* */

  public void setLeagueBundles(ArrayList<LeagueBundle> bundles) {
    // bundles must be a list, since getItemCount and the position lookups use it directly.
    // notifyDataSetChanged then rebinds every visible row, which also refreshes the match-state
    // icons.
    this.leagueBundles = bundles;
    notifyDataSetChanged();
  }
}
