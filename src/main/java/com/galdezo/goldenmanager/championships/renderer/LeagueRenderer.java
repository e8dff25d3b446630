/*
 * Draws a league table list made of four kinds of rows: main header, subheader, team row and empty
 * separator. getViewType picks the kind from the item. inflate builds the matching layout and
 * binds this instance's fields to it, and bind fills those views. A team row shows its statistics,
 * promotion or relegation markers and a position colour. While the active calendar match of the
 * same competition is playing or waiting for its result, an icon replaces the points. Tapping
 * another team's name opens its rival report. newInstance gives a fresh renderer, since each
 * instance's fields hold the views of the one layout it last inflated.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class LeagueRenderer implements MultiWonder<LeagueBundle, LeagueRenderer> {

  @Bind(R.id.lyt_container)
  View lytContainer;

  @Bind(R.id.header_group_header_cftv)
  TextView txtHeader;
  @Bind(R.id.header_group_matchday_cftv)
  CustomFontTextView matchDay;

  @Bind(R.id.img_team1_fb)
  ImageView imgTeamFb;
  @Bind(R.id.txt_position)
  TextView txtPosition;
  @Bind(R.id.txt_team1_name)
  TextView txtTeamName;
  @Bind(R.id.txt_points)
  TextView txtPoints;
  @Bind(R.id.txt_goals_for)
  TextView txtGoalsFor;
  @Bind(R.id.txt_won_matches)
  TextView txtWonMatches;
  @Bind(R.id.txt_tied_matches)
  TextView txtTiedMatches;
  @Bind(R.id.txt_lose_matches)
  TextView txtLoseMatches;
  @Bind(R.id.txt_goals_against)
  TextView txtGoalsAgainst;
  @Bind(R.id.txt_promotion)
  TextView txtPromotion;
  @Bind(R.id.img_loading)
  ImageView imgMatchState;

  public LeagueRenderer() {
    //Empty constructor
  }

  /**
   * The type value comes from getViewType. Type 1 (subheader) matches neither branch, so its
   * layout gets no data here.
   */
  @Override public void bind(Context context, LeagueBundle item, int type, final int position) {
    // 3: empty separator row
    if (type == 3) return;

    // 0: main header, 2: team row
    if (type == 0) {
      matchDay.setText(item.getMatchDay());
      matchDay.setVisibility(View.VISIBLE);
      txtHeader.setText(item.getHeaderOneText());
      // The header takes its colour from the competition type, so each competition's table is
      // tinted on its own.
      txtHeader.setBackgroundResource(item.getCompetitionType().getResourceColor());
      // Only a GuideActivity context is told that the header was drawn; other contexts skip this.
      if (context instanceof GuideActivity) {
        ((GuideActivity) context).sendTrigger("onLeagueTableHeaderDrawn");
      }
    } else if (type == 2) {

      txtTeamName.setSelected(true);

      txtPosition.setText(item.getClasificationString());
      txtTeamName.setText(item.getTeam().getName());
      txtPoints.setText(item.getPointsString());
      txtGoalsFor.setText(item.getGoalsForString());
      txtWonMatches.setText(item.getWonMatchesString());
      txtTiedMatches.setText(item.getTiedMatchesString());
      txtLoseMatches.setText(item.getLoseMatchesString());
      txtGoalsAgainst.setText(item.getGoalsAgainstString());

      // The state icon shows only when an active match exists in this row's competition.
      // Otherwise the points are shown and any running rotation is stopped.
      txtPoints.setVisibility(View.VISIBLE);
      // The same views are rebound for different items, so the icon is hidden and any rotation
      // cleared first. Without this, a row last bound while a match ran would keep its spinning
      // icon.
      stopBallAnimation();
      // A null bundle means no match is active, so the reset state stays in place.
      MatchCalendarBundle matchBundle = MatchesCalendarManager.getActiveMatchBundle();

      if (matchBundle != null) {
        if (item.getCompetitionType() == matchBundle.getCompetitionType()) {
          // For example, PLAYING_NOW sets the ball drawable, hides the points and starts the
          // rotation; PENDING_RESULT does the same with the loading drawable.
          switch (matchBundle.getMatch().getMatchState()) {
            case PLAYING_NOW:
              imgMatchState.setImageResource(R.drawable.ball);
              showMatchState();
              break;
            case PENDING_RESULT:
              imgMatchState.setImageResource(R.drawable.loading);
              showMatchState();
              break;
            default:
              imgMatchState.setVisibility(View.GONE);
              txtPoints.setVisibility(View.VISIBLE);
              stopBallAnimation();
              break;
          }
        }
      }

      // Promotion is checked before relegation. Promotion shows an upright green marker only in
      // league competitions and stays hidden elsewhere. Relegation shows the same marker turned
      // 180 degrees and in red.
      if (item.isPromotion() && item.getCompetitionType().isLeague()) {
        txtPromotion.setRotation(0f);
        txtPromotion.setTextColor(context.getResources().getColor(R.color.nephirits));
        txtPromotion.setVisibility(View.VISIBLE);
      } else if (item.isPromotion()) {
        txtPromotion.setVisibility(View.INVISIBLE);
      } else if (item.isRelegation()) {
        txtPromotion.setRotation(180);
        txtPromotion.setTextColor(context.getResources().getColor(R.color.red));
        txtPromotion.setVisibility(View.VISIBLE);
      } else {
        txtPromotion.setVisibility(View.INVISIBLE);
      }

      // The order sets which colour wins: champions, then challenge, then kerad, then promotion
      // (the row's own competition colour), else a dark gradient. For example, an item flagged
      // both champions and promotion gets the champions colour.
      if (item.isChampions()) {
        txtPosition.setBackgroundResource(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getResourceColor());
      } else if (item.isChallenge()) {
        txtPosition.setBackgroundResource(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getResourceColor());
      } else if (item.isKerad()) {
        txtPosition.setBackgroundResource(CompetitionsHelper.Type.KERAD_TOURNEY.getResourceColor());
      } else if (item.isPromotion()) {
        txtPosition.setBackgroundResource(item.getCompetitionType().getResourceColor());
      } else {
        txtPosition.setBackgroundResource(R.drawable.gradient_darker_gray_to_black);
      }

      // The user's own team gets a distinct row background and no golden name background, which
      // matches the click listener ignoring taps on it.
      lytContainer.setBackgroundResource(item.isMyTeam() ? R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
      txtTeamName.setBackgroundResource(item.isMyTeam() ? R.color.transparent : R.drawable.bg_transparent_golden);
      imgTeamFb.setVisibility(item.isItsMyFbFriend() ? View.VISIBLE : View.INVISIBLE);

      // A new listener replaces the old one on every bind, and the lambda captures this item, so a
      // tap always uses the team bound last.
      txtTeamName.setOnClickListener(view -> {
        if (item.isMyTeam()) return;
        MusicManager.playFX(R.raw.selection_2);
        if (context instanceof Activity) {
          final Activity activity = (Activity) context;
          final Team team = item.getTeam();
          final String comingFrom = item.getCompetitionType().getType();
          // comingFrom passes the competition's type string to the rival report. Navigation needs
          // an Activity, so other contexts only play the sound.
          new RivalReportNavigation(team, comingFrom).navigate(activity);
        }
      });
    }
  }

  /**
   * The icon and the points never show together: the icon appears, the points are removed from
   * layout, and the rotation starts.
   */
  private void showMatchState() {
    imgMatchState.setVisibility(View.VISIBLE);
    txtPoints.setVisibility(View.GONE);
    startBallAnimation();
  }

  private void startBallAnimation() {
    new RotateAnimator(imgMatchState).startAnimation();
  }

  private void stopBallAnimation() {
    // clearAnimation removes any View animation attached to the icon, and hiding it keeps a
    // stopped icon off screen.
    imgMatchState.setVisibility(View.GONE);
    imgMatchState.clearAnimation();
  }

  @Override public int getViewTypeCount() {
    return 4;
  }

  /**
   * A null item gives 3 (separator), isHeaderOne gives 0, isHeaderTwo gives 1, and anything else
   * gives 2 (team row). An item flagged as both header kinds becomes a main header.
   */
  @Override public int getViewType(LeagueBundle item) {
    return (item == null) ? 3
        : (item.isHeaderOne()) ? 0
            : (item.isHeaderTwo()) ? 1 : 2;
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int type) {
    final View view;

    // Each type has its own layout. The binder's optional lookups leave fields null for views the
    // chosen layout lacks.
    switch (type) {
      case 0:
        view = inflater.inflate(R.layout.header_group, parent, false);
        break;
      case 1:
        view = inflater.inflate(R.layout.subheader_group, parent, false);
        break;
      case 2:
        view = inflater.inflate(R.layout.row_league_team, parent, false);
        break;
      case 3:
        view = inflater.inflate(R.layout.row_empty_separator, parent, false);
        break;
      default:
        view = null;
        break;
    }

    // Binding overwrites every field, so an instance only describes the layout it inflated last.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public LeagueRenderer newInstance() {
    return new LeagueRenderer();
  }
}
