/*
 * Tracks the signed-in team's match calendar, a list of bundles that the lookups treat as ordered
 * by match date (earliest first), and drives a match-state machine from it. initState picks the
 * starting state from server time, then two chained CountDownTimers advance it: one runs until two
 * minutes before kickoff (PRE_MATCH, then PLAYING_NOW), the other until seven minutes after
 * kickoff (MATCH_FINISHED, then HAS_NEXT or PRESEASON). The end timer restarts the chain for the
 * next bundle. Every state change goes out through sendMatchStateChanged, both as an EventManager
 * event and on stateSubject.
 */
package com.galdezo.goldenmanager.championships.manager;

import android.os.CountDownTimer;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

import rx.subjects.BehaviorSubject;

public class MatchesCalendarManager {
  /**
   * A BehaviorSubject, so a late subscriber immediately receives the most recent state.
   */
  public static final BehaviorSubject<GlobalHelper.MatchesCalendarState> stateSubject = BehaviorSubject.create();
  /**
   * Position lookups below use the last element as the final match, so the list must stay in date
   * order.
   */
  static ArrayList<MatchCalendarBundle> matchCalendarBundles = new ArrayList<>();

  private static CountDownTimer nextMatchCountDownTimer;
  private static CountDownTimer finishMatchCountDownTimer;

  /**
   * Shared by initState and both timer callbacks; it is always set before sendMatchStateChanged,
   * which calls state.name().
   */
  public static GlobalHelper.MatchesCalendarState state;

  /**
   * Becomes true on the first tick of the kickoff countdown and false when it finishes or
   * stopTimers runs; startTimers checks it.
   */
  private static boolean matchCountDownRunning = false;

  //Getters and setters
  public static ArrayList<MatchCalendarBundle> getMatchCalendarBundles() {
    return matchCalendarBundles;
  }

  public static void setMatchCalendarBundles(
      ArrayList<MatchCalendarBundle> matchCalendarBundles) {
    MatchesCalendarManager.matchCalendarBundles = matchCalendarBundles;
  }

  //Helper methods
  public static boolean hasMatches() {
    return !matchCalendarBundles.isEmpty();
  }

  public static boolean isNextMatchPlayingHome() {
    MatchCalendarBundle nextMatch = getNextMatchBundle();
    return nextMatch != null && nextMatch.isPlayingAtHome();
  }

  public static MatchCalendarBundle getNextMatchBundle() {
    int pos = getSafeNextMatchPosition();
    if (pos >= 0 && pos < matchCalendarBundles.size()) {
      return matchCalendarBundles.get(pos);
    }
    return null;
  }

  public static boolean hasNextMatch() {
    BaseApplication application = BaseApplication.getInstance();
    boolean res = false;
    // True while server time is earlier than one minute after the last bundle's kickoff; an empty
    // calendar gives false.
    if (matchCalendarBundles.size() > 0) {
      res = new DateTime(application.getServerTime())
          .isBefore(
              new DateTime(matchCalendarBundles.get(matchCalendarBundles.size() - 1).getMatchDate())
                  .plusMinutes(1));
    }
    return res;
  }

  public static boolean isNextMatchOfficialCompetition() {
    MatchCalendarBundle nextMatch = getNextMatchBundle();
    return nextMatch != null && nextMatch.getCompetitionType() != CompetitionsHelper.Type.FRIENDS_LEAGUE;
  }

  public static boolean hasNextOfficialCompetitionMatch() {
    BaseApplication application = BaseApplication.getInstance();
    boolean res;
    // Like hasNextMatch, but only official (non FRIENDS_LEAGUE) matches count toward the
    // one-minute cutoff.
    MatchCalendarBundle lastOfficialMatchBundle = getFinalOfficialCompetitionMatch();
    if (lastOfficialMatchBundle == null) {
      res = false;
    } else {
      DateTime now = new DateTime(application.getServerTime());
      res = now.isBefore(new DateTime(lastOfficialMatchBundle.getMatchDate()).plusMinutes(1));
    }

    return res;
  }

  //Returns the match bundle of the last official competition match of the calendar,
  //returning null if this doesn't exist
  private static MatchCalendarBundle getFinalOfficialCompetitionMatch() {
    if (matchCalendarBundles.size() != 0) {
      // Scans backwards, so the latest non-friendly bundle is returned first.
      for (int pos = matchCalendarBundles.size() - 1; pos >= 0; pos--) {
        MatchCalendarBundle bundle = matchCalendarBundles.get(pos);
        if (bundle.getCompetitionType() != CompetitionsHelper.Type.FRIENDS_LEAGUE) {
          return bundle;
        }
      }
      return null;
    }
    return null;//in case this is called on preseason
  }

