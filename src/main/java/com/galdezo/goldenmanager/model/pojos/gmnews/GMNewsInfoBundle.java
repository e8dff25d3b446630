/*
 * Turns one match calendar entry and three auction bundles into a GMNews object for display. The
 * four-argument constructor stores the inputs, creates the random source and maps the match's
 * competition type to a news competition type. build(Context) must run before getGmNews returns
 * anything: it creates the GMNews, loads month names and fills in the date, header, team names,
 * score visuals, a randomly picked title and background, match-day text and market header. Score
 * visuals depend on the goals, on whether the user's team played at home, and on a competition
 * status derived from group-stage-end and cup second-leg checks.
 */
package com.galdezo.goldenmanager.model.pojos.gmnews;

import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.gmnews.constants.GMNewsCompetitionsHelper;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.util.Utils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;

public class GMNewsInfoBundle {

  /**
   * Chosen by getCompetitionStatus: NONE for ordinary matches, and the others only for the last
   * group-stage round or a cup second leg.
   */
  public enum CompetitionStatus {
    NONE, CLASSIFIED, GROUP_CLASSIFIED, KNOCKED_OUT
  }

  /**
   * Made with the no-argument constructor, so its match bundle, random source and context stay
   * null and getGmNews returns null unless build is called.
   */
  public static final GMNewsInfoBundle EMPTY = new GMNewsInfoBundle();

  private Context context;

  private String[] monthNames;

  /**
   * Each pool below gets one entry drawn uniformly per build in initViewsRegardingScore, so every
   * pool must stay non-empty because SecureRandom.nextInt(0) throws IllegalArgumentException.
   */
  private int[] winDrawables =
      new int[] { R.drawable.gmnews_win_1, R.drawable.gmnews_win_2, R.drawable.gmnews_win_3 };

  private int[] tieDrawables =
      new int[] { R.drawable.gmnews_tie_1, R.drawable.gmnews_tie_2, R.drawable.gmnews_tie_3 };

  private int[] loseDrawables = new int[] { R.drawable.gmnews_lose_1, R.drawable.gmnews_lose_2,
      R.drawable.gmnews_lose_3, R.drawable.gmnews_lose_4 };

  private int[] winStrings = new int[] { R.string.gmnews_title_result_win_text_1,
      R.string.gmnews_title_result_win_text_2, R.string.gmnews_title_result_win_text_3,
      R.string.gmnews_title_result_win_text_4, R.string.gmnews_title_result_win_text_5,
      R.string.gmnews_title_result_win_text_6, R.string.gmnews_title_result_win_text_7 };

  private int[] tieStrings = new int[] { R.string.gmnews_title_result_tie_text_1,
      R.string.gmnews_title_result_tie_text_2, R.string.gmnews_title_result_tie_text_3,
      R.string.gmnews_title_result_tie_text_4, R.string.gmnews_title_result_tie_text_5,
      R.string.gmnews_title_result_tie_text_6 };

  private int[] loseStrings = new int[] { R.string.gmnews_title_result_lose_text_1,
      R.string.gmnews_title_result_lose_text_2, R.string.gmnews_title_result_lose_text_3,
      R.string.gmnews_title_result_lose_text_4, R.string.gmnews_title_result_lose_text_5,
      R.string.gmnews_title_result_lose_text_6, R.string.gmnews_title_result_lose_text_7 };

  private int[] knockoutStrings = new int[] { R.string.gmnews_title_result_knockout_text_1,
      R.string.gmnews_title_result_knockout_text_2, R.string.gmnews_title_result_knockout_text_3,
      R.string.gmnews_title_result_knockout_text_4 };

  private int[] classifiedStrings = new int[] { R.string.gmnews_title_result_classified_text_1,
      R.string.gmnews_title_result_classified_text_2, R.string.gmnews_title_result_classified_text_3,
      R.string.gmnews_title_result_classified_text_4 };

  private int[] classifiedGroupStrings = new int[] {
      R.string.gmnews_title_result_group_classified_text_1,
      R.string.gmnews_title_result_group_classified_text_2,
      R.string.gmnews_title_result_group_classified_text_3,
      R.string.gmnews_title_result_group_classified_text_4 };

