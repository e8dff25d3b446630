/*
 * Shows the rival's lineup on a small field with touch disabled, together with the rival's team
 * name, manager name, avatar, flag and a friend badge. It works in two modes. When opened with a
 * RivalComparisonBundle argument, it builds the lineup and star totals from a team report once the
 * activity is created. When given a LiveMatchInfo through setLiveMatchInfo, it draws the rival
 * squad of a running match and redraws it as events reach onEvent. Both modes clear the field,
 * load it with a lineup and player bundles, then pass the same data and trainingLevel to the
 * inherited updateScoreBoardView. Views are bound in onFragmentCreateView and released in
 * onFragmentDestroyView, so event handlers re-check fieldManagerView before redrawing.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.rivalreport.RivalComparisonBundle;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.actionbar.ScoreView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class MyRivalTeamFragment extends LineupBaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    @Bind(R.id.field_manager_view)
    FieldManagerView fieldManagerView;
    @Bind(R.id.scoreboard_team)
    ActionbarScoreboardView scoreBoard;
    @Bind(R.id.lyt_background)
    View lytBackground;
    @Bind(R.id.header)
    View underscoreView;
    @Bind(R.id.underscore_attack_star_iv)
    ImageView attackView;
    @Bind(R.id.underscore_defense_star_iv)
    ImageView defenseView;
    @Bind(R.id.underscore_pass_star_iv)
    ImageView passView;
    @Bind(R.id.header_att)
    TextView txtAttack;
    @Bind(R.id.header_def)
    TextView txtDefense;
    @Bind(R.id.header_pas)
    TextView txtPas;
    @Bind(R.id.header_stamina)
    TextView txtStamina;
    @Bind(R.id.img_user_profile)
    MenuRoundedImageView imgRivalProfile;
    @Bind(R.id.txt_team_name)
    TextView txtTeamName;
    @Bind(R.id.txt_manager_name)
    TextView txtManagerName;
    @Bind(R.id.img_flag)
    ImageView imgFlag;
    @Bind(R.id.img_fb)
    ImageView imgFb;

    /**
     * Read from the fragment arguments in initData; initViews does nothing while it is null.
     */
    private RivalComparisonBundle rivalComparison;
    /**
     * Supplied by setLiveMatchInfo and read by loadData, onEvent and the lineup helpers;
     * reloadFragment sets it back to null.
     */
    private LiveMatchInfo liveMatchInfo;

    /**
     * Star totals passed to updateScoreBoardView; initViews builds them from summed player stats,
     * and initLiveMatchInfoData builds them from the rival squad bonuses.
     */
    private TrainingLevel trainingLevel;

    /**
     * Calls initLiveMatchInfoData at once, which uses scoreBoard, underscoreView and
     * fieldManagerView directly, so the views must already be bound when this runs.
     */
    public void setLiveMatchInfo(LiveMatchInfo liveMatchInfo) {
        this.liveMatchInfo = liveMatchInfo;
        initLiveMatchInfoData();
    }

    /**
     * The bundle is stored under "arg.rival_comparison", the key that initData reads back;
     * arguments set this way are kept when the system re-creates the fragment.
     */
    public static MyRivalTeamFragment newInstance(RivalComparisonBundle rivalComparisonBundle){
        MyRivalTeamFragment rivalLineupFragment = new MyRivalTeamFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.rival_comparison", rivalComparisonBundle);
        rivalLineupFragment.setArguments(arguments);
        return rivalLineupFragment;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.gmfont_football);
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the returned view is attached by the fragment
        // machinery; binding follows at once so every field is set before any other method reads
        // it.
        View containerView = inflater.inflate(R.layout.fragment_rival_lineup, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding nulls every bound field, so event callbacks that arrive later find
        // fieldManagerView null and skip redrawing.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        // initData must run before initViews, because initViews does nothing while rivalComparison
        // is still null.
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
        initViews();
    }

    /**
     * These four getters give the header stat labels to the overridden accessors used by the base
     * class.
     */
    @Override
    public TextView getTxtAttack() {
        return txtAttack;
    }

    @Override
    public TextView getTxtDefense() {
        return txtDefense;
    }

    @Override
    public TextView getTxtPass() {
        return txtPas;
    }

    @Override
    public TextView getTxtStamina() {
        return txtStamina;
    }

    /**
     * With no arguments, rivalComparison stays null and initViews shows nothing.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            rivalComparison = getArguments().getParcelable("arg.rival_comparison");
        }
    }

    /**
     * Wraps each report Player in a TeamPlayerBundle whose TeamPlayer carries only the player id
     * and whose MatchPlayer is empty, because the report holds no live match data.
     */
    private void initViews() {
        if (rivalComparison != null) {
            //ordenamos la lineup del rival.
            ArrayList<Player> players = rivalComparison.getTeamReportResponse().getPlayers();
            // The team report supplies the lineup and starter ids that initScoreBoardViewData uses
            // to order these bundles.
            TeamReport teamReport = rivalComparison.getTeamReportResponse().getTeamReport();
            ArrayList<TeamPlayerBundle> lineupPlayers = new ArrayList<>();

            int attackValue = 0;
            int defenseValue = 0;
            int pasValue = 0;
            // Each stat is summed over every player in the report, starters or not; for example,
            // two players with attack 5 and 7 give attackValue 12.
            for (Player player : players) {
                TeamPlayer teamPlayer = new TeamPlayer();
                teamPlayer.setId(player.getId());
                TeamPlayerBundle teamPlayerBundle = new TeamPlayerBundle(teamPlayer, player, new MatchPlayer());
                lineupPlayers.add(teamPlayerBundle);

                attackValue += player.getAttack();
                defenseValue += player.getDefense();
                pasValue += player.getPassing();
            }

            //trainingLevel
            trainingLevel = new TrainingLevel(attackValue, defenseValue, pasValue);
            initScoreBoardViewData(teamReport, lineupPlayers);

            // The friend lookup uses the rival user's id and only decides whether the Facebook
            // badge is shown.
            boolean facebookFriend = PlayerUtils.isUserMyFriend(rivalComparison.getUser().getId());
            // The rival team is passed as the away team with playingAtHome true, so
            // initializeRivalInfo takes the away branch; the user from the comparison is passed
            // too, so no liveMatchInfo lookup is needed.
            initializeRivalInfo(true, rivalComparison.getRivalTeam(), null, rivalComparison.getUser(), facebookFriend);
        }
    }

    /**
     * Orders the bundles through MatchUtils to follow the report's starter ids and lineup, then
     * clears the field and redraws it with the ordered list.
     */
    private void initScoreBoardViewData(TeamReport teamReport, ArrayList<TeamPlayerBundle> lineupPlayers) {
        ArrayList<Long> lineup = teamReport.getLineup();
        ArrayList<Long> starterPlayerIds = teamReport.getStarterPlayerIds();
        ArrayList<TeamPlayerBundle> newTeamPlayerBundles = MatchUtils.orderPlayerBundlesFromRivalLineup(starterPlayerIds, lineupPlayers, lineup);
        reloadData(lineup, newTeamPlayerBundles, starterPlayerIds);
    }

    /**
     * Shows the score board and header first, then builds trainingLevel from the rival squad's
     * attack, defense and passing bonuses with a fourth argument of 100.
     */
    private void initLiveMatchInfoData() {
        scoreBoard.setVisibility(View.VISIBLE);
        underscoreView.setVisibility(View.VISIBLE);

        MatchSquad myMatchSquad = liveMatchInfo.getRivalSquad();
        trainingLevel = new TrainingLevel(myMatchSquad.getAttackBonus(), myMatchSquad.getDefenseBonus(), myMatchSquad.getPassingBonus(), 100);
        loadData(); //cargamos la vista del campo y el resto de la información.
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Errors are handled whether or not the fragment is attached; only two request types show
        // an alert crouton, and the rest are ignored.
        if (event.getType().equalsIgnoreCase("on_error")) {
            switch (event.getRequestType()) {
                case 95107114:
                case 155806114:
                    CroutonManager.showAlertCrouton(getActivity(), event.getError());
                default:
                    break;
            }
        } else {
            // Success events are handled only while the fragment is added, because every branch
            // below uses getBaseActivity.
            if (isAdded()) {
                BaseActivity baseActivity = getBaseActivity();
                switch (event.getRequestType()) {
                    case 102330104:
                        // The response is a pair of a team id and a silent flag; the field is
                        // redrawn only when the id is the rival's team and silent is false.
                        final Pair<Long, Boolean> pairLineup = (Pair<Long, Boolean>) event.getResponseObject();
                        long matchTeamId = pairLineup.first;
                        final boolean silent = pairLineup.second.booleanValue();
                        long rivalTeamId = liveMatchInfo.getRivalSquad().getTeamId();
                        if (matchTeamId == rivalTeamId) {
                            if (null != fieldManagerView) {
                                if(!silent)
                                    baseActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again inside the runnable, because the views
                                            // can be unbound between posting it and running it.
                                            if (null != fieldManagerView) {
                                                reloadData();
                                            }
                                        }
                                    });
                            }
                        }
                        break;
                    case 102430104:
                        // This request type redraws the rival field without checking which team
                        // the event concerns.
                        baseActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (null != fieldManagerView) {
                                    reloadData();
                                }
                            }
                        });
                        break;
                    case 102530104:
                        // The score goes to the activity's action bar score view, not to this
                        // fragment's scoreBoard; nothing happens while fieldManagerView is unbound
                        // or the activity has no score view.
                        final MatchScore score = (MatchScore) event.getResponseObject();
                        if (null != fieldManagerView) {
                            if (baseActivity.getActionBarScoreView() != null) {
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseActivity.getActionBarScoreView().updateScore(score);
                                    }
                                });
                            }
                        }
                        break;
                    case 102730104:
                        // The event's long value is compared with my team id to pick a side. When
                        // playing at home, a match paints home possession blue and no match paints
                        // away possession red. When playing away, the sides swap, but blue still
                        // marks a match and red marks no match.
                        long matchId = (long) event.getResponseObject();
                        final boolean playAtHome = liveMatchInfo.getMatchBundle().isPlayingAtHome();
                        final long myTeamId = liveMatchInfo.getMySquad().getTeamId();
                        if (null != fieldManagerView) {
                            if (baseActivity.getActionBarScoreView() != null) {
                                final ScoreView scoreView = baseActivity.getActionBarScoreView();
                                // matchId is copied into a final local so the anonymous Runnable
                                // can capture it.
                                final long finalMatchId = matchId;
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playAtHome) {
                                            if (finalMatchId == myTeamId)
                                                scoreView.paintPossessionHome(R.color.blue);
                                            else
                                                scoreView.paintPossessionAway(R.color.red);
                                        } else {
                                            if (finalMatchId == myTeamId)
                                                scoreView.paintPossessionAway(R.color.blue);
                                            else
                                                scoreView.paintPossessionHome(R.color.red);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    case 102830104:
                    case 102930104:
                    case 103030104:
                        // All three request types carry a TeamPlayerBundle; it is applied only
                        // when its match squad id equals the rival team id.
                        TeamPlayerBundle teamPlayerBundle = (TeamPlayerBundle) event.getResponseObject();
                        long matchTeamIdPlayer = teamPlayerBundle.getMatchPlayer().getMatchSquadId();
                        long rivalTeamIdPlayer = liveMatchInfo.getRivalSquad().getTeamId();
                        if (matchTeamIdPlayer == rivalTeamIdPlayer) {
                            ArrayList<TeamPlayerBundle> playersList = liveMatchInfo.getRivalTeamPlayerBundles();
                            // Every rival bundle whose match player id matches, ignoring case,
                            // takes the event's TeamPlayer; the list is then stored back and the
                            // field is redrawn from it.
                            for (TeamPlayerBundle player : playersList) {
                                if (player.getMatchPlayer().getId().equalsIgnoreCase(teamPlayerBundle.getMatchPlayer().getId()))
                                    player.setTeamPlayer(teamPlayerBundle.getTeamPlayer());
                            }
                            liveMatchInfo.setRivalTeamPlayerBundles(playersList);
                            if (null != fieldManagerView) {
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        reloadData();
                                    }
                                });
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clears the field through the inherited resetData and then redraws it from liveMatchInfo, so
     * liveMatchInfo must be set before this is called.
     */
    final void reloadData() {
        resetData();
        loadData();
    }

    /**
     * Same clear-then-load order for the report mode, but the data is passed in rather than read
     * from liveMatchInfo.
     */
    private void reloadData(ArrayList<Long> lineup, ArrayList<TeamPlayerBundle> playerBundles, ArrayList<Long> starterIds) {
        resetData();
        loadData(lineup, playerBundles, starterIds);
    }

    /**
     * Reads the rival lineup and bundles from liveMatchInfo, loads them on a smaller field with
     * touch disabled, then refreshes the score board and the rival header.
     */
    private void loadData() {
        ArrayList<Long> lineup = liveMatchInfo.getRivalSquad().getLineup();
        ArrayList<TeamPlayerBundle> playerList = liveMatchInfo.getRivalTeamPlayerBundles();
        try {
            fieldManagerView.setSmallerField();
            fieldManagerView.loadField(null, lineup, playerList);
            fieldManagerView.disableTouchListeners();
        } catch (Exception e) {
            // Any failure while loading the field is logged to Crashlytics and rethrown as an
            // IllegalStateException whose message lists the lineup and the player list, with
            // "null" for either one that is absent.
            String lineupString = lineup != null ? Arrays.deepToString(lineup.toArray()) : "null";
            String playerListString = playerList != null ? Arrays.deepToString(playerList.toArray()) : "null";
            IllegalStateException ie = new IllegalStateException("lineup: \n\n" + lineupString + "\n\n playerList: \n" + playerListString + "\n\n" + e.toString());
            Crashlytics.logException(ie);
            throw ie;
        }

        updateScoreBoardView(playerList, lineup, liveMatchInfo.getRivalSquad().getStarterMatchPlayerIdsLong(), trainingLevel);

        // Home or away is decided by comparing the session's own team id with the home team id:
        // when they are equal the rival is the away team, otherwise it is the home team.
        long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
        Team awayTeam = liveMatchInfo.getMatchBundle().getAwayTeam();
        Team homeTeam = liveMatchInfo.getMatchBundle().getHomeTeam();
        boolean playingAtHome = (myTeamId == homeTeam.getId());
        boolean myFriend = liveMatchInfo.getMatchBundle().isMyFriend();
        // This overload passes a null user, so the rival user is looked up in liveMatchInfo by
        // team id.
        initializeRivalInfo(playingAtHome, awayTeam, homeTeam, myFriend);
    }

    /**
     * Unlike the live loadData, this version has no error wrapping and leaves the rival header
     * alone; initViews sets the header separately.
     */
    private void loadData(ArrayList<Long> lineup, ArrayList<TeamPlayerBundle> playerBundles, ArrayList<Long> starterIds) {
        fieldManagerView.setSmallerField();
        fieldManagerView.loadField(null, lineup, playerBundles);
        fieldManagerView.disableTouchListeners();
        updateScoreBoardView(playerBundles, lineup, starterIds, trainingLevel);
    }

    private void initializeRivalInfo(boolean playingAtHome, Team awayTeam, Team homeTeam, boolean facebookFriend) {
        initializeRivalInfo(playingAtHome, awayTeam, homeTeam, null, facebookFriend);
    }

    /**
     * Picks the rival team by side: the away team when playing at home, otherwise the home team.
     * The rival User is the one passed in, or else the one found in liveMatchInfo by that team's
     * id; a non-null user skips the lookup, which lets the report mode run without liveMatchInfo.
     * Names and the badge are always set, but avatar and flag load only when a rival user exists.
     */
    private void initializeRivalInfo(boolean playingAtHome, Team awayTeam, Team homeTeam, User userFromTeamReport, boolean facebookFriend ) {
        String rivalTeamName;
        String rivalManagerName;
        String avatarUrl;
        String flagUrl;
        User rival;

        if (playingAtHome) {
            rivalTeamName = awayTeam.getName();
            rivalManagerName = awayTeam.getManagerNickname();
            if(userFromTeamReport == null )
                rival = liveMatchInfo.getUserByTeamId(awayTeam.getId());
            else
                rival = userFromTeamReport;

        } else {
            rivalTeamName = homeTeam.getName();
            rivalManagerName = homeTeam.getManagerNickname();
            if(userFromTeamReport == null )
                rival = liveMatchInfo.getUserByTeamId(homeTeam.getId());
            else
                rival = userFromTeamReport;
        }

        txtTeamName.setText(rivalTeamName);
        txtManagerName.setText(rivalManagerName);

        imgFb.setVisibility( facebookFriend ? View.VISIBLE : View.GONE);

        if (rival != null) {
            avatarUrl = rival.getLargeAvatarUrl();
            flagUrl = rival.getCountryFlagUrl();

            // Picasso shows the placeholders until the avatar and flag images arrive, then scales
            // each one to fill its view.
            Picasso.with(getActivity()).load(avatarUrl).fit().centerCrop().placeholder(R.drawable.player_placeholder).into(imgRivalProfile);
            Picasso.with(getActivity()).load(flagUrl).fit().centerCrop().placeholder(R.drawable.zz_flag_placeholder).into(imgFlag);
        }
    }

    @Override
    public void initializeScoreViews(ScoreBoardData scoreBoardData) {
        scoreBoard.initializeViews(scoreBoardData.getLevelType());
        scoreBoard.updateProgress(scoreBoardData);
    }

    @Override
    public FieldManagerView getFieldManagerView() {
        return fieldManagerView;
    }

    @Override
    public View getBackgroundLayout() {
        return lytBackground;
    }

    @Override
    public View getHeader() {
        return underscoreView;
    }

    @Override
    public ImageView getAttackStar() {
        return attackView;
    }

    @Override
    public ImageView getDefenseStar() {
        return defenseView;
    }

    @Override
    public ImageView getPassStar() {
        return passView;
    }

    @Override
    protected void updateScoreBoardFromCurrentLineUp() {
        MatchSquad squad = liveMatchInfo.getMySquad();
        ArrayList<Long> starterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();
        Squad currentSquad = new Squad();
        currentSquad.setCaptainTeamPlayerId(MatchUtils.convertMatchIdtoLong(squad.getCaptainMatchPlayerId()));
        currentSquad.setTeamId(squad.getTeamId());
        currentSquad.setStarterTeamPlayerIds(starterList);
        currentSquad.setSubstituteTeamPlayerIds(null);
        currentSquad.setNonPickedTeamPlayerIds(null);
        currentSquad.setLineup(currentLineup);
        ArrayList<TeamPlayerBundle> starterPlayers = generateCurrentStartersLineUp(currentSquad);
        updateScoreBoardView(starterPlayers, currentLineup, starterList, trainingLevel);
    }

    /**
     * Walks the starter ids only up to the shorter of the lineup length and the starter count;
     * with a lineup of 11 and 12 starter ids, only the first 11 are used. A bundle already in the
     * list, as judged by equals, is not added again.
     */
    public ArrayList<TeamPlayerBundle> generateCurrentStartersLineUp(Squad currentSquad) {
        ArrayList<TeamPlayerBundle> teamPlayerBundles = new ArrayList<>();
        ArrayList<Long> starterIds = currentSquad.getStarterTeamPlayerIds();
        for (int x = 0; x < currentSquad.getLineup().size() && x < starterIds.size(); x++) {
            long starterTeamPlayerId = starterIds.get(x);
            TeamPlayerBundle starterTeamPlayerBundle = getTeamPlayerBundle(starterTeamPlayerId);
            if (!teamPlayerBundles.contains(starterTeamPlayerBundle))
                teamPlayerBundles.add(starterTeamPlayerBundle);
        }
        return teamPlayerBundles;
    }

    /**
     * Searches my team's bundles for a match player id that converts to teamPlayerID. When several
     * match, the last one wins; when none match, the returned bundle holds three nulls.
     */
    private TeamPlayerBundle getTeamPlayerBundle(long teamPlayerID) {
        Player player = null;
        TeamPlayer teamPlayer = null;
        MatchPlayer matchPlayer = null;
        ArrayList<TeamPlayerBundle> teamPlayerBundles = liveMatchInfo.getMyTeamPlayerBundles();
        for (int x = 0; x < teamPlayerBundles.size(); x++) {
            long teamPlayerBundleId = MatchUtils.convertMatchIdtoLong(teamPlayerBundles.get(x).getMatchPlayer().getId());
            if (teamPlayerID == teamPlayerBundleId) {
                teamPlayer = teamPlayerBundles.get(x).getTeamPlayer();
                player = teamPlayerBundles.get(x).getPlayer();
                matchPlayer = teamPlayerBundles.get(x).getMatchPlayer();
            }
        }

        return new TeamPlayerBundle(teamPlayer, player, matchPlayer);
    }

    @Override
    public void onPageSelected() {

    }

    /**
     * Only clears liveMatchInfo; setLiveMatchInfo must be called again before any event or reload
     * reads it.
     */
    public void reloadFragment() {
        liveMatchInfo = null;
    }
}