  public static int getNextMatchPosition() {
    int i;
    // With no future match this returns 0, the first bundle. Example: kickoffs 10:00 and 12:00
    // with now 13:00 give 0, and now 11:00 gives 1.
    int nextPosition = 0;
    Date now = new Date(BaseApplication.getInstance().getServerTime());
    for (i = 0; i < matchCalendarBundles.size(); i++) {
      MatchCalendarBundle match = matchCalendarBundles.get(i);
      Date matchDate = match.getMatchDate();
      if (matchDate.after(now)) {
        nextPosition = i;
        break;
      }
    }
    return nextPosition;
  }

  public static int getSafeNextMatchPosition() {
    int i;
    // Same scan as getNextMatchPosition, but -1 signals that no match lies in the future, which
    // getNextMatchBundle relies on.
    int nextPosition = -1;
    Date now = new Date(BaseApplication.getInstance().getServerTime());
    for (i = 0; i < matchCalendarBundles.size(); i++) {
      MatchCalendarBundle match = matchCalendarBundles.get(i);
      Date matchDate = match.getMatchDate();
      if (matchDate.after(now)) {
        nextPosition = i;
        break;
      }
    }
    return nextPosition;
  }

  public static MatchCalendarBundle getLastPlayedMatch() {
    Date now = new Date(BaseApplication.getInstance().getServerTime());
    int matches = matchCalendarBundles.size();
    // Defaults to the list size, so if every match is already over, the last bundle is returned.
    int nextMatch = matches;
    for (int i = 0; i < matches; i++) {
      MatchCalendarBundle matchCalendar = matchCalendarBundles.get(i);
      Date matchDate = matchCalendar.getMatchDate();
      if (Utils.isPlayingNow(matchDate.getTime()) || matchDate.after(now)) {
        nextMatch = i;
        break;
      }
    }
    // Returns the bundle before the first one that is playing now or upcoming; null if that is the
    // first bundle or the list is empty.
    return (nextMatch == 0) ? null : matchCalendarBundles.get(nextMatch - 1);
  }

  public static MatchCalendarBundle getActiveMatchBundle() {
    MatchCalendarBundle active = null;
    int position = getActiveMatchPosition();
    if (position >= 0) {
      active = matchCalendarBundles.get(position);
    }
    return active;
  }

  public static MatchCalendarBundle getNextMatch2MinsBundle() {
    int position = getNextMatchMinus2MinPosition();
    // Uses the 0 fallback of getNextMatchMinus2MinPosition, so with no qualifying match the first
    // bundle comes back; the list must not be empty.
    return matchCalendarBundles.get(position);
  }

  public static int getNextMatchMinus2MinPosition() {
    int nextPosition = 0;
    long twoMinsInMillis = Utils.minutesToMilliseconds(2);
    long now = BaseApplication.getInstance().getServerTime();
    for (int i = 0; i < matchCalendarBundles.size(); i++) {
      MatchCalendarBundle match = matchCalendarBundles.get(i);
      DateTime matchDate = new DateTime(match.getMatchDate());
      // Shifts each kickoff back two minutes, the same moment the kickoff countdown ends. Example:
      // 20:00 becomes 19:58, and the bundle is chosen only if 19:58 is still ahead and
      // isPlayingNow is false for that time.
      matchDate = matchDate.minus(twoMinsInMillis);

      if (matchDate.isAfter(now) && !Utils.isPlayingNow(matchDate.getMillis())) {
        nextPosition = i;
        break;
      }
    }
    return nextPosition;
  }

  public static int getActiveMatchPosition() {
    int activePosition = -1;

    long now = BaseApplication.getInstance().getServerTime();
    int matches = matchCalendarBundles.size();

    Logger.i("---------", "matches:" + matches + "now:" + now);

    for (int i = 0; i < matches; i++) {

      MatchCalendarBundle matchCalendar = matchCalendarBundles.get(i);
      DateTime match = new DateTime(matchCalendar.getMatchDate().getTime());
      // A match counts as active until seven minutes after kickoff, matching
      // startEndMatchCountDown. Example: kickoff 10:00 and now 10:05 give end 10:07, still ahead,
      // so it is active. An upcoming match also qualifies, and -1 means every match has ended.
      DateTime end_match = match.plus(Utils.minutesToMilliseconds(7));

      if (end_match.isAfter(now)) {
        activePosition = i;
        break;
      }
    }

    return activePosition;
  }

