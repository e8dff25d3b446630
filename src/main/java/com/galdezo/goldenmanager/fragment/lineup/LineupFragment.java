/*
 * Shows and edits the team's lineup: a field of starters plus two side lists, substitutes and
 * discarded players, built from the squad held by BaseApplication. setupContent runs once the
 * activity exists. It configures the action bar and scoreboard, fills both lists through
 * refreshLineup, computes the header stats and raises at most one notification. Later changes
 * arrive through onEvent, which dispatches on event codes. Depending on the code it reloads the
 * lists, recomputes the header from an unsaved parcel copy of the squad (updateSquad), or writes
 * the squad into the application and launches a SquadRequest with code 113 (saveSquad). A
 * main-looper handler carries the delayed tutorial and refresh runnables and is emptied in
 * onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.fragment.market.MarketTabStripFragment;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.renderer.lineup.PlayersRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.tutorial.TutorialPrefs;
import com.galdezo.goldenmanager.tutorial.model.InGameInfoBundle;
import com.galdezo.goldenmanager.tutorial.model.InGameTutorial;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;
import com.galdezo.goldenmanager.view.lineup.FieldPlayerView;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;

import org.lucasr.twowayview.TwoWayView;

public class LineupFragment
        extends LineupBaseFragment
        implements AdapterView.OnItemClickListener {

    /**
     * Assigned by the ButterKnife injector in onCreateView and nulled in onDestroyView; they are
     * package-private so the injector can set them directly.
     */
    FieldManagerView fieldManagerView;
    View             lytBackground;
    View             underscoreView;
    ImageView        attackView;
    ImageView        defenseView;
    ImageView        passView;
    TextView         txtAttack;
    TextView         txtDefense;
    TextView         txtPas;
    TextView         txtStamina;

    /**
     * Backing collections of the two side lists, created in setupContent, so refreshLineup,
     * clearLists and the id getters all need setupContent to have run; each may end with one null
     * entry standing for the empty slot.
     */
    private GenericCollection substitutes;
    private GenericCollection discarded;

    /**
     * A default TrainingLevel passed unchanged to every updateHeaderValues call made here.
     */
    private TrainingLevel trainingLevel = new TrainingLevel();

    /**
     * Tied to the main looper so the posted runnables touch views on the UI thread; onDestroyView
     * removes everything still pending on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The only supported way to build the fragment, because setupContent throws
     * IllegalStateException when there are no arguments; isDetail true puts the action bar in
     * detail mode with a back arrow.
     */
    public static LineupFragment newInstance(boolean isDetail) {
        LineupFragment ret = new LineupFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg.is_detail", isDetail);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public String getTitle() {
        return LineupFragment.class.getSimpleName();
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.gmfont_lineup);
    }

    /**
     * The layout is inflated with attachToRoot false, so the container attaches it; ButterKnife
     * then fills the view fields that setupContent reads in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_lineup, container, false);
        ButterKnife.inject(this, ret);

        return ret;
    }

    /**
     * setupContent needs the activity's scoreboard view and action bar, so it waits until the
     * activity has been created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContent();
    }

    /**
     * Drag listeners on the field are registered again on every resume; the null check covers the
     * case where the bindings have been reset.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (fieldManagerView != null) {
            fieldManagerView.restoreDragListeners();
        }
    }

    /**
     * Order matters here: the side collections must exist before refreshLineup fills them, and the
     * header values are computed before the notification choice reads the attack, defense and pass
     * icons.
     */
    private void setupContent() {
        if (getArguments() == null) {
            throw new IllegalStateException("You should have used Fragment.newInstance()");
        }

        final boolean isDetail = getArguments().getBoolean("arg.is_detail", false);

        final ActionbarScoreboardView scoreboardView = getBaseActivity().getScoreboardView();

        // The scoreboard may not be measured yet, so the listener stays registered until a layout
        // reports a width above zero. Every call, including one with width 0, copies that width
        // onto underscoreView so the underline matches the scoreboard.
        ViewTreeObserver observer = scoreboardView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = scoreboardView.getWidth();

                if (width > 0) {
                    scoreboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if (underscoreView != null) {
                    ViewGroup.LayoutParams params = underscoreView.getLayoutParams();
                    params.width = width;
                    underscoreView.setLayoutParams(params);
                }
            }
        });

        scoreboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicManager.playSound(R.raw.selection_2);
                Navigator.openScoreboard(getActivity());
            }
        });

        // The action bar is reset to the lineup look; the back arrow is disabled first and enabled
        // again only in detail mode.
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setActionIcon(getString(R.string.gmfont_check));
        actionBarActivity.refreshActionBar();
        actionBarActivity.setDrawerEnabled(false);
        actionBarActivity.setActionBarType(2);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_lineup));
        actionBarActivity.disableBackArrow();
        if (isDetail) {
            actionBarActivity.setDetailMode(true);
            actionBarActivity.enableBackArrow();
        }

        fieldManagerView.setOnInteractionListener(this);

        // The action bar is refreshed only when this exact fragment is attached or detached;
        // events for other fragments are ignored.
        getBaseActivity().setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {

            @Override
            public void onFragmentAttached(Fragment fragment) {
                if (fragment.equals(LineupFragment.this)) {
                    getBaseActivity().refreshActionBar();
                }
            }

            @Override
            public void onFragmentDetached(Fragment fragment) {
                if (fragment.equals(LineupFragment.this)) {
                    getBaseActivity().refreshActionBar();
                }
            }

            @Override
            public void onInteraction() {

            }
        });

        fieldManagerView.showLeftDrawer(true);
        fieldManagerView.showRightDrawer();

        // Each list gets its own renderer and collection, and this fragment is the click listener
        // for both. Because it keeps the collections, refreshLineup can later refill them in
        // place.
        PlayersRenderer substitutesRenderer = new PlayersRenderer();
        substitutes = new GenericCollection<TeamPlayerBundle>();
        fieldManagerView.setSubstitutes(substitutesRenderer, substitutes);

        fieldManagerView.setSubstitutesOnItemClickListener(this);

        PlayersRenderer discardedRenderer = new PlayersRenderer();
        discarded = new GenericCollection<TeamPlayerBundle>();
        fieldManagerView.setDiscarded(discardedRenderer, discarded);

        fieldManagerView.setDiscardedOnItemClickListener(this);

        refreshLineup();


        getBaseActivity().getScoreboardView().refresh();

        // Here the header is computed from the saved squad's lineup and starters; updateSquad
        // later uses an unsaved copy instead.
        Squad squad = BaseApplication.getInstance().getTeam().getSquad();

        updateHeaderValues(BaseApplication.getInstance().getLineupPlayers(), squad.getLineup(), squad.getStarterTeamPlayerIds(), trainingLevel);

        // Before a match, one fixed notification is shown; in any other calendar state the lineup
        // is checked for problems.
        if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.BEFORE_MATCH) {
            showBeforeMatchNotification();
        }
        else {
            showLineupNotifications();
        }

        onSetupFinished();
        showTutorialIfNeeded();
    }

    /**
     * The tutorial is scheduled only when tutorials are enabled in the user prefs and the lineup
     * tutorial is not yet marked shown; nothing here marks it shown.
     */
    private void showTutorialIfNeeded() {
        TutorialPrefs tutorialPrefs = new TutorialPrefs(getActivity());
        UserPrefs userPrefs = new UserPrefs(getActivity());
        boolean tutorialEnabled = userPrefs.isTutorialEnabled();
        if (!tutorialPrefs.isLineupTutorialShown() && tutorialEnabled)
        {
            scheduleTutorial();
        }
    }

    /**
     * Opens the left drawer, then waits the platform's long animation time so the drawer and lists
     * have laid out before any overlay positions are read.
     */
    private void scheduleTutorial() {
        fieldManagerView.openLeftDrawer();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the element at index 2 of getCMPlayers(). The tutorial appears only if that
                // slot holds a player and the substitutes list has more than four items; the
                // substitute highlighted is child view 3, the fourth child.
                FieldPlayerView target = (FieldPlayerView) fieldManagerView.getLineupView()
                        .getCMPlayers().get(2);
                TwoWayView substitutes = fieldManagerView.getSubstitutesView();
                if (substitutes.getCount() > 4 && !target.isEmpty()) {
                    View substituteOverlayTarget = substitutes.getChildAt(3);

                    OverlayImage fieldPlayerOverlay = fieldPlayerOverlay(target);
                    OverlayImage substituteOverlay = substituteOverlay(substituteOverlayTarget);

                    String text = getString(R.string.notifications_ingametutorials_lineup);
                    InGameInfoBundle infoBundle = new InGameInfoBundle(
                            InGameTutorial.LINEUP,
                            fieldPlayerOverlay,
                            substituteOverlay);
                    infoBundle.setTitle(text);
                    Navigator.showInGameTutorial(getActivity(), infoBundle);
                }
            }

            // Position of the player is the sum of the offsets of its nested containers
            private OverlayImage fieldPlayerOverlay(FieldPlayerView target) {
                // Worked example: field manager at left 0, lineup at 16, middle container at 40
                // and player at 120 give x = 176, measured in lytBackground's coordinates.
                View parent = lytBackground.findViewById(R.id.field_manager_view);
                int fieldManagerLeft = parent.getLeft();
                int fieldManagerTop = parent.getTop();
                View lineup = parent.findViewById(R.id.lineup);
                int lineupLeft = lineup.getLeft();
                int lineupTop = lineup.getTop();
                View middle = lineup.findViewById(R.id.field_middle_container);
                int middleLeft = middle.getLeft();
                int middleTop = middle.getTop();
                int x = fieldManagerLeft + lineupLeft + middleLeft + target.getLeft();
                int y = fieldManagerTop + lineupTop + middleTop + target.getTop();
                return WizardOverlayHelper.createOverlay(lytBackground, target, x, y);
            }

            // Offsets are taken relative to the substitutes container: the grid's offset plus the
            // child's. For example, a grid top of 24 and a child top of 0 give y = 24. Unlike the
            // field player, the overlay is drawn against the container, not lytBackground.
            private OverlayImage substituteOverlay(View target) {
                View container = lytBackground.findViewById(R.id.container_substitutes);
                View substitutes = container.findViewById(R.id.grid_substitutes);
                int left = substitutes.getLeft();
                int top = substitutes.getTop();
                return WizardOverlayHelper.createOverlay(container, target, left + target.getLeft(), top + target.getTop());
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));

    }

    /**
     * Picks at most one notification, in priority order: red card and injury together, red card
     * alone, injury alone, low stamina, then a short squad. An icon counts as red card or injury
     * when its drawable's constant state equals that of the matching resource; an icon with no
     * drawable counts as neither.
     */
    private void showLineupNotifications() {

        boolean hasRedCard;
        boolean hasInjury;

        // The ConstantState is compared rather than the Drawable itself, because each getDrawable
        // call returns a new Drawable instance.
        Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.red_card).getConstantState();

        boolean hasAtt = attackView.getDrawable() != null && attackView.getDrawable().getConstantState().equals(constantState);
        boolean hasDef = defenseView.getDrawable() != null && defenseView.getDrawable().getConstantState().equals(constantState);
        boolean hasPas = passView.getDrawable() != null && passView.getDrawable().getConstantState().equals(constantState);

        // True when any of the three icons shows the red card.
        hasRedCard = !(!hasAtt && !hasDef && !hasPas);

        constantState = getResources().getDrawable(R.drawable.injury).getConstantState();

        hasAtt = attackView.getDrawable() != null && attackView.getDrawable().getConstantState().equals(constantState);
        hasDef = defenseView.getDrawable() != null && defenseView.getDrawable().getConstantState().equals(constantState);
        hasPas = passView.getDrawable() != null && passView.getDrawable().getConstantState().equals(constantState);

        hasInjury = !(!hasAtt && !hasDef && !hasPas);

        NotificationHelper.NotificationEventBundle notificationEventBundle = null;

        if (hasRedCard && hasInjury) {
            notificationEventBundle = NotificationHelper.NotificationEventBundle.LINEUP_ISSUES;
        }
        else if (hasRedCard) {
            notificationEventBundle = NotificationHelper.NotificationEventBundle.LINEUP_RED_CARD;
        }
        else if (hasInjury) {
            notificationEventBundle = NotificationHelper.NotificationEventBundle.LINEUP_INJURY;
        }
        else if (TrainingsManager.staminaLevel < 80) {
            // The stamina level is read from a static on TrainingsManager; for example, 79 raises
            // the recovery notice and 80 does not.
            notificationEventBundle = NotificationHelper.NotificationEventBundle.LINEUP_STAMINA_RECOVERY;
        }
        else if (BaseApplication.getInstance().getSubstitutes().size() < 4) {
            // Counts BaseApplication's substitutes, not the local collection, so the empty-slot
            // null never adds to the count; three substitutes raise the short-squad notice.
            notificationEventBundle = NotificationHelper.NotificationEventBundle.LINEUP_SHORT_SQUAD;
        }

        // Nothing is shown when no condition holds.
        if (notificationEventBundle != null) {
            NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(notificationEventBundle).build());
        }

    }

    private void showBeforeMatchNotification() {
        NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(NotificationHelper.NotificationEventBundle.BEFORE_MATCH_LINEUP).build());
    }

    /**
     * Adds the live-match badge to the lineup menu entry; onEvent calls it only when the reported
     * calendar state is PLAYING_NOW.
     */
    private void showLiveMatchMenu() {
        getBaseActivity().showMenuNotification(NotificationHelper.NotificationEventBundle.LIVE_MATCH.name(),
                R.string.gmfont_lineup,
                1,
                R.id.menu_lineup);
    }

    @Override
    public void onScoreBoardUpdate(ScoreBoardData data) {
        getBaseActivity().getScoreboardView().setLevelType(data.getLevelType());
        getBaseActivity().getScoreboardView().setData(data);
    }

    /**
     * Rebuilds the field from the saved lineup, refills both side lists in place from
     * BaseApplication, then pushes them to the field manager. For example, 5 substitutes and 3
     * discarded give substitutes [5 players, null] and discarded [3 players].
     */
    public void refreshLineup() {

        fieldManagerView.setupLineup(this, BaseApplication.getInstance().getTeam().getSquad().getLineup(), BaseApplication.getInstance().getLineupPlayers());

        ArrayList<TeamPlayerBundle> substitutesList = BaseApplication.getInstance().getSubstitutes();

        substitutes.clear();
        substitutes.addAll(substitutesList);

        boolean hasNull = false;

        // An empty slot is added to only one of the two lists
        if (substitutes.size() < 7) {
            substitutes.add(null);
            hasNull = true;
        }

        ArrayList<TeamPlayerBundle> discardedList = BaseApplication.getInstance().getDiscarded();

        discarded.clear();
        discarded.addAll(discardedList);

        // This branch is reached with hasNull false only when substitutes already hold seven or
        // more. For example, 7 substitutes and 3 discarded give discarded [3 players, null]; with
        // 7 in each list, neither list gets a slot.
        if (discarded.size() < 7 && !hasNull) {
            discarded.add(null);
        }

        fieldManagerView.updateSubstitutes(substitutes);
        fieldManagerView.updateDiscarded(discarded);

    }

    /**
     * Empties both local collections, then defers to the base implementation; reloadLineup relies
     * on this before refilling.
     */
    @Override
    public void clearLists() {
        substitutes.clear();
        discarded.clear();
        super.clearLists();
    }

    /**
     * Overrides through which the base class reaches the bound views; each returns null after
     * onDestroyView has reset the bindings.
     */
    @Override
    public FieldManagerView getFieldManagerView() {
        return fieldManagerView;
    }

    @Override
    public View getBackgroundView() {
        return lytBackground;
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
    public TextView getAttackText() {
        return txtAttack;
    }

    @Override
    public TextView getDefenseText() {
        return txtDefense;
    }

    @Override
    public TextView getPassText() {
        return txtPas;
    }

    @Override
    public TextView getStaminaText() {
        return txtStamina;
    }

    /**
     * @return ids of the substitutes, skipping the empty slot
     */
    public ArrayList<Long> getSubstituteIds() {
        ArrayList<Long> ret = new ArrayList<Long>();
        for (Object it : substitutes.getAll()) {
            if (it != null) {
                // The cast relies on refreshLineup having filled the collection only with
                // TeamPlayerBundle entries or the null slot.
                ret.add(((TeamPlayerBundle) it).teamPlayer.getId());
            }
        }
        return ret;
    }

    /**
     * @return ids of the discarded players, skipping the empty slot
     */
    public ArrayList<Long> getDiscardedIds() {
        ArrayList<Long> ret = new ArrayList<Long>();
        for (Object it : discarded.getAll()) {
            // Same rule as for substitutes: every non-null entry is a TeamPlayerBundle.
            if (it != null) {
                ret.add(((TeamPlayerBundle) it).teamPlayer.getId());
            }
        }
        return ret;
    }

    /**
     * Dispatches on the event code. The error event with code 113 is checked first, so a failed
     * save never reaches the code-113 success branch below. The error is shown only while the
     * loading indicator is up; once it has been hidden, a repeated error shows nothing.
     */
    @Override
    public void onEvent(GenericEvent event) {
        if (event.getType().equals("on_error") && event.getCode() == 113) {
            if (getBaseActivity().isLoadingShown()) {
                getBaseActivity().hideLoading();
                NotificationsCenter.showError(getActivity(), event.getError());
            }
        }
        else if (event.getCode() == 112017104) {
            // This event's data is a MatchesCalendarState; only PLAYING_NOW has any effect.
            GlobalHelper.MatchesCalendarState state = (GlobalHelper.MatchesCalendarState) event.getData();
            switch (state) {
                case PLAYING_NOW:
                    showLiveMatchMenu();
                    break;
                default:
                    break;
            }
        }
        else if (event.getCode() == 113) {

            // The no-argument Handler uses the current thread's looper, and this one is not the
            // field handler, so onDestroyView does not cancel the 50 ms confirmation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationsCenter.showConfirmation(getActivity(), getString(R.string.common_data_status_saved));
                }
            }, 50);

            getBaseActivity().hideLoading();
            getBaseActivity().refreshActionBar();

            refreshHeader();

            BaseApplication.getInstance().refreshPlayers();

            Squad squad = BaseApplication.getInstance().getTeam().getSquad();
            updateHeaderValues(BaseApplication.getInstance().getLineupPlayers(), squad.getLineup(), squad.getStarterTeamPlayerIds(), trainingLevel);

            // Before a match, a completed save also raises its own lineup-changed notice.
            if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.BEFORE_MATCH) {
                NotificationsCenter.startNotificationActivity(getActivity(), new Notification.Builder(NotificationHelper.NotificationEventBundle.BEFORE_MATCH_LINEUP_CHANGED).build());
            }
        }
        else if (event.getCode() == 113703024) {
            // Writes the on-screen arrangement into the squad and sends it.
            saveSquad();
        }
        else if (event.getCode() == 113711024) {
            // Rebuilds the lists from the saved squad, then recomputes the header from what is on
            // the field.
            reloadLineup();
            refreshHeader();
            updateSquad();
        }
        else if (event.getCode() == 113710024) {
            // The refresh is posted 300 ms later on the main looper.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Because this refresh goes through the field handler, onDestroyView cancels
                    // it if the view is torn down first.
                    refreshLineup();
                }
            }, 300);
        }
        else if (event.getCode() == 113708024) {
            // The data is a Notification. Half-screen accept/discard notifications reload the
            // lineup; every other size acts on its call-to-action.
            Notification notification = (Notification) event.getData();
            if (notification.getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
                reloadLineup();
                refreshHeader();
                updateSquad();
            }
            else {
                switch (notification.getNotificationCallToAction()) {
                    case OK:
                        showLineupNotifications();
                        break;
                    case REPLACE:
                        fieldManagerView.openLeftDrawer();
                        break;
                    case TREAT:
                        openSquad();
                        break;
                    case SIGN_UP:
                    case TRAIN:
                        // SIGN_UP and TRAIN are posted on as a new event carrying the
                        // call-to-action and code 152603025.
                        EventManager.postEvent(notification.getNotificationCallToAction(), 152603025);
                        break;
                    default:
                        break;
                }
            }

        }
        else if (event.getCode() == 113709024) {
            // Only half-screen accept/discard notifications save the squad here; other sizes are
            // ignored.
            if (((Notification) event.getData()).getNotificationSize() == NotificationHelper.NotificationSize.HALF_SCREEN_ACCEPT_DISCARD) {
                saveSquad();
            }
        }
        else if (event.getCode() == 113707024) {
            reloadLineup();
        }
        else if (event.getCode() == 112118104) {
            reloadLineup();
            updateSquad();
        }
        else if (event.getCode() == 105) {
            reloadLineup();
        }

    }

    /**
     * Copies the on-screen starters, both side lists (without the empty slot) and the lineup ids
     * into the application's squad object before sending it. That object is modified in place
     * whatever the request's outcome.
     */
    private void saveSquad() {
        ArrayList<Long> starterTeamPlayerIds = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> substituteTeamPlayerIds = getSubstituteIds();
        ArrayList<Long> discardedTeamPlayerIds = getDiscardedIds();
        ArrayList<Long> lineupIds = fieldManagerView.getLineupView().getCurrentLineup();

        Squad squad = BaseApplication.getInstance().getTeam().getSquad();
        squad.setStarterTeamPlayerIds(starterTeamPlayerIds);
        squad.setSubstituteTeamPlayerIds(substituteTeamPlayerIds);
        squad.setNonPickedTeamPlayerIds(discardedTeamPlayerIds);
        squad.setLineup(lineupIds);

        // Launched with code 113, the same code onEvent checks to hide loading and report the
        // result.
        new GenericTask(getActivity(), null, new SquadRequest(squad), 113).launch();
        getBaseActivity().showLoading();
    }

    /**
     * clearLists empties this fragment's lists and calls the base implementation, then
     * refreshLineup rebuilds everything from the saved squad.
     */
    public void reloadLineup() {
        clearLists();
        refreshLineup();
    }

    /**
     * The bindings are reset after super, then every pending runnable on the field handler is
     * removed (a null token matches all of them), so the tutorial or a delayed refresh cannot run
     * against null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The hint is shown only while the app prefs flag is unset, and the flag is set right after
     * showing it. Short-circuiting means hasWrongPositionAndReset is not called at all once the
     * flag is set.
     */
    @Override
    public void showFirstWrongPositionHint() {
        super.showFirstWrongPositionHint();

        AppPrefs appPrefs = Utils.getAppPrefs(getBaseActivity());

        if (!appPrefs.isWrongPositionHintShown() && fieldManagerView.hasWrongPositionAndReset()) {
            NotificationsCenter.startNotificationActivity(getActivity(),
                    new Notification.Builder(NotificationHelper.NotificationEventBundle.LINEUP_FIRST_WRONG_POSITION).build());

            appPrefs.setWrongPositionHintShown(true);
        }
    }

    /**
     * Recomputes the header stats for the arrangement now on the field. Unlike saveSquad, it
     * writes nothing to the application's squad: the ids go only onto a copy, which
     * buildLineupPlayers reads.
     */
    @Override
    public void updateSquad() {

        Squad squad = BaseApplication.getInstance().getTeam().getSquad();

        ArrayList<Long> starterTeamPlayerIds = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> substituteTeamPlayerIds = getSubstituteIds();
        ArrayList<Long> discardedTeamPlayerIds = getDiscardedIds();
        ArrayList<Long> lineupIds = fieldManagerView.getLineupView().getCurrentLineup();

        // Unsaved copy of the squad holding the current lineup
        Parcel parcel = Parcel.obtain();
        squad.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading; otherwise createFromParcel
        // would start at the end of the written data.
        parcel.setDataPosition(0);
        Squad tmpSquad = Squad.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        tmpSquad.setStarterTeamPlayerIds(starterTeamPlayerIds);
        tmpSquad.setSubstituteTeamPlayerIds(substituteTeamPlayerIds);
        tmpSquad.setNonPickedTeamPlayerIds(discardedTeamPlayerIds);
        tmpSquad.setLineup(lineupIds);

        updateHeaderValues(BaseApplication.getInstance().buildLineupPlayers(tmpSquad), lineupIds, starterTeamPlayerIds, trainingLevel);
    }

    /**
     * A click while the activity drawer is open only closes the drawer. Otherwise parent tells
     * which list was tapped, and position indexes that local collection. A player opens its detail
     * screen on top; the null slot replaces the screen with the market.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicManager.playSound(R.raw.selection_2);
        if (getBaseActivity().isDrawerOpen()) {
            closeDrawer();
        }
        else {
            GenericCollection collection = fieldManagerView.isSubstitutesView(parent) ? substitutes : discarded;
            PlayerDetailFragment player = new PlayerDetailFragment();
            TeamPlayerBundle playerFromList = (TeamPlayerBundle) collection.get(position);
            if (playerFromList != null) {
                player.showPlayer(playerFromList, true);
                getBaseActivity().addFragment(player);
            }
            else {
                getBaseActivity().replaceFragment(new MarketTabStripFragment());
            }
        }
    }

    /**
     * The three tactics buttons open tactics with 3, 2 or 1 respectively, the squad button opens
     * SquadFragment, and any other id does nothing.
     */
    @Override
    public void onBottomBarClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_bar_formations:
                Navigator.openTactics(getActivity(), 3);
                break;
            case R.id.bottom_bar_mentality:
                Navigator.openTactics(getActivity(), 2);
                break;
            case R.id.bottom_bar_roles:
                Navigator.openTactics(getActivity(), 1);
                break;
            case R.id.bottom_bar_squad:
                openSquad();
                break;
        }
    }

    /**
     * Adds SquadFragment on top of this fragment rather than replacing it; the TREAT
     * call-to-action in onEvent also arrives here.
     */
    public void openSquad() {
        getBaseActivity().addFragment(new SquadFragment());
    }

}
