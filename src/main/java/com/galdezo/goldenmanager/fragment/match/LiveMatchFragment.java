/*
 * Runs a live match screen that plays a server-provided list of match events against a clock
 * advancing timeRatio match seconds per real second. Once setMatchInfo supplies data and an
 * activity is attached, the real time since kickoff becomes a match offset that picks a state.
 * applyState silently replays earlier events to rebuild scores, cards and lineups, then starts
 * either a countdown or a once-a-second Timer that hands due events to the UI thread. Handlers
 * update the scoreboard, commentary, possession highlight and shared squad data, reporting through
 * MatchNotifier. currentState, currentOffset and dispatchEnabled are static and shared by every
 * instance.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.match.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchActor;
import com.galdezo.goldenmanager.model.match.MatchEvent;
import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.match.MatchPlayerStamina;
import com.galdezo.goldenmanager.model.match.MatchSquad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MatchNotifier;
import com.galdezo.goldenmanager.util.MatchUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LiveMatchFragment extends BaseFragment {

    /**
     * Cleared while silentCatchUp replays past events and set again when the replay ends; static,
     * so it is visible outside this instance.
     */
    public static boolean dispatchEnabled = false;

    /**
     * Background Timer driving the match clock; replaced by each startTicker call and nulled by
     * cancelTicker, so a running task can tell it is stale.
     */
    private Timer ticker;
    /**
     * Current match time in match seconds. The ticker adds timeRatio to it on every real second,
     * and silentCatchUp sets it to the seek offset.
     */
    public static int currentOffset;
    /**
     * Index of the next event in the live match list still to be dispatched; advanced both by the
     * silent replay and by the ticker.
     */
    private int eventIndex;
    /**
     * Offset at which the match counts as finished, set in bindMatchData to timeRatio * 60 + 5400,
     * e.g. 6300 with a ratio of 15.
     */
    private int matchEndOffset;
    private Animator textAnimator;

    CustomFontTextView txtMatchHomeGoals;
    CustomFontTextView txtMatchHomeTeamName;
    LinearLayout lytMatchHome;
    CustomFontTextView txtMatchTime;
    LinearLayout lytMatchCenter;
    CustomFontTextView txtMatchAwayGoals;
    CustomFontTextView txtMatchAwayTeamName;
    LinearLayout lytMatchAway;
    CustomFontTextView txtMatchMove;
    View viewMatchMoveBg;
    View viewMatchMoveVisualSupport;
    View containerView;

    View eventView;
    CustomFontTextView txtEvent;
    private Handler handler;

    /**
     * Real milliseconds between ticks; each tick moves the match clock forward by timeRatio
     * seconds.
     */
    public final int tickIntervalMillis = 1000;

    public final int idleDrawableRes = R.drawable.match_idle;
    public final int possessionHeroRes = R.drawable.match_posesion_hero;
    public final int possessionRivalRes = R.drawable.match_posesion_rival;
    public final int goalHeroRes = R.drawable.match_goal_hero;
    public final int goalRivalRes = R.drawable.match_goal_rival;

    public final int gradientBlueRes = R.drawable.gradient_blue_bottom_start_to_fb_blue_fourth_transparent_90;
    public final int gradientRedRes = R.drawable.gradient_dark_red_to_darker_red_transparent_90;

    /**
     * HTML font colours used in commentary: homeColorHex always marks the user's side and
     * awayColorHex the rival, whichever side is at home.
     */
    public final String homeColorHex = "#00a6e3";
    public final String awayColorHex = "#d71b05";
    public final int grayColorRes = R.color.gray;

    public final int goldColorRes = R.color.gold_yellow;

    /**
     * Placeholders in commentary strings, replaced by the attacking team (TEAM1) and the defending
     * team (TEAM2).
     */
    public final String team1Placeholder = "%{TEAM1}";
    public final String team2Placeholder = "%{TEAM2}";

    public final int homeBadgeRes = R.drawable.home;
    public final int awayBadgeRes = R.drawable.away;
    public final int timeHomeRes = R.drawable.time_home;
    public final int timeAwayRes = R.drawable.time_away;

    private LiveMatchInfo matchInfo;
    private String matchId;
    private Team rivalTeam;
    private Team myTeam;
    private boolean playingAtHome;
    /**
     * Possession and idle backgrounds, each paired with a copy made by Utils.convertDrawable. The
     * plain one is shown when the user plays at home, the converted one otherwise.
     */
    private Drawable possessionHeroIcon;
    private Drawable possessionHeroIconScaled;
    private Drawable possessionRivalIcon;
    private Drawable possessionRivalIconScaled;
    private Drawable idleIcon;
    private Drawable idleIconScaled;
    private AnimatorSet goalAnimator;
    private CountDownTimer countdownTimer;
    /**
     * True while a countdown is ticking or after applyState restores a break; handlePart checks it
     * so a half-time event cannot restart a break countdown that is already running.
     */
    boolean countdownRunning = false;

    @Override
    public String getTitle() {
        return LiveMatchFragment.class.getSimpleName();
    }

    /**
     * Stores the match id under the same argument key that onActivityCreated reads back.
     */
    public static LiveMatchFragment newInstance(String matchId) {
        LiveMatchFragment fragment = new LiveMatchFragment();
        Bundle args = new Bundle();
        args.putString("arg.match.id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_match, container, false);
        // Binds the layout's views to the fields; ButterKnife.reset in releaseViews undoes this.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getString("arg.match.id");
            // Launches a load task for the match; nothing plays until setMatchInfo receives match
            // data.
            loadMatch(matchId);
        }
    }

    private void loadMatch(String matchId) {
        GenericTask genericTask = new GenericTask(getActivity(), null, matchId, 142);
        genericTask.launch();
    }

    @Override
    public void onDestroyView() {
        // Views are released first, which stops the ticker, countdown and text animator, then the
        // goal handler and animator are cleared. Delayed runnables that still fire check their
        // views for null.
        super.onDestroyView();
        releaseViews();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (goalAnimator != null)
            goalAnimator.cancel();
    }

    private void releaseViews() {
        cancelTicker();
        cancelCountdown();
        cancelAnimator();
        ButterKnife.reset(this);
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Events that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            switch (event.getEventId()) {
                case 110626015:
                    loadMatch(matchId);
                    break;

                // match updated
                case 1217301014:
                    Logger.log("------", "match updated: " + currentState);
                    // Only a running half or the break is rebuilt; the pre-match and finished
                    // states are left as they are.
                    if (currentState == MatchHelper.MatchState.FIRST_HALF
                            || currentState == MatchHelper.MatchState.SECOND_HALF
                            || currentState == MatchHelper.MatchState.BREAK) {

                        // Holds the same lock as the ticker while it stops the clock and countdown
                        // and rebuilds all state from the current offset, so updated data is
                        // replayed from scratch without a tick in between.
                        synchronized (this) {
                            cancelTicker();
                            cancelCountdown();
                            applyState(currentOffset);
                        }
                    }
                    break;
            }
        }
    }

    private void seekToOffset(long offset) {
        // A positive offset arrives as real milliseconds since kickoff and becomes match seconds
        // rounded down to a multiple of timeRatio, e.g. 125500 ms at ratio 15 gives 125 * 15 =
        // 1875. A negative offset stays in milliseconds, and the pre-match branch counts down
        // -offset ms to kickoff.
        if (offset > 0) {
            offset = roundToRatio((offset / 1000) * timeRatio);
        }
        applyState(offset);
        Logger.d("----", "match offset:" + offset);
    }

    private void bindMatchData() {
        MatchCalendarBundle bundle = matchInfo.getMatchBundle();
        // The server's ratio replaces the default of 15; it must be set before any offset is
        // converted or the end offset is derived.
        timeRatio = matchInfo.getLiveMatch().getTime_ratio();
        matchEndOffset = (timeRatio * 60) + 5400;

        playingAtHome = bundle.isiPlayAtHome();

        possessionHeroIcon = getResources().getDrawable(possessionHeroRes);
        possessionHeroIconScaled = Utils.convertDrawable(getActivity(), possessionHeroIcon, 1);
        possessionRivalIcon = getResources().getDrawable(possessionRivalRes);
        possessionRivalIconScaled = Utils.convertDrawable(getActivity(), possessionRivalIcon, 1);
        idleIcon = getResources().getDrawable(idleDrawableRes);
        idleIconScaled = Utils.convertDrawable(getActivity(), idleIcon, 1);

        // The rival is whichever side of the fixture the user is not on; the user's own team comes
        // from the application's user data.
        rivalTeam = bundle.isiPlayAtHome() ? bundle.getAwayTeam() : bundle.getHomeTeam();
        myTeam = BaseApplication.getInstance().getUserData().getMyTeam();

        // The home badge and home name always take the home block, so the user's team changes
        // sides with playingAtHome.
        lytMatchHome.setBackgroundResource(playingAtHome ? homeBadgeRes : awayBadgeRes);
        lytMatchAway.setBackgroundResource(playingAtHome ? awayBadgeRes : homeBadgeRes);
        lytMatchCenter.setBackgroundResource(playingAtHome ? timeHomeRes : timeAwayRes);

        txtMatchHomeTeamName.setText(playingAtHome ? myTeam.getName() : rivalTeam.getName());
        txtMatchAwayTeamName.setText(playingAtHome ? rivalTeam.getName() : myTeam.getName());

        updateContainerBackground();
    }

    /**
     * Synchronized so playback cannot start while the ticker holds the lock; it needs both match
     * data and an attached activity.
     */
    private synchronized void startIfReady() {
        if (matchInfo != null && getBaseActivity() != null) {
            startMatch();
        }
    }

    private void startMatch() {
        bindMatchData();
        // Elapsed time is negative before kickoff, which leads to the pre-match countdown.
        long elapsedSinceKickoff = elapsedSinceMatchStart();
        seekToOffset(elapsedSinceKickoff);
    }

    private void startKickoff() {
        // Called when the pre-match countdown ends; offset 0 puts the match in the first half and
        // starts the ticker.
        applyState(0);
        MusicManager.playSound(R.raw.silbato);
    }

    private void applyState(long offset) {
        // Scores are zeroed because silentCatchUp replays every past goal and counts it again.
        homeScore = 0;
        awayScore = 0;

        // The state is set from the offset before the branch below; in PRE_MATCH the offset is
        // negative milliseconds, so no events are replayed.
        updateMatchState(offset);

        ArrayList<MatchEvent> events = matchInfo.getLiveMatch().getEvents();

        switch (currentState) {
            case FIRST_HALF:
            case SECOND_HALF:
                updateScores();
                resumeFromOffset(offset);
                break;

            case PRE_MATCH:
                updateTimeColor();
                startCountdown(-offset);
                break;

            case BREAK:
                showHalftimeTime(offset);
                scheduleHalfStartMessage();
                // Marked as running so that a half-time part event sent later by the ticker does
                // not start a second break countdown.
                countdownRunning = true;
                updateScores();
                resumeFromOffset(offset);
                break;

            case FINISHED:
                updateScores();
                // A finished match replays events up to the offset to rebuild the final state but
                // starts no ticker.
                silentCatchUp(offset, events);
                handleMatchEnd();
                break;
        }
    }

    private void showHalftimeTime(long offset) {
        // The break lasts 60 real seconds, and (offset - 2700) / timeRatio is the real time
        // already spent in it: offset 3000 at ratio 15 gives 300 / 15 = 20, leaving 40000 ms.
        startCountdownTimer(Utils.secondsToMillis(60 - ((int) (offset - 2700) / timeRatio)));
    }

    private void resumeFromOffset(long offset) {
        ArrayList<MatchEvent> events = matchInfo.getLiveMatch().getEvents();
        // The replay resets eventIndex so the ticker carries on from the first event after the
        // offset.
        silentCatchUp(offset, events);
        startTicker(events);
    }

    private void startTicker(final ArrayList<MatchEvent> events) {
        // Only one ticker may run, so the previous one is cancelled first.
        cancelTicker();

        ticker = new Timer();
        // The task keeps its own timer so it can compare it with the field and stop acting once it
        // has been replaced or cancelled.
        final Timer timer = ticker;

        ticker.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (LiveMatchFragment.this) {
                    // A run that was waiting on the lock when the timer was cancelled or replaced
                    // exits here without touching state.
                    if (ticker != timer) return;
                    Logger.d("----", "TICK " + currentOffset);
                    // Sends every event due at or before the current match time in one tick: at
                    // ratio 15, events at offsets 1 to 15 go out on the tick where currentOffset
                    // is 15. The loop stops at the first later event, so it relies on events
                    // sorted by offset.
                    while (eventIndex < events.size() && events.get(eventIndex).getOffset() <= currentOffset) {
                        final MatchEvent event = events.get(eventIndex);
                        // Handlers touch views, so each event is posted to the UI thread. The
                        // event is still marked dispatched and skipped when the fragment is no
                        // longer attached.
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchEvent(event);
                                }
                            });
                        }
                        event.setDispatched(true);
                        eventIndex++;
                    }

                    // The running clock text is updated only during the halves; the pre-match and
                    // break states show countdowns instead.
                    if (currentState == MatchHelper.MatchState.FIRST_HALF
                            || currentState == MatchHelper.MatchState.SECOND_HALF) {
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateClock();
                                }
                            });
                        }
                    }

                    // Advanced after dispatch, so the next tick sends events up to timeRatio
                    // seconds later.
                    currentOffset += timeRatio;
                }
            }
        }, 0, tickIntervalMillis);
    }

    // Offsets are match seconds: the first half ends at 2700 and the second half starts at 3600.
    private void updateMatchState(long offset) {
        MatchHelper.MatchState oldState = currentState;
        // At ratio 15 the end offset is 6300, so 1000 is FIRST_HALF, 3000 BREAK, 4000 SECOND_HALF
        // and 6300 FINISHED; negative values mean pre-match.
        if (offset < 0) {
            currentState = MatchHelper.MatchState.PRE_MATCH;
        } else if (offset >= matchEndOffset) {
            currentState = MatchHelper.MatchState.FINISHED;
        } else if (offset < 2700) {
            currentState = MatchHelper.MatchState.FIRST_HALF;
        } else if (offset >= 3600) {
            currentState = MatchHelper.MatchState.SECOND_HALF;
        } else {
            currentState = MatchHelper.MatchState.BREAK;
        }
        // Observers hear from this method only when the state actually changes.
        if (oldState != currentState) {
            MatchNotifier.notifyStateChanged(currentState);
        }

        updateTimeColor();
    }

    private long roundToRatio(long offset) {
        // Rounds down to a multiple of timeRatio so the resume point lines up with tick steps,
        // e.g. 1880 at ratio 15 becomes 1875.
        return offset - (offset % timeRatio);
    }

    private void silentCatchUp(long offset, ArrayList<MatchEvent> events) {
        Logger.d("----", "calculating match for offset: " + offset);
        // The replay starts from a clean position, and both counters are set to the seek point
        // after the loop.
        currentOffset = 0;
        eventIndex = 0;
        dispatchEnabled = false;
        int evtIndex = 0;
        for (MatchEvent event : events) {
            // Events exactly at the offset are replayed, and the loop stops at the first event
            // beyond it.
            if (event.getOffset() > offset) {
                break;
            } else {
                silentDispatch(event);
                // eventIndex ends one past the last replayed event, which is where the ticker
                // resumes.
                eventIndex = evtIndex + 1;
                evtIndex++;
                event.setDispatched(true);
            }
        }
        dispatchEnabled = true;
        currentOffset = (int) offset;
    }

    /**
     * Replays only events that change lasting state: cards, injuries, goals, substitutions and
     * attitudes. Commentary, possession, part and stamina events are skipped. Goals and
     * substitutions are flagged silent so no animation or sound plays.
     */
    private synchronized void silentDispatch(MatchEvent event) {
        MatchHelper.EventType eventType = MatchHelper.EventType.fromValue(event.getType());
        Logger.d("-----", "silent dispatch --> " + eventType + " --> " + event.getLineup());
        switch (eventType) {
            case CARD:
                handleCard(event);
                break;
            case INJURY:
                handleInjury(event);
                break;
            case GOAL:
                handleGoal(event, true);
                break;
            case SUBSTITUTION:
                handleSubstitution(event, true);
                break;
            case ATTITUDE:
                handleAttitude(event);
                break;
        }
    }

    /**
     * Live dispatch, run on the UI thread from the ticker; it also handles the part, commentary,
     * possession and stamina events that the silent replay skips.
     */
    private synchronized void dispatchEvent(MatchEvent event) {
        MatchHelper.EventType eventType = MatchHelper.EventType.fromValue(event.getType());
        Logger.d("-----", "dispatching " + eventType);
        switch (eventType) {
            case PART:
                handlePart(event);
                break;
            case COMMENTARY:
                handleCommentary(event);
                break;
            case POSSESSION:
                handlePossession(event);
                break;
            case GOAL:
                handleGoal(event, false);
                break;
            case CARD:
                handleCard(event);
                break;
            case SUBSTITUTION:
                handleSubstitution(event, false);
                break;
            case ATTITUDE:
                handleAttitude(event);
                break;
            case INJURY:
                handleInjury(event);
                break;
            case STAMINA:
                updateStamina(event);
                break;
        }
    }

    private void handleCommentary(MatchEvent event) {
        // The text is shown for every commentary event; the switch below only logs the known
        // types.
        buildCommentaryText(event);

        MatchHelper.CommentaryType commentaryType = MatchHelper.CommentaryType.fromValue(event.getCommentary_type());
        switch (commentaryType) {
            case GOAL:
                Logger.d("----", "GOOOOOOOOOAL");
                break;
            case YELLOW_CARD:
                Logger.d("----", "yellow card");
                break;
            case RED_CARD:
                Logger.d("----", "red card");
                break;
            case INJURY:
                Logger.d("----", "injury");
                break;
            case SUBSTITUTION:
                Logger.d("----", "substitution");
                break;
            case OFFSIDE:
                Logger.d("----", "offside");
                break;
        }
    }

    private void handlePart(MatchEvent event) {
        // Part events set the state directly and notify observers even when the state is
        // unchanged, then recolour the clock.
        MatchHelper.PartType partType = MatchHelper.PartType.fromValue(event.getPart());

        switch (partType) {
            case MATCH:
                if (event.isEnd()) {
                    handleMatchEnd();
                    currentState = MatchHelper.MatchState.FINISHED;
                } else {
                    currentState = MatchHelper.MatchState.FIRST_HALF;
                }
                break;
            case HALF:
                if (event.isEnd()) {
                    currentState = MatchHelper.MatchState.SECOND_HALF;
                    MusicManager.playSound(R.raw.silbato);
                } else {
                    // Skipped while a countdown is running, for example after applyState restored
                    // a break, so half-time does not start twice.
                    if (!countdownRunning) {
                        handleHalftime();
                        currentState = MatchHelper.MatchState.BREAK;
                    }
                }
                break;
        }
        MatchNotifier.notifyStateChanged(currentState);
        updateTimeColor();
    }

    private void updateContainerBackground() {
        if (containerView != null) {
            containerView.setBackground(playingAtHome ? idleIcon : idleIconScaled);
        }
    }

    private void updateStamina(MatchEvent event) {
        // The squad id is the part of each player id before the first dash, e.g. "123-45" gives
        // "123". Matching it against the rival squad id decides which team's bundles are searched.
        for (MatchPlayerStamina playerStamina : event.getMatch_players()) {
            String matchPlayerId = playerStamina.getMatch_player_id();
            String squadId = matchPlayerId.split("-")[0];
            MatchUtils.findTeamPlayerBundle(matchPlayerId,
                    String.valueOf(matchInfo.getRivalSquad().getId()).equals(squadId), matchInfo)
                    .setCurrentStamina(playerStamina.getStamina());
        }
        MatchNotifier.notifyStaminaChanged();
    }

    private void handleAttitude(MatchEvent event) {
        // Petitions are ignored; only applied attitude changes update the squad's mentality and
        // intensity.
        if (!event.isPetition()) {
            long squadId = event.getMatch_squad_id();
            boolean mine = squadId == matchInfo.getMySquad().getId();
            MatchSquad matchSquad = mine ? matchInfo.getMySquad() : matchInfo.getRivalSquad();

            long intensityId = event.getIntensity_id();

            matchSquad.setMentality_id(event.getMentality_id());
            matchSquad.setIntensity_id(intensityId);
            MatchNotifier.notifyAttitudeChanged(squadId);
        }
    }

    private void handleSubstitution(MatchEvent event, boolean silentDispatch) {
        long matchSquadId = event.getMatch_squad_id();

        // A petition only reports the squad's lineup as locked; no squad data changes.
        if (event.isPetition()) {
            MatchNotifier.notifyLineupLocked(matchSquadId, silentDispatch);
        } else {
            boolean mySquad = matchSquadId == matchInfo.getMySquad().getId();
            int changes = 0;
            MatchSquad matchSquad = mySquad ? matchInfo.getMySquad() : matchInfo.getRivalSquad();

            // An empty starter list means the event carries no starter change, so bundles and
            // substitutes stay as they are.
            if (!event.getStarter_match_player_ids().isEmpty()) {
                if (mySquad) {
                    // Must run before setStarter_match_player_ids below, because it compares the
                    // squad's old starters with the event's new ones.
                    changes = countStarterChanges(event);
                }

                matchSquad.setStarter_match_player_ids(event.getStarter_match_player_ids());

                ArrayList<TeamPlayerBundle> teamPlayerBundles = MatchUtils.collectStarterBundles(event,
                        mySquad ? matchInfo.getMyTeamPlayerBundles() : matchInfo.getRivalTeamPlayerBundles(),
                        matchSquad.getLineup(),
                        event.getSubstituteMatchPlayerIds());

                if (mySquad) {
                    matchInfo.setMyTeamPlayerBundles(teamPlayerBundles);
                    matchInfo.getMySquad().setSubstitute_match_player_ids(event.getSubstituteMatchPlayerIds());
                    // One substitution is recorded per starter who left, and only for the user's
                    // squad.
                    for (int i = 0; i < changes; i++) {
                        matchInfo.addSubstitution();
                    }
                } else {
                    matchInfo.setRivalTeamPlayerBundles(teamPlayerBundles);
                    matchInfo.getRivalSquad().setSubstitute_match_player_ids(event.getSubstituteMatchPlayerIds());
                }
            }

            // An empty lineup leaves the current formation in place.
            if (!event.getLineup().isEmpty()) {
                matchSquad.setLineup(event.getLineup());
            }

            if (mySquad) {
                matchInfo.setMySquad(matchSquad);
            } else {
                matchInfo.setRivalSquad(matchSquad);
            }

            MatchNotifier.notifyLineupChanged(matchSquadId, silentDispatch);
        }
    }

    /**
     * Counts the user squad's old starters who are missing from the event's starter list and flags
     * their bundles as substituted. For example, old starters A, B, C and new starters A, B, D
     * give one change, for C.
     */
    private int countStarterChanges(MatchEvent event) {
        int changes = 0;
        ArrayList<String> matchStarters = event.getStarter_match_player_ids();
        for (String starter : matchInfo.getMySquad().getStarter_match_player_ids()) {
            if (!matchStarters.contains(starter)) {
                ArrayList<TeamPlayerBundle> myTeamPlayerBundles = matchInfo.getMyTeamPlayerBundles();
                for (TeamPlayerBundle bundle : myTeamPlayerBundles) {
                    if (bundle.getMatchPlayer().getId().equalsIgnoreCase(starter)) {
                        bundle.getMatchPlayer().setSustituted(true);
                        changes++;
                    }
                }
            }
        }
        return changes;
    }

    private void handlePossession(MatchEvent event) {
        long teamId = event.getTeam_id();
        // The highlight turns blue when the user's team has the ball and red when the rival has
        // it.
        updateHighlight(teamId == myTeam.getId());
        MatchNotifier.notifyPossessionChanged(teamId);
    }

    private void handleGoal(MatchEvent event, boolean silentDispatch) {
        // The user's goal goes to the home score when the user plays at home and to the away score
        // otherwise; a rival goal goes to the other side.
        boolean isMyTeam = event.getTeam_id() == myTeam.getId();
        if (isMyTeam) {
            if (playingAtHome) homeScore++;
            else awayScore++;
        } else {
            if (playingAtHome) awayScore++;
            else homeScore++;
        }
        updateScores();

        // Silent replays and detached fragments update only the score, with no background change
        // or animation.
        if (!silentDispatch && getActivity() != null && isAdded()) {
            if (containerView != null) {
                containerView.setBackgroundResource(isMyTeam ? goalHeroRes : goalRivalRes);
            }

            showGoalAnimation(isMyTeam);
        }

        MatchNotifier.notifyScoreChanged(new MatchScore(homeScore, awayScore));
    }

    private void showGoalAnimation(boolean isMyTeam) {
        // A longer vibration and a different sound mark the user's own goal.
        Utils.vibrate(getActivity(), isMyTeam ? 300 : 100);
        MusicManager.playSound(isMyTeam ? R.raw.goal_02 : R.raw.goal_against);


        txtEvent.setText(getString(isMyTeam ? R.string.next_match_match_info_my_goal :
                R.string.next_match_match_info_opponent_goal));
        txtEvent.setTextColor(getResources().getColor(isMyTeam ? R.color.light_blue : R.color.light_red));
        txtEvent.setVisibility(View.VISIBLE);

        eventView.setBackgroundResource(isMyTeam ? goalHeroRes : goalRivalRes);
        eventView.setVisibility(View.VISIBLE);

        // Runnables still pending from an earlier goal are dropped, so only the latest banner
        // animates.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The views may have been reset by onDestroyView while the runnable was waiting.
                if (txtEvent == null || eventView == null) return;

                goalAnimator = AnimationUtils.animateEventText(txtEvent);
                goalAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (txtEvent == null || eventView == null) return;

                        txtEvent.setVisibility(View.GONE);
                        eventView.setVisibility(View.GONE);

                        // After animation_time_medium the text is moved down by its measured
                        // height, added to whatever translation it already has.
                        txtEvent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (txtEvent != null) {
                                    txtEvent.setTranslationY(txtEvent.getTranslationY() + txtEvent.getMeasuredHeight());
                                }
                            }
                        }, getResources().getInteger(R.integer.animation_time_medium));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        };
        // The banner stays for 200 * timeRatio ms before animating, which is 3000 ms at ratio 15.
        handler.postDelayed(runnable, 200 * timeRatio);
    }

    private void updateClock() {
        // Second-half offsets start at 3600, so 60 * timeRatio is subtracted: at ratio 15 that is
        // 900, and 3615 becomes 2715, shown as 45:15.
        int offset = currentOffset;
        if (currentState == MatchHelper.MatchState.SECOND_HALF) {
            offset -= 60 * timeRatio;
        }
        long seconds = offset % 60;
        String clock = formatTwoDigits(offset / 60) + ":" + formatTwoDigits(seconds);

        // The clock text stops changing once the offset passes matchEndOffset.
        if (offset <= matchEndOffset && txtMatchTime != null) {
            txtMatchTime.setText(clock);
        }
    }

    private String formatTwoDigits(long number) {
        // Pads single digits, e.g. 5 becomes "05"; values of 100 or more are printed in full.
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private void buildCommentaryText(MatchEvent event) {
        if (getActivity() != null) {
            // The event message is a key that resolves to a localised string, whose placeholders
            // are then replaced with coloured HTML team and player names.
            String text = Utils.getStringByKey(getActivity(), event.getMessage());
            text = replaceTeamNames(text, event.getAttacker_id(), event.getDefender_id());
            for (MatchActor actor : event.getActors()) {
                text = replaceActorName(text, actor);
            }


            showEventText(text);
        }
    }

    private String replaceTeamNames(String text, long attacker_id, long defender_id) {
        // Colours and names depend only on whether the attacker is the user's team; the defender
        // is always the other side, and defender_id is never read.
        String attackerTeamColor = attacker_id == myTeam.getId() ? homeColorHex : awayColorHex;
        String defenderTeamColor = attacker_id == myTeam.getId() ? awayColorHex : homeColorHex;
        Team attackerTeam = attacker_id == myTeam.getId() ? myTeam : rivalTeam;
        Team defenderTeam = attacker_id == myTeam.getId() ? rivalTeam : myTeam;
        return text.replace(team1Placeholder, "<strong>" + "<font color=" + attackerTeamColor + ">" + attackerTeam.getName() + "</font>" + "</strong>")
                .replace(team2Placeholder, "<strong>" + "<font color=" + defenderTeamColor + ">" + defenderTeam.getName() + "</font>" + "</strong>");
    }

    private String replaceActorName(String text, MatchActor actor) {
        // The actor's match player supplies its squad, which picks the colour, and its player id,
        // which gives the public name that replaces the %{name} placeholder.
        MatchPlayer matchPlayer = MatchUtils.findMatchPlayer(actor.getId(), matchInfo);
        String color = teamColor(matchPlayer.getMatch_squad_id());

        Player player = MatchUtils.findPlayer(matchPlayer.getPlayer_id(), matchInfo);

        return text.replace("%{" + actor.getName() + "}",
                "<strong>" + "<font color=" + color + ">" + player.getPublicName() + "</font>" + "</strong>");
    }

    private String teamColor(long teamId) {
        // The argument is compared with the user's squad id: a match gives homeColorHex and
        // anything else gives awayColorHex.
        return teamId == matchInfo.getMySquad().getId() ? homeColorHex : awayColorHex;
    }

    private int homeScore;
    private int awayScore;
    /**
     * Match seconds per real second; 15 until bindMatchData reads the server's value.
     */
    private int timeRatio = 15;

    private void updateScores() {
        // Only changed values are rewritten and animated, so rebuilding an unchanged score
        // produces no animation.
        setTextAnimated(txtMatchHomeGoals, String.valueOf(homeScore));
        setTextAnimated(txtMatchAwayGoals, String.valueOf(awayScore));
    }

    private void handleInjury(MatchEvent event) {
        String matchPlayerId = event.getMatch_player_id();
        // The side is found by checking whether the player id starts with the rival squad id; a
        // player with no bundle is ignored.
        boolean rival = matchPlayerId
                .startsWith(String.valueOf(matchInfo.getRivalSquad().getId()));
        TeamPlayerBundle bundle = MatchUtils.findTeamPlayerBundle(matchPlayerId, rival, matchInfo);
        if (bundle != null) {
            int injuryId = event.getSeverity();
            bundle.getTeamPlayer().setInjury_id(injuryId);
            MatchNotifier.notifyPlayerInjured(bundle);
        }
    }

    private void handleCard(MatchEvent event) {
        String matchPlayerId = event.getMatch_player_id();
        boolean rival = matchPlayerId
                .startsWith(String.valueOf(matchInfo.getRivalSquad().getId()));
        TeamPlayerBundle bundle = MatchUtils.findTeamPlayerBundle(matchPlayerId, rival, matchInfo);
        if (bundle != null) {
            // Red cards, and yellow cards that cause an expulsion, both set a red card. Any other
            // yellow sets the yellow count to 1, and other card types are ignored.
            switch (event.getCard_type()) {
                case "red":
                    bundle.getTeamPlayer().setRed_card(true);
                    MatchNotifier.notifyPlayerRedCarded(bundle);
                    break;
                case "yellow":
                    if (event.isExpulsion()) {
                        bundle.getTeamPlayer().setRed_card(true);
                        MatchNotifier.notifyPlayerRedCarded(bundle);
                    } else {
                        bundle.getTeamPlayer().setYellow_cards(1);
                        MatchNotifier.notifyPlayerYellowCarded(bundle);
                    }
                    break;
            }
        }
    }

    private void updateHighlight(boolean mine) {
        if (viewMatchMoveBg != null) {

            // The same gradient colours the move text background and its highlight overlay.
            int bgRes = mine ? gradientBlueRes : gradientRedRes;

            viewMatchMoveBg.setBackgroundResource(bgRes);
            viewMatchMoveVisualSupport.setBackgroundResource(bgRes);
        }

        if (containerView != null) {
            // As with the idle background, the converted icons are used when the user plays away.
            Drawable possessionHero = playingAtHome ? possessionHeroIcon : possessionHeroIconScaled;
            Drawable possessionRival = playingAtHome ? possessionRivalIcon : possessionRivalIconScaled;
            containerView.setBackground(mine ? possessionHero : possessionRival);
        }
    }

    private void updateTimeColor() {
        // Gold marks the pre-match and break countdowns; every other state shows grey.
        int timeColor = grayColorRes;
        switch (currentState) {
            case PRE_MATCH:
            case BREAK:
                timeColor = goldColorRes;
                break;
        }
        txtMatchTime.setTextColor(getResources().getColor(timeColor));
    }

    private void showEventText(String text) {
        setHtmlText(txtMatchMove, text);
    }

    private void setTextAnimated(TextView textView, String text) {
        // Equal text is skipped so redraws do not restart the animation; the animator is kept so
        // releaseViews can cancel it.
        if (textView != null && !textView.getText().toString().equals(text)) {
            textView.setText(text);
            textAnimator = AnimationUtils.animateTextChange((CustomFontTextView) textView);
        }
    }

    private void setHtmlText(TextView textView, String html) {
        if (textView != null && txtMatchMove != null && !textView.getText().toString().equals(html.toString())) {
            // Html.fromHtml turns the strong and font tags from the name replacements into styled
            // spans.
            textView.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
            textAnimator = AnimationUtils.animateMoveText(txtMatchMove);
            AnimationUtils.animateHighlight(viewMatchMoveVisualSupport);
        }
    }

    private void handleHalftime() {
        // The break countdown runs for 59 real seconds from the half-time event.
        startHalftimeCountdown();
        updateContainerBackground();
        MusicManager.playSound(R.raw.doble_pitido);

        currentState = MatchHelper.MatchState.BREAK;
        MatchNotifier.notifyStateChanged(currentState);

        scheduleHalfStartMessage();
    }

    private void scheduleHalfStartMessage() {
        // After one second, if the views still exist, the move text shows the half-start message
        // and its highlight background is cleared.
        txtMatchMove.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewMatchMoveBg != null) {
                    setTextAnimated(txtMatchMove, getString(R.string.next_match_match_info_on_play_part_half_start));
                    viewMatchMoveBg.setBackgroundResource(R.color.transparent);
                }
            }
        }, Utils.secondsToMillis(1));
    }

    private void startHalftimeCountdown() {
        startCountdownTimer(Utils.secondsToMillis(59));
        MusicManager.playSound(R.raw.silbato);
    }

    private void startCountdown(long distanceFromKickoff) {
        startCountdownTimer(distanceFromKickoff);
    }

    /**
     * Uses the application's clock; the result is negative before kickoff.
     */
    private long elapsedSinceMatchStart() {
        Date matchDate = matchInfo.getMatchBundle().getMatch().getMatchDate();
        long diff = BaseApplication.getInstance().getCurrentTimeMillis() - matchDate.getTime();

        return diff;
    }

    private void startCountdownTimer(long timeInMillis) {
        cancelCountdown();
        // Any earlier countdown is cancelled first, so at most one runs; it ticks once a second.
        countdownTimer = new CountDownTimer(timeInMillis, Utils.secondsToMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // More than two hours left shows hours and minutes; otherwise it shows minutes and
                // seconds.
                String format = millisUntilFinished > Utils.hoursToMillis(2) ? "HH:mm" : "mm:ss";
                String fullFormat = Utils.formatTime(millisUntilFinished, format);
                txtMatchTime.setText(fullFormat);
                countdownRunning = true;
            }

            @Override
            public void onFinish() {
                // A break countdown ends in the second half; a pre-match countdown kicks off and
                // starts the ticker.
                if (currentState == MatchHelper.MatchState.BREAK) {
                    currentState = MatchHelper.MatchState.SECOND_HALF;
                    updateTimeColor();
                } else if (currentState == MatchHelper.MatchState.PRE_MATCH) {
                    currentState = MatchHelper.MatchState.FIRST_HALF;
                    startKickoff();
                }
                MatchNotifier.notifyStateChanged(currentState);
                countdownRunning = false;
            }
        }.start();
    }

    private void handleMatchEnd() {
        // With the ticker stopped, no further events or clock updates are sent.
        cancelTicker();

        updateContainerBackground();

        MusicManager.playSound(R.raw.whistle_full_time);

        // After one second the end message replaces the move text, and the clock and highlight are
        // hidden.
        txtMatchMove.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (txtMatchMove != null) {
                    setTextAnimated(txtMatchMove, getString(R.string.next_match_match_info_on_play_part_match_end));
                    if (txtMatchTime != null) {
                        txtMatchTime.setVisibility(View.INVISIBLE);
                    }
                    if (viewMatchMoveBg != null) {
                        viewMatchMoveBg.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, Utils.secondsToMillis(1));
    }

    private void cancelTicker() {
        if (ticker != null) {
            ticker.cancel();
            // Nulling the field makes any task still running on the old timer fail its identity
            // check.
            ticker = null;
        }
    }

    private void cancelAnimator() {
        if (textAnimator != null) {
            textAnimator.cancel();
        }
    }

    private void cancelCountdown() {
        if (countdownTimer != null) countdownTimer.cancel();
    }

    /**
     * Static, so every instance and any other class see the same match state.
     */
    public static MatchHelper.MatchState currentState;

    /**
     * Stores the match data and starts playback if an activity is already attached.
     */
    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        startIfReady();
    }
}