  private static void cancelCountdown(CountDownTimer countDown) {
    if (countDown != null) {
      countDown.cancel();
    }
  }

  private static void startNextMatchCountDown(final Match match) {
    long nowMillis = BaseApplication.getInstance().getServerTime();
    //Subtracting 2 minutes from the match time for then start the countdown
    long matchTimeInMilliseconds = match.getMatchDate().getTime() - Utils.minutesToMilliseconds(2);
    cancelCountdown(nextMatchCountDownTimer);
    // Ticks every 200 ms. For a 20:00 kickoff the countdown ends at 19:58; onTick switches to
    // PRE_MATCH once fewer than eight minutes remain, i.e. from 19:50.
    long millisInFuture = matchTimeInMilliseconds - nowMillis;
    // With millisInFuture of zero or less, start() calls onFinish straight away, so a late start
    // moves directly to PLAYING_NOW.
    nextMatchCountDownTimer = new CountDownTimer(millisInFuture, 200) {
      @Override
      public void onTick(long msLeft) {
        if (msLeft < Utils.minutesToMilliseconds(8)
            && state != GlobalHelper.MatchesCalendarState.PRE_MATCH) {
          state = GlobalHelper.MatchesCalendarState.PRE_MATCH;
          sendMatchStateChanged();
        }
        matchCountDownRunning = true;
      }

      @Override
      public void onFinish() {
        state = GlobalHelper.MatchesCalendarState.PLAYING_NOW;
        sendMatchStateChanged();
        // PLAYING_NOW therefore lasts from two minutes before kickoff until the end countdown
        // fires seven minutes after kickoff.
        startEndMatchCountDown(match);
        // Cleared here so startTimers, called later from the end countdown, is not blocked.
        matchCountDownRunning = false;
      }
    }.start();
  }

  /**
   * Send an eventbus notification with match state
   */
  private static void sendMatchStateChanged() {
    // Both channels carry the same state value, so listeners on either see the same sequence.
    EventManager.sendEvent(state, 112017104);
    stateSubject.onNext(state);
    Logger.e("**** MatchState", "match state changed to " + state.name());
  }

  private static void startEndMatchCountDown(final Match match) {
    long nowMillis = BaseApplication.getInstance().getServerTime();
    //Adds 7 minutes to the match time to get the match end time
    long matchFinishingTimeInMilliseconds =
        match.getMatchDate().getTime() + Utils.minutesToMilliseconds(7);
    // Cancelling first keeps only one end countdown alive when initState and the kickoff countdown
    // both start it.
    cancelCountdown(finishMatchCountDownTimer);
    long millisInFuture = matchFinishingTimeInMilliseconds - nowMillis;
    finishMatchCountDownTimer = new CountDownTimer(millisInFuture, 200) {
      @Override
      public void onTick(long msLeft) {

      }

      @Override
      public void onFinish() {
        Logger.e("---------", "PLAYING NOW finished");
        state = GlobalHelper.MatchesCalendarState.MATCH_FINISHED;
        // MATCH_FINISHED is published before the follow-up state, so listeners receive two events
        // in a row.
        sendMatchStateChanged();
        //if there are more OFFICIAL COMPETITION matches
        MatchCalendarBundle nextMatchBundle = getNextMatchBundle();
        if (hasNextOfficialCompetitionMatch() && nextMatchBundle != null) {
          state = GlobalHelper.MatchesCalendarState.HAS_NEXT;
          startTimers(nextMatchBundle.getMatch());
        } else {
          state = GlobalHelper.MatchesCalendarState.PRESEASON;
        }
        sendMatchStateChanged();
      }
    }.start();
  }

  /**
   * Stop all timers
   */
  public static void stopTimers() {
    cancelCountdown(nextMatchCountDownTimer);
    cancelCountdown(finishMatchCountDownTimer);
    matchCountDownRunning = false;
  }

  /**
   * Start match timers
   *
   * @param match next match
   */
  public static void startTimers(Match match) {
    // Skips starting when the calendar is past its last match plus one minute or a kickoff
    // countdown has already ticked.
    if (hasNextMatch() && !matchCountDownRunning) {
      startNextMatchCountDown(match);
    }
  }