  /**
   * Null until build runs; each build call replaces it with a new GMNews.
   */
  private GMNews gmNews = null;

  private MatchCalendarBundle matchCalendarBundle;

  private AuctionBundle goldenPlayerBundle = null;

  private AuctionBundle silverPlayerBundle = null;

  private AuctionBundle bronzePlayerBundle = null;

  private GMNewsCompetitionsHelper.Type gmNewsCompetitionType;

  /**
   * Created only in the four-argument constructor, so score initialisation needs an instance made
   * that way.
   */
  private SecureRandom random;

  public GMNewsInfoBundle(){}

  public GMNewsInfoBundle(MatchCalendarBundle matchCalendarBundle, AuctionBundle goldenPlayerBundle, AuctionBundle silverPlayerBundle,
      AuctionBundle bronzePlayerBundle) {
    this.random = new SecureRandom();

    this.matchCalendarBundle = matchCalendarBundle;
    // Resolved once here and later used for the header icon, background and competition name; the
    // bundle's match must be non-null.
    this.gmNewsCompetitionType = GMNewsCompetitionsHelper.Type
        .getCompetitionForGMNews(this.matchCalendarBundle.getMatch().getCompetitionType());

    this.goldenPlayerBundle = goldenPlayerBundle;
    this.silverPlayerBundle = silverPlayerBundle;
    this.bronzePlayerBundle = bronzePlayerBundle;
  }

  /**
   * The order matters: context and monthNames are set first because initDateText and
   * initHeaderText read them, and gmNews is created before any init method because they all write
   * into it.
   */
  public void build(Context context) {
    this.context = context;
    this.monthNames = context.getResources().getStringArray(R.array.month_names);

    this.gmNews = new GMNews();

    initDateText();
    gmNews.setHeaderIcon(context.getString(gmNewsCompetitionType.iconResourceId));
    gmNews.setCompetitionBgDrawableId(gmNewsCompetitionType.bgResourceId);
    initHeaderText();
    gmNews.setHomeTeamName(matchCalendarBundle.getHomeTeam().getName());
    gmNews.setAwayTeamName(matchCalendarBundle.getAwayTeam().getName());
    initViewsRegardingScore();
    initMatchDayText();
    initMarketHeader();
    gmNews.setGoldenPlayerBundle(goldenPlayerBundle);
    gmNews.setSilverPlayerBundle(silverPlayerBundle);
    gmNews.setBronzePlayerBundle(bronzePlayerBundle);
    gmNews.setMatch(matchCalendarBundle.getMatch());
    gmNews.setCompetitionType(matchCalendarBundle.getCompetitionType());
  }

  private void initDateText() {

    String dateText;

    Date matchDate = matchCalendarBundle.getMatchDate();
    // Joda's DateTime(long) uses the default time zone, so the day and month shown follow the
    // device's zone.
    DateTime dateTime = new DateTime(matchDate.getTime());

    int day = dateTime.getDayOfMonth();
    // getMonthOfYear runs 1 to 12, so March gives 3 and index 2; the month_names array needs at
    // least twelve entries.
    String month = monthNames[dateTime.getMonthOfYear() - 1];
    StringBuilder builder = new StringBuilder();
    builder.append(day);
    builder.append("\n");
    builder.append(month);

    dateText = builder.toString();

    gmNews.setDateText(dateText);
  }

  private void initHeaderText() {

    String headerTextTemp;

    CompetitionsHelper.Type competitionTypeTemp = matchCalendarBundle.getCompetitionType();
    // Only the plain LEAGUE type appends the league position to the header.
    boolean leagueFlag = competitionTypeTemp == CompetitionsHelper.Type.LEAGUE;

    headerTextTemp = context.getString(gmNewsCompetitionType.nameResourceId);

    if (leagueFlag) {

      GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
      // The position comes from the session's team report, not from the match being described.
      int leaguePosition = goldenSession.getTeamReport().getLeaguePosition();
      // A third place builds the resource name ordinals.ordinal_3, which is looked up by name
      // instead of by a compiled id.
      String leaguePositionResId = "ordinals.ordinal_" + String.valueOf(leaguePosition);
      String leaguePositionOrdinal = Utils.getStringResourceByName(context, leaguePositionResId);

      headerTextTemp += " - " + leaguePositionOrdinal + " " + context
          .getString(R.string.gmnews_position_text);
    }

    gmNews.setHeaderText(headerTextTemp);
  }

