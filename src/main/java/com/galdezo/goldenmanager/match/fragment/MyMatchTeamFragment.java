/*
 * Shows the user's own team during a live match: players on a field, a substitutes bench, a
 * scoreboard and action-bar score and possession. Live match info arrives through
 * setLiveMatchInfo. Once an activity is also attached, initData builds the training level and
 * loadData fills the field, the bench and the scoreboard, then records the starting Change. Three
 * Rx streams set up with the view, plus bus events handled in onEvent, keep the screen current:
 * stamina, match state, drawer clicks, squad, player, score and possession updates. In edit mode
 * the user drags players, with at most three substitutions counted across confirmed and pending
 * ones. Confirming sends a LiveMatchChangesRequest, whose result comes back through onEvent and
 * ends edit mode.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.renderer.PlayersRenderer;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.match.LiveMatchManager;
import com.galdezo.goldenmanager.match.builder.MatchFragmentBuilder;
import com.galdezo.goldenmanager.match.manager.MatchStateViewModel;
import com.galdezo.goldenmanager.match.model.Change;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.view.drawer.model.DrawerManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMatchTeamFragment extends LineupBaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.field_manager_view)
    FieldManagerView fieldManagerView;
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
    @Bind(R.id.scoreboard_team)
    ActionbarScoreboardView scoreBoard;
    @Bind(R.id.lyt_myteam)
    LinearLayout layoutFragment;
    @Bind(R.id.embeddedMessageView)
    EmbeddedMessageView embeddedMessageView;

    /**
     * Backing list of the bench adapter handed to fieldManagerView.setSubstitutes. resetData
     * empties it and loadSubstitutes refills it, so each reload rebuilds the bench from the
     * current squad.
     */
    final GenericCollection substitutesCollection = new GenericCollection<>();

    private LiveMatchInfo liveMatchInfo;
    /**
     * Snapshot of intensity, mentality, lineup and starters taken at the end of loadData.
     * hasChanges compares the field's current state against it.
     */
    private Change initialLineup;
    private MatchFragmentBuilder matchFragmentBuilder;
    private OnMyMatchTeamListener onMyMatchTeamListener;
    /**
     * Substitution count at the last confirm, compared with the new total so a tracking event is
     * sent only when the count changed.
     */
    private int substitutionsDone = 0;
    /**
     * Built in initData from the squad's attack, defense and passing bonuses. It is passed into
     * every scoreboard update.
     */
    private TrainingLevel trainingLevel;

    /**
     * The builder travels in the arguments bundle under "arg.match.builder", and initArguments
     * reads it back from there after the view is created.
     */
    public static MyMatchTeamFragment newInstance(MatchFragmentBuilder matchFragmentBuilder) {
        MyMatchTeamFragment fragment = new MyMatchTeamFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.match.builder", matchFragmentBuilder);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnMyMatchTeamListener(OnMyMatchTeamListener onMyMatchTeamListener) {
        this.onMyMatchTeamListener = onMyMatchTeamListener;
    }

    /**
     * Loops up to the smaller of the lineup size and the starter id count. For example, 11 lineup
     * slots and 10 starter ids give at most 10 bundles. Each bundle is a copy taken from
     * liveMatchInfo. A bundle equal to one already added is skipped, so the result can be shorter
     * than the loop.
     */
    public ArrayList<TeamPlayerBundle> generateCurrentStartersLineUp(Squad currentSquad) {
        ArrayList<TeamPlayerBundle> teamPlayerBundles = new ArrayList();
        ArrayList<Long> starterIds = currentSquad.getStarterTeamPlayerIds();
        for (int x = 0; x < currentSquad.getLineup().size() && x < starterIds.size(); x++) {
            long starterTeamPlayerId = starterIds.get(x);
            TeamPlayerBundle starterTeamPlayerBundle = MatchUtils.getTeamPlayerBundleCopy(starterTeamPlayerId, liveMatchInfo.getMyTeamPlayerBundles());
            if (!teamPlayerBundles.contains(starterTeamPlayerBundle)) {
                teamPlayerBundles.add(starterTeamPlayerBundle);
            }
        }
        return teamPlayerBundles;
    }

    public void goToSquadDetail() {
        Activity activity = getActivity();
        // Passes the whole liveMatchInfo to the squad detail screen through the intent.
        activity.startActivity(DetailActivity.getSquadLiveMatchIntent(activity, liveMatchInfo));
    }

    /**
     * The request carries the current field changes, the raw flag and the match time read from
     * LiveMatchFragment's static displayMatchTimeInSeconds, so it reflects the moment of the call.
     */
    public LiveMatchChangesRequest getLiveMatchChangesRequest() {
        Change lineUpChanges = getCurrentChanges();

        LiveMatchChangesRequest requestObj = new LiveMatchChangesRequest();
        requestObj.setChanges(lineUpChanges);
        requestObj.setRaw(true);
        requestObj.setSecond(LiveMatchFragment.displayMatchTimeInSeconds);
        requestObj.setMatchId(liveMatchInfo.getLiveMatch().getMatchId());
        return requestObj;
    }

    /**
     * Intensity and mentality always come from the stored squad, while lineup and starters come
     * from what the field shows now. Starter ids are turned into match ids with the squad's team
     * id.
     */
    private Change getCurrentChanges() {
        long intensityId = liveMatchInfo.getMySquad().getIntensityId();
        long mentalityId = liveMatchInfo.getMySquad().getMentalityId();

        ArrayList<Long> starterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();
        ArrayList<String> starter_match_player_ids = MatchUtils.convertIdsToMatchIds(liveMatchInfo.getMySquad().getTeamId(), starterList);

        return new Change(intensityId, mentalityId, currentLineup, starter_match_player_ids);
    }

    /**
     * Initialization waits until both this info and the activity are available, so setting the
     * info before attach only stores it.
     */
    public void setLiveMatchInfo(LiveMatchInfo liveMatchInfo) {
        this.liveMatchInfo = liveMatchInfo;
        preparedForInit();
    }

    //region Fragment life cycle


    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_my_team, container, false);
        // Binding must follow inflation because the binder looks up views inside containerView.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // Bindings are set up before the arguments are read, so matchFragmentBuilder is still null
        // until initArguments returns.
        setupBindings();
        initArguments();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding nulls the view fields. The Rx subscriptions use takeUntil(destroyed()) so they
        // stop with the view.
        ButterKnife.unbind(this);
    }

    //endregion

    //region LineupBaseFragment overrides

    @Override
    public void resetData() {
        super.resetData();
        // Also empties the bench list, which loadSubstitutes fills again.
        substitutesCollection.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Obviate it
    }

    @Override
    public void onItemClicked(TeamPlayerBundle teamPlayerBundle) {
        // Tapping a player only closes the drawers here.
        fieldManagerView.closeDrawers();
    }

    @Override
    public void activateEditMode() {
        super.activateEditMode();
        // Turns paging off while editing, so the user cannot swipe to another page during a drag.
        sendTogglePagingEvent(false);
    }

    @Override
    public void desactivateEditMode() {
        super.desactivateEditMode();
        sendTogglePagingEvent(true);
        if (onMyMatchTeamListener != null) {
            // The listener is optional, so the null check lets the fragment work without one.
            onMyMatchTeamListener.onEditModeDesactivated();
        }
    }

    @Override
    public void onDropEvent() {
        super.onDropEvent();
        // Counts confirmed plus pending substitutions. With 2 confirmed and 0 pending, 2 < 3, so
        // the drop is processed. The recount then gives 3 and the left drawer is locked. With 3
        // already counted, the drop is ignored.
        if (liveMatchInfo.getSubstitutions().size() + fieldManagerView.getTempSubstitutions().size() < 3) {
            ArrayList<String> originalSubstitutes = liveMatchInfo.getMySquad().getSubstituteMatchPlayerIds();
            fieldManagerView.manageSubstitutionChecksWhenDropEvent(originalSubstitutes);
            int totalSubstitutions = liveMatchInfo.getSubstitutions().size() + fieldManagerView.getTempSubstitutions().size();
            disableSubstitutionsIfLimitAchieved(totalSubstitutions);
        }
    }

    @Override
    public void initializeScoreViews(ScoreBoardData scoreBoardData) {
        scoreBoard.initializeViews(scoreBoardData.getLevelType());
        scoreBoard.updateProgress(scoreBoardData);
    }

    @Override
    public FieldManagerView getFieldManagerView() {
        return this.fieldManagerView;
    }

    @Override
    public View getBackgroundLayout() {
        return this.lytBackground;
    }

    public ArrayList<Long> getSubstitutesList() {
        // Taken from the squad as stored, not from the field, so pending swaps do not show up
        // here.
        return MatchUtils.convertMatchIdsToLong(liveMatchInfo.getMySquad().getSubstituteMatchPlayerIds());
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

    /**
     * Builds a temporary Squad from the starters and lineup shown on the field, with the stored
     * captain and substitutes and no non-picked list. The scoreboard then rates the players the
     * user is arranging.
     */
    @Override
    public void updateScoreBoardFromCurrentLineUp() {
        MatchSquad squad = liveMatchInfo.getMySquad();
        ArrayList<Long> starterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();

        Squad currentSquad = new Squad();

        currentSquad.setCaptainTeamPlayerId(MatchUtils.convertMatchIdtoLong(squad.getCaptainMatchPlayerId()));
        currentSquad.setTeamId(squad.getTeamId());
        currentSquad.setStarterTeamPlayerIds(starterList);
        currentSquad.setSubstituteTeamPlayerIds(getSubstitutesList());
        currentSquad.setNonPickedTeamPlayerIds(null);
        currentSquad.setLineup(currentLineup);

        ArrayList<TeamPlayerBundle> starterPlayers = generateCurrentStartersLineUp(currentSquad);
        updateScoreBoardView(starterPlayers, currentLineup, starterList, trainingLevel);
    }

    @Override
    public void onEvent(final GenericEvent event) {
        BaseActivity baseActivity = getBaseActivity();
        String type = event.getType();
        int requestType = event.getRequestType();

        // An error on request type 1157060415 is shown only while the activity is visible. Every
        // other path below also requires the fragment to be added.
        if (type.equals("on_error") && requestType == 1157060415) {
            if (baseActivity != null && baseActivity.isVisible()) {
                baseActivity.hideActionBarProgress();
                CroutonManager.showAlertCrouton(getActivity(), event.getError());
            }
        } else if (isAdded()) {
            if (requestType == 1157060415) {
                // The confirmation message is posted 50 ms later. It checks isAdded again because
                // the fragment can detach during the delay.
                new Handler().postDelayed(() -> {
                    if (isAdded()) {
                        CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.common_data_status_saved));
                    }
                }, 50L);

                if (baseActivity != null) {
                    baseActivity.hideActionBarProgress();
                    baseActivity.hideActionBarExtra();
                }

                // After the result of request 1157060415 arrives, edit mode ends, touch input is
                // disabled and the right drawer closes. Both substitution lists are then emptied.
                desactivateEditMode();
                if (fieldManagerView != null) {
                    fieldManagerView.disableTouchListeners();
                    fieldManagerView.closeRightDrawer();
                }

                liveMatchInfo.getSubstitutions().clear();
                fieldManagerView.getTempSubstitutions().clear();
            } else if (requestType == 113703024) {
                if (baseActivity != null) {
                    baseActivity.setActionBarProgressRight();
                }

                // Example: substitutionsDone is 1 and the total is now 2, so the change is
                // tracked. A second confirm with 2 again tracks nothing.
                int substitutions = liveMatchInfo.getSubstitutions().size() + fieldManagerView.getTempSubstitutions().size();
                boolean hasSubstitutions = substitutionsDone != substitutions;
                // Multiplayer matches track under the match's competition type, and any other type
                // tracks under the fixed "world_tour".
                boolean isMultiplayer = matchFragmentBuilder.getType() == MatchFragmentBuilder.Type.MULTIPLAYER;

                if (hasSubstitutions) {
                    if (isMultiplayer) {
                        String competitionType = liveMatchInfo.getMatchBundle().getCompetitionType().getType();

                        AmazonTrackingUtils.getInstance()
                                .sendMatchPlayerSubstitutionEvent(getAmazonAnalyticsManager(), competitionType);
                    } else {
                        AmazonTrackingUtils.getInstance()
                                .sendMatchPlayerSubstitutionEvent(getAmazonAnalyticsManager(),
                                        "world_tour");
                    }
                }
                substitutionsDone = substitutions;

                LiveMatchChangesRequest requestObj = getLiveMatchChangesRequest();
                // Sends request type 1157060415, whose success or error comes back to this method
                // through the branches above.
                new GenericTask(getActivity(), null, requestObj, 1157060415).execute();
            } else if (requestType == 113711024) {
                cancelLineupChanges();
            } else if (requestType == 113708024) {
                PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                // Only a popup of size HALF_SCREEN_ACCEPT_DISCARD cancels the changes. Any other
                // popup leaves the pending changes in place.
                if (popUpMessage.getMessageSize() != MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                    return;
                }
                cancelLineupChanges();
            } else if (requestType == 102830104 || requestType == 102930104 || requestType == 103030104) {
                TeamPlayerBundle teamPlayerBundle = (TeamPlayerBundle) event.getResponseObject();

                // The player's match squad id is compared with the team id, and only a match
                // updates this team.
                long matchTeamId = teamPlayerBundle.getMatchPlayer().getMatchSquadId();

                long myTeamId = liveMatchInfo.getMySquad().getTeamId();

                if (matchTeamId == (myTeamId)) {
                    ArrayList<TeamPlayerBundle> playersList = liveMatchInfo.getMyTeamPlayerBundles();
                    for (TeamPlayerBundle player : playersList) {
                        // Match player ids are compared without regard to case, and every matching
                        // bundle gets the new team player.
                        if (player.getMatchPlayer().getId().equalsIgnoreCase(teamPlayerBundle.getMatchPlayer()
                                .getId())) {
                            player.setTeamPlayer(teamPlayerBundle.getTeamPlayer());
                        }
                    }

                    liveMatchInfo.setMyTeamPlayerBundles(playersList);

                    // Reloads only outside edit mode and while touch is enabled, so an update does
                    // not wipe out a drag in progress.
                    if (!baseActivity.isInEditMode()) {
                        baseActivity.runOnUiThread(() -> {
                            if (!fieldManagerView.isDisabledListeners()) {
                                reloadData(); //It already updates scoreboard;
                            }
                        });
                    }
                }
            } else if (requestType == 102730104) {
                long matchTeamId = (Long) event.getResponseObject();

                boolean playAtHome = liveMatchInfo.getMatchBundle().isPlayingAtHome();
                long myTeamId = liveMatchInfo.getMySquad().getTeamId();

                if (baseActivity != null && baseActivity.getActionBarScoreView() != null) {
                    baseActivity.runOnUiThread(() -> {
                        // Home or away side is chosen by where the team plays, and the colour by
                        // whose possession it is. Example: playing away with possession gives the
                        // away side blue, while the other team's possession paints the home side
                        // red.
                        if (playAtHome) {
                            if (matchTeamId == myTeamId) {
                                baseActivity.getActionBarScoreView().paintPossessionHome(R.color.blue);
                            } else {
                                baseActivity.getActionBarScoreView().paintPossessionAway(R.color.red);
                            }
                        } else {
                            if (matchTeamId == myTeamId) {
                                baseActivity.getActionBarScoreView().paintPossessionAway(R.color.blue);
                            } else {
                                baseActivity.getActionBarScoreView().paintPossessionHome(R.color.red);
                            }
                        }
                    });
                }
            } else if (requestType == 102530104) {
                MatchScore score = (MatchScore) event.getResponseObject();

                if (baseActivity != null) {
                    baseActivity.runOnUiThread(() -> baseActivity.getActionBarScoreView().updateScore(score));
                }
            } else if (!baseActivity.isInEditMode()) {
                switch (requestType) {
                    case 102630104:
                    case 124030104: {
                        Pair<MatchSquad, Boolean> pairLineup = (Pair<MatchSquad, Boolean>) event.getResponseObject();
                        MatchSquad matchSquad = pairLineup.first;

                        // Squads are compared by id, and only the user's own squad replaces the
                        // stored one.
                        boolean isMySquad = matchSquad.getId() == liveMatchInfo.getMySquad().getId();
                        if (isMySquad) {
                            liveMatchInfo.setMySquad(matchSquad);
                            fieldManagerView.unlockRightDrawer();
                        }
                        break;
                    }

                    case 102330104: {
                        Pair<Long, Boolean> pairLineup = (Pair<Long, Boolean>) event.getResponseObject();

                        long matchTeamId = pairLineup.first;
                        boolean silent = pairLineup.second;
                        long myTeamId = liveMatchInfo.getMySquad().getTeamId();

                        // A silent update for this team, or any update for the other team, changes
                        // nothing.
                        if (matchTeamId == myTeamId && !silent) {
                            baseActivity.runOnUiThread(() -> {
                                // Runs on the UI thread because it empties and rebuilds the field
                                // and the bench views.
                                resetData();

                                ArrayList<Long> lineup = liveMatchInfo.getMySquad().getLineup();

                                ArrayList<TeamPlayerBundle> playerList = liveMatchInfo.getMyTeamPlayerBundles();
                                reloadField(lineup, playerList);
                            });
                        }
                        break;
                    }

                    case 1032301014: {
                        Pair<Long, Boolean> pairLineup = (Pair<Long, Boolean>) event.getResponseObject();

                        long matchTeamId = pairLineup.first;
                        boolean silent = pairLineup.second;
                        long myTeamId = liveMatchInfo.getMySquad().getTeamId();
                        // Same team and silent checks as the case above, but here the field only
                        // stops taking touch input.
                        if (matchTeamId == myTeamId && !silent) {
                            baseActivity.runOnUiThread(() -> {
                                if (fieldManagerView != null) {
                                    fieldManagerView.disableTouchListeners();
                                }
                            });
                        }
                        break;
                    }
                }
            }
        }
    }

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

    //endregion

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.gmfont_football);
    }

    //region Private methods

    private void showStaminaChange() {
        // With touch enabled the whole field is rebuilt. Otherwise only the scoreboard is
        // refreshed from the stored squad.
        if (fieldManagerView != null && !fieldManagerView.isDisabledListeners()) {
            reloadData();
        } else {
            reloadScoreboard();
        }
    }

    private void initArguments() {
        Bundle args = getArguments();
        // A fragment without arguments cannot find its builder, so it fails here at once.
        if (args == null) {
            throw new EmptyArgumentsException();
        }
        matchFragmentBuilder = args.getParcelable("arg.match.builder");
    }

    @Override
    protected boolean hasChanges() {
        // Relies on loadData having set initialLineup first, and uses Change.equals for the
        // comparison.
        return !initialLineup.equals(getCurrentChanges());
    }

    private void reloadScoreboard() {
        ArrayList<Long> lineup = liveMatchInfo.getMySquad().getLineup();
        ArrayList<TeamPlayerBundle> playerList = liveMatchInfo.getMyTeamPlayerBundles();

        // Uses the stored lineup and starters rather than the field, because this path runs while
        // touch is disabled.
        updateScoreBoardView(playerList, lineup, liveMatchInfo.getMySquad().getStarterMatchPlayerIdsLong(), trainingLevel);
    }

    private void cancelLineupChanges() {
        ArrayList<String> originalSubstitutes = liveMatchInfo.getMySquad().getSubstituteMatchPlayerIds();

        // The field is reverted to the original substitutes before the reload, so the rebuilt
        // field shows the stored squad.
        fieldManagerView.cancelLineupSubstitutions(originalSubstitutes);
        reloadData();
        desactivateEditMode();
    }

    private void reloadSubstitutionChecks(int totalSubstitutions) {
        // Clears the checks first so repeated calls do not pile up. A total of 2 leaves exactly
        // two checks.
        fieldManagerView.clearSubstitutionChecks();
        for (int i = 0; i < totalSubstitutions; i++) {
            fieldManagerView.addSubstitutionCheck();
        }
    }

    private void disableSubstitutionsIfLimitAchieved(int totalSubstitutions) {
        // Three is the substitution limit used across the fragment. Reaching it closes the drawers
        // and locks the bench drawer.
        if (totalSubstitutions >= 3) {
            fieldManagerView.closeDrawers();
            fieldManagerView.lockLeftDrawer();
        }
    }

    private void initData() {
        // The action-bar extra gets its title but starts hidden and inactive until edit mode uses
        // it.
        getBaseActivity().setActionBarExtraTitle(getString(R.string.gmfont_check));
        getBaseActivity().hideActionBarExtra();
        getBaseActivity().setActionBarExtraActive(false);

        MatchSquad myMatchSquad = liveMatchInfo.getMySquad();
        trainingLevel = new TrainingLevel(myMatchSquad.getAttackBonus(), myMatchSquad.getDefenseBonus(), myMatchSquad.getPassingBonus(), 100);
        // Red-carded players are locked on the field.
        fieldManagerView.setLockRedCarded(true);

        fieldManagerView.enableRightDrawer(DrawerManager.drawerItemsLiveMatch);
        loadData();
    }

    private void setupBindings() {
        // Match events are dropped while the fragment is not visible. Subscription happens on the
        // computation scheduler, and results are handled on the main thread.
        LiveMatchManager.getInstance().events()
                        .takeUntil(destroyed())
                        .filter(ignored -> isVisible())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> manageMatchEvents(o),
                                o -> manageGenericError(o));
        MatchStateViewModel
                .matchStateChangeObserver()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> manageLineup(o));
        fieldManagerView.rightDrawerSectionClick()
                        .takeUntil(destroyed())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> manageRightDrawerClick(o));
    }

    final void manageMatchEvents(Pair<MatchHelper.EventType, MatchEvent> pair) {
        BaseActivity baseActivity = getBaseActivity();
        // Only STAMINA events are handled, and never during edit mode.
        switch (pair.first) {
            case STAMINA:
                if (!baseActivity.isInEditMode()) {
                    showStaminaChange();
                }
                break;
        }
    }

    final void manageLineup(int matchState) {
        // States arriving before live info is set, or after reloadFragment has cleared it, are
        // ignored.
        if (isAdded() && liveMatchInfo != null) {
            switch (matchState) {
                case 0:
                    showBeforeMatchMessage();
                    break;
                case 1:
                    hideBeforeMatchMessage();
                    break;
                case 3:
                    // State 3 rebuilds the field only once LiveMatchFragment reports old events
                    // read and touch is disabled.
                    if (LiveMatchFragment.oldEventsRead && fieldManagerView.isDisabledListeners()) {
                        reloadData();
                    }
                    break;
            }
        }
    }

    private void manageSubstitutionChecks() {
        // Only confirmed substitutions count here, not pending ones.
        int totalSubstitutions = liveMatchInfo.getSubstitutions().size();
        reloadSubstitutionChecks(totalSubstitutions);
        disableSubstitutionsIfLimitAchieved(totalSubstitutions);
    }

    private void loadData() {
        // Every load (each dataReady, the kick-off, a reload) starts from an empty field and bench.
        resetData();
        ArrayList<Long> lineup = liveMatchInfo.getMySquad().getLineup();
        ArrayList<TeamPlayerBundle> playerList = liveMatchInfo.getMyTeamPlayerBundles();

        reloadField(lineup, playerList);
        updateScoreBoardView(playerList, lineup, liveMatchInfo.getMySquad().getStarterMatchPlayerIdsLong(), trainingLevel);
        // Taken after reloadField so the baseline reflects the freshly loaded field.
        initialLineup = getCurrentChanges();
    }

    private void reloadField(ArrayList<Long> lineup, ArrayList<TeamPlayerBundle> playerList) {
        // The steps run in this order because the field must be loaded before the bench, drawers
        // and checks are applied to it.
        fieldManagerView.setOnInteractionListener(this);
        fieldManagerView.setSmallerField();
        fieldManagerView.loadField(this, lineup, playerList);

        loadSubstitutes();

        PlayersRenderer substitutesRenderer = new PlayersRenderer();

        fieldManagerView.setSubstitutes(substitutesRenderer, substitutesCollection);
        fieldManagerView.setSubstitutesOnItemClickListener(this);
        fieldManagerView.enableLeftDrawer(false);
        fieldManagerView.unlockLeftDrawer();
        // Comes after unlockLeftDrawer, so a squad already at three substitutions ends up locked
        // again.
        disableSubstitutionsIfLimitAchieved(liveMatchInfo.getSubstitutions().size());
        fieldManagerView.enableCentralView();
        manageSubstitutionChecks();

        if (fieldManagerView != null) {
            fieldManagerView.updateDrag();
        }
    }

    final void manageRightDrawerClick(DrawerIcon drawerIcon) {
        switch (drawerIcon) {
            case STRATEGY:
                // The 2 passed to navigateToAction selects the target screen, with liveMatchInfo
                // passed along.
                Navigator.navigateToAction(getActivity(), 2, liveMatchInfo);
                break;
            case SQUAD:
                goToSquadDetail();
                break;
        }
    }

    private void sendTogglePagingEvent(boolean letUserSwipe) {
        // Sends the flag under event type 1031301014, which the paging owner is expected to
        // handle.
        EventManager.sendEvent(letUserSwipe, 1031301014);
    }

    private void loadSubstitutes() {
        ArrayList<TeamPlayerBundle> substituteTeamPlayerBundleArrayList = new ArrayList();
        for (String s : liveMatchInfo.getMySquad().getSubstituteMatchPlayerIds()) {
            // Each match player id is split on "-" and the second part is parsed. An id such as
            // "7-42" gives 42. An id without a "-" or with a non-numeric part throws.
            long playerId = Long.valueOf(s.split("-")[1]);
            TeamPlayerBundle substituteTeamPlayerBundle = MatchUtils.getTeamPlayerBundle(playerId, liveMatchInfo.getMyTeamPlayerBundles());

            // Duplicates by equals are skipped, and the list is appended to the bench collection,
            // which resetData emptied first.
            if (!substituteTeamPlayerBundleArrayList.contains(substituteTeamPlayerBundle)) {
                substituteTeamPlayerBundleArrayList.add(substituteTeamPlayerBundle);
            }
        }
        substitutesCollection.addAll(substituteTeamPlayerBundleArrayList);
    }

    private void reloadData() {
        // loadData resets again on its own. Afterward touch and drag are turned back on and the
        // substitution limit is applied again.
        resetData();
        loadData();
        enableListenersAndDrags();
        disableSubstitutionsIfLimitAchieved(liveMatchInfo.getSubstitutions().size());
    }

    private void enableListenersAndDrags() {
        fieldManagerView.enableTouchListeners();
        fieldManagerView.updateDrag();
    }

    private void showBeforeMatchMessage() {
        // Hides the team layout and shows the MATCH_TEAM_WARMUP message in its place, with that
        // message's own background.
        layoutFragment.setVisibility(View.GONE);

        MessageSettings.PopupMessageBundle event = MessageSettings.PopupMessageBundle.MATCH_TEAM_WARMUP;
        lytBackground.setBackgroundResource(event.messageEmotionalEvent.backgroundResource);
        embeddedMessageView.initData(event);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    private void hideBeforeMatchMessage() {
        embeddedMessageView.setVisibility(View.GONE);
        // Restores the grass background and loads the team, because nothing was loaded while the
        // message was showing.
        lytBackground.setBackgroundResource(R.drawable.grass);
        layoutFragment.setVisibility(View.VISIBLE);
        loadData();
    }

    //endregion

    //region Synchronized methods

    private synchronized void preparedForInit() {
        // Synchronized so two callers cannot both pass the check and initialize twice. Both the
        // info and the activity must be present.
        if (liveMatchInfo != null && getBaseActivity() != null) {
            initData();
        }
    }

    //endregion

    //region Public methods

    public void reloadFragment() {
        // Clearing the info makes manageLineup ignore later state changes until setLiveMatchInfo
        // is called again.
        this.liveMatchInfo = null;
    }

    //endregion

    //region Interfaces

    public interface OnMyMatchTeamListener {
        void onEditModeDesactivated();
    }

    //endregion
}
