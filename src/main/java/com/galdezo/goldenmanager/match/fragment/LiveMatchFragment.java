/*
 * Plays a live football match on screen from a list of timed server events and keeps the score,
 * clock, scene backgrounds and squad state in step with real time. The match id comes from the
 * arguments and is requested once the activity exists. The loaded data comes back through
 * setLiveMatchInfo, which turns the server-clock distance from kick-off into match seconds and
 * resumes playback from there. A MatchStateViewModel holds the state, 0 to 4, which selects a
 * countdown, the per-second event player on a java.util.Timer thread, or the end path. Past events
 * are replayed silently to rebuild score and squads, later ones are dispatched with text, sound
 * and animation, and a 9-second poll reloads the match when the server's end date changes.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cesards.cropimageview.CropImageView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.LiveMatchManager;
import com.galdezo.goldenmanager.match.manager.LiveMatchViewModel;
import com.galdezo.goldenmanager.match.manager.MatchStateViewModel;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchActor;
import com.galdezo.goldenmanager.match.model.MatchBackground;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.match.model.MatchPlayerStamina;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.match.util.MatchNotifier;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.match.LiveMatchStatusResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class LiveMatchFragment extends BaseFragment {

    ///////////////////////////////////////////////////////////////////////////
    // Public static state
    ///////////////////////////////////////////////////////////////////////////
    public static boolean oldEventsRead = false;
    /**
     * Current match clock in match seconds, not real seconds. The timer thread adds timeRatio each
     * real second, and calculateMatchForOffset sets it to the resume offset. Being static, it is
     * shared by every instance, and the 1217301014 event resumes from whatever value it holds.
     */
    public static int displayMatchTimeInSeconds;

    ///////////////////////////////////////////////////////////////////////////
    // Butterknife Bindings
    ///////////////////////////////////////////////////////////////////////////
    @Bind(R.id.txt_match_home_goals) CustomFontTextView txtMatchHomeGoals;
    /**
     * These fields are filled by the view binder after inflation and nulled by ButterKnife.unbind,
     * which runs from resetTimersAndAnimations on stop. That is why nearly every view access below
     * checks for null first.
     */
    @Bind(R.id.txt_match_home_team_name) CustomFontTextView txtMatchHomeTeamName;
    @Bind(R.id.lyt_match_home) LinearLayout lytMatchHome;
    @Bind(R.id.txt_match_time) CustomFontTextView txtMatchTime;
    @Bind(R.id.lyt_match_center) LinearLayout lytMatchCenter;
    @Bind(R.id.txt_match_away_goals) CustomFontTextView txtMatchAwayGoals;
    @Bind(R.id.txt_match_away_team_name) CustomFontTextView txtMatchAwayTeamName;
    @Bind(R.id.lyt_match_away) LinearLayout lytMatchAway;
    @Bind(R.id.txt_match_move) CustomFontTextView txtMatchMove;
    @Bind(R.id.view_match_move_bg) View viewMatchMoveBg;
    @Bind(R.id.view_match_move_visual_support) View getViewMatchMoveVisualSupport;
    @Bind(R.id.img_event) CropImageView imgEvent;
    @Bind(R.id.txt_event) CustomFontTextView txtEvent;
    @Bind(R.id.lyt_finish_match) View lytFinishMatch;
    @Bind(R.id.txt_time_event) CustomFontTextView txtTimeEvent;

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    public final int MATCH_MOVE_BG_RED_RESOURCE =
            R.drawable.gradient_dark_red_to_darker_red_transparent_90;
    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////
    private String matchId;
    /**
     * End date from the previous status poll. It stays null until the first poll answers, which
     * lets onEvent tell the first response apart from a real change.
     */
    private String updatedTime;
    protected LiveMatchInfo liveMatchInfo;
    /**
     * Version string of the loaded match. When it equals "v2" ignoring case, updateMessage
     * prefixes commentary resource keys with "v2_".
     */
    private String matchVersion;
    private Subscription subscription;
    private AnimatorSet eventAnimation;
    private Animator textFadeOutAnim;
    /**
     * Timer whose background thread runs the event player. It is replaced on each resume, and
     * cancelMatchPlayer stops it.
     */
    private Timer liveMatchPlayer;
    private WeakHandler goalHandler;
    private LiveMatchEventListener liveMatchEventListener;
    protected MatchStateViewModel matchStateViewModel;
    private LiveMatchViewModel liveMatchViewModel;
    /**
     * True from the moment a goal banner is shown until its exit animation ends. It is handed
     * along with every persisted background change and with notifyLastMatchBackground.
     */
    private boolean animating = false;
    /**
     * Score tallies by side of the pitch, not by team. dispatchGoal maps each scorer onto home or
     * away using playAtHome, and resumeMatch zeroes both before any replay.
     */
    protected int awayGoals = 0;
    protected int homeGoals = 0;
    protected boolean playAtHome = false;
    private Animator matchEventAnimator;
    private CountDownTimer countdown;
    /**
     * True while a countdown is ticking. It is also forced to true when resuming inside the break,
     * so that a HALF non-end event coming from the player does not call endPart a second time.
     */
    private boolean isCountDownRunning = false;
    /**
     * Full match length in match seconds, set by updateMatchConditions. Once the displayed time
     * passes this value, setDisplayMatchTime stops writing the clock.
     */
    private int totalMatchTime = 0;
    /**
     * Index of the next event in the loaded list that has not been dispatched yet. Both the silent
     * replay and the timer loop advance it.
     */
    int lastDispatchedPosition = 0;
    /**
     * Match seconds that pass per real second. It stays 15 until updateMatchConditions reads the
     * value from the live match.
     */
    int timeRatio = 15;
    private Team myTeam;
    private Team rivalTeam;

    /**
     * Stores the id under "arg.match.id", the key that onFragmentActivityCreated and
     * reloadFragment read back. It returns the same fragment so the call can be chained.
     */
    protected static LiveMatchFragment setArgumentsToFragment(LiveMatchFragment liveMatchFragment,
            String matchId) {
        Bundle arguments = new Bundle();
        arguments.putString("arg.match.id", matchId);
        liveMatchFragment.setArguments(arguments);

        return liveMatchFragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment lifecycle
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        try {
            // The cast throws for any activity that isn't a BaseActivity. The listener then stays
            // null, and the finish-match click filter drops every click.
            liveMatchEventListener = (BaseActivity) activity;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_live_match, container, false);
        // Binds the annotated fields to this layout. setupBindings and initViews run afterwards
        // from onFragmentViewCreated and rely on these views.
        ButterKnife.bind(this, containerView);

        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        // Order matters here. initData creates the MatchStateViewModel that setupBindings
        // subscribes to, and initViews needs the bound finish view.
        initData();
        setupBindings();
        initViews();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Halts everything that would keep running on timers, handlers or animators. The views are
        // also unbound inside resetTimersAndAnimations, so playback needs reloadFragment or new
        // match info to start again.
        cancelMatchPlayer();

        resetAndClearMatch();
    }

    private void resetAndClearMatch() {
        // Runs first and also unbinds the views. The goal handler and the goal and fade animations
        // are cancelled separately because the shared reset does not reach them.
        resetTimersAndAnimations();
        if (goalHandler != null) {
            goalHandler.removeCallbacksAndMessages(null);
        }
        if (eventAnimation != null) {
            eventAnimation.cancel();
        }
        if (textFadeOutAnim != null) {
            textFadeOutAnim.cancel();
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        matchId = (String) getArguments().get("arg.match.id");
        // Reads the id written by setArgumentsToFragment. A missing or empty id throws
        // EmptyArgumentsException before any request is made.
        if (TextUtils.isEmpty(matchId)) throw new EmptyArgumentsException();

        liveMatchViewModel = new LiveMatchViewModel();
        // Request type 1153060415 loads the match. onEvent issues the same request again for
        // reloads.
        performLiveMatchRequest(matchId);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup bindings
    ///////////////////////////////////////////////////////////////////////////

    private void setupBindings() {
        //noinspection ConstantConditions
        throttledClick(lytFinishMatch).takeUntil(destroyed())
                .filter(new Func1<ViewClickEvent, Boolean>() {
                    @Override
                    public Boolean call(ViewClickEvent event) {
                        // Passes a click only when a listener exists, the view is still bound and
                        // its alpha is exactly 1. changeFinishNowButtonVisibility dims the view to
                        // 0.6 in state 0, which blocks the popup before kick-off.
                        return liveMatchEventListener != null
                                && lytFinishMatch != null
                                && lytFinishMatch.getAlpha() == 1;
                    }
                })
                .subscribe(new Action1<ViewClickEvent>() {
                    @Override
                    public void call(ViewClickEvent event) {
                        liveMatchEventListener.onShowFinishMatchPopup();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                });

        //noinspection ConstantConditions
        Observable<Drawable> matchBackgroundObservable = matchStateViewModel.getMatchBackgroundObserver()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .map(new Func1<MatchBackground, Drawable>() {
                    @Override
                    public Drawable call(MatchBackground matchBackground) {
                        // Loading and flipping the drawable run on a computation thread. Only the
                        // setImageDrawable call below is moved to the main thread.
                        return getBackgroundDrawable(matchBackground);
                    }
                })
                .filter(new Func1<Drawable, Boolean>() {
                    @Override
                    public Boolean call(Drawable backgroundDrawable) {
                        // Skips the update when the view already shows this exact drawable
                        // instance, or when the views have been unbound.
                        return imgEvent != null
                                && imgEvent.getDrawable() != backgroundDrawable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        //noinspection ConstantConditions
        final CropImageView imgEvent = this.imgEvent;
        matchBackgroundObservable.subscribe(new Action1<Drawable>() {
            @Override
            public void call(final Drawable backgroundDrawable) {
                imgEvent.setImageDrawable(backgroundDrawable);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logError(throwable);
            }
        });
    }

    /**
     * Loads the background's resource id and mirrors the drawable when isFlipNeeded is true. Idle
     * and possession backgrounds pass !playAtHome as that flag, so away matches get mirrored art.
     * Goal backgrounds pass false and are never mirrored.
     */
    final Drawable getBackgroundDrawable(MatchBackground nextBackground) {
        Drawable backgroundDrawable =
                //noinspection ConstantConditions
                ContextCompat.getDrawable(getActivity(), nextBackground.getBackground());
        if (nextBackground.isFlipNeeded()) {
            //noinspection ConstantConditions
            backgroundDrawable = Utils.flipDrawable(getActivity(), backgroundDrawable, 1);
        }
        return backgroundDrawable;
    }

    private void startLiveMatchStatusPoll() {
        // Fires every 9 seconds on RxJava's default computation scheduler, and onBackpressureDrop
        // discards ticks the subscriber cannot keep up with. The subscription is kept so
        // unsubscribePolling can end it on stop, at the end of the match or on reload.
        subscription =
                Observable.interval(9, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long tick) {
                                requestMatchStatus();
                            }
                        });
    }

    /**
     * Request type 1208845 is the status poll. Its response reaches onEvent, which compares the
     * end date with updatedTime.
     */
    private void requestMatchStatus() {
        //noinspection ConstantConditions
        new GenericTask(getActivity(), null, matchId, 1208845).execute();
    }

    private void performLiveMatchRequest(String matchId) {
        //noinspection ConstantConditions
        new GenericTask(getActivity(), null, matchId, 1153060415).execute();
    }

    private void resetTimersAndAnimations() {
        cancelMatchPlayer();
        unsubscribePolling();
        cancelCountdown();
        cancelEventAnimator();
        // Unbinding here nulls every bound view, so any callback that fires after a stop must
        // tolerate null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(GenericEvent genericEvent) {
        // Events are ignored once the fragment is detached and whenever their type is "on_error",
        // so a failed request leaves the current playback as it is.
        if (isAdded()) {
            int requestType = genericEvent.getRequestType();
            boolean requestFailed = genericEvent.getType().equals("on_error");
            if (requestFailed) {
                return;
            }
            switch (requestType) {
                // Request type 110626015 triggers a fresh load of the match.
                case 110626015: {
                    performLiveMatchRequest(matchId);
                    break;
                }
                case 1217301014: {
                    // Acts only while the match is ongoing. It stops the player and countdown,
                    // then resumes from the shared clock, which replays past events and counts the
                    // score again from zero.
                    if (matchStateViewModel.onGoingMatch()) {
                        cancelMatchPlayer();
                        cancelCountdown();
                        resumeMatch(displayMatchTimeInSeconds);
                    }
                    break;
                }
                case 1208845: {
                    // Each poll's end date becomes the new baseline, so one change on the server
                    // leads to exactly one reload.
                    LiveMatchStatusResponse liveMatchStatusResponse =
                            (LiveMatchStatusResponse) genericEvent.getResponseObject();
                    String endedAtDate = liveMatchStatusResponse.getLiveMatchStatus()
                            .getEndDate();
                    // Reload the match only when the end date changed after the first poll
                    if (!endedAtDate.equals(updatedTime)) {
                        if (updatedTime != null) {
                            performLiveMatchRequest(matchId);
                        }
                        updatedTime = endedAtDate;
                    }
                    break;
                }
            }
        }
    }

    private void initData() {
        // A new instance drops any state left from the previous match. setupBindings subscribes to
        // it, so this must run first.
        matchStateViewModel = new MatchStateViewModel();
    }

    private void initViews() {
        if (lytFinishMatch != null) {
            // The subclass decides whether the finish area shows at all. Its alpha and
            // clickability are set later by changeFinishNowButtonVisibility.
            lytFinishMatch.setVisibility(shouldShowFinishMatch() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Implemented by the host activity. It is called when the finish-match area is clicked at full
     * alpha.
     */
    public interface LiveMatchEventListener {
        void onShowFinishMatchPopup();
    }

    /**
     * Converts the server-clock offset from milliseconds into match seconds before resuming. With
     * timeRatio 15, an offset of 125,400 ms gives 125 real seconds and then 1875 match seconds. A
     * zero or negative offset, meaning kick-off has not arrived, is passed on unchanged in
     * milliseconds. When resumeMatch then selects state 0, it uses the negated value as the
     * countdown length.
     */
    private void resumeFromMatchOffset(long offset) {
        long matchOffset = offset;
        if (matchOffset > 0) {
            // Integer division drops the milliseconds first, so both 125,400 and 125,999 count as
            // 125 real seconds before multiplying.
            matchOffset = matchOffset / 1000 * timeRatio;
            matchOffset = roundOffset(matchOffset);
        }
        resumeMatch(matchOffset);
        Logger.v("----", "match offset:" + matchOffset);
    }

    private void updateMatchConditions() {
        MatchCalendarBundle matchBundle = liveMatchInfo.getMatchBundle();
        timeRatio = liveMatchInfo.getLiveMatch().getTimeRatio();
        // Example with timeRatio 15: 15 * 60 + 5400 = 6300 match seconds. That is 90 minutes of
        // play plus 60 real seconds of break counted at timeRatio each, the same amount
        // getCurrentRealTimeInSeconds subtracts in state 3.
        totalMatchTime = timeRatio * 60 + (90 * 60);
        playAtHome = matchBundle.isPlayingAtHome();
        // The rival is whichever side of the fixture is not the user's. The user's own team comes
        // from the session rather than from the bundle.
        rivalTeam = matchBundle.isPlayingAtHome()
                ? matchBundle.getAwayTeam() : matchBundle.getHomeTeam();
        myTeam = BaseApplication.getInstance()
                .getGoldenSession()
                .getMyTeam();
        //noinspection ConstantConditions
        if (lytMatchHome != null) {
            //noinspection ConstantConditions
            lytMatchHome.setBackgroundResource(playAtHome ? R.drawable.home : R.drawable.away);
        }
        //noinspection ConstantConditions
        if (lytMatchAway != null) {
            //noinspection ConstantConditions
            lytMatchAway.setBackgroundResource(!playAtHome ? R.drawable.home : R.drawable.away);
        }
        if (lytMatchCenter != null) {
            //noinspection ConstantConditions
            lytMatchCenter.setBackgroundResource(playAtHome ? R.drawable.time_home : R.drawable.time_away);
        }
        // The home and away name labels swap with playAtHome, so the user's team is shown on the
        // side it plays and the rival on the other.
        if (txtMatchHomeTeamName != null) {
            txtMatchHomeTeamName.setText(playAtHome ? myTeam.getName()
                    : rivalTeam.getName());
        }
        if (txtMatchAwayTeamName != null) {
            txtMatchAwayTeamName.setText(playAtHome ? rivalTeam
                    .getName() : myTeam.getName());
        }
        // The scene starts with the idle background, mirrored for away matches, and is persisted
        // so later goal art can fall back to it.
        matchStateViewModel.persistAndNotifyMatchBackground(
                new MatchBackground(getIdleBackground(), !playAtHome), animating);
    }

    /**
     * Does nothing until match info is set and the fragment still has its activity. The version is
     * read first because updateMessage uses it for commentary keys.
     */
    private synchronized void preparedForInit() {
        if (liveMatchInfo != null && getBaseActivity() != null) {
            matchVersion = liveMatchInfo.getLiveMatch().getVersion();
            // updateMatchConditions must run before the offset is converted, because the
            // conversion uses timeRatio. Resuming also needs totalMatchTime, myTeam and rivalTeam,
            // which are set there.
            updateMatchConditions();
            startLiveMatchStatusPoll();
            long matchOffset = getMatchOffset();
            resumeFromMatchOffset(matchOffset);
        }
    }

    private void startMatch() {
        // Called when the pre-match countdown ends. It resumes from match second 0 and plays the
        // whistle.
        resumeMatch(0);
        MusicManager.playFX(R.raw.silbato);
    }

    /**
     * Rebuilds the whole match view for an offset in match seconds. The view model derives the
     * state from the offset and totalMatchTime. That state then picks one of four paths: pre-match
     * countdown, player, break countdown plus player, or a final replay followed by endMatch.
     */
    private void resumeMatch(long offset) {
        // Goals are zeroed because calculateMatchForOffset counts every past goal again. Without
        // this reset, each resume would add the same goals on top of the old score.
        homeGoals = 0;
        awayGoals = 0;
        boolean changed = matchStateViewModel.setMatchStateByTime(offset, totalMatchTime);
        if (changed) {
            matchStateViewModel.notifyNewMatchSate();
        }
        updateMatchTimeColor();
        ArrayList<MatchEvent> events = liveMatchInfo.getLiveMatch().getEvents();
        // Applies the finish-button alpha for the state just computed.
        changeFinishNowButtonVisibility();
        switch (matchStateViewModel.getMatchState()) {
            case 0: {
                if (txtTimeEvent != null) {
                    txtTimeEvent.setText(R.string.next_match_match_info_on_play_part_kick_off_in);
                    txtTimeEvent.setVisibility(View.VISIBLE);
                }
                updateMatchTimeColor();
                // Before kick-off the offset is still negative milliseconds, so its negation is
                // the time left. An offset of -90,000 gives a 90-second countdown.
                startPreMatchCountdown(-offset);
                break;
            }
            case 1:
            case 3: {
                hideTxtTimeEvent();
                updateGoals();
                startPlayer(offset);
                break;
            }
            case 2: {
                resumeBreak(offset);
                displayBreakTime();
                // Marks a countdown as running so that a HALF non-end event dispatched by the
                // player does not start another break through endPart.
                isCountDownRunning = true;
                hideTxtTimeEvent();
                updateGoals();
                startPlayer(offset);
                break;
            }
            case 4: {
                updateGoals();
                // Replays every event up to the offset to rebuild the final score and squad state
                // before endMatch runs.
                calculateMatchForOffset(offset, events);
                endMatch();
                break;
            }
        }
    }

    /**
     * Example with timeRatio 15 and offset 3000: 60 - (3000 - 2700) / 15 = 60 - 20 = 40, so a
     * 40,000 ms countdown starts.
     */
    private void resumeBreak(long offset) {
        // The break lasts 60 real seconds and starts at match second 2700
        long remainingBreakTimeInSeconds = 60
                - (offset - 2700) / timeRatio;
        startCountdown(Utils.secondsToMilliseconds((int) remainingBreakTimeInSeconds));
    }

    /**
     * Replays past events silently first, then starts the timer from the first event the replay
     * did not reach.
     */
    private void startPlayer(long offset) {
        ArrayList<MatchEvent> events = liveMatchInfo.getLiveMatch().getEvents();
        calculateMatchForOffset(offset, events);
        resumeLiveMatchPlayer(events);
    }

    /**
     * UI work for each event is posted to the main thread, while LiveMatchManager is called
     * directly on the timer thread. An event is marked dispatched and passed even when the
     * fragment is detached, so it is not shown later.
     */
    private void resumeLiveMatchPlayer(final ArrayList<MatchEvent> events) {
        cancelMatchPlayer();
        liveMatchPlayer = new Timer();
        // Every real second, dispatch due events and advance the match clock by timeRatio
        liveMatchPlayer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Relies on events being sorted by offset, because the loop stops at the first
                // event still in the future. Several events due in the same second are all handled
                // in one tick.
                while (lastDispatchedPosition < events.size() &&
                        events.get(lastDispatchedPosition).getOffset() <= displayMatchTimeInSeconds) {
                    final MatchEvent matchEvent = events.get(lastDispatchedPosition);
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchEvent(matchEvent);
                            }
                        });
                        LiveMatchManager.getInstance()
                                .dispatchEvent(liveMatchInfo, matchEvent);
                    }
                    matchEvent.setDispatched(true);
                    lastDispatchedPosition++;
                }
                // The clock label is updated only in playing states and while attached. The clock
                // value itself still advances below.
                if (matchStateViewModel.onCurrentlyPlaying() && isAdded()
                        && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //noinspection ConstantConditions
                            setDisplayMatchTime();
                        }
                    });
                }
                // The task runs every 1000 ms starting with no delay, so with timeRatio 15 the
                // 5400 match seconds of play pass in 360 real seconds.
                displayMatchTimeInSeconds += timeRatio;
            }
        }, 0, 1000);
    }

    /**
     * Rounds down to a multiple of timeRatio. With timeRatio 15, an offset of 50 becomes 45.
     */
    private long roundOffset(long offset) {
        return offset - offset % timeRatio;
    }

    /**
     * Resets the clock and position to zero, then applies every event whose offset is at or below
     * the given offset through silentDispatchEvent. It stops at the first later event, leaving
     * lastDispatchedPosition pointing at it and the clock equal to the offset, so the player
     * continues exactly where the replay ends. Example: events at 100, 900 and 2000 with offset
     * 1875 dispatch two events and leave the position at 2.
     */
    private void calculateMatchForOffset(long offset, ArrayList<MatchEvent> events) {
        Logger.v("----", "calculating match for offset: " + offset);
        displayMatchTimeInSeconds = 0;
        lastDispatchedPosition = 0;
        oldEventsRead = false;
        int position = 0;
        for (MatchEvent event : events) {
            int eventOffset = event.getOffset();
            if (eventOffset <= offset) {
                silentDispatchEvent(event);
                lastDispatchedPosition = position + 1;
                position++;
                event.setDispatched(true);
            } else {
                break;
            }
        }
        oldEventsRead = true;
        displayMatchTimeInSeconds = (int) offset;
    }

    /**
     * Applies only events that change lasting state: cards, injuries, goals, substitutions,
     * mentality and intensity. Commentary, possession, part and stamina events are skipped, and
     * type names that don't resolve give null and do nothing.
     */
    synchronized private void silentDispatchEvent(MatchEvent matchEvent) {
        MatchHelper.EventType eventType = MatchHelper.EventType.getByName(matchEvent.getType());
        Logger.v("-----", "silent dispatch --> " + eventType + " --> " + matchEvent.getLineup());
        if (eventType != null) {
            switch (eventType) {
                case CARD:
                    dispatchCard(matchEvent);
                    break;
                case INJURY:
                    dispatchInjury(matchEvent);
                    break;
                case GOAL:
                    dispatchGoal(matchEvent, true);
                    break;
                case SUBSTITUTION:
                    dispatchSubstitution(matchEvent, true);
                    break;
                case MENTALITY:
                    dispatchMentality(matchEvent, true);
                    break;
                case INTENSITY:
                    dispatchIntensity(matchEvent, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Live counterpart of silentDispatchEvent, run on the main thread from the player. It also
     * handles commentary, possession, part and stamina events, and passes silent as false so goals
     * play their banner and sound.
     */
    final synchronized void dispatchEvent(MatchEvent matchEvent) {
        MatchHelper.EventType eventType = MatchHelper.EventType.getByName(matchEvent.getType());
        if (eventType != null) {
            switch (eventType) {
                case COMMENTARY:
                    dispatchCommentary(matchEvent);
                    break;
                case CARD:
                    dispatchCard(matchEvent);
                    break;
                case INJURY:
                    dispatchInjury(matchEvent);
                    break;
                case GOAL:
                    dispatchGoal(matchEvent, false);
                    break;
                case POSSESSION:
                    dispatchPossession(matchEvent);
                    break;
                case SUBSTITUTION:
                    dispatchSubstitution(matchEvent, false);
                    break;
                case PART:
                    dispatchPart(matchEvent);
                    break;
                case MENTALITY:
                    dispatchMentality(matchEvent, false);
                    break;
                case INTENSITY:
                    dispatchIntensity(matchEvent, false);
                    break;
                case STAMINA:
                    dispatchStamina(matchEvent);
                    break;
            }
        }
    }

    private void dispatchCommentary(MatchEvent matchEvent) {
        // The commentary text is shown first. The commentary type only produces log output.
        updateMessage(matchEvent);
        MatchHelper.CommentaryType commentaryType =
                MatchHelper.CommentaryType.getByName(matchEvent.getCommentaryType());
        switch (commentaryType) {
            case YELLOW_CARD:
                Logger.v("----", "yellow card");
                break;
            case RED_CARD:
                Logger.v("----", "red card");
                break;
            case GOAL:
                Logger.v("----", "GOOOOOOOOOAL");
                break;
            case SUBSTITUTION:
                Logger.v("----", "substitution");
                break;
            case INJURY:
                Logger.v("----", "injury");
                break;
            case OFFSIDE:
                Logger.v("----", "offside");
                break;
        }
    }

    /**
     * Turns part events into state changes. A MATCH end ends the match and sets state 4, while a
     * MATCH start sets state 1. A HALF end sets state 3, whistles and hides the time label. A HALF
     * non-end event starts the break through endPart unless a countdown is already running. Every
     * path then notifies the state and refreshes the clock color.
     */
    private void dispatchPart(MatchEvent matchEvent) {
        MatchHelper.PartType partType = MatchHelper.PartType.getByName(matchEvent.getPart());
        switch (partType) {
            case MATCH: {
                if (matchEvent.isEnd()) {
                    endMatch();
                    matchStateViewModel.setMatchState(4);
                } else {
                    matchStateViewModel.setMatchState(1);
                }
                break;
            }
            case HALF: {
                if (matchEvent.isEnd()) {
                    matchStateViewModel.setMatchState(3);
                    MusicManager.playFX(R.raw.silbato);
                    hideTxtTimeEvent();
                } else if (!isCountDownRunning) {
                    endPart();
                    matchStateViewModel.setMatchState(2);
                }
                break;
            }
        }
        matchStateViewModel.notifyNewMatchSate();
        updateMatchTimeColor();
    }

    private void hideTxtTimeEvent() {
        try {
            // getResources throws IllegalStateException when the fragment is no longer attached,
            // which the catch absorbs. The label is set to GONE only after the fade ends.
            textFadeOutAnim = AnimationUtils.getFadeOut(txtTimeEvent, getResources()
                    .getInteger(R.integer.animation_time_2x_short));
            textFadeOutAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (txtTimeEvent != null) {
                        txtTimeEvent.setVisibility(View.GONE);
                    }
                }
            });
            textFadeOutAnim.start();
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Match player ids start with the squad id before a dash. For "123-7" the squad part is "123",
     * which is compared as text with the rival squad id to pick the side. Players not found are
     * skipped, and a single stamina notification follows all the updates.
     */
    private void dispatchStamina(MatchEvent matchEvent) {
        for (MatchPlayerStamina matchPlayerStamina : matchEvent.getMatchPlayers()) {
            String matchPlayerId = matchPlayerStamina.getMatchPlayerId();
            String squadId = matchPlayerId.split("-")[0];
            boolean isRival = String.valueOf(liveMatchInfo.getRivalSquad()
                    .getId())
                    .equals(squadId);
            TeamPlayerBundle teamPlayerBundle = MatchUtils.getPlayerBundleByMatchPlayerId(
                    matchPlayerId, isRival, liveMatchInfo);
            if (teamPlayerBundle != null) {
                int stamina = matchPlayerStamina.getStamina();
                teamPlayerBundle.setCurrentStamina(stamina);
            }
        }
        MatchNotifier.notifyStaminaChanged();
    }

    private void dispatchMentality(MatchEvent matchEvent, boolean silent) {
        // Only petition events change the squad. The team id is compared with the user's squad id,
        // and any other id is treated as the rival squad.
        if (matchEvent.isPetition()) {
            long teamId = matchEvent.getTeamId();
            boolean isMySquad = teamId == liveMatchInfo.getMySquad()
                    .getId();
            MatchSquad matchSquad = isMySquad ? liveMatchInfo.getMySquad() : liveMatchInfo.getRivalSquad();
            long mentalityId = matchEvent.getMentalityId();
            matchSquad.setMentalityId(mentalityId);
            MatchNotifier.notifyMentalityChanged(matchSquad, silent);
        }
    }

    private void dispatchIntensity(MatchEvent matchEvent, boolean silent) {
        // Follows the same rule as mentality: only petitions apply, and any id other than the
        // user's squad id selects the rival squad.
        if (matchEvent.isPetition()) {
            long teamId = matchEvent.getTeamId();
            boolean isMySquad = teamId == liveMatchInfo.getMySquad()
                    .getId();
            MatchSquad matchSquad = isMySquad ? liveMatchInfo.getMySquad() : liveMatchInfo.getRivalSquad();
            long intensityId = matchEvent.getIntensityId();
            matchSquad.setIntensityId(intensityId);
            MatchNotifier.notifyIntensityChanged(matchSquad, silent);
        }
    }

    private void dispatchSubstitution(MatchEvent matchEvent, boolean silent) {
        long matchSquadId = matchEvent.getMatchSquadId();
        // A petition only locks that squad's lineup. Any other substitution event is first applied
        // to the match info through the view model and then announced.
        if (matchEvent.isPetition()) {
            MatchNotifier.notifyLockLineup(matchSquadId, silent);
        } else {
            liveMatchViewModel.applySubstitution(matchSquadId, liveMatchInfo, matchEvent);
            MatchNotifier.notifyLineupChanged(matchSquadId, silent);
        }
    }

    private void dispatchPossession(MatchEvent matchEvent) {
        long teamId = matchEvent.getTeamId();
        // Possession is shown from the user's side: the value is true when the team holding the
        // ball is the user's team.
        renderPossession(teamId == myTeam.getId());
        MatchNotifier.notifyPossessionChanged(teamId);
    }

    /**
     * Maps the scoring team onto home or away. For example, when playing away, a goal by the
     * user's team raises awayGoals and a rival goal raises homeGoals. The labels update in both
     * modes, but the banner, sound and vibration run only for live goals while attached. The score
     * notification is sent either way.
     */
    private void dispatchGoal(MatchEvent matchEvent, boolean isSilent) {
        long teamId = matchEvent.getTeamId();
        boolean heroScored = teamId == myTeam.getId();
        if (heroScored) {
            if (playAtHome) {
                homeGoals++;
            } else {
                awayGoals++;
            }
        } else if (playAtHome) {
            awayGoals++;
        } else {
            homeGoals++;
        }
        updateGoals();
        if (!isSilent && getActivity() != null && isAdded()) {
            showGoal(heroScored);
        }
        MatchNotifier.notifyScoreChanged(new MatchScore(homeGoals, awayGoals, playAtHome));
    }

    private void showGoal(boolean heroScored) {
        // Passes 300 for the user's goal and 100 for a rival goal.
        Utils.vibrate(getActivity(), heroScored ? 300 : 100);
        MusicManager.playFX(heroScored ? R.raw.goal_02 : R.raw.goal_against);
        if (txtEvent != null) {
            txtEvent.setText(getString(heroScored ? R.string.next_match_match_info_my_goal
                    : R.string.next_match_match_info_opponent_goal));
            txtEvent.setTextColor(getResources().getColor(heroScored ? R.color.light_blue
                    : R.color.light_red));
            txtEvent.setVisibility(View.VISIBLE);
        }
        // Drops a pending exit from an earlier goal, so the new banner stays up for its full
        // delay.
        if (goalHandler != null) {
            goalHandler.removeCallbacksAndMessages(null);
        }
        int goalBackground = heroScored ? getHeroGoalBackground() : getRivalGoalBackground();
        // Goal art is sent with notifyMatchBackground rather than the persisting call used for
        // idle and possession scenes. notifyLastMatchBackground is called when the banner's exit
        // ends.
        matchStateViewModel.notifyMatchBackground(new MatchBackground(goalBackground, false));
        animating = true;
        goalHandler = new WeakHandler(Looper.getMainLooper());
        // The banner exits after timeRatio * 200 ms, which is 3000 ms with timeRatio 15.
        goalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventAnimation = AnimationUtils.exitUpwards(txtEvent);
                eventAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the flag, hides the banner, and after a medium delay shifts it
                        // down by its measured height.
                        animating = false;
                        if (txtEvent != null) {
                            txtEvent.setVisibility(View.GONE);
                            txtEvent.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (txtEvent != null) {
                                        txtEvent.setTranslationY(txtEvent.getTranslationY() +
                                                txtEvent.getMeasuredHeight());
                                    }
                                }
                            }, getResources().getInteger(R.integer.animation_time_medium));
                        }
                        matchStateViewModel.notifyLastMatchBackground(animating);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }, timeRatio * 200);
    }

    /**
     * Formats the current match time as minutes and seconds. In state 1 with a clock of 1875, that
     * is 31 minutes and 15 seconds, shown as 31:15. Minutes are not capped at 59, and no text is
     * written once the time passes totalMatchTime.
     */
    final void setDisplayMatchTime() {
        long seconds, minutes;
        int time = getCurrentRealTimeInSeconds();
        seconds = time % 60;
        minutes = time / 60;
        String text = checkFormat(minutes) + ":" + checkFormat(seconds);
        if (time <= totalMatchTime && txtMatchTime != null) {
            //noinspection ConstantConditions
            txtMatchTime.setText(text);
        }
    }

    /**
     * Example with timeRatio 15 in state 3: a clock of 3600 becomes 3600 - 900 = 2700, which
     * setDisplayMatchTime shows as 45:00.
     */
    protected int getCurrentRealTimeInSeconds() {
        int time = displayMatchTimeInSeconds;
        // In the second half, leave out the match seconds spent in the break
        if (matchStateViewModel.getMatchState() == 3) {
            time -= timeRatio * 60;
        }
        return time;
    }

    private String checkFormat(long value) {
        // Pads single digits with a leading zero: 5 becomes 05, while 45 stays 45.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Builds the move text. The event message names a string resource, prefixed with v2_ for v2
     * matches and looked up by name. Team and player placeholders are then replaced with bold,
     * colored HTML.
     */
    private void updateMessage(MatchEvent matchEvent) {
        //noinspection ConstantConditions
        if (getActivity() != null) {
            String matchEventMessage = matchEvent.getMessage();
            String messageKey = matchEventMessage;
            if ("v2".equalsIgnoreCase(matchVersion)) {
                messageKey = "v2_".concat(matchEventMessage);
            }
            String message = Utils.getStringResourceByName(getActivity(), messageKey);
            long attackerId = matchEvent.getAttackerId();
            long defenderId = matchEvent.getDefenderId();
            message = replaceTeamNamesIfNecessary(message, attackerId, defenderId);
            for (MatchActor matchActor : matchEvent.getActors()) {
                message = replaceKey(message, matchActor);
            }
            updateMessageAnimated(message);
        }
    }

    private String replaceTeamNamesIfNecessary(String message, long attackerId, long defenderId) {
        // The first color marks the user's team and the second the rival. Any attacker id other
        // than the user's team is treated as the rival.
        String attackerColor = attackerId == myTeam.getId() ? "#00a6e3" : "#d71b05";
        String defenderColor = attackerId == myTeam.getId() ? "#d71b05" : "#00a6e3";
        Team attacker;
        Team defender;
        if (attackerId == myTeam.getId()) {
            attacker = myTeam;
            defender = rivalTeam;
        } else {
            attacker = rivalTeam;
            defender = myTeam;
        }
        // %{TEAM1} becomes the attacker and %{TEAM2} the defender. Messages without these
        // placeholders come back unchanged.
        message = message.replace("%{TEAM1}", "<strong><font color="
                + attackerColor + ">" + attacker.getName()
                + "</font></strong>");
        message = message.replace("%{TEAM2}", "<strong><font color="
                + defenderColor + ">" + defender.getName()
                + "</font></strong>");

        return message;
    }

    /**
     * Each actor's name is a placeholder key. %{name} is replaced by the player's public name,
     * colored by the squad the match player belongs to.
     */
    private String replaceKey(String message, MatchActor matchActor) {
        MatchPlayer matchPlayer = MatchUtils.getMatchPlayerById(matchActor.getId(), liveMatchInfo);
        String color = getColorBySquadId(matchPlayer.getMatchSquadId());
        Player player = MatchUtils.getPlayerById(matchPlayer.getPlayerId(), liveMatchInfo);
        return message.replace("%{" + matchActor.getName() + "}", "<strong><font color="
                + color + ">" + player.getPublicName() + "</font></strong>");
    }

    /**
     * Uses the same color pair as the team names: the first color for the user's squad and the
     * second for any other squad.
     */
    private String getColorBySquadId(long matchSquadId) {
        boolean isMySquad = matchSquadId == liveMatchInfo.getMySquad()
                .getId();
        return isMySquad ? "#00a6e3" : "#d71b05";
    }

    /**
     * Only labels whose text changed are set and animated, so replays and resumes don't pop an
     * unchanged score again.
     */
    private void updateGoals() {
        updateTextAnimatedIfNecessary(txtMatchHomeGoals, String.valueOf(homeGoals));
        updateTextAnimatedIfNecessary(txtMatchAwayGoals, String.valueOf(awayGoals));
    }

    private void dispatchInjury(MatchEvent matchEvent) {
        String matchPlayerId = matchEvent.getMatchPlayerId();
        boolean isRival = matchPlayerId.startsWith(String.valueOf(liveMatchInfo.getRivalSquad()
                .getId()));
        TeamPlayerBundle teamPlayerBundle = MatchUtils.getPlayerBundleByMatchPlayerId(matchPlayerId,
                isRival,
                liveMatchInfo);
        if (teamPlayerBundle != null) {
            // The event's severity is stored as the player's injury id. Players not found in
            // either squad are skipped.
            int severity = matchEvent.getSeverity();
            teamPlayerBundle.getTeamPlayer()
                    .setInjuryId(severity);
            MatchNotifier.notifyPlayerInjured(teamPlayerBundle);
        }
    }

    private void dispatchCard(MatchEvent matchEvent) {
        String matchPlayerId = matchEvent.getMatchPlayerId();
        boolean isRival = matchPlayerId.startsWith(String.valueOf(liveMatchInfo.getRivalSquad()
                .getId()));
        TeamPlayerBundle teamPlayerBundle = MatchUtils.getPlayerBundleByMatchPlayerId(matchPlayerId,
                isRival,
                liveMatchInfo);
        if (teamPlayerBundle != null) {
            // A red card, or a yellow card with expulsion, sets the red-card flag. A plain yellow
            // sets the yellow count to 1, and any other card type changes nothing.
            switch (matchEvent.getCardType()) {
                case "red":
                    teamPlayerBundle.getTeamPlayer()
                            .setRedCard(true);
                    MatchNotifier.notifyPlayerRedCarded(teamPlayerBundle);
                    break;
                case "yellow":
                    if (matchEvent.isExpulsion()) {
                        teamPlayerBundle.getTeamPlayer()
                                .setRedCard(true);
                        MatchNotifier.notifyPlayerRedCarded(teamPlayerBundle);
                    } else {
                        teamPlayerBundle.getTeamPlayer()
                                .setYellowCards(1);
                        MatchNotifier.notifyPlayerYellowCarded(teamPlayerBundle);
                    }
                    break;
            }
        }
    }

    /**
     * The move-bar drawables change only while both views are bound. The scene background below is
     * updated regardless.
     */
    private void renderPossession(boolean havePossession) {
        if (viewMatchMoveBg != null && getViewMatchMoveVisualSupport != null) {
            int moveBackground;
            if (havePossession) {
                moveBackground = R.drawable.gradient_blue_bottom_start_to_fb_blue_fourth_transparent_90;
            } else {
                moveBackground = MATCH_MOVE_BG_RED_RESOURCE;
            }
            viewMatchMoveBg.setBackgroundResource(moveBackground);
            getViewMatchMoveVisualSupport.setBackgroundResource(moveBackground);
        }
        int background;
        if (havePossession) {
            background = getHomePossessionBackground();
        } else {
            background = getAwayPossessionBackground();
        }
        matchStateViewModel.persistAndNotifyMatchBackground(
                new MatchBackground(background, !playAtHome), animating);
    }

    /**
     * Gold for states 0 and 2, where a countdown is shown. Gray for the playing and ended states
     * and for any other value.
     */
    private void updateMatchTimeColor() {
        int color = R.color.gray;
        switch (matchStateViewModel.getMatchState()) {
            case 0:
            case 2:
                color = R.color.gold_yellow;
                break;
            case 1:
            case 3:
            case 4:
                color = R.color.gray;
                break;
        }
        if (txtMatchTime != null) {
            txtMatchTime.setTextColor(getResources().getColor(color));
        }
    }

    private void updateMessageAnimated(String message) {
        updateSpannedTextAnimatedIfNecessary(txtMatchMove, message);
    }

    /**
     * The animator is kept so cancelEventAnimator can stop it on stop or reload.
     */
    private void updateTextAnimatedIfNecessary(TextView textView, String text) {
        //noinspection ConstantConditions
        if (textView != null) {
            boolean sameText = textView.getText()
                    .toString()
                    .equals(text);
            if (!sameText) {
                textView.setText(text);
                //noinspection ConstantConditions
                matchEventAnimator = AnimationUtils.popIn(textView);
            }
        }
    }

    /**
     * Renders the text as HTML, fades the move label in and flashes the support view. All of this
     * happens only when the displayed text differs from the new text.
     */
    private void updateSpannedTextAnimatedIfNecessary(TextView textView, String text) {
        //noinspection ConstantConditions
        if (textView != null && txtMatchMove != null) {
            boolean sameText = textView.getText()
                    .toString()
                    .equals(text);
            if (!sameText) {
                textView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                //noinspection ConstantConditions
                matchEventAnimator = AnimationUtils.fadeIn(txtMatchMove);
                //noinspection ConstantConditions
                AnimationUtils.flashView(getViewMatchMoveVisualSupport);
            }
        }
    }

    /**
     * Starts the break: a 59-second countdown with a whistle, the idle background, a double
     * whistle, state 2 announced, and the break label shown a second later.
     */
    private void endPart() {
        startHalfTimeBreak();
        matchStateViewModel.persistAndNotifyMatchBackground(
                new MatchBackground(getIdleBackground(), !playAtHome), animating);
        MusicManager.playFX(R.raw.doble_pitido);
        matchStateViewModel.setMatchState(2);
        matchStateViewModel.notifyNewMatchSate();
        displayBreakTime();
    }

    /**
     * The runnable is posted with a one-second delay. It checks viewMatchMoveBg, which is null
     * after unbind, before touching the views.
     */
    private void displayBreakTime() {
        if (txtMatchMove != null) {
            txtMatchMove.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewMatchMoveBg != null) {
                        updateTextAnimatedIfNecessary(txtMatchMove, "");
                        viewMatchMoveBg.setBackgroundResource(R.color.transparent);
                        txtTimeEvent.setText(getString(R.string.next_match_match_info_on_play_part_half_start));
                        txtTimeEvent.setVisibility(View.VISIBLE);
                    }
                }
            }, Utils.secondsToMilliseconds(1));
        }
    }

    private void startHalfTimeBreak() {
        startCountdown(Utils.secondsToMilliseconds(59));
        MusicManager.playFX(R.raw.silbato);
    }

    private void startPreMatchCountdown(long preMatchTime) {
        startCountdown(preMatchTime);
    }

    /**
     * Server time minus the scheduled kick-off, in milliseconds. The result is negative before
     * kick-off.
     */
    private long getMatchOffset() {
        long nowInMillis = BaseApplication.getInstance()
                .getServerTime();
        long matchStartingTimeInMillis = liveMatchInfo.getMatchBundle()
                .getMatch()
                .getMatchDate()
                .getTime();
        return (nowInMillis - matchStartingTimeInMillis);
    }

    /**
     * Replaces any running countdown and ticks once per second. With more than two minutes left
     * the format is HH:mm, otherwise mm:ss. On finish, state 2 becomes 3, state 0 becomes 1 and
     * starts the match, and any other state only notifies.
     */
    private void startCountdown(long startingMillis) {
        cancelCountdown();
        countdown = new CountDownTimer(startingMillis, Utils.secondsToMilliseconds(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                boolean moreThan2Minutes = millisUntilFinished
                        > Utils.minutesToMilliseconds(2);
                String timeLeft = Utils.getDateWithFormat(millisUntilFinished, moreThan2Minutes
                        ? "HH:mm" : "mm:ss");
                if (txtMatchTime != null) {
                    txtMatchTime.setText(timeLeft);
                }
                isCountDownRunning = true;
            }

            @Override
            public void onFinish() {
                if (matchStateViewModel.getMatchState() == 2) {
                    matchStateViewModel.setMatchState(3);
                    updateMatchTimeColor();
                } else if (matchStateViewModel.getMatchState() == 0) {
                    matchStateViewModel.setMatchState(1);
                    startMatch();
                }
                matchStateViewModel.notifyNewMatchSate();
                isCountDownRunning = false;
            }
        }.start();
    }

    /**
     * Leaves edit mode, stops the player and polling, restores the idle background and plays the
     * full-time whistle. One second later it shows the end text and sends the summary event.
     */
    protected void endMatch() {
        //noinspection ConstantConditions
        if (getBaseActivity().isInEditMode()) {
            //noinspection ConstantConditions
            getBaseActivity().desactivateEditMode();
        }
        cancelMatchPlayer();
        unsubscribePolling();
        matchStateViewModel.persistAndNotifyMatchBackground(
                new MatchBackground(getIdleBackground(), !playAtHome), animating);
        MusicManager.playFX(R.raw.whistle_full_time);
        //noinspection ConstantConditions
        doAfterDelay(1000, TimeUnit.MILLISECONDS, new Action1<Long>() {
            @Override
            public void call(Long ignore) {
                updateEndMatchViews();
                navigateToMatchSummary();
            }
        });
        // Trainings are cleared right away, before the delayed summary runs.
        TrainingsManager.clearTrainings();
    }

    /**
     * Posts the match with event code 9422215 through EventManager. Because the method is
     * protected, subclasses can override it.
     */
    protected void navigateToMatchSummary() {
        EventManager.sendEvent(liveMatchInfo.getMatchBundle()
                .getMatch(), 9422215);
    }

    /**
     * INVISIBLE rather than GONE keeps the clock and move background taking their layout space, so
     * the rest of the header does not shift.
     */
    private void updateEndMatchViews() {
        updateTextAnimatedIfNecessary(txtMatchMove,
                getString(R.string.next_match_match_info_on_play_part_match_end));
        if (txtMatchTime != null) {
            //noinspection ConstantConditions
            txtMatchTime.setVisibility(View.INVISIBLE);
        }
        if (viewMatchMoveBg != null) {
            //noinspection ConstantConditions
            viewMatchMoveBg.setVisibility(View.INVISIBLE);
        }
    }

    private void unsubscribePolling() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Cancellation, visibility and setters
    ///////////////////////////////////////////////////////////////////////////

    private void cancelMatchPlayer() {
        if (liveMatchPlayer != null) {
            liveMatchPlayer.cancel();
        }
    }

    private void cancelEventAnimator() {
        if (matchEventAnimator != null) {
            matchEventAnimator.cancel();
        }
    }

    private void cancelCountdown() {
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /**
     * State 0 dims the finish area to 0.6 and makes it unclickable, and every later state restores
     * alpha 1 and clicks. The alpha checks mean each change is applied only once per transition.
     */
    private void changeFinishNowButtonVisibility() {
        switch (matchStateViewModel.getMatchState()) {
            case 0:
                //noinspection ConstantConditions
                if (lytFinishMatch.getAlpha() == 1) {
                    //noinspection ConstantConditions
                    lytFinishMatch.setClickable(false);
                    //noinspection ConstantConditions
                    lytFinishMatch.setAlpha(0.6f);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                //noinspection ConstantConditions
                if (lytFinishMatch.getAlpha() < 1) {
                    //noinspection ConstantConditions
                    lytFinishMatch.setClickable(true);
                    //noinspection ConstantConditions
                    lytFinishMatch.setAlpha(1);
                }
                break;
        }
    }

    /**
     * Subclasses decide whether the finish area shows. They also supply drawable resource ids for
     * the possession, goal and idle scenes.
     */
    protected abstract boolean shouldShowFinishMatch();

    protected abstract int getAwayPossessionBackground();

    protected abstract int getHomePossessionBackground();

    protected abstract int getHeroGoalBackground();

    protected abstract int getRivalGoalBackground();

    protected abstract int getIdleBackground();

    /**
     * Entry point for loaded match data. Playback starts only if preparedForInit finds the
     * activity still present.
     */
    public void setLiveMatchInfo(LiveMatchInfo liveMatchInfo) {
        this.liveMatchInfo = liveMatchInfo;
        preparedForInit();
    }

    /**
     * Repeats the startup sequence without rebuilding views. It stops timers, countdown, animator
     * and polling, drops the match info, creates a fresh state view model, rereads the id and
     * requests the match again.
     */
    public void reloadFragment() {
        cancelMatchPlayer();
        cancelCountdown();
        cancelEventAnimator();
        unsubscribePolling();
        liveMatchInfo = null;
        initData();
        matchId = (String) getArguments().get("arg.match.id");
        if (TextUtils.isEmpty(matchId)) throw new EmptyArgumentsException();

        liveMatchViewModel = new LiveMatchViewModel();
        performLiveMatchRequest(matchId);
    }
}
