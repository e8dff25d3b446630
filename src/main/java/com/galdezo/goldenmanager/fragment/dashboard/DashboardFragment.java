/*
 * Shows a carousel of the user's calendar matches and a detail panel for the selected one, with
 * taps leading to the lineup, trainings, team, competition and match screens. Views are bound in
 * onCreateView. setUpScreen, run from onActivityCreated, loads the session team, the calendar
 * bundles and the current-week index. Every page selection then runs showMatch, which sets
 * selectedMatch, competitionType, homeTeam, awayTeam and the background that the click handlers
 * and tutorial later read. Incoming events can move the pager, refresh the scoreboard or advance
 * the current week after a match finishes. A countdown timer, a rotation animator and a
 * main-looper handler are held in fields and stopped in onStop or onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.dashboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cesards.android.foregroundviews.ForegroundLinearLayout;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.adapter.MatchDatePagerAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.lineup.LineupFragment;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.manager.LeaguesManager;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;
import com.galdezo.goldenmanager.tutorial.TutorialPrefs;
import com.galdezo.goldenmanager.tutorial.model.InGameInfoBundle;
import com.galdezo.goldenmanager.tutorial.model.InGameTutorial;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;
import java.util.Calendar;

public class DashboardFragment extends BaseFragment {

    ViewPager pagerMatchDates;

    TextView txtMonthDate;

    View viewCompetitionShadow;

    ImageView imgPlayerHome;

    ImageView imgPlayerAway;

    CustomFontTextView txtNextMatch;

    CustomFontTextView txtCompetitionName;

    LinearLayout lytCompetitionContainer;

    CustomFontTextView txtMatchDay;

    /**
     * Holds the stadium background: the weather drawable from setBackground, replaced by the
     * live-match drawable while a match is live.
     */
    LinearLayout lytBg;

    ForegroundLinearLayout lytMatchHome;

    /**
     * Switches between the children with ids lyt_match_central and img_playing_now. showMatch,
     * showLiveMatch and showCentralMatchView choose the child, and onCenterLayoutClick branches on
     * it.
     */
    BetterViewAnimator lytMatchCenter;

    ForegroundLinearLayout lytMatchAway;

    CustomFontTextView txtMatchHomeTitle;

    CustomFontTextView txtMatchHomeTeamName;

    CustomFontTextView txtMatchAwayTitle;

    CustomFontTextView txtMatchAwayTeamName;

    CustomFontTextView txtMatchHomeLeaguePosition;

    ImageView imgMatchHomeFb;

    CustomFontTextView txtMatchAwayLeaguePosition;

    ImageView imgMatchAwayFb;

    CustomFontTextView txtMatchDate;

    CustomFontTextView txtMatchResult;

    CustomFontTextView txtMatchWeather;

    ImageView imgPlayingNow;

    LinearLayout lytScoreboard;

    CustomFontTextView txtPlayingNow;

    CustomFontTextView txtLineup;

    ScoreboardView scoreboardView;

    CustomFontTextView txtTrainings;

    RelativeLayout lytDashboard;

    TextView tvDivision;

    private MatchDatePagerAdapter matchDatePagerAdapter;
    /**
     * homeTeam and awayTeam are the two sides of the selected match as set in showMatch, with
     * myTeam placed on the side the user plays; the team and center click handlers read them.
     */
    private Team myTeam, homeTeam, awayTeam;
    /**
     * Follows the last page shown by showMatch or highlighted by highlightDate. The tutorial,
     * header colours and competition click all branch on it, and it stays null until a page is
     * shown.
     */
    private CompetitionsHelper.Type competitionType;
    private GlobalHelper.MatchesCalendarState calendarState;
    /**
     * One calendar entry per pager page, so a pager position is also an index into this list.
     */
    private ArrayList<MatchCalendarBundle> bundles;
    private Handler handler;
    private Match selectedMatch;
    /**
     * Pager position of the current week's match. Pages before it count as past in
     * onCenterLayoutClick, and onMatchFinished advances it.
     */
    private int weekMatchIndex;
    /**
     * Last weather background, kept so showCentralMatchView can restore it after the live
     * background; it is zero until the first setBackground call.
     */
    private int backgroundResId;
    private RotateAnimator rotateAnimator;
    /**
     * At most one countdown runs at a time: startCountdown cancels the previous one first, and
     * clearCountdown cancels it.
     */
    private CountDownTimer countDownTimer;

    public DashboardFragment() {
        // Posting on the main looper lets the delayed tutorial touch views; onDestroyView removes
        // anything still queued.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getTitle() {
        return DashboardFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding here, before onActivityCreated, sets every view field that setUpScreen touches.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpScreen();
    }

    /**
     * Runs in a fixed order: action bar, then session data and pager, then the current page's
     * panel, then the scoreboard, swipe handling and division badge. checkTutorial runs last
     * because it reads competitionType, which showMatch sets.
     */
    private void setUpScreen() {
        ActionBarActivity activity = getActionBarActivity();
        activity.resetActionBar();
        activity.setActionBarMode(1);
        activity.setActionBarTitle(getString(R.string.gmfont_golden_manager));
        activity.setActionBarTitleVisible(true);
        activity.invalidateActionBar();

        myTeam = BaseApplication.getInstance()
                .getGoldenSession()
                .getMyTeam();
        bundles = MatchesCalendarManager.getMatchCalendarBundles();
        pagerMatchDates.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1f));
        weekMatchIndex = MatchesCalendarManager.getWeekMatchIndex();
        matchDatePagerAdapter = new MatchDatePagerAdapter(bundles, weekMatchIndex);
        pagerMatchDates.setAdapter(matchDatePagerAdapter);
        pagerMatchDates.setOnPageChangeListener(pageChangeListener);
        pagerMatchDates.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gallery_items_overlapping));
        // Keeping six pages alive on each side of the current one lets findViewWithTag in
        // highlightDate and clearDateHighlight find nearby date pages; pages further away return
        // null and are skipped.
        pagerMatchDates.setOffscreenPageLimit(6);
        // ViewPager reports onPageSelected only when the item changes, so position 0, already
        // current, triggers nothing and needs the manual showMatch call below.
        pagerMatchDates.setCurrentItem(weekMatchIndex, false);
        //Force load if it is first page
        if (weekMatchIndex == 0) {
            showMatch(weekMatchIndex);
        }
        onScreenSetUp();
        scoreboardView.setFeedbackMode(true);
        scoreboardView.init();

        // Swipes anywhere on the dashboard move the pager one page. The bounds checks keep the
        // position within 0 to count-1; for example, with 10 pages a left swipe on page 9 does
        // nothing.
        lytDashboard.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                int position = pagerMatchDates.getCurrentItem();
                if (position < matchDatePagerAdapter.getCount() - 1) {
                    pagerMatchDates.setCurrentItem(++position);
                }
            }

            @Override
            public void onSwipeRight() {
                int position = pagerMatchDates.getCurrentItem();
                if (position > 0) {
                    pagerMatchDates.setCurrentItem(--position);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }
        });

        // The badge key is gmfont_level_ plus the upper-cased level, so a level b looks up
        // gmfont_level_B. A null or empty level leaves the division text and colour untouched.
        String league = myTeam.getLevel();
        if (!TextUtils.isEmpty(league)) {
            league = league.toUpperCase();
            String gmFontName = Utils.getStringByKey(getActivity(), "gmfont_level_" + league);
            int color = Utils.getLevelColor(getActivity(), league);
            tvDivision.setTextColor(color);
            tvDivision.setText(gmFontName);
        }

        checkTutorial();
    }

    /**
     * Update the dashboard view
     */
    private final OnCustomPageChangeListener pageChangeListener = new OnCustomPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Every page change, whether from a swipe, an event or setCurrentItem, rebuilds the
            // match panel for that page.
            showMatch(position);
        }
    };

    /**
     * Reacts to calendar state changes, match page selection, scoreboard refreshes and calendar data changes.
     */
    @Override
    public void onEvent(GenericEvent event) {
        // Event types are plain integer codes. Codes not listed here, and calendar states other
        // than the four handled below, are ignored.
        switch (event.getType()) {
            // calendar state changed
            case 112017104:
                calendarState = (GlobalHelper.MatchesCalendarState) event.getData();
                switch (calendarState) {
                    case MATCH_FINISHED:
                        // The current week moves to the next match if one exists. Otherwise the
                        // panel falls back to the central view, which also stops the live
                        // rotation.
                        if (MatchesCalendarManager.hasNextMatch()) {
                            onMatchFinished();
                        } else {
                            showCentralMatchView();
                        }
                        break;
                    // These three states are passed to the base activity unchanged.
                    case UNASSIGNED:
                    case JUST_REGISTERED:
                    case PRESEASON:
                        getBaseActivity().onCalendarStateChanged(calendarState);
                        break;
                }
                break;
            // select a match page
            case 1455207114:
                // The data must be a non-null Integer, since unboxing null throws. The animated
                // scroll reaches showMatch through onPageSelected.
                int position = (Integer) event.getData();
                pagerMatchDates.setCurrentItem(position, true);
                break;
            // refresh the scoreboard
            case 113701044:
                refreshScoreboard();
                break;
            // calendar data changed
            case 1718190215:
                // Redraws the pages from the same bundles list; the list itself is not reloaded
                // here.
                matchDatePagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Each of the five flags needs its tutorial not yet shown and the selected match to be of that
     * competition. The whole check also needs a non-zero league position. For example, a LEAGUE
     * match with the league tutorial unseen and position 4 shows it, while position 0 shows
     * nothing.
     */
    private void checkTutorial() {
        TutorialPrefs tutorialPrefs = new TutorialPrefs(getActivity());

        boolean showChallengeTutorial = !tutorialPrefs.isChallengeTutorialShown()
                && competitionType == CompetitionsHelper.Type.CHALLENGE_LEAGUE;

        boolean showChampionsTutorial = !tutorialPrefs.isChampionsTutorialShown()
                && competitionType == CompetitionsHelper.Type.CHAMPIONS_LEAGUE;

        boolean showKeradTutorial = !tutorialPrefs.isKeradTutorialShown()
                && competitionType == CompetitionsHelper.Type.KERAD_TOURNEY;

        boolean showGMCupTutorial = !tutorialPrefs.isGMCupTutorialShown()
                && competitionType == CompetitionsHelper.Type.GM_CUP;

        boolean showLeagueTutorial = !tutorialPrefs.isLeagueTutorialShown()
                && competitionType == CompetitionsHelper.Type.LEAGUE;

        int ranking = BaseApplication.getInstance().getGoldenSession().getTeamReport().getLeaguePosition();
        boolean showTutorial = (showChallengeTutorial || showChampionsTutorial || showKeradTutorial || showGMCupTutorial || showLeagueTutorial)
                && ranking != 0;
        if (showTutorial) {
            showInGameTutorial();
        }
    }

    /**
     * Only a BaseActivity has current content to close; any other host is left as it is.
     */
    public void closeContent() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeCurrentContent();
        }
    }

    /**
     * Rebuilds the scoreboard from the session squad. It clears first so old players do not
     * remain, then applies the level settings, then the players with the user's level name, the
     * team player bundles, the lineup ids and the starter ids.
     */
    private void refreshScoreboard() {
        String userLevelName = myTeam.getLevel();
        ArrayList<TeamPlayerBundle> teamPlayers = BaseApplication.getInstance().getTeamPlayerBundles();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        Squad squad = goldenSession.getSquad();
        ArrayList<Long> lineupId = squad.getLineup();
        ArrayList<Long> substitutesIds = squad.getStarterTeamPlayerIds();
        GlobalHelper.LevelSettings levelSettings = goldenSession.getLevelSettings();
        scoreboardView.clear();
        scoreboardView.setLevelSettings(levelSettings);
        scoreboardView.setPlayers(userLevelName, teamPlayers, lineupId, substitutesIds);
    }

    private void showInGameTutorial() {
        // The tutorial appears one long animation time after being scheduled. The runnable may run
        // after the view is torn down, hence the activity and lytDashboard checks; onDestroyView
        // also drops it from the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && lytDashboard != null) {
                    String txtMatchDay = DashboardFragment.this.txtMatchDay.getText().toString();
                    // The overlay is anchored on the competition header, at its left and top
                    // within the dashboard.
                    OverlayImage dialog = WizardOverlayHelper.createOverlayImage(lytDashboard, lytCompetitionContainer, lytCompetitionContainer.getLeft(), lytCompetitionContainer.getTop());
                    InGameInfoBundle bundle = new InGameInfoBundle(InGameTutorial.DASHBOARD, dialog);
                    bundle.setCompetitionType(competitionType);
                    // Only these five competition types produce a message; for any other type the
                    // overlay is built but nothing is shown.
                    switch (competitionType) {
                        case LEAGUE:
                            showLeagueTutorial(bundle, txtMatchDay);
                            break;
                        case KERAD_TOURNEY:
                        case CHAMPIONS_LEAGUE:
                        case CHALLENGE_LEAGUE:
                        case GM_CUP:
                            showCupTutorial(bundle, txtMatchDay, txtCompetitionName.getText().toString());
                            break;
                    }
                }
            }

            private void showCupTutorial(InGameInfoBundle bundle, String txtMatchDay, String competition) {
                bundle.setMessage(getString(R.string.notifications_ingametutorials_dashboard_competitions, txtMatchDay, competition));
                Navigator.showInGameInfo(getActivity(), bundle);
            }

            private void showLeagueTutorial(InGameInfoBundle bundle, String text) {
                // The league position picks an ordinal string; for example, position 3 gives the
                // key ordinals.ordinal_3. That ordinal is then highlighted in the message.
                String ranking = "ordinals.ordinal_" + String.valueOf(BaseApplication.getInstance().getGoldenSession().getTeamReport().getLeaguePosition());
                ranking = Utils.getStringByKey(getActivity(), ranking);
                bundle.setMessage(getString(R.string.notifications_ingametutorials_dashboard_league, text, ranking));
                bundle.setHighlightedWords(new String[]{ranking});
                Navigator.showInGameInfo(getActivity(), bundle);
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    /**
     * This is the single place that renders the panel for a pager position and sets selectedMatch,
     * competitionType, homeTeam and awayTeam. With no bundles it leaves everything as it was.
     */
    private void showMatch(int position) {
        if (bundles == null || bundles.isEmpty()) {
            return;
        }

        final GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        final MatchCalendarBundle matchCalendarBundle = bundles.get(position);
        competitionType = matchCalendarBundle.getCompetitionType();
        // The Match is looked up in the session's matches by the bundle's match id, so result,
        // weather and timing come from the session entry.
        selectedMatch = goldenSession.getMatches().get(matchCalendarBundle.getMatch().getId());
        long matchDate = selectedMatch.getMatchDate().getTime();
        boolean amIHome = matchCalendarBundle.isiPlayAtHome();
        // True only for the current week's page.
        boolean isPresentDate = weekMatchIndex == position;
        boolean isPast = selectedMatch.isPassed();
        boolean isPlayingNow = Utils.isPlayingNow(matchDate);
        boolean isUpcoming = Utils.isStartingSoon(matchDate);

        // This local holds the opponent: the bundle's away team when the user plays at home,
        // otherwise its home team. It hides the field of the same name.
        Team awayTeam = matchCalendarBundle.isiPlayAtHome() ? matchCalendarBundle.getAwayTeam() : matchCalendarBundle.getHomeTeam();
        boolean playerHasFbProfile = PlayerUtils.hasFacebookProfile(getActivity(), awayTeam.getUserId());

        // Only the value rainy, in any case, picks the rainy stadium; any other value, including
        // null, falls back to sunny.
        if ("rainy".equalsIgnoreCase(selectedMatch.getWeather())) {
            setBackground(R.drawable.stadium_zoomed_rainy_bg);
            txtMatchWeather.setText(getString(R.string.gmfont_weather_rainy));
        } else {
            setBackground(R.drawable.stadium_zoomed_sunny_bg);
            txtMatchWeather.setText(getString(R.string.gmfont_weather_sunny));
        }

        // There are three layouts. A past match shows its result in large text with no countdown
        // or scoreboard. The current week's upcoming match shows the next-match label, a gold
        // date, a countdown or start time, and the scoreboard. A later match shows a grey date and
        // a countdown or start time, with no scoreboard.
        if (isPast) {
            txtMatchResult.setText(selectedMatch.getFormatedResult());
            txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_extra_huge));
            txtNextMatch.setVisibility(View.GONE);
            txtMatchDate.setTextColor(getResources().getColor(R.color.gray));
            showMatchDate(selectedMatch);
            clearCountdown();
            hideScoreboard();
        } else {
            if (isPresentDate) {
                txtNextMatch.setVisibility(View.VISIBLE);
                txtMatchDate.setTextColor(getResources().getColor(R.color.gold_yellow));
                txtMatchDate.setVisibility(View.VISIBLE);
                txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_huge));
                // A match starting soon gets a live countdown. Otherwise any running countdown is
                // stopped and the 24-hour start time is shown.
                if (isUpcoming) {
                    startCountdown(matchDate);
                } else {
                    clearCountdown();
                    txtMatchResult.setText(selectedMatch.getStartTimeHourWith24HFormat());
                }
                showMatchDate(selectedMatch);
                showScoreboard();
            } else {
                txtNextMatch.setVisibility(View.GONE);
                txtMatchDate.setTextColor(getResources().getColor(R.color.gray));
                if (isUpcoming) {
                    startCountdown(matchDate);
                } else {
                    clearCountdown();
                    txtMatchResult.setText(selectedMatch.getStartTimeHourWith24HFormat());
                }
                txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_huge));
                showMatchDate(selectedMatch);
                hideScoreboard();
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedMatch.getMatchDate());
        // Calendar.MONTH is zero-based, so a match in March gives 2 and picks the third entry of
        // month_names.
        int month = calendar.get(Calendar.MONTH);
        String monthName = getResources().getStringArray(R.array.month_names)[month];

        setMonthTitle(monthName);

        final String title;
        // The names come from the bundle's home and away teams, whichever side the user plays.
        txtMatchHomeTeamName.setText(matchCalendarBundle.getHomeTeam().getName());
        txtMatchAwayTeamName.setText(matchCalendarBundle.getAwayTeam().getName());

        // The user's team is drawn in the blue kit and the opponent in red on either side, with
        // the home and away panels swapped to match. The Facebook marker can appear only on the
        // opponent's side.
        if (amIHome) {
            this.homeTeam = myTeam;
            this.awayTeam = awayTeam;
            imgPlayerHome.setImageResource(R.drawable.bluekit);
            imgPlayerAway.setImageResource(R.drawable.redkit);
            lytMatchCenter.setBackgroundResource(R.drawable.match_home);
            txtMatchHomeTitle.setTextColor(getResources().getColor(R.color.light_blue));
            txtMatchAwayTitle.setTextColor(getResources().getColor(R.color.light_red));
            lytMatchHome.setBackgroundResource(R.drawable.home);
            lytMatchAway.setBackgroundResource(R.drawable.away);
            if (playerHasFbProfile) {
                imgMatchAwayFb.setVisibility(View.VISIBLE);
            } else {
                imgMatchAwayFb.setVisibility(View.GONE);
            }
            imgMatchHomeFb.setVisibility(View.GONE);
        } else {
            this.homeTeam = awayTeam;
            this.awayTeam = myTeam;
            imgPlayerHome.setImageResource(R.drawable.redkit);
            imgPlayerAway.setImageResource(R.drawable.bluekit);
            lytMatchCenter.setBackgroundResource(R.drawable.match_away);
            txtMatchHomeTitle.setTextColor(getResources().getColor(R.color.light_red));
            txtMatchAwayTitle.setTextColor(getResources().getColor(R.color.light_blue));
            lytMatchAway.setBackgroundResource(R.drawable.home);
            lytMatchHome.setBackgroundResource(R.drawable.away);
            if (playerHasFbProfile) {
                imgMatchHomeFb.setVisibility(View.VISIBLE);
            } else {
                imgMatchHomeFb.setVisibility(View.GONE);
            }
            imgMatchAwayFb.setVisibility(View.GONE);
        }

        viewCompetitionShadow.setBackgroundResource(getShadowResource());
        txtCompetitionName.setText(getString(competitionType.getNameResId()));
        setHeaderBackground(competitionType);

        // For league matches, ranks show only on the current week's page. For example, when the
        // user plays away, the opponent is 2nd and the user is 5th, the home side shows ordinal 2
        // and the away side ordinal 5.
        if (competitionType == CompetitionsHelper.Type.LEAGUE) {
            long leagueId = myTeam.getLeagueId();
            title = getString(R.string.common_calendar_match_day) + " " + String.valueOf(selectedMatch.getRoundNumber());
            if (isPresentDate) {
                int rankingAwayTeam = LeaguesManager.getTeamPosition(awayTeam.getId(), leagueId);
                int myTeamRank = LeaguesManager.getTeamPosition(myTeam.getId(), leagueId);
                int rankingHomeTeam = amIHome ? myTeamRank : rankingAwayTeam;
                String homeRankString = "ordinals.ordinal_" + String.valueOf(rankingHomeTeam);
                txtMatchHomeLeaguePosition.setText(Utils.getStringByKey(getActivity(), homeRankString));
                rankingAwayTeam = amIHome ? rankingAwayTeam : myTeamRank;
                String awayRankString = "ordinals.ordinal_" + String.valueOf(rankingAwayTeam);
                txtMatchAwayLeaguePosition.setText(Utils.getStringByKey(getActivity(), awayRankString));
                setLeagueRankVisible(true);
            } else {
                setLeagueRankVisible(false);
            }
        } else {
            // Cup rounds are named by the match's round number. Other competitions show a match
            // day during the league phase; otherwise they show a round named from LeaguesManager's
            // tournament round rather than the match's own round.
            if (competitionType == CompetitionsHelper.Type.GM_CUP) {
                String key = "common.tournament_round_number." + String.valueOf(selectedMatch.getRoundNumber());
                title = Utils.getStringByKey(getActivity(), key);
            } else {
                title = LeaguesManager.isLeaguePhase() ? getString(R.string.common_calendar_match_day) + " " + selectedMatch.getRoundNumber()
                        : Utils.getStringByKey(getActivity(), "common.tournament_round_number." + String.valueOf(LeaguesManager.getTournamentRound()));
            }
            setLeagueRankVisible(false);
        }
        txtMatchDay.setText(title);

        // A live match switches the center to the spinning image; otherwise the central view is
        // shown and the rotation is stopped.
        if (isPlayingNow) {
            showLiveMatch(matchDate);
        } else {
            showCentralMatchView();
        }
        // A passed match without goals is forced to the image child after the choice above, so a
        // center tap sends the match event instead of opening events or the preview.
        if (!selectedMatch.hasGoals() && selectedMatch.isPassed()) {
            lytMatchCenter.setDisplayedChildId(R.id.img_playing_now);
        }
        // The center accepts taps only for a live match, a match with goals, or the current week's
        // page.
        boolean clickable = isPlayingNow || selectedMatch.hasGoals() || (position == weekMatchIndex);
        lytMatchCenter.setClickable(clickable);
    }

    private void startCountdown(final long matchDate) {
        clearCountdown();
        txtMatchResult.setTextColor(getResources().getColor(R.color.gold_yellow));
        // The remaining time is the match time minus the server time from BaseApplication, not
        // device time. If it is not positive, the timer calls onFinish at once and the live state
        // is shown.
        final long diff = BaseApplication.getInstance().getServerTime();
        countDownTimer = new CountDownTimer(matchDate - diff, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the remaining time drops below Utils.toMillis(2), the live state is shown
                // and the timer is cancelled, so onFinish is not reached on that path.
                if (millisUntilFinished < Utils.toMillis(2)) {
                    showLiveMatch(matchDate);
                    clearCountdown();
                } else {
                    // Otherwise the remaining milliseconds are shown as minutes and seconds.
                    String text = Utils.formatTime(millisUntilFinished, "mm:ss");
                    txtMatchResult.setText(text);
                }
            }

            @Override
            public void onFinish() {
                showLiveMatch(matchDate);
            }
        };
        countDownTimer.start();
    }

    /**
     * Today and tomorrow are shown as words; any other day uses the match's formatted start date.
     */
    private void showMatchDate(Match selectedMatch) {
        long matchDate = selectedMatch.getMatchDate().getTime();
        boolean today = Utils.isToday(matchDate);
        boolean tomorrow = Utils.isTomorrow(matchDate);

        if (today) {
            txtMatchDate.setText(getString(R.string.common_time_today));
        } else if (tomorrow) {
            txtMatchDate.setText(getString(R.string.common_time_tomorrow));
        } else {
            txtMatchDate.setText(selectedMatch.getStartTimeDate());
        }
    }

    /**
     * Maps the current competitionType to its header shadow; any other type gets a transparent
     * colour.
     */
    private int getShadowResource() {
        int shadowId;
        switch (competitionType) {
            case LEAGUE:
                shadowId = R.drawable.shadow_league;
                break;
            case KERAD_TOURNEY:
                shadowId = R.drawable.shadow_kerad;
                break;
            case CHAMPIONS_LEAGUE:
                shadowId = R.drawable.shadow_champions;
                break;
            case CHALLENGE_LEAGUE:
                shadowId = R.drawable.shadow_challenge;
                break;
            case GM_CUP:
                shadowId = R.drawable.shadow_gmcup;
                break;
            default:
                shadowId = R.color.transparent;
        }
        return shadowId;
    }

    /**
     * Pages outside the kept range have no view, so there is nothing to clear.
     */
    private void clearDateHighlight(int position) {
        View view = pagerMatchDates.findViewWithTag(position);
        if (view == null) {
            return;
        }
        CustomFontTextViewSquare dayText = (CustomFontTextViewSquare) view.findViewById(R.id.txt_date);
        dayText.setBackgroundResource(R.color.transparent);
    }

    /**
     * Match date highlight.
     */
    private void highlightDate(int position) {
        // competitionType is updated from the bundle even when the page view is not found.
        View view = pagerMatchDates.findViewWithTag(position);
        MatchCalendarBundle bundle = bundles.get(position);
        competitionType = bundle.getCompetitionType();
        if (view == null) {
            return;
        }
        CustomFontTextViewSquare dayText = (CustomFontTextViewSquare) view.findViewById(R.id.txt_date);
        int competitionColor = view.getContext().getResources().getColor(competitionType.getColorResId());
        Match match = BaseApplication.getInstance().getGoldenSession().getMatches().get(bundle.getMatch().getId());
        dayText.setText(match.getStartTimeDayInMonth());
        dayText.setBackgroundResource(R.drawable.white_ring_bg);
        // Multiplying by the competition colour turns the white ring into that colour.
        dayText.getBackground().setColorFilter(competitionColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Text and animation change only when the month differs; for example, moving between two March
     * matches leaves the title still.
     */
    private void setMonthTitle(String txtMonth) {
        boolean visible = !txtMonthDate.getText().toString().equals(txtMonth);
        if (visible) {
            txtMonthDate.setText(txtMonth);
            AnimationUtils.animateIn(txtMonthDate);
        }
    }

    private void setLeagueRankVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        txtMatchHomeLeaguePosition.setVisibility(visibility);
        txtMatchAwayLeaguePosition.setVisibility(visibility);
    }

    /**
     * Any other type keeps whatever background the header already had.
     */
    private void setHeaderBackground(CompetitionsHelper.Type competitionType) {
        if (competitionType == CompetitionsHelper.Type.GM_CUP) {
            lytCompetitionContainer.setBackgroundResource(R.drawable.bg_transp_light_green_50);
        } else if (competitionType == CompetitionsHelper.Type.CHAMPIONS_LEAGUE) {
            lytCompetitionContainer.setBackgroundResource(R.drawable.bg_transp_start_violet_50);
        } else if (competitionType == CompetitionsHelper.Type.KERAD_TOURNEY) {
            lytCompetitionContainer.setBackgroundResource(R.drawable.bg_transp_light_blue_50);
        } else if (competitionType == CompetitionsHelper.Type.LEAGUE) {
            lytCompetitionContainer.setBackgroundResource(R.drawable.bg_transp_light_orange_50);
        } else if (competitionType == CompetitionsHelper.Type.CHALLENGE_LEAGUE) {
            lytCompetitionContainer.setBackgroundResource(R.drawable.bg_transp_light_red_50);
        }
    }

    /**
     * Resets the result text to white even when no timer exists; the timer reference is kept after
     * cancelling.
     */
    private void clearCountdown() {
        txtMatchResult.setTextColor(getResources().getColor(R.color.white));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shows the live state: the rotating image in the center, the playing-now label in place of
     * the scoreboard, and the live background. backgroundResId is left unchanged, so
     * showCentralMatchView can restore the weather background.
     */
    private void showLiveMatch(long matchDate) {
        lytMatchCenter.setDisplayedChildId(R.id.img_playing_now);
        lytScoreboard.setVisibility(View.GONE);
        txtPlayingNow.setVisibility(View.VISIBLE);
        lytBg.setBackgroundResource(R.drawable.livematch_bg);
        startRotateAnimation();
    }

    private void showCentralMatchView() {
        lytMatchCenter.setDisplayedChildId(R.id.lyt_match_central);
        lytBg.setBackgroundResource(backgroundResId);
        stopRotateAnimation();
    }

    /**
     * Showing the scoreboard hides the playing-now label and replays the slide-in of the lineup
     * and trainings buttons every time.
     */
    private void showScoreboard() {
        lytScoreboard.setVisibility(View.VISIBLE);
        txtPlayingNow.setVisibility(View.GONE);
        animateTeamsIn();
    }

    private void hideScoreboard() {
        lytScoreboard.setVisibility(View.GONE);
        txtPlayingNow.setVisibility(View.GONE);
    }

    /**
     * The animator is created on first use and started only when it is not already running, so
     * repeated live renders do not restart it.
     */
    private void startRotateAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = new RotateAnimator(imgPlayingNow);
        }
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void stopRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.stop();
        }
    }

    /**
     * Skips reapplying the same drawable, but records every requested drawable as the background
     * to restore.
     */
    private void setBackground(int drawable) {
        if (backgroundResId != drawable) {
            lytBg.setBackgroundResource(drawable);
        }
        backgroundResId = drawable;
    }

    private void animateTeamsIn() {
        long duration = (long) (getResources().getInteger(R.integer.animation_time_very_long));
        // Lineup slides in from twice its width on the right and trainings from twice its width on
        // the left; for example, a 120 px button starts 240 px off. Before layout the width is 0,
        // so only the fade is visible.
        ObjectAnimator objectAnimatorLineup = ObjectAnimator.ofFloat(txtLineup, "translationX", txtLineup.getWidth() * 2, 0f);
        ObjectAnimator objectAnimatorTraining = ObjectAnimator.ofFloat(txtTrainings, "translationX", -txtTrainings.getWidth() * 2, 0f);
        ObjectAnimator rotationFadeInA = ObjectAnimator.ofFloat(txtLineup, "alpha", 0, 1);
        ObjectAnimator rotationFadeInB = ObjectAnimator.ofFloat(txtTrainings, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());

        set.setDuration(duration);
        set.playTogether(objectAnimatorLineup, objectAnimatorTraining, rotationFadeInB, rotationFadeInA);
        set.start();
    }

    /**
     * The three cup-style types share one detail screen. A type not listed here plays no sound and
     * opens nothing.
     */
    public void onCompetitionClick() {
        prepareNavigation();
        switch (competitionType) {
            case LEAGUE:
                MusicManager.playSound(R.raw.selection_2);
                Navigator.openDetail(getActivity(), GlobalHelper.DetailType.LEAGUE);
                break;
            case KERAD_TOURNEY:
            case CHAMPIONS_LEAGUE:
            case CHALLENGE_LEAGUE:
                MusicManager.playSound(R.raw.selection_2);
                Navigator.openDetail(getActivity(), GlobalHelper.DetailType.CHAMPIONS_LEAGUE);
                break;
            case GM_CUP:
                MusicManager.playSound(R.raw.selection_2);
                Navigator.openDetail(getActivity(), GlobalHelper.DetailType.GM_CUP);
                break;
            default:
                break;
        }
    }

    /**
     * On the central child, an earlier page opens match events only if the match had goals, the
     * current week's page opens the preview against the rival, and a later page does nothing. On
     * the image child, the selected match is sent as an event instead.
     */
    public void onCenterLayoutClick() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        if (lytMatchCenter.getDisplayedChildId() == R.id.lyt_match_central) {
            int currentPosition = pagerMatchDates.getCurrentItem();

            if (currentPosition < weekMatchIndex) {
                openMatchEvents(selectedMatch);
            } else if (currentPosition == weekMatchIndex) {
                String competitionName = txtCompetitionName.getText().toString();
                String matchDay = txtMatchDay.getText().toString();
                // The user is home when myTeam's id equals the stored homeTeam's id; the rival is
                // then the other stored side.
                boolean homeTeam = myTeam.getId() == this.homeTeam.getId();
                Team rivalTeam = homeTeam ? awayTeam : this.homeTeam;
                Navigator.openMatchPreview(getActivity(), rivalTeam, competitionName, matchDay, homeTeam);
            }
        } else {
            EventManager.sendEvent(selectedMatch, 111312084);
        }
    }

    public void onDivisionClick() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        Navigator.openDivisions(getActivity());
    }

    public void onLineupClicked() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        openLineup();
    }

    public void onTrainingsClicked() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        // Before a match, trainings are blocked with a notification; otherwise the current content
        // closes and trainings open in its place.
        if (MatchesCalendarManager.currentState == GlobalHelper.MatchesCalendarState.BEFORE_MATCH) {
            getBaseActivity().showNotification(NotificationHelper.NotificationEventBundle.BEFORE_MATCH.name(), R.string.gmfont_trainings, 3, R.id.menu_trainings);
        } else {
            prepareNavigation();
            closeContent();
            getBaseActivity().showContent(TrainingsFragment.newInstance(true));
        }
    }

    public void onAwayTeamClick() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        openTeam(awayTeam);
    }

    public void onHomeTimeClick() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        openTeam(homeTeam);
    }

    public void onPlayingNowClicked() {
        prepareNavigation();
        MusicManager.playSound(R.raw.selection_2);
        EventManager.sendEvent(selectedMatch, 111312084);
    }

    /**
     * Inside a BaseActivity the lineup replaces the current content; any other host opens it as a
     * detail screen.
     */
    private void openLineup() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            prepareNavigation();
            BaseActivity baseActivity = (BaseActivity) activity;
            closeContent();
            baseActivity.showContent(LineupFragment.newInstance(true));
        } else {
            Navigator.openDetail(getActivity(), GlobalHelper.DetailType.LINEUP);
        }
    }

    /**
     * The flag is true when myTeam exists and its id differs from team's. So an opponent opens its
     * team detail, while the user's own team opens the lineup.
     */
    private void openTeam(Team team) {
        boolean teamIsMyTeam = myTeam != null && myTeam.getId() != team.getId();
        if (teamIsMyTeam) {
            Navigator.openTeamDetail(getActivity(), team);
        } else {
            openLineup();
        }
    }

    /**
     * Only a match with goals sends the event; otherwise nothing happens.
     */
    private void openMatchEvents(Match match) {
        boolean hasGoals = match.hasGoals();
        if (hasGoals) {
            EventManager.sendEvent(match, 111212024);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; removing the handler callbacks then keeps the pending tutorial
        // from running against a torn-down view.
        ButterKnife.reset(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the rotation and countdown so no ticks update views while stopped; onResume does
        // not restart them.
        stopRotateAnimation();
        clearCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trainings are updated and checked before the scoreboard is rebuilt from the session
        // squad.
        TrainingsManager.updateTrainings();
        TrainingsManager.checkTrainings();
        refreshScoreboard();
    }

    private void onMatchFinished() {
        // Moves the current week to the next match: clears the old date ring, tells the adapter,
        // rings the new date, then scrolls there. When the item changes, the scroll re-renders the
        // panel through onPageSelected with the new page as the present one.
        int newPosition = MatchesCalendarManager.getNextMatchIndex();
        if (matchDatePagerAdapter.getCount() >= newPosition) {
            clearDateHighlight(weekMatchIndex);
            weekMatchIndex = newPosition;
            matchDatePagerAdapter.setSelectedPosition(newPosition);
            highlightDate(newPosition);
            pagerMatchDates.setCurrentItem(newPosition, true);
        }
    }
}
