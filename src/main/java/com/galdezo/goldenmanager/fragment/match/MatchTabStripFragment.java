/*
 * Builds a three-tab live match screen (live feed, my team, rival team) and fills one shared
 * LiveMatchInfo from bus events keyed by request code. setupView reads the MatchCalendarBundle
 * argument, requests both users (109) and adds the tabs. A live match response (142/146) assigns
 * squads and triggers a players request (143), whose response builds per-squad player bundles.
 * refreshIfReady hands the model to the tabs only once live data, players and users are all
 * present, so whichever of the players or users responses comes last shows the content. Destroying
 * the view clears the GenericClient cache and stops the music.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.client.GenericClient;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.match.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.match.MatchSquad;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.match.LiveMatchResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MatchNotifier;
import com.galdezo.goldenmanager.util.MatchUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.actionbar.MatchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchTabStripFragment extends BaseTabStripFragment {

    /**
     * Stays empty until a 143 response arrives; onEvent and refreshIfReady treat an empty list as
     * players not yet loaded.
     */
    private ArrayList<Player> players = new ArrayList<>();
    private LiveMatchFragment liveMatchFragment;
    /**
     * Null until the first successful 142/146 event; onEvent uses that null to tell the first
     * response from later updates.
     */
    private LiveMatchResponse liveMatchResponse;
    private MyMatchTeamFragment myTeamFragment;
    private MyRivalTeamFragment rivalTeamFragment;
    /**
     * Never reassigned, so the three tabs all hold this same object after refreshIfReady, and
     * later in-place changes by assignSquads and buildTeamBundles reach them without another
     * setLiveMatchInfo.
     */
    private LiveMatchInfo liveMatchInfo = new LiveMatchInfo();
    private MatchView matchView;

    /**
     * setupView throws when arguments are missing, so instances must come from this factory rather
     * than the bare constructor.
     */
    public static MatchTabStripFragment newInstance(MatchCalendarBundle matchCalendarBundle) {
        MatchTabStripFragment matchTabStripFragment = new MatchTabStripFragment();
        Bundle args = new Bundle();
        args.putParcelable("match_bundle_arg", matchCalendarBundle);
        matchTabStripFragment.setArguments(args);
        return matchTabStripFragment;
    }

    @Override
    public String getFragmentName() {
        return MatchTabStripFragment.class.getSimpleName();
    }

    /**
     * Called when a bus event comes
     *
     * @param event a Generic Event
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(GenericEvent event) {
        // The request code says which request the event answers, e.g. 143 for the players request
        // started by fetchPlayers.
        int eventTransactionCode = event.getRequestCode();
        if (event.getType().equals("on_error")) {
            switch (eventTransactionCode) {
                case 142:
                    // A 304 for the live match request is only logged, which keeps the previous
                    // liveMatchResponse and model untouched.
                    if (event.getResponse().getStatus() == 304) {
                        Logger.log("-------", "304 NOT MODIFIED");
                    } else {
                        handleError(event);
                    }
                    break;
                case 143:
                    handleError(event);
                    break;
                default:
                    break;
            }
        } else {
            switch (eventTransactionCode) {
                case 142:
                case 146:
                    // Read before the assignment below, otherwise every response would look like a
                    // later update.
                    boolean firstResponse = liveMatchResponse == null;
                    liveMatchResponse = (LiveMatchResponse) event.getData();
                    // On the first response bundles are not built yet; they are built when the 143
                    // players response arrives.
                    if (firstResponse) {
                        assignSquads();
                        fetchPlayers();
                    } else {
                        // Players may still be missing on a later update, e.g. when the first
                        // response had no match players and fetchPlayers sent no request, so the
                        // fetch is retried instead of building bundles with null players.
                        if (players.isEmpty()) {
                            fetchPlayers();
                        } else {
                            // Squads are reassigned before the bundles because buildTeamBundles
                            // compares against the current squad ids.
                            assignSquads();
                            buildTeamBundles();
                            MatchNotifier.notifyMatchUpdate();
                        }
                    }
                    break;
                case 143:
                    PlayersResponse playersResponse = (PlayersResponse) event.getData();
                    // The list is replaced, not merged, so bundles are rebuilt right after from
                    // the new list.
                    players = playersResponse.getPlayers();
                    buildTeamBundles();
                    refreshIfReady();
                    break;
                case 109:
                    UsersResponse usersResponse2 = (UsersResponse) event.getData();
                    liveMatchInfo.setUsers(usersResponse2.getUsers());
                    refreshIfReady();
                    break;
                case 1031301014:
                    showNotificationsAlert(((Boolean) event.getData()));
                    break;
                case 133426015:
                    // The live match id is forwarded with code 9422215 only when the calendar
                    // manager's state is HAS_NEXT; in any other state the event is dropped.
                    if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.HAS_NEXT) {
                        EventManager.post(liveMatchInfo.getLiveMatch().getId(), 9422215);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears and refills both bundle lists from every match player, so repeated calls never
     * duplicate entries. It needs liveMatchResponse and the squads from assignSquads; a player
     * whose squad id differs from my squad goes to the rival list, and its Player is null if
     * absent from players.
     */
    private void buildTeamBundles() {
        liveMatchInfo.getMyTeamPlayerBundles().clear();
        liveMatchInfo.getRivalTeamPlayerBundles().clear();
        for (MatchPlayer matchPlayer : liveMatchResponse.getMatch_players()) {
            Player player = findPlayerById(players, matchPlayer.getPlayer_id());
            int stamina = matchPlayer.getStamina();
            boolean injured = matchPlayer.isInjured();
            boolean sentOff = matchPlayer.isRed_card();
            // Left at zero and not set on the TeamPlayer unless the match player is injured, in
            // which case 1 is set.
            long injuryId = 0;

            TeamPlayer teamPlayer = new TeamPlayer();
            if (injured) {
                injuryId = 1;
                teamPlayer.setInjury_id(injuryId);
            }
            teamPlayer.setRed_card(sentOff);

            TeamPlayerBundle teamPlayerBundle = new TeamPlayerBundle(teamPlayer, player, matchPlayer);
            teamPlayerBundle.setCurrentStamina(stamina);

            if (matchPlayer.getMatch_squad_id() == liveMatchInfo.getMySquad().getId()) {
                liveMatchInfo.getMyTeamPlayerBundles().add(teamPlayerBundle);
            } else {
                liveMatchInfo.getRivalTeamPlayerBundles().add(teamPlayerBundle);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is a static field reached through the class, so this clears it for every
        // GenericClient user, not only this screen.
        clearGenericClientCache();
        MusicManager.stopMusic();
    }

    /**
     * The arguments are checked after the action bar is set up, and the users request is started
     * before the tabs are added.
     */
    private void setupView() throws Fragment.InstantiationException {
        ActionBarActivity activity = getActionBarActivity();
        activity.setHeaderVisible(true);
        activity.setBackButtonVisible(false);
        activity.setActionBarMode(4);
        activity.setTitleIcon(getString(R.string.gmfont_football));
        activity.updateActionBar();
        getHostActivity().getActionBarView().reset();
        getViewPager().setOnPageChangeListener(pageChangeListener);
        final Bundle args = getArguments();
        if (args == null) {
            NotificationsCenter.showMessage(getActivity(), getString(R.string.common_error));
            // The error message is shown first, then the exception stops setup, so no request is
            // sent and no tab is added.
            throw new Fragment.InstantiationException("LiveMatchFragment needs a non-null MatchCalendarBundle instance set by calling newInstance()", new Exception());
        }

        liveMatchInfo.setMatchBundle((MatchCalendarBundle) args.getParcelable("match_bundle_arg"));

        loadUsers();

        // Compared ignoring case; any other weather value, including null, gives the sunny
        // background.
        if ("rainy".equalsIgnoreCase(liveMatchInfo.getMatchBundle().getMatch().getWeather())) {
            setBackgroundImage(R.drawable.stadium_zoomed_rainy_bg);
        } else {
            setBackgroundImage(R.drawable.stadium_zoomed_sunny_bg);
        }
        setupTabs();
    }

    public void loadUsers() {
        fetchUsersByIds(liveMatchInfo.getMatchBundle().getHomeTeam().getUserId(), liveMatchInfo.getMatchBundle().getAwayTeam().getUserId());
    }

    private void assignSquads() {
        liveMatchInfo.setLiveMatch(liveMatchResponse.getLive_match());
        // The home squad is taken from index 0 and the away squad from index 1, so the response
        // must list at least two squads in that order.
        if (liveMatchInfo.getMatchBundle().isiPlayAtHome()) {
            liveMatchInfo.setMySquad((MatchSquad) liveMatchResponse.getMatch_squads().get(0));
            liveMatchInfo.setRivalSquad((MatchSquad) liveMatchResponse.getMatch_squads().get(1));
        } else {
            liveMatchInfo.setMySquad((MatchSquad) liveMatchResponse.getMatch_squads().get(1));
            liveMatchInfo.setRivalSquad((MatchSquad) liveMatchResponse.getMatch_squads().get(0));
        }

        //keeps the activity's match header view
        matchView = getHostActivity().getMatchView();
    }

    /**
     * Needs matchView, which assignSquads sets; refreshIfReady calls this only after
     * liveMatchResponse is non-null, by which point assignSquads has run.
     */
    private void updateHeader() {
        final CompetitionsHelper.Type competition = liveMatchInfo.getMatchBundle().getCompetitionType();

        //update the header
        matchView.setHeader(getString(competition.getNameResId()));
        matchView.setHeaderColor(getResources().getColor(competition.getColorResId()));

        //update the subheader with the proper competition round
        final Match match = liveMatchInfo.getMatchBundle().getMatch();
        // The subheader shows the round label MatchUtils builds from the match and competition
        // type.
        final String roundLabel = MatchUtils.getRoundLabel(getActivity(), match, competition);
        matchView.setSubHeader(roundLabel);
    }

    /**
     * Requests every match player by id in one call under the ids[] key; with no match players no
     * request is sent and players stays empty.
     */
    private void fetchPlayers() {
        Map<String, List<String>> queryParams = new HashMap<>();
        List<String> playersIds = new ArrayList<>();
        for (MatchPlayer matchSquadPlayer : liveMatchResponse.getMatch_players()) {
            playersIds.add(String.valueOf(matchSquadPlayer.getPlayer_id()));
        }
        if (playersIds.size() > 0) {
            queryParams.put("ids[]", playersIds);
            new GenericTask(getActivity(), queryParams, null, 143).start();
        }
    }

    /**
     * Both ids are always sent, even when they are equal.
     */
    private void fetchUsersByIds(long userIdOne, long userIdTwo) {
        Map<String, List<String>> queryParams = new HashMap<>();
        List<String> userIds = new ArrayList<>();
        userIds.add(String.valueOf(userIdOne));
        userIds.add(String.valueOf(userIdTwo));
        queryParams.put("ids[]", userIds);
        new GenericTask(getActivity(), queryParams, null, 109).start();
    }

    /**
     * Returns silently until all three sources exist. Example: users arrive first, so the 109 call
     * returns because players is empty; the later 143 call passes every check, starts music and
     * shows the content. Each passing call repeats the music start and model hand-off.
     */
    private synchronized void refreshIfReady() {
        if (liveMatchResponse == null || players.isEmpty() || liveMatchInfo.getUsers().isEmpty())
            return;

        MusicManager.playMusic(R.raw.background_playing);

        //models
        myTeamFragment.setLiveMatchInfo(liveMatchInfo);
        rivalTeamFragment.setLiveMatchInfo(liveMatchInfo);
        liveMatchFragment.setLiveMatchInfo(liveMatchInfo);

        updateHeader();

        showContent();
    }

    /**
     * Tabs are added in the order live, my team, rival, which gives the page indexes 0, 1 and 2
     * that onPageSelected switches on.
     */
    private void setupTabs() {
        liveMatchFragment = LiveMatchFragment.newInstance(liveMatchInfo.getMatchBundle().getMatch().getId());
        final String LIVE_MATCH_LABEL = getString(R.string.next_match_live);
        myTeamFragment = new MyMatchTeamFragment();
        final String MY_TEAM_LABEL = getString(R.string.next_match_my_team);
        rivalTeamFragment = new MyRivalTeamFragment();
        final String RIVAL_TEAM_LABEL = getString(R.string.next_match_rival);

        addTab(liveMatchFragment, LIVE_MATCH_LABEL);
        addTab(myTeamFragment, MY_TEAM_LABEL);
        addTab(rivalTeamFragment, RIVAL_TEAM_LABEL);
    }

    /**
     * Linear scan returning the first player with a matching id, or null when none matches or the
     * list is empty.
     */
    private Player findPlayerById(ArrayList<Player> players, long id) {
        Player foundPlayer = null;
        for (Player player : players) {
            if (player.getId() == id) {
                foundPlayer = player;
                break;
            }
        }
        return foundPlayer;
    }

    /**
     * Only page selection is forwarded; scroll callbacks do nothing.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            MatchTabStripFragment.this.onPageSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Page 0 restores action bar mode 4, the mode setupView sets at start, while the two team
     * pages both use mode 5; any other index leaves the mode unchanged.
     */
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                getHostActivity().setActionBarMode(4);
                break;
            case 1:
                getHostActivity().setActionBarMode(5);
                break;
            case 2:
                getHostActivity().setActionBarMode(5);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the GenericClient cache.
     */
    private void clearGenericClientCache() {
        // Called from onDestroyView.
        GenericClient.cache.clear();
    }
}