  /*
    Picks the score backgrounds, a random emotional background and a random title
    depending on the match result and the competition status.
   */
  @SuppressWarnings("unused")
  private void initViewsRegardingScore() {
    // All four enum values are handled in the switch, so these zero ids and empty arrays are
    // always replaced before use.
    int scoreBackId = 0;
    int viewBackGroundId = 0;
    int[] drawablesArray = new int[0];
    int[] stringsArray = new int[0];

    boolean playAtHome = this.matchCalendarBundle.isPlayingAtHome();
    int homeGoals = this.matchCalendarBundle.getMatch().getHomeGoals();
    int awayGoals = this.matchCalendarBundle.getMatch().getAwayGoals();

    CompetitionStatus status = getCompetitionStatus(this.matchCalendarBundle);
    // Wins are judged from the user's side: playing away and losing 1-2 on the home-away score
    // gives winAway true.
    boolean winHome = playAtHome && (homeGoals > awayGoals);
    boolean winAway = !playAtHome && (awayGoals > homeGoals);

    switch (status) {
      case NONE:
        // A draw is tested first because neither win flag can be true then, so it would otherwise
        // fall into the loss branch.
        if (homeGoals == awayGoals) {
          scoreBackId = R.drawable.tie_match;
          viewBackGroundId = R.drawable.gradient_match_result_tie_rounded;
          drawablesArray = tieDrawables;
          stringsArray = tieStrings;
        } else if (winHome || winAway) {
          scoreBackId = R.drawable.win;
          viewBackGroundId = R.drawable.gradient_match_result_win_rounded;
          drawablesArray = winDrawables;
          stringsArray = winStrings;
        } else {
          scoreBackId = R.drawable.lose;
          viewBackGroundId = R.drawable.shape_match_result_lose_rounded;
          drawablesArray = loseDrawables;
          stringsArray = loseStrings;
        }
        break;
      // The score badge always shows a loss, but the layout uses the win gradient when the user's
      // team won this match itself; a draw counts as not won and gets the loss shape.
      case KNOCKED_OUT:
        scoreBackId = R.drawable.lose;
        if (!winHome && !winAway) {
          viewBackGroundId = R.drawable.shape_match_result_lose_rounded;
        } else {
          viewBackGroundId = R.drawable.gradient_match_result_win_rounded;
        }
        drawablesArray = loseDrawables;
        stringsArray = knockoutStrings;
        break;
      // Both classified statuses share the win visuals; only the title pool differs.
      case CLASSIFIED:
      case GROUP_CLASSIFIED:
        scoreBackId = R.drawable.win;
        viewBackGroundId = R.drawable.gradient_match_result_win_rounded;
        drawablesArray = winDrawables;

        if (status.equals(CompetitionStatus.CLASSIFIED)) {
          stringsArray = classifiedStrings;
        } else {
          stringsArray = classifiedGroupStrings;
        }
        break;
      default:
        break;
    }

    // The score is always written home first, whichever side the user's team played.
    String resultFormated = matchCalendarBundle.getMatch().getHomeGoals() + " - "
                          + matchCalendarBundle.getMatch().getAwayGoals();

    gmNews.setScore(resultFormated);
    gmNews.setScoreBgDrawableId(scoreBackId);
    gmNews.setScoreLytBgDrawableId(viewBackGroundId);

    // The background and the title are drawn independently, so any background can pair with any
    // title from the chosen pools.
    int randomNum = random.nextInt(drawablesArray.length);
    gmNews.setEmotionalBgResultDrawableId(drawablesArray[randomNum]);
    randomNum = random.nextInt(stringsArray.length);
    gmNews.setNewsTitleText(context.getString(stringsArray[randomNum]));
  }

