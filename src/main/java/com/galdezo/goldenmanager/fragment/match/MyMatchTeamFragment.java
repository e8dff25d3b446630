/*
 * Shows the user's own squad during a live match and lets them make up to three substitutions.
 * setMatchInfo supplies the match data, and setupIfReady then builds the field once an activity is
 * also present. bindLineup fills FieldManagerView with the lineup, the substitutes list, the
 * substitution checks and the team stats. onEvent reacts to integer event codes: it rebuilds the
 * field, updates the scoreboard, or switches between the pre-match notification and the live
 * field. Code 113703024 sends the pending changes as a request tagged 146, and the code 146 event
 * then resets the substitution state.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.match.Change;
import com.galdezo.goldenmanager.model.match.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchSquad;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.request.LiveMatchChangesRequest;
import com.galdezo.goldenmanager.renderer.lineup.PlayersRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MatchUtils;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

import java.util.ArrayList;

/**
 * Fragment showing the squad of your team.
 * <p/>
 * This fragment shows the squad you're going to play with in a match.
 */
public class MyMatchTeamFragment extends LineupBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These view fields are set by MyMatchTeamFragment$$ViewInjector in onCreateView and set back
     * to null in onDestroyView.
     */
    FieldManagerView fieldManagerView;

    View lytBackground;
    View underscoreView;

    ImageView attackView;

    ImageView defenseView;

    ImageView passView;

    TextView attackText;

    TextView defenseText;

    TextView passText;

    TextView staminaText;

    ActionbarScoreboardView scoreboard;

    LinearLayout fragmentLayout;

    InnerNotificationView innerNotificationView;

    /**
     * Stays null until setupTeamHeader builds it from the squad's bonuses, after which
     * showTeamStats uses it.
     */
    private TrainingLevel trainingLevel;
    /**
     * Filled by collectSubstitutes and emptied by clearSubstitutes; refreshField and showLiveField
     * clear it before rebinding so the same bundles are not appended twice.
     */
    GenericCollection substitutes = new GenericCollection<>();
    /**
     * Set only through setMatchInfo; most event branches read it directly, so they expect
     * setMatchInfo to have run.
     */
    private LiveMatchInfo matchInfo;

    @Override
    public String getFragmentTag() {
        return MyMatchTeamFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(final GenericEvent event) {

        final BaseActivity activity = getBaseActivity();

        final String type = event.getType();
        final int code = event.getCode();

        // An error for the changes request is handled before the isAdded check. The alert is shown
        // only when the loading indicator is visible, and the method returns in every case.
        if (type.equals("on_error") && code == 146) {
            if (activity != null && activity.isLoadingVisible()) {
                activity.hideLoading();
                NotificationsCenter.showAlert(getActivity(), event.getMessage());
            }
            return;
        }

        // Everything below uses getString, getActivity or the views, which need the fragment to be
        // attached.
        if (!isAdded()) {
            return;
        }

        // the live changes request has finished
        if (code == 146) {
            // The confirmation appears 50 ms later, and isAdded is checked again because the
            // fragment may detach during the delay.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        NotificationsCenter.showConfirmation(getActivity(), getString(R.string.common_data_status_saved));
                    }
                }
            }, 50);
            if (activity != null) {
                activity.hideLoading();
                activity.refreshActionBar();
            }
            // Lineup events are switched back on, but the field's own drag interactions are
            // disabled right after.
            enableInteraction();

            if (fieldManagerView != null) {
                fieldManagerView.disableInteractions();
            }

            // The request has been sent, so the substitution count starts again from zero and the
            // pending temporary substitutions are dropped.
            matchInfo.setSubstitutions(0);
            if (fieldManagerView != null) {
                fieldManagerView.getTempSubstitutions().clear();
            }
            return;
        }

        // Builds the request from the current field and starts it with tag 146, so its result
        // comes back through the code 146 branch above.
        if (code == 113703024) {
            if (activity != null) {
                activity.showLoading();
            }
            LiveMatchChangesRequest request = buildLiveChangesRequest();
            GenericTask task = new GenericTask(getActivity(), null, request, 146);
            task.start();
        } else if (code == 113711024) {
            refreshAfterChange();
        } else if (code == 113708024) {
            // Only a half-screen accept/discard notification reverts and rebuilds the field; other
            // sizes are ignored.
            Notification notification = (Notification) event.getData();
            if (notification.getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
                refreshAfterChange();
            }
        } else if (code == 102230104) {
            final MatchHelper.MatchState matchState = (MatchHelper.MatchState) event.getData();

            // PRE_MATCH shows the notification directly, while FIRST_HALF and SECOND_HALF switch
            // to the UI thread first.
            switch (matchState) {
                case PRE_MATCH:
                    showBeforeMatchNotification();
                    break;

                case FIRST_HALF:
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLiveField();
                            }
                        });
                    }
                    break;

                case SECOND_HALF:
                    // The field is rebuilt for the second half only when LiveMatchFragment
                    // dispatching is on and field interactions are currently disabled.
                    if (LiveMatchFragment.dispatchEnabled && fieldManagerView.isInteractionsDisabled()) {
                        Logger.debug("------", "LIVE MATCH Second half started " + LiveMatchFragment.dispatchEnabled);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshField();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } else if (code == 102830104 || code == 102930104 || code == 103030104) {

            TeamPlayerBundle substitution = (TeamPlayerBundle) event.getData();

            // Only substitutions for the user's squad apply. Each bundle whose match player id
            // matches, ignoring case, gets the new team player, and the list is stored back on
            // matchInfo.
            if (substitution.getMatchPlayer().getMatch_squad_id() == matchInfo.getMySquad().getTeam_id()) {
                ArrayList<TeamPlayerBundle> players = matchInfo.getMyTeamPlayerBundles();
                for (TeamPlayerBundle teamPlayerBundle : players) {
                    if (teamPlayerBundle.getMatchPlayer().getId().equalsIgnoreCase(substitution.getMatchPlayer().getId())) {
                        teamPlayerBundle.setTeamPlayer(substitution.getTeamPlayer());
                    }
                }
                matchInfo.setMyTeamPlayerBundles(players);

                // The rebuild is skipped while the activity is paused, and also when field
                // interactions are disabled at the time the posted runnable runs.
                if (!activity.isPaused()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!fieldManagerView.isInteractionsDisabled()) {
                                refreshField();
                            }
                        }
                    });
                }
            }
        } else if (code == 102530104) {
            final MatchScore score = (MatchScore) event.getData();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.getScoreboard().updateScore(score);
                    }
                });
            }
        } else if (code == 102730104) {
            // The values are captured before posting. Example: at home, the user's team goes blue
            // on the right and the opponent red on the left; away, the user's team is blue on the
            // left and the opponent red on the right.
            final long eventTeamId = (long) event.getData();
            final boolean isiPlayAtHome = matchInfo.getMatchBundle().isiPlayAtHome();
            final long mySquadTeamId = matchInfo.getMySquad().getTeam_id();

            if (activity != null && activity.getScoreboard() != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isiPlayAtHome && activity != null) {
                            if (eventTeamId == mySquadTeamId) {
                                activity.getScoreboard().highlightRightSide(R.color.blue);
                            } else {
                                activity.getScoreboard().highlightLeftSide(R.color.red);
                            }
                        } else if (activity != null) {
                            if (eventTeamId == mySquadTeamId) {
                                activity.getScoreboard().highlightLeftSide(R.color.blue);
                            } else {
                                activity.getScoreboard().highlightRightSide(R.color.red);
                            }
                        }
                    }
                });
            }
        } else if (!activity.isPaused()) {

            if (code == 102330104) {
                // The data is a Pair of a match team id and a flag. Action is taken only when the
                // id is the user's squad and the flag is false.
                Pair data = (Pair) event.getData();
                long matchTeamId = (long) data.first;
                boolean isHomeTeamControlled = (boolean) data.second;
                if (matchTeamId == matchInfo.getMySquad().getTeam_id() && !isHomeTeamControlled) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshField();
                        }
                    });
                }
            } else if (code == 1032301014) {
                Pair data = (Pair) event.getData();
                long matchTeamId = (long) data.first;
                boolean isHomeTeamControlled = (boolean) data.second;
                if (matchTeamId == matchInfo.getMySquad().getTeam_id() && activity != null && !isHomeTeamControlled) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fieldManagerView != null) {
                                fieldManagerView.disableInteractions();
                            }
                        }
                    });
                }
            } else if (code == 102430104) {
                // Rebuilds the field only if the field manager exists and its interactions are
                // still enabled.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fieldManagerView != null && !fieldManagerView.isInteractionsDisabled()) {
                            refreshField();
                        }
                    }
                });
            }
        }
    }

    /**
     * These accessors hand the injected header views to LineupBaseFragment's stat hooks.
     */
    @Override
    public TextView getAttackText() {
        return attackText;
    }

    @Override
    public TextView getDefenseText() {
        return defenseText;
    }

    @Override
    public TextView getPassText() {
        return passText;
    }

    @Override
    public TextView getStaminaText() {
        return staminaText;
    }

    /**
     * Undoes pending temporary substitutions on the field first, so the rebuild starts from
     * matchInfo's data, then switches lineup events back on.
     */
    private void refreshAfterChange() {
        fieldManagerView.revertTempSubstitutions();

        refreshField();

        enableInteraction();
    }

    /**
     * Resets every check colour, then highlights one check per substitution already made; for
     * example, 2 substitutions highlight two checks.
     */
    private void undoSubstitutions(int substitutions) {
        fieldManagerView.resetCheckColors();
        for (int i = 0; i < substitutions; i++) {
            fieldManagerView.highlightNextCheck();
        }
    }

    /**
     * At 3 or more substitutions the drawers close and the left handle is disabled. Below 3
     * nothing changes, so this never re-enables the handle.
     */
    private void updateSubstitutionButtons(int substitutions) {
        if (substitutions >= 3) {
            fieldManagerView.closeDrawers();
            fieldManagerView.disableLeftHandle();
        }
    }

    /**
     * Sets the action button to the check icon in a disabled state. It builds trainingLevel from
     * the squad's attack, defense and passing bonuses, which bindLineup then needs.
     */
    private void setupTeamHeader() {
        getBaseActivity().setActionButtonIcon(getString(R.string.gmfont_check));
        getBaseActivity().refreshActionBar();
        getBaseActivity().setActionButtonEnabled(false);

        MatchSquad mySquad = matchInfo.getMySquad();

        trainingLevel = new TrainingLevel(mySquad.getAttack_bonus(), mySquad.getDefense_bonus(), mySquad.getPassing_bonus(), 100);

        bindLineup();
    }

    /**
     * Brings the checks and the substitution controls in line with the count stored in matchInfo.
     */
    private void applySubstitutions() {
        int substitutions = matchInfo.getSubstitutions();

        undoSubstitutions(substitutions);
        updateSubstitutionButtons(substitutions);
    }

    /**
     * The order matters here: the lineup must be set up before the substitutes and checks are
     * added. showTeamStats needs trainingLevel, so setupTeamHeader has to have run once. Drag
     * listeners are restored last.
     */
    private void bindLineup() {

        final ArrayList<Long> lineup = matchInfo.getMySquad().getLineup();
        final ArrayList<TeamPlayerBundle> players = matchInfo.getMyTeamPlayerBundles();

        fieldManagerView.setOnInteractionListener(this);
        fieldManagerView.setLineupBottomMargin();
        fieldManagerView.setupLineup(this, lineup, players);

        // Appends to the substitutes field rather than replacing it.
        collectSubstitutes();

        PlayersRenderer playersRenderer = new PlayersRenderer();
        fieldManagerView.setSubstitutes(playersRenderer, substitutes);
        fieldManagerView.setSubstitutesOnItemClickListener(this);
        fieldManagerView.showLeftDrawer(false);
        fieldManagerView.showSubstitutionChecks();
        showTeamStats(players, lineup, matchInfo.getMySquad().getStarter_match_player_ids_long(), trainingLevel);
        applySubstitutions();

        if (fieldManagerView != null) {
            fieldManagerView.restoreDragListeners();
        }
    }

    private void collectSubstitutes() {
        ArrayList<TeamPlayerBundle> substitutes = new ArrayList<>();

        for (String id : matchInfo.getMySquad().getSubstitute_match_player_ids()) {
            // Each id is split on '-' and its second part is parsed as a long; for example,
            // "12-345" gives 345. An id with no '-' or a non-numeric part throws.
            long matchPlayerId = Long.valueOf(id.split("-")[1]);
            TeamPlayerBundle foundPlayer = MatchUtils.findPlayerBundle(matchPlayerId, matchInfo.getMyTeamPlayerBundles());
            // Skips a bundle that is already in the list, by equals, so a repeated id adds it only
            // once.
            if (!substitutes.contains(foundPlayer)) {
                substitutes.add(foundPlayer);
            }
        }
        this.substitutes.addAll(substitutes);
    }

    /**
     * Clears the old substitutes, rebuilds the whole field from matchInfo, then turns field
     * interactions back on.
     */
    private void refreshField() {
        clearSubstitutes();
        bindLineup();
        finishRefresh();
    }

    private void finishRefresh() {
        fieldManagerView.enableInteractions();
        //always restore drag listeners at the end of a refresh.
        fieldManagerView.restoreDragListeners();
    }

    @Override
    public void onLineupChanged() {
        super.onLineupChanged();
        // Committed and pending substitutions together must stay below 3. For example, 2 made plus
        // 1 pending gives 3, so the substitutes are not updated.
        if (matchInfo.getSubstitutions() + fieldManagerView.getTempSubstitutions().size() < 3) {
            ArrayList<String> substitute_match_player_ids = matchInfo.getMySquad().getSubstitute_match_player_ids();
            fieldManagerView.updateSubstitutions(substitute_match_player_ids);
            updateSubstitutionButtons(matchInfo.getSubstitutions() + fieldManagerView.getTempSubstitutions().size());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //called when user clicks substitute player.
    }

    @Override
    public void onPlayerSubstituted(TeamPlayerBundle starter) {
        fieldManagerView.closeDrawers();
    }

    /**
     * Hides the field and shows the before-match notification, with its emotional-event background
     * resource behind it.
     */
    private void showBeforeMatchNotification() {
        fragmentLayout.setVisibility(View.GONE);

        NotificationHelper.NotificationEventBundle eventBundle = NotificationHelper.NotificationEventBundle.BEFORE_MATCH_MYTEAM;
        int gifId = eventBundle.emotionalEvent.gifResId;
        lytBackground.setBackgroundResource(gifId);
        innerNotificationView.setEventBundle(eventBundle);
        innerNotificationView.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showBeforeMatchNotification: it hides the notification, sets the grass
     * background, shows the field and rebinds the lineup from scratch.
     */
    private void showLiveField() {
        innerNotificationView.setVisibility(View.GONE);
        //select background
        lytBackground.setBackgroundResource(R.drawable.grass);
        fragmentLayout.setVisibility(View.VISIBLE);

        clearSubstitutes();
        bindLineup();
    }

    /**
     * Intensity and mentality come from the squad, and the lineup comes from the field's current
     * view. The starter team player ids are converted to match player ids using the team id. The
     * request is stamped with the match id and LiveMatchFragment.currentOffset as its second.
     */
    public LiveMatchChangesRequest buildLiveChangesRequest() {
        long intensityId = matchInfo.getMySquad().getIntensity_id();
        long mentalityId = matchInfo.getMySquad().getMentality_id();
        ArrayList<Long> starterIds = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> lineup = fieldManagerView.getLineupView().getCurrentLineup();
        ArrayList<String> subs = MatchUtils.toMatchPlayerIds(matchInfo.getMySquad().getTeam_id(), starterIds);

        Change change = new Change(intensityId, mentalityId, lineup, subs);
        LiveMatchChangesRequest request = new LiveMatchChangesRequest();
        request.setChanges(change);
        request.setRaw(true);
        request.setSecond(LiveMatchFragment.currentOffset);
        request.setMatchId(matchInfo.getLiveMatch().getMatch_id());
        return request;
    }

    /**
     * Setup needs both matchInfo and an activity. If either is missing it returns without doing
     * anything, so setup waits for a later setMatchInfo call.
     */
    private synchronized void setupIfReady() {
        if (matchInfo == null || getBaseActivity() == null) {
            return;
        }
        setupTeamHeader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every injected view field to null, so view access after this point sees null.
        ButterKnife.reset(this);
    }

    @Override
    public void disableInteraction() {
        super.disableInteraction();
        // Besides the base behaviour, this turns off the lineup event that EventManager controls.
        toggleLineupEvents(false);
    }

    @Override
    public void enableInteraction() {
        super.enableInteraction();
        toggleLineupEvents(true);
    }

    private void toggleLineupEvents(boolean enable) {
        // Switches event 1031301014 on or off in EventManager, which the interaction toggles above
        // use.
        EventManager.setEventEnabled(enable, 1031301014);
    }

    @Override
    protected String getTitleIcon() {
        return getString(R.string.gmfont_football);
    }

    @Override
    public void updateScoreBoard(ScoreBoardData data) {
        // The level type is set before the data.
        scoreboard.setLevelType(data.getLevelType());
        scoreboard.setData(data);
    }

    @Override
    public FieldManagerView getFieldManagerView() {
        return fieldManagerView;
    }

    @Override
    public View getBackgroundView() {
        return lytBackground;
    }

    public ArrayList<Long> getSubstituteTeamPlayerIds() {
        // Converts the squad's substitute match player ids into team player ids.
        return MatchUtils.toTeamPlayerIds(matchInfo.getMySquad().getSubstitute_match_player_ids());
    }

    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        setupIfReady();
    }

    @Override
    public View getUnderscoreView() {
        return underscoreView;
    }

    @Override
    public ImageView getAttackView() {
        return attackView;
    }

    @Override
    public ImageView getDefenseView() {
        return defenseView;
    }

    @Override
    public ImageView getPassView() {
        return passView;
    }

    @Override
    public void refreshTeamStats() {
        // Builds a temporary Squad from the field's current starters and lineup, the captain and
        // the substitutes, and recomputes the stats from it.
        MatchSquad mySquad = matchInfo.getMySquad();

        ArrayList<Long> startersIds = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> lineupIds = fieldManagerView.getLineupView().getCurrentLineup();

        Squad squad = new Squad();

        //build squad object
        squad.setCaptainTeamPlayerId(MatchUtils.toTeamPlayerId(mySquad.getCaptain_match_player_id()));
        squad.setTeamId(mySquad.getTeam_id());
        squad.setStarterTeamPlayerIds(startersIds);
        squad.setSubstituteTeamPlayerIds(getSubstituteTeamPlayerIds());
        // Non-picked players are set to null; buildStarterBundles reads only the lineup and the
        // starters.
        squad.setNonPickedTeamPlayerIds(null);
        squad.setLineup(lineupIds);

        ArrayList<TeamPlayerBundle> starterBundles = buildStarterBundles(squad);

        showTeamStats(starterBundles, lineupIds, startersIds, trainingLevel);
    }

    public ArrayList<TeamPlayerBundle> buildStarterBundles(Squad squad) {
        ArrayList<TeamPlayerBundle> starterBundles = new ArrayList<>();
        ArrayList<Long> starterIds = squad.getStarterTeamPlayerIds();

        // Loops up to the smaller of the lineup size and the starter count; for example, a
        // 10-entry lineup with 11 starters yields at most 10 bundles.
        for (int i = 0; i < squad.getLineup().size() && i < starterIds.size(); i++) {

            TeamPlayerBundle bundleToAdd = MatchUtils.findStarterBundle(starterIds.get(i), matchInfo.getMyTeamPlayerBundles());

            // A bundle already in the list is not added again.
            if (!starterBundles.contains(bundleToAdd)) {
                starterBundles.add(bundleToAdd);
            }
        }
        return starterBundles;
    }

    @Override
    public void clearSubstitutes() {
        // The base class's clearing is followed by emptying this fragment's own substitutes
        // collection, which collectSubstitutes fills again.
        super.clearSubstitutes();
        substitutes.clear();
    }
}
