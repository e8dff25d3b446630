/*
 * Hosts a three-tab pager for a live match (live view, own team and rival team) and collects the
 * data those tabs share: the two users, the live-match response and the player details. Network
 * results come back through onEvent, keyed by request type. Success cases fill matchResponse,
 * players and the single LiveMatchInfo. dataReady hands that LiveMatchInfo to all three child
 * fragments only once a response, players and users are all present. A failed request shows an
 * embedded connection-error message, and its try-again button calls reloadFragment, which reloads
 * the children and reruns initData. When the view is destroyed, the static ETag map and
 * LiveMatchManager are cleared.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.client.GenericClient;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.LiveMatchManager;
import com.galdezo.goldenmanager.match.builder.MatchFragmentBuilder;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.match.util.MatchNotifier;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.match.LiveMatchResponse;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.actionbar.MatchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchTabStripFragment extends BaseTabStripFragment implements MyMatchTeamFragment.OnMyMatchTeamListener {

    /**
     * Static, so it is shared by every instance and readable from other classes. initData resets
     * it to false, and only a MATCH_FINISHED state event sets it back to true.
     */
    public static boolean matchFinished = false;
    /**
     * Static. True for every builder type except MULTIPLAYER. It selects the background music, the
     * action-bar header style and whether the match-entry tracking event is sent.
     */
    public static boolean tourMatch = false;

    /**
     * Null until the first live-match response arrives. onEvent uses that null to tell a first
     * response from a later refresh.
     */
    private LiveMatchResponse matchResponse;
    private LiveMatchFragment liveMatchFragment;
    private MyMatchTeamFragment myMatchTeamFragment;
    private MyRivalTeamFragment myRivalTeamFragment;
    private MatchFragmentBuilder matchFragmentBuilder;
    private MatchView actionBarMatchView;

    /**
     * Replaced as a whole by each players response. dataReady will not proceed while it is empty.
     */
    private ArrayList<Player> players = new ArrayList<>();

    /**
     * One final instance is passed to all three tabs, so later changes made here reach them
     * without passing it again.
     */
    private final LiveMatchInfo liveMatchInfo = new LiveMatchInfo();

    /**
     * The two argument keys set here are read back in initData. SingleMatchFragment uses the same
     * builder key.
     */
    public static MatchTabStripFragment newInstance(MatchCalendarBundle matchCalendarBundle,
                                                    MatchFragmentBuilder matchFragmentBuilder) {
        Bundle args = new Bundle();
        args.putParcelable("arg.match.bundle", matchCalendarBundle);
        args.putParcelable("arg.match.builder", matchFragmentBuilder);
        MatchTabStripFragment fragment = new MatchTabStripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MatchFragmentBuilder getMatchFragmentBuilder() {
        return matchFragmentBuilder;
    }

    public void finishMatch() {
        // Only SingleMatchFragment subclasses can end a match early. For the multiplayer live
        // fragment this call does nothing.
        if (liveMatchFragment != null && liveMatchFragment instanceof SingleMatchFragment) {
            ((SingleMatchFragment) liveMatchFragment).finishMatch();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        clearMenuSelectedSection();
    }

    @SuppressWarnings("unused")
    @Override
    public void onEvent(GenericEvent event) {
        // Handling depends on two things: the request type and whether the event type string is
        // "on_error".
        int requestType = event.getRequestType();
        boolean eventError = event.getType().equals("on_error");

        if (eventError) {
            switch (requestType) {
                case 1208845:
                case 1123060415:
                case 1154060415:
                case 1157060415:
                    onRequestFailed(event);
                    break;
                case 1153060415:
                    // 304 is HTTP Not Modified, so it is only logged. The previous matchResponse
                    // and players stay in use, and no error message is shown.
                    if (event.getResponse().getStatus() == 304) {
                        Logger.i("-------", "304 NOT MODIFIED");
                    } else {
                        onRequestFailed(event);
                    }
                    break;
            }
        } else {
            switch (requestType) {
                case 1153060415:
                case 1157060415:
                    // First response: matchResponse was null, so squads are set and players are
                    // requested. A later response while players is still empty just asks for
                    // players again. Once players exist, the squads are refreshed, the bundles are
                    // rebuilt and listeners are notified.
                    boolean matchStarted = matchResponse != null;
                    matchResponse = (LiveMatchResponse) event.getResponseObject();

                    if (!matchStarted) {
                        setInitialMatchDetails();
                        performPlayersRequest();
                    } else if (players.isEmpty()) {
                        performPlayersRequest();
                    } else {
                        setInitialMatchDetails();
                        updateMatchInfo();
                        MatchNotifier.notifyMatchUpdated();
                    }
                    break;
                case 1123060415:
                    // These users replace the ones in liveMatchInfo. dataReady then checks whether
                    // everything has arrived.
                    UsersResponse usersResponse = (UsersResponse) event.getResponseObject();
                    liveMatchInfo.setUsers(usersResponse.getUsers());
                    dataReady();
                    break;
                case 1154060415:
                    PlayersResponse playersResponse = (PlayersResponse) event.getResponseObject();
                    // updateMatchInfo needs mySquad, which setInitialMatchDetails has already set
                    // before performPlayersRequest was issued.
                    players = playersResponse.getPlayers();
                    updateMatchInfo();
                    dataReady();
                    break;
                case 1031301014:
                    // Toggles pager swiping as the event requests.
                    boolean swiped = (Boolean) event.getResponseObject();
                    setSwipeEnabled(swiped);
                    break;
                case 112017104:
                    GlobalHelper.MatchesCalendarState matchState = (GlobalHelper.MatchesCalendarState) event.getResponseObject();
                    if (matchState == GlobalHelper.MatchesCalendarState.MATCH_FINISHED) {
                        matchFinished = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void onEditModeDesactivated() {
        // The callback can arrive while the fragment is detached. The isAdded guard avoids
        // touching the activity's action bar at that point.
        if (isAdded()) {
            initActionBar(matchFragmentBuilder);
        }
    }

    private void onRequestFailed(GenericEvent event) {
        // The error is dispatched even when no message view exists. The retry prompt is shown only
        // when a message view is present.
        dispatchError(event);
        EmbeddedMessageView embeddedMessageView = getEmbeddedMessageView();
        if (embeddedMessageView != null) {
            embeddedMessageView.initData(MessageSettings.PopupMessageBundle.COMMON_ERROR_CONNECTION_TRY_AGAIN);
            showInnerNotification();
        }
    }

    /**
     * Both lists are rebuilt from scratch on every call, so repeated live-match responses never
     * duplicate entries.
     */
    private void updateMatchInfo() {
        liveMatchInfo.getMyTeamPlayerBundles().clear();
        liveMatchInfo.getRivalTeamPlayerBundles().clear();

        for (MatchPlayer matchPlayerEntity : matchResponse.getMatchPlayers()) {

            //Get the player object
            Player player = getPlayerFromArrayById(players, matchPlayerEntity.getPlayerId());

            //Get the stamina
            int stamina = matchPlayerEntity.getStamina();

            //Get injury and red card status
            boolean injured = matchPlayerEntity.isInjured();
            boolean redCard = matchPlayerEntity.isRedCard();

            TeamPlayer teamPlayer = new TeamPlayer();

            if (injured) {
                // An injured flag only stores the fixed id 1L. The response gives no further
                // injury detail here.
                teamPlayer.setInjuryId(1L);
            }
            teamPlayer.setRedCard(redCard);

            TeamPlayerBundle teamPlayerBundle = new TeamPlayerBundle(teamPlayer, player, matchPlayerEntity);

            teamPlayerBundle.setCurrentStamina(stamina);

            // Players are split by comparing squad ids with mySquad. Any squad id other than mine
            // lands in the rival list.
            if (matchPlayerEntity.getMatchSquadId() == liveMatchInfo.getMySquad().getId()) {
                liveMatchInfo.getMyTeamPlayerBundles().add(teamPlayerBundle);
            } else {
                liveMatchInfo.getRivalTeamPlayerBundles().add(teamPlayerBundle);
            }
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Bindings come first, so the retry subscription exists before initData sends any
        // requests.
        setupBindings();
        initData();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Leaving the match screen swaps the match music for a random song.
        MusicManager.playRandomSong();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        cleanEnvironment();
    }

    private void setupBindings() {
        EmbeddedMessageView embeddedMessageView = getEmbeddedMessageView();
        if (embeddedMessageView != null) {
            // Reload only when the "try again" button of the connection error is pressed
            embeddedMessageView.events()
                    .filter(pair -> (pair.first == MessageSettings.PopupMessageBundle.COMMON_ERROR_CONNECTION_TRY_AGAIN) && (pair.second == 113708024))
                    .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                    .takeUntil(destroyed())
                    .subscribe(ignored -> reloadFragment());
        }
    }

    private void initData() throws EmptyArgumentsException {
        // Runs again on every retry, clearing a finished flag left from a previous load.
        matchFinished = false;

        Bundle args = getArguments();
        if (args == null) {
            // Without arguments there is no match bundle or builder, so loading stops here.
            throw new EmptyArgumentsException();
        }
        liveMatchInfo.setMatchBundle((MatchCalendarBundle) args.getParcelable("arg.match.bundle"));
        matchFragmentBuilder = args.getParcelable("arg.match.builder");
        tourMatch = matchFragmentBuilder.getType() != MatchFragmentBuilder.Type.MULTIPLAYER;

        if (!tourMatch) {
            String competition = liveMatchInfo.getMatchBundle().getCompetitionType().getType();
            // Only non-tour (multiplayer) matches send the match-entry tracking event, tagged with
            // the competition type.
            AmazonTrackingUtils.getInstance().sendEnterMatchEvent(getAmazonAnalyticsManager(), competition);
        }

        initActionBar(matchFragmentBuilder);
        getPagerSlidingTabStrip().setOnPageChangeListener(onPageChangeListener);

        // On the first load matchResponse is still null. Even if both users are cached, dataReady
        // therefore returns before touching the tab fragments that addMatchTabsToPager creates
        // below.
        performRequestUsers();

        String weather = liveMatchInfo.getMatchBundle().getMatch().getWeather();
        // The comparison ignores case, and a null weather value counts as sunny.
        boolean rainy = "rainy".equalsIgnoreCase(weather);
        setBgResource(rainy ? R.drawable.stadium_zoomed_rainy_bg : R.drawable.stadium_zoomed_sunny_bg);

        // Skipped once the adapter has pages, so retries do not add duplicate tabs.
        addMatchTabsToPager();
    }

    private void initActionBar(MatchFragmentBuilder matchFragmentBuilder) {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setActionBarExtraActive(false);
        // Central mode 5 matches what changeActionBar sets for page 0.
        actionBarActivity.showActionBarCentral(5);

        int icon = matchFragmentBuilder.getIcon();
        // An icon resource id of 0 or less gives an empty title.
        String matchTitle = icon > 0 ? getString(icon) : "";
        actionBarActivity.setActionBarTitle(matchTitle);

        actionBarActivity.getActionBarScoreView().resetScore();
        actionBarActivity.hideActionBarExtra();

        // Tour matches show the up arrow and lock the drawer. Other matches keep the drawer
        // available.
        if (matchFragmentBuilder.isTour()) {
            actionBarActivity.setHomeAsUpVisibility(true);
            actionBarActivity.disableDrawer();
        } else {
            actionBarActivity.enableDrawer();
        }
    }

    public void performRequestUsers() {
        EmbeddedMessageView embeddedMessageView = getEmbeddedMessageView();
        if (embeddedMessageView != null) {
            // The error view is hidden before the request is retried.
            embeddedMessageView.setVisibility(View.GONE);
        }
        showProgress();
        long homePlayerUserId = liveMatchInfo.getMatchBundle().getHomeTeam().getUserId();
        long awayPlayerUserId = liveMatchInfo.getMatchBundle().getAwayTeam().getUserId();

        User localHomeUser = BaseApplication.getInstance().getGoldenSession().getUserById(homePlayerUserId);
        User localAwayUser = BaseApplication.getInstance().getGoldenSession().getUserById(awayPlayerUserId);

        // The network is skipped only when both users are in the session. If either is missing,
        // both ids are requested.
        if (localHomeUser != null && localAwayUser != null) {
            ArrayList<User> users = new ArrayList<>();
            users.add(localHomeUser);
            users.add(localAwayUser);
            liveMatchInfo.setUsers(users);
            dataReady();
        } else {
            performUsersRequest(homePlayerUserId, awayPlayerUserId);
        }
    }

    private void reloadFragment() {
        // Each child reloads before initData runs again. This relies on the tabs having been
        // created by an earlier initData.
        hideInnerNotification();
        liveMatchFragment.reloadFragment();
        myMatchTeamFragment.reloadFragment();
        myRivalTeamFragment.reloadFragment();
        initData();
    }

    private void setInitialMatchDetails() {
        liveMatchInfo.setLiveMatch(matchResponse.getLiveMatch());

        boolean playingAtHome = liveMatchInfo.getMatchBundle().isPlayingAtHome();

        // Squad 0 is treated as home and squad 1 as away. For example, playingAtHome true gives
        // mySquad = index 0 and rivalSquad = index 1. At least two squads must be present.
        if (playingAtHome) {
            liveMatchInfo.setMySquad(matchResponse.getMatchSquads().get(0));
            liveMatchInfo.setRivalSquad(matchResponse.getMatchSquads().get(1));
        } else {
            liveMatchInfo.setMySquad(matchResponse.getMatchSquads().get(1));
            liveMatchInfo.setRivalSquad(matchResponse.getMatchSquads().get(0));
        }

        // Cached here because updateActionBar uses it later, from dataReady.
        actionBarMatchView = getBaseActivity().getActionBarMatchView();
    }

    private void updateActionBar() {
        // Tour matches get the builder's title in gray with no sub-header. Other matches show the
        // competition name in its color, with the match day as the sub-header.
        if (tourMatch) {
            String matchTitle = matchFragmentBuilder.getTitle(getActivity());
            actionBarMatchView.setHeader(matchTitle);
            actionBarMatchView.setHeaderColor(getResources().getColor(R.color.gray));
            actionBarMatchView.setSubHeaderVisibility(View.GONE);
        } else {
            CompetitionsHelper.Type competition = liveMatchInfo.getMatchBundle().getCompetitionType();
            actionBarMatchView.setHeader(getString(competition.getCompetitionNameResource()));
            actionBarMatchView.setHeaderColor(getResources().getColor(competition.getResourceColorPlain()));
            Match currentMatch = liveMatchInfo.getMatchBundle().getMatch();
            String matchDay = MatchUtils.getMatchDay(currentMatch, competition);
            actionBarMatchView.setSubHeader(matchDay);
        }
    }

    private void performPlayersRequest() {
        Map<String, List<String>> params = new HashMap<>();
        List<String> ids = new ArrayList<>();

        ArrayList<MatchPlayer> matchPlayers = matchResponse.getMatchPlayers();

        // For example, match players with ids 7, 9 and 12 give "ids[]" = ["7","9","12"].
        for (MatchPlayer matchPlayer : matchPlayers) {
            ids.add(String.valueOf(matchPlayer.getPlayerId()));
        }

        // With no match players, no request is sent, players stays empty and dataReady never
        // proceeds for this response.
        if (ids.size() > 0) {
            params.put("ids[]", ids);
            new GenericTask(getActivity(), params, null, 1154060415).execute();
        }
    }


    private void performUsersRequest(long homePlayersUserId, long awayPlayersUserId) {
        Map<String, List<String>> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        // Both ids are sent even when one user is already cached locally.
        ids.add(String.valueOf(homePlayersUserId));
        ids.add(String.valueOf(awayPlayersUserId));
        params.put("ids[]", ids);
        new GenericTask(getActivity(), params, null, 1123060415).execute();
    }

    /**
     * Synchronized, so concurrent callbacks cannot hand out liveMatchInfo twice at the same
     * moment. All three pieces must be present, and otherwise the call is a no-op.
     */
    private synchronized void dataReady() {
        boolean goForward = matchResponse != null && !players.isEmpty() && !liveMatchInfo.getUsers().isEmpty();

        if (goForward) {
            if (tourMatch) {
                MusicManager.playBackground(R.raw.friendly_match);
            } else {
                MusicManager.playBackground(R.raw.background_playing);
            }

            // All three tabs receive the same instance.
            myMatchTeamFragment.setLiveMatchInfo(liveMatchInfo);
            myRivalTeamFragment.setLiveMatchInfo(liveMatchInfo);
            liveMatchFragment.setLiveMatchInfo(liveMatchInfo);

            updateActionBar();

            // Hides the progress indicator that performRequestUsers showed.
            hideProgress();
        }
    }

    private void addMatchTabsToPager() {
        if (getTabStripPagerAdapter().getCount() > 0) {
            return;
        }

        String matchId = liveMatchInfo.getMatchBundle().getMatch().getId();
        // The builder chooses the concrete live fragment class for this match id.
        liveMatchFragment = matchFragmentBuilder.getMatchType(matchId);
        String titleLiveMatch = getString(R.string.next_match_live);

        myMatchTeamFragment = MyMatchTeamFragment.newInstance(matchFragmentBuilder);
        myMatchTeamFragment.setOnMyMatchTeamListener(this);
        String titleMyTeam = getString(R.string.next_match_my_team);

        myRivalTeamFragment = new MyRivalTeamFragment();
        String titleRivalTeam = getString(R.string.next_match_rival);

        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
        // The insertion order fixes page indices 0, 1 and 2, which changeActionBar relies on.
        fragmentPageBundles.add(new FragmentPageBundle(liveMatchFragment, titleLiveMatch));
        fragmentPageBundles.add(new FragmentPageBundle(myMatchTeamFragment, titleMyTeam));
        fragmentPageBundles.add(new FragmentPageBundle(myRivalTeamFragment, titleRivalTeam));
        addFragmentsToPager(fragmentPageBundles);
    }

    /**
     * Linear search that returns the first player with a matching id, or null.
     */
    private Player getPlayerFromArrayById(ArrayList<Player> players, long id) {
        Player player = null;
        for (Player aPlayer : players) {
            if (aPlayer.getId() == id) {
                player = aPlayer;
                break;
            }
        }
        return player;
    }

    /**
     * Only page selection acts. The action bar follows the selected tab.
     */
    final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            changeActionBar(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void changeActionBar(int position) {

        // Page 0 uses central mode 5, and pages 1 and 2 use mode 6. Any other position leaves the
        // bar unchanged.
        switch (position) {
            case 0:
                getBaseActivity().showActionBarCentral(5);
                break;
            case 1:
                getBaseActivity().showActionBarCentral(6);
                break;
            case 2:
                getBaseActivity().showActionBarCentral(6);
                break;
        }
    }

    private void cleanEnvironment() {
        // Both are static, process-wide state, so clearing them affects every later request and
        // match screen, not only this fragment.
        GenericClient.eTagsMap.clear();
        LiveMatchManager.reset();
    }

}