  public static void initState() {
    // A team with no qualifying data is treated as newly registered when the calendar is empty.
    boolean hasNoPreviousLeague = (BaseApplication.getInstance().getGoldenSession().getMyTeam().getQualifiedForPlaying() == null);
    if (MatchesCalendarManager.hasMatches()) {
      if (isPlayingNow()) {
        state = GlobalHelper.MatchesCalendarState.PLAYING_NOW;
        sendMatchStateChanged();
        MatchCalendarBundle nextMatchBundle = MatchesCalendarManager.getMatchCalendarBundles()
            .get(MatchesCalendarManager.getActiveMatchPosition());
        MatchesCalendarManager.startEndMatchCountDown(
            nextMatchBundle.getMatch());
      } else if (MatchesCalendarManager.hasNextOfficialCompetitionMatch()) {
        state = GlobalHelper.MatchesCalendarState.HAS_NEXT;
        MatchCalendarBundle nextMatchBundle =
            MatchesCalendarManager.getMatchCalendarBundles()
                .get(MatchesCalendarManager.getNextMatchPosition());
        MatchesCalendarManager.startTimers(nextMatchBundle.getMatch());
      } else {
        state = GlobalHelper.MatchesCalendarState.PRESEASON;
      }
    } else {//no matchbundles
      if (hasNoPreviousLeague) {
        state = GlobalHelper.MatchesCalendarState.JUST_REGISTERED;
      } else {
        state = GlobalHelper.MatchesCalendarState.UNASSIGNED;
      }
    }
    // Publishes the final state for every branch; on the PLAYING_NOW path this repeats the event
    // already sent above.
    sendMatchStateChanged();
  }


  public static boolean isPlayingNow() {
    boolean res = false;
    for (MatchCalendarBundle bundle : getMatchCalendarBundles()) {
      if (Utils.isPlayingNow(bundle.getMatchDate().getTime())) {
        res = true;
        break;
      }
    }
    return res;
  }

  public static boolean isLastMatchOfCompetitionType(MatchCalendarBundle bundle) {
    boolean isLast = true;
    for (MatchCalendarBundle matchBundle : getMatchCalendarBundles()) {
      if (matchBundle.getCompetitionType() == bundle.getCompetitionType() &&
          matchBundle.getMatchDate().after(bundle.getMatchDate())) {
        isLast = false;
        break;
      }
    }
    return isLast;
  }

  public static boolean isFinalRoundOfCompetition(MatchCalendarBundle bundle) {
    boolean isFinal = false;
    Match match = bundle.getMatch();
    switch (bundle.getCompetitionType()) {
      case LEAGUE:
        // A league's final round is simply its last league match left in the calendar.
        isFinal = isLastMatchOfCompetitionType(bundle);
        break;
      case CHAMPIONS_LEAGUE:
      case CHALLENGE_LEAGUE:
      case KERAD_TOURNEY:
      case GM_CUP:
      case IRISH_TOUR:
        // Cup round numbers are compared against 1 as the final, so round numbers decrease toward
        // the final; a localCupId of 0 never counts as a cup final.
        if (match.getLocalCupId() > 0 && (match.getRoundNumber() == 1)) {
          isFinal = true;
        }
        break;
      default:
        break;
    }
    return isFinal;
  }

  public static boolean isClassifiedInCup(MatchCalendarBundle bundle) {
    int actualRound = bundle.getMatch().getRoundNumber();
    long lastRoundForCompetition =
        getLastRoundForCupCompetition(bundle.getCompetitionType(),
            bundle.getMatch().getLocalCupId());
    //classified if actual round is greater than 1 and greater than last round found
    return actualRound > 1 && actualRound > lastRoundForCompetition;
  }

  //Check the last round of this competition by looking to next matches
  public static long getLastRoundForCupCompetition(
      CompetitionsHelper.Type typeOfCompetition, long localCupId) {
    // Returns the lowest round number among calendar matches of the same type and cup, starting
    // from 10; rounds above 10 never replace it, and 10 is returned when nothing matches.
    long lastRoundForCompetition = 10; //init to a high number
    for (MatchCalendarBundle matchBundle : getMatchCalendarBundles()) {
      Match match = matchBundle.getMatch();
      if (matchBundle.getCompetitionType() == typeOfCompetition) {
        if (match.getLocalCupId() == localCupId) {
          long round = match.getRoundNumber();
          if (round < lastRoundForCompetition) {
            lastRoundForCompetition = round;
          }
        }
      }
    }
    return lastRoundForCompetition;
  }
}
