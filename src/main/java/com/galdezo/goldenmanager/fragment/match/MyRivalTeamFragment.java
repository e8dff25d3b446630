/*
 * Shows the rival squad of a live match on a football field view, with attack, defense and passing
 * stats, a scoreboard and a header with the team, its manager, an avatar and a flag. The team
 * arrives through the fragment arguments, but most of the screen is driven by a LiveMatchInfo
 * passed to setMatchInfo, which builds the rival TrainingLevel and draws the lineup at once. After
 * that, onEvent reacts to service events by type: it rebuilds the lineup from a team report,
 * patches changed rival players, redraws on substitutions, updates the score and goal markers, and
 * fills the header from a user profile. Handlers post view work to the UI thread and check that
 * the field view still exists, because ButterKnife.reset clears it when the view is destroyed.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.match.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.match.MatchSquad;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.MatchUtils;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.actionbar.ScoreView;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A fragment which displays my rival team's lineup.
 */
public class MyRivalTeamFragment extends LineupBaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * The fields from here to imgFb are package-private so the generated injector can assign them;
     * they are null before onCreateView and after onDestroyView.
     */
    FieldManagerView fieldManagerView;
    View lytBackground;
    View underscoreView;
    ImageView attackView;
    ImageView defenseView;
    ImageView passView;
    TextView txtAttack;
    TextView txtDefense;
    TextView txtPas;
    TextView txtStamina;

    ActionbarScoreboardView scoreBoard;
    MenuRoundedImageView imgRivalProfile;
    TextView txtTeamName;
    TextView txtManagerName;
    ImageView imgFlag;
    ImageView imgFb;

    /**
     * Read by populateLineup, saveLineup and most event cases without a null check, so
     * setMatchInfo has to be called before those run.
     */
    private LiveMatchInfo matchInfo;

    /**
     * Passed to every updateLineupStats call. It is replaced both when match info arrives and when
     * a team report arrives, so whichever came last sets the bonuses shown.
     */
    private TrainingLevel trainingLevel;
    private Team team;

    private static String ARG_TEAM = "arg.team";

    /**
     * Precondition: the views must already be injected, because updateTrainingLevel shows the
     * scoreboard and draws the lineup straight away.
     */
    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        updateTrainingLevel();
    }

    /**
     * The team is stored as a Parcelable argument so it survives re-creation of the fragment;
     * onActivityCreated reads it back.
     */
    public static MyRivalTeamFragment newInstance(Team team) {
        MyRivalTeamFragment fragment = new MyRivalTeamFragment();
        Bundle b = new Bundle();
        b.putParcelable(ARG_TEAM, team);
        fragment.setArguments(b);
        return fragment;
    }

    @Override public String getFragmentTag() {
        return MyRivalTeamFragment.class.getSimpleName();
    }

    @Override protected String getFontName() {
        return getString(R.string.gmfont_football);
    }

    //region LifeCycle

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rival_lineup, container, false);
        // Fills every view field from the inflated root. A layout that lacks one of the ids fails
        // here, not on first use.
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after the superclass teardown; the null checks on
        // fieldManagerView in onEvent depend on this.
        ButterKnife.reset(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // team stays null when no arguments were set.
        loadTeamFromArguments();
    }

    @Override public void onTabSelectionChanged() {
    }

    //endregion

    @Override public TextView getAttackTextView() {
        return txtAttack;
    }

    @Override public TextView getDefenseTextView() {
        return txtDefense;
    }

    @Override public TextView getPassTextView() {
        return txtPas;
    }

    @Override public TextView getStaminaTextView() {
        return txtStamina;
    }

    private void loadTeamFromArguments() {
        if (getArguments() != null) {
            team = getArguments().getParcelable(ARG_TEAM);
        }
    }

    /**
     * Makes the scoreboard and stat header visible, then builds the training level from the rival
     * squad's attack, defense and passing bonuses before drawing, because populateLineup hands
     * trainingLevel to updateLineupStats.
     */
    private void updateTrainingLevel() {
        scoreBoard.setVisibility(View.VISIBLE);
        underscoreView.setVisibility(View.VISIBLE);
        MatchSquad rivalSquad = matchInfo.getRivalSquad();
        trainingLevel = new TrainingLevel(rivalSquad.getAttack_bonus(), rivalSquad.getDefense_bonus(), rivalSquad.getPassing_bonus(), 100);
        populateLineup();
    }

    @Override public void onEvent(final GenericEvent event) {
        // Errors raise an alert for two service types only; errors for any other type are ignored.
        // Success events are handled only while the fragment is added.
        if (event.getEventName().equalsIgnoreCase("on_error")) {
            switch (event.getServiceType()) {
                case 95107114:
                case 155806114:
                    NotificationsCenter.showAlert(getActivity(), event.getError());
                    break;
            }
        } else if (isAdded()) {
            final BaseActivity activity = getBaseActivity();
            switch (event.getServiceType()) {

                // Rebuilds the lineup from a team report. Each player gets a bundle whose
                // TeamPlayer holds only the player's id, plus an empty MatchPlayer. The raw stats
                // of all players are summed into a fresh training level; for example, two players
                // with attack 40 and 55 give attack 95.
                case 155806114: {

                    TeamReportResponse teamReportResponse = (TeamReportResponse) event.getData();
                    ArrayList<Player> players = teamReportResponse.getPlayers();
                    TeamReport teamReport = teamReportResponse.getTeamReport();

                    final ArrayList<TeamPlayerBundle> bundles = new ArrayList<>();
                    TeamPlayer teamPlayer;
                    int passing = 0;
                    int defense = 0;
                    int attack = 0;
                    for (Player p : players) {
                        teamPlayer = new TeamPlayer();
                        teamPlayer.setId(p.getId());
                        bundles.add(new TeamPlayerBundle(teamPlayer, p, new MatchPlayer()));
                        passing += p.getPassing();
                        defense += p.getDefense();
                        attack += p.getAttack();
                    }

                    trainingLevel = new TrainingLevel(attack, defense, passing);

                    final ArrayList<Long> lineup = teamReport.getLineup();
                    final ArrayList<Long> idsStarters = teamReport.getStarterPlayerIds();
                    // View changes are posted to the UI thread, and the field view is checked
                    // inside the runnable because the view may be destroyed before the runnable
                    // runs.
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override public void run() {
                                    if (fieldManagerView != null) {
                                        updateLineup(lineup, MatchUtils.collectBundles(idsStarters, bundles, lineup), idsStarters);
                                    }
                                }
                            });
                    break;
                }
                // Three service types share this handler. It acts only when the changed player's
                // match_squad_id equals the rival squad's team id.
                case 102830104:
                case 102930104:
                case 103030104: {
                    final TeamPlayerBundle bundleChanged = (TeamPlayerBundle) event.getData();
                    if (bundleChanged.getMatchPlayer().getMatch_squad_id() == matchInfo.getRivalSquad().getTeam_id()) {
                        ArrayList<TeamPlayerBundle> rivals = matchInfo.getRivalTeamPlayerBundles();
                        for (TeamPlayerBundle bundle : rivals) {
                            // Match players are compared by id, ignoring case. Every rival bundle
                            // with that id takes the new TeamPlayer, and the list is written back
                            // to matchInfo before the redraw reads it.
                            if (bundle.getMatchPlayer().getId().equalsIgnoreCase(bundleChanged.getMatchPlayer().getId())) {
                                bundle.setTeamPlayer(bundleChanged.getTeamPlayer());
                            }
                        }
                        matchInfo.setRivalTeamPlayerBundles(rivals);
                        if (fieldManagerView != null) {
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override public void run() {
                                            refreshLineup();
                                        }
                                    });
                        }
                    }
                    break;
                }
                case 102330104: {
                    // The event carries a team id and a forced flag. The lineup is redrawn only
                    // for a rival replacement that was not forced.
                    Pair<Long, Boolean> idPlayer = (Pair) event.getData();
                    final long playerIdReplaced = idPlayer.first;
                    boolean replacedForced = idPlayer.second;
                    if (playerIdReplaced == matchInfo.getRivalSquad().getTeam_id() && fieldManagerView != null && !replacedForced) {
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override public void run() {
                                        refreshLineup();
                                    }
                                });
                    }
                    break;
                }
                // Redraws from the current match info with no further condition; the view check
                // happens on the UI thread.
                case 102430104: {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override public void run() {
                                    if (fieldManagerView != null) {
                                        refreshLineup();
                                    }
                                }
                            });
                    break;
                }
                case 102530104: {
                    final MatchScore matchScore = (MatchScore) event.getData();
                    // Needs both the field view and the activity's score view; the runnable
                    // fetches the score view again when it runs.
                    if (fieldManagerView != null && activity.getScoreView() != null) {
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.getScoreView().setScore(matchScore);
                                    }
                                });
                    }
                    break;
                }
                // The goal marker's side follows who plays at home: my goals are blue and rival
                // goals red. For example, with my team away and teamIdToShow not equal to
                // myTeamId, the inner else calls showHomeGoal with red, since the rival is the
                // home side.
                case 102730104: {
                    final long teamIdToShow = (long) event.getData();
                    final boolean myTeamisLocal = matchInfo.getMatchBundle().isiPlayAtHome();
                    final long myTeamId = matchInfo.getMySquad().getTeam_id();

                    if (fieldManagerView != null && activity.getScoreView() != null) {
                        final ScoreView scoreView = activity.getScoreView();
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (myTeamisLocal) {
                                            if (teamIdToShow == myTeamId) {
                                                scoreView.showHomeGoal(R.color.blue);
                                            } else {
                                                scoreView.showAwayGoal(R.color.red);
                                            }
                                        } else {
                                            if (teamIdToShow == myTeamId) {
                                                scoreView.showAwayGoal(R.color.blue);
                                            } else {
                                                scoreView.showHomeGoal(R.color.red);
                                            }
                                        }

                                    }
                                });
                    }
                    break;
                }

                // A fetched profile fills the header from the argument team with this user's
                // avatar and flag, and the friend icon follows PlayerUtils.isFriend. Passing true
                // makes showTeamHeader read the argument team, so the null current team is never
                // touched.
                case 95107114: {
                    UserResponse profile = (UserResponse) event.getData();
                    User user = profile.getUser();
                    boolean myFriend = PlayerUtils.isFriend(getActivity(), user.getId());
                    showTeamHeader(true, team, null, user, myFriend);
                    break;
                }
            }
        }
    }

    /**
     * refreshLineup redraws from matchInfo, while updateLineup draws a lineup handed in, as with a
     * team report; both call clearLineup first.
     */
    private void refreshLineup() {
        clearLineup();
        populateLineup();
    }

    private void updateLineup(ArrayList<Long> lineup, ArrayList<TeamPlayerBundle> bundles, ArrayList<Long> starters) {
        clearLineup();
        applyLineup(lineup, bundles, starters);
    }

    /**
     * Draws the rival lineup from matchInfo, updates the stats with the rival starters and
     * trainingLevel, then fills the header.
     */
    private void populateLineup() {
        ArrayList<Long> lineup = matchInfo.getRivalSquad().getLineup();
        ArrayList<TeamPlayerBundle> playerList = matchInfo.getRivalTeamPlayerBundles();

        // A failure while placing or drawing is rethrown as an IllegalStateException carrying the
        // lineup and player list as text. It is logged to Crashlytics first, so the report holds
        // the data that broke drawing.
        try {
            fieldManagerView.clearField();
            fieldManagerView.placePlayers(null, lineup, playerList);
            fieldManagerView.drawLineup();
        } catch (Exception e) {
            String lineupStr = lineup != null ? Arrays.deepToString(lineup.toArray()) : "null";
            String playerListStr = playerList != null ? Arrays.deepToString(playerList.toArray()) : "null";
            IllegalStateException ex = new IllegalStateException("lineup: \n\n" + lineupStr + "\n\n playerList: \n" + playerListStr + "\n\n" + e.toString());
            Crashlytics.logException(ex);
            throw ex;
        }
        updateLineupStats(playerList, lineup, matchInfo.getRivalSquad().getStarter_match_player_ids_long(), trainingLevel);

        // The header shows the other side from my team. If my team id equals the home team id,
        // showAwayTeam is true and the away team is shown; otherwise the home team, passed as
        // currentTeam, is shown.
        long myTeamId = BaseApplication.getInstance().getSession().getMyTeam().getId();
        Team awayTeam = matchInfo.getMatchBundle().getAwayTeam();
        Team homeTeam = matchInfo.getMatchBundle().getHomeTeam();
        showTeamInfo(myTeamId == homeTeam.getId(), awayTeam, homeTeam, matchInfo.getMatchBundle().isMyFriend());
    }

    /**
     * Repeats the drawing steps of populateLineup without the error wrapping or the header update,
     * using the given starters instead of the rival squad's.
     */
    private void applyLineup(ArrayList<Long> lineup, ArrayList<TeamPlayerBundle> playerList, ArrayList<Long> idsStarters) {
        fieldManagerView.clearField();
        fieldManagerView.placePlayers(null, lineup, playerList);
        fieldManagerView.drawLineup();
        updateLineupStats(playerList, lineup, idsStarters, trainingLevel);
    }

    private void showTeamInfo(boolean showAwayTeam, Team awayTeam, Team currentTeam, boolean isMyFriend) {
        showTeamHeader(showAwayTeam, awayTeam, currentTeam, null, isMyFriend);
    }

    /**
     * A null user is looked up from matchInfo by the shown team's id. Avatar and flag load only
     * when a user is found; otherwise the images are left as they are. The friend icon is shown or
     * hidden in both cases.
     */
    private void showTeamHeader(boolean showAwayTeam, Team awayTeam, Team currentTeam, User user, boolean isMyFriend) {
        String teamName;
        String teamManagerName;
        if (showAwayTeam) {
            teamName = awayTeam.getName();
            teamManagerName = awayTeam.getManagerNickname();
            if (user == null) {
                user = matchInfo.getUserByTeamId(awayTeam.getId());
            }
        } else {
            teamName = currentTeam.getName();
            teamManagerName = currentTeam.getManagerNickname();
            if (user == null) {
                user = matchInfo.getUserByTeamId(currentTeam.getId());
            }
        }
        txtTeamName.setText(teamName);
        txtManagerName.setText(teamManagerName);
        imgFb.setVisibility(isMyFriend ? View.VISIBLE : View.GONE);
        if (user != null) {
            String userThumbnailUrl = user.getLargeAvatarUrl();
            String flagUrl = user.getCountryFlagUrl();
            Picasso.with(getActivity()).load(userThumbnailUrl).a().c().a(R.drawable.player_placeholder).into(imgRivalProfile);
            Picasso.with(getActivity()).load(flagUrl).a().c().a(R.drawable.flag_placeholder).into(imgFlag);
        }
    }

    @Override public void updateScoreBoard(ScoreBoardData rivalBar) {
        scoreBoard.setLevelType(rivalBar.getLevelType());
        scoreBoard.setScoreBoardData(rivalBar);
    }

    @Override public FieldManagerView getFieldManagerView() {
        return fieldManagerView;
    }

    @Override
    public View getBackgroundView() {
        return lytBackground;
    }

    @Override public View getUnderscoreView() {
        return underscoreView;
    }

    @Override public ImageView getAttackView() {
        return attackView;
    }

    @Override public ImageView getDefenseView() {
        return defenseView;
    }

    @Override public ImageView getPassView() {
        return passView;
    }

    /**
     * Builds a Squad from my squad's team id and captain plus the field view's current starters
     * and lineup, with the substitute and non-picked lists left null. It then recomputes the stats
     * from bundles of my own team, not the rival's.
     */
    @Override
    protected void saveLineup() {
        MatchSquad mySquad = matchInfo.getMySquad();
        ArrayList<Long> idsStarters = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();

        Squad squad = new Squad();
        // The captain's match player id is parsed into the numeric player id that the Squad
        // stores.
        long captainId = MatchUtils.parsePlayerId(mySquad.getCaptain_match_player_id());

        squad.setCaptainTeamPlayerId(captainId);
        squad.setTeamId(mySquad.getTeam_id());
        squad.setStarterTeamPlayerIds(idsStarters);
        squad.setSubstituteTeamPlayerIds(null);
        squad.setNonPickedTeamPlayerIds(null);
        squad.setLineup(currentLineup);

        ArrayList<TeamPlayerBundle> bundles = buildPlayerBundles(squad);
        updateLineupStats(bundles, currentLineup, idsStarters, trainingLevel);
    }

    /**
     * Walks the starter ids up to the shorter of the lineup and starter lists; for example, a
     * lineup of 11 and 12 starter ids uses only the first 11. The contains check skips a bundle
     * equal, by TeamPlayerBundle.equals, to one already added.
     */
    public ArrayList<TeamPlayerBundle> buildPlayerBundles(Squad squad) {

        long playerId;
        TeamPlayerBundle bundle;

        ArrayList<TeamPlayerBundle> playerBundles = new ArrayList<>();
        ArrayList<Long> starterIds = squad.getStarterTeamPlayerIds();

        for (int i = 0; i < squad.getLineup().size() && i < starterIds.size(); i++) {
            playerId = starterIds.get(i);
            bundle = findMyTeamPlayerBundle(playerId);
            if (!playerBundles.contains(bundle)) {
                playerBundles.add(bundle);
            }
        }
        return playerBundles;
    }

    /**
     * Scans all of my team's bundles, comparing each parsed match player id. The last match wins,
     * and an id with no match yields a bundle of three nulls rather than null.
     */
    private TeamPlayerBundle findMyTeamPlayerBundle(long id) {
        TeamPlayer teamPlayer = null;
        Player player = null;
        MatchPlayer matchPlayer = null;
        ArrayList<TeamPlayerBundle> bundles = matchInfo.getMyTeamPlayerBundles();
        for (int j = 0; j < bundles.size(); j++) {
            if (id == MatchUtils.parsePlayerId(bundles.get(j).getMatchPlayer().getId())) {
                teamPlayer = bundles.get(j).getTeamPlayer();
                player = bundles.get(j).getPlayer();
                matchPlayer = bundles.get(j).getMatchPlayer();
            }
        }
        return new TeamPlayerBundle(teamPlayer, player, matchPlayer);
    }
}