  /**
   * For CHALLENGE_LEAGUE, KERAD_TOURNEY and CHAMPIONS_LEAGUE a final group-stage round decides
   * between KNOCKED_OUT and GROUP_CLASSIFIED; any other round of those competitions falls through
   * to the cup second-leg test, and anything else not caught ends as NONE.
   */
  private static CompetitionStatus getCompetitionStatus(MatchCalendarBundle matchCalendarBundle) {
    CompetitionStatus competitionStatus;

    Match match = matchCalendarBundle.getMatch();

    switch (matchCalendarBundle.getCompetitionType()) {
      case CHALLENGE_LEAGUE:
      case KERAD_TOURNEY:
      case CHAMPIONS_LEAGUE:
        if (lastMatchOfGroupStage(match)) {
          // Being the last match of this competition type at the group stage is read as
          // elimination, otherwise the team is treated as going through.
          competitionStatus = MatchesCalendarManager.isLastMatchOfCompetitionType(matchCalendarBundle) ?
              CompetitionStatus.KNOCKED_OUT : CompetitionStatus.GROUP_CLASSIFIED;
          break;
        }
        // falls through to the cup check

      case GM_CUP:
        // Only matches with a positive local cup id whose match id marks a second leg get a cup
        // status; first legs and non-cup matches fall through to NONE.
        if (match.getLocalCupId() > 0 && MatchUtils.isSecondLeg(match.getId())) {
          competitionStatus =
              MatchesCalendarManager.isClassifiedInCup(matchCalendarBundle) ? CompetitionStatus.CLASSIFIED : CompetitionStatus.KNOCKED_OUT;
          break;
        }
        // falls through

      default:
        competitionStatus = CompetitionStatus.NONE;
        break;
    }

    return competitionStatus;
  }

  private static boolean lastMatchOfGroupStage(Match match) {
    boolean result = false;
    // A league id of zero or less means no group stage, so the result stays false.
    if (match.getLeagueId() > 0) {
      Classification classification = LeaguesManager.leagueClassifications.get(match.getLeagueId());
      // Assumes a double round robin: four teams give (4 - 1) * 2 = 6 rounds, so only round 6
      // counts as last; a classification must be registered for the league id.
      int lastRound = ((classification.getNumberOfTeams() - 1) * 2);
      if (match.getRoundNumber() == lastRound) {
        result = true;
      }
    }
    return result;
  }

  private void initMatchDayText() {
    String matchDayTextTemp;

    // This prefix depends on isLeague(), not on the equality test against LEAGUE that
    // initHeaderText uses.
    boolean league = matchCalendarBundle.getCompetitionType().isLeague();
    CompetitionsHelper.Type competitionType = matchCalendarBundle.getCompetitionType();
    String matchDay = MatchUtils.getMatchDay(matchCalendarBundle.getMatch(), competitionType);

    if (league) {
      // League matches get a localized prefix before the match-day label; other competitions show
      // the label alone.
      matchDayTextTemp = context.getString(R.string.gmnews_last_match_text) + " - " + matchDay;
    } else {
      matchDayTextTemp = matchDay;
    }

    gmNews.setMatchDayText(matchDayTextTemp);
  }

  private void initMarketHeader() {
    // The market icon is set from a string resource, like the header icon, rather than from a
    // drawable id.
    gmNews.setMarketHeaderIcon(context.getString(R.string.gmfont_market));
    gmNews.setMarketHeaderText(context.getString(R.string.gmnews_now_in_market_text));
  }

  /**
   * Returns null until build has been called on this instance.
   */
  public GMNews getGmNews() {
    return gmNews;
  }

  @Override
  public String toString() {
    // Lists only the knockout and classified title pools, not the win, tie, lose or drawable
    // pools, and prints the held Context.
    return "GMNewsInfoBundle(knockoutStrings=" + Arrays.toString(knockoutStrings) + ", classifiedStrings="
        + Arrays.toString(classifiedStrings) + ", classifiedGroupStrings="
        + Arrays.toString(classifiedGroupStrings) + ", gmNews=" + getGmNews() + ", gmNewsCompetitionType="
        + gmNewsCompetitionType + ", matchCalendarBundle=" + matchCalendarBundle + ", context=" + context
        + ", monthNames=" + Arrays.deepToString(monthNames) + ", random=" + random + ", goldenPlayerBundle="
        + goldenPlayerBundle + ", silverPlayerBundle=" + silverPlayerBundle + ", bronzePlayerBundle="
        + bronzePlayerBundle + ")";
  }

}
