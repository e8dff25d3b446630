/*
 * Shows and edits the user's starting lineup: a field of player rows, grids of substitute and
 * discarded players, and a header of attack, defense, pass and stamina values paired with the
 * action bar scoreboard. On activity creation, initData wires the views and drawers and fills the
 * grids from the application session; setUpBindings then subscribes to squad update results until
 * the fragment is destroyed. Moves made in the views stay local until saveSquadToServer builds a
 * new Squad from them, and hasChanges compares the views with the session squad. Bus events and
 * popup results drive saving, reloading and the live-match display. The guide methods hide the
 * field rows and fade them back in by group.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.LineupBaseFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LineupGuideViewHolder;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.renderer.PlayersRenderer;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.navigation.MatchNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.view.drawer.model.DrawerManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the item click listener for both player grids and as the guide's view holder for the
 * lineup screen.
 */
public class LineupFragment extends LineupBaseFragment implements AdapterView.OnItemClickListener,
        LineupGuideViewHolder {

    private static final String TAG = LineupFragment.class.getSimpleName();
    @Bind(R.id.field_manager_view)
    FieldManagerView fieldManagerView;
    @Bind(R.id.lyt_background)
    View lytBackground;
    @Bind(R.id.header)
    View header;
    @Bind(R.id.underscore_attack_container)
    View attackView;
    @Bind(R.id.underscore_defense_container)
    View defenseView;
    @Bind(R.id.underscore_pass_container)
    View passView;
    @Bind(R.id.underscore_attack_star_iv)
    ImageView attackStar;
    @Bind(R.id.underscore_defense_star_iv)
    ImageView defenseStar;
    @Bind(R.id.underscore_pass_star_iv)
    ImageView passStar;
    @Bind(R.id.header_att)
    TextView txtAttack;
    @Bind(R.id.header_def)
    TextView txtDefense;
    @Bind(R.id.header_pas)
    TextView txtPas;
    @Bind(R.id.header_stamina)
    TextView txtStamina;
    @Bind(R.id.field_attack_container)
    View attackRowView;
    @Bind(R.id.field_middle_attack_container)
    View middleAttackRowView;
    @Bind(R.id.field_middle_container)
    View middleMiddleRowView;
    @Bind(R.id.field_middle_defense_container)
    View middleDefenseRowView;
    @Bind(R.id.field_defense_container)
    View defenseRowView;
    @Bind(R.id.field_goal_keeper_container)
    View goalKeeperRowView;
    /**
     * Inflated at most once, by showLiveMatchMessage, into the embedded ongoing-match message.
     */
    @Bind(R.id.stub_inner_notification)
    ViewStub stubInnerNotification;

    /**
     * Backing lists of the two grids. Besides players, they may hold one null entry that renders
     * as the buy-players slot. The id getters and the click handler treat that null specially.
     */
    private GenericCollection<TeamPlayerBundle> substitutesCollection;
    private GenericCollection<TeamPlayerBundle> discardedCollection;
    /**
     * Stays null until a live match is shown.
     */
    private EmbeddedMessageView embeddedMessageView;
    private ActionbarScoreboardView actionbarScoreboardView;
    /**
     * Set only when the host activity is a GuideActivity. When it is null, the OnLineupViewReady
     * trigger is not sent.
     */
    private GuideActivity guideActivity;
    private boolean isDetail;
    /**
     * Both flags are read from the arguments in initData. openFieldManager is consumed by the
     * first resume that finds the field view.
     */
    private boolean openFieldManager;
    /**
     * One instance, passed to every updateScoreBoardView call in this class.
     */
    private final TrainingLevel trainingLevel = new TrainingLevel();

    public static LineupFragment newInstance(boolean isDetail) { return newInstance(isDetail, false); }

    /**
     * Allows the navigation to show the fieldManager when create the Fragment.
     */
    public static LineupFragment newInstance(boolean isDetail, boolean showFieldManager) {
        // Both flags go into the arguments bundle so that they survive re-creation of the
        // fragment. The keys must match the ones initData reads.
        LineupFragment lineupFragment = new LineupFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg.detail", isDetail);
        bundle.putBoolean("arg_show_field", showFieldManager);
        lineupFragment.setArguments(bundle);
        return lineupFragment;
    }

    @Override protected String getActionBarTitle() { return getString(R.string.gmfont_lineup); }

    @Override public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        AmazonTrackingUtils.getInstance().sendOpenLineupEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_lineup, container, false);
        // Binding must happen before any field is used. The binder fails if fragment_lineup lacks
        // any of the required ids.
        ButterKnife.bind(this, containerView);
        Activity activity = getActivity();
        // Only under the guide does the fragment register as the LINE_UP view holder and fire the
        // OnLineup trigger.
        if(activity instanceof GuideActivity) {
            guideActivity = (GuideActivity) activity;
            guideActivity.subscribeGuide(GuideViewHolder.Id.LINE_UP, this);
            guideActivity.sendTrigger("OnLineup");
        }
        return containerView;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // initData runs first, so the grid collections exist before any squad result can reach
        // reloadData and resetData, which use them.
        initData();
        setUpBindings();
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();

        ActionBarActivity actionBarActivity = getActionBarActivity();
        // While the activity is in edit mode, the action bar, background and grids are left alone.
        // Unsaved moves in the field are therefore not overwritten from the session.
        if(actionBarActivity != null && !actionBarActivity.isInEditMode()) {
            initActionBar();
            initBackground();
            reloadData();
        }

        if(fieldManagerView != null) {
            fieldManagerView.updateDrag();

            /* Open the left drawer once if the arguments asked for it. */
            if(openFieldManager) {
                fieldManagerView.openLeftDrawer();
                // Cleared so that later resumes do not reopen the drawer.
                openFieldManager = false;
            }
        }
    }

    @Override public void onDropEvent() {
        super.onDropEvent();
        final AppPrefs appPrefs = Utils.getAppPrefs(getActivity());
        // The stored preference limits this popup to the first wrong-position drop recorded. Once
        // shown, the flag is set to true and the check fails on every later drop.
        boolean hasWronglyChangedBefore = appPrefs.getFirstWrongLineupPosition();
        if(!hasWronglyChangedBefore && fieldManagerView.isLastPlayerDroppedInWrongPosition()) {
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LINEUP_FIRST_WRONG_POSITION).build());
            appPrefs.setFirstWrongLineupPosition(true);
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Missing arguments leave both flags false.
            isDetail = arguments.getBoolean("arg.detail", false);
            openFieldManager = arguments.getBoolean("arg_show_field", false);
        }

        getBaseActivity().showActionBarCentral(3);
        actionbarScoreboardView = getBaseActivity().getScoreboardView();
        // The listener stays registered until the scoreboard reports a positive width, then
        // removes itself. On every pass, including ones with width 0, the header takes that width
        // and another guide-trigger listener is added to the header.
        actionbarScoreboardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                int width = actionbarScoreboardView.getWidth();
                if(width > 0) {
                    actionbarScoreboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The header field can be null after unbinding, so each pass checks it first.
                if(header != null) {
                    ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
                    layoutParams.width = width;
                    header.setLayoutParams(layoutParams);
                    sendTriggerWhenUnderscoreResized();
                }
            }
        });
        // Taps act only when canNavigate allows. setNavigating is called before the selection
        // sound plays and the scoreboard feedback screen opens.
        actionbarScoreboardView.setOnClickListener(v -> {
            if(canNavigate()) {
                setNavigating();
                MusicManager.playFX(R.raw.selection_2);
                Navigator.navigateToScoreboardFeedback(getActivity());
            }
        });
        fieldManagerView.setOnInteractionListener(this);

        /* Hide the actionBarExtra when the drawer is opened. */
        getBaseActivity().setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {
            @Override public void onDrawerOpened(Fragment fragment) {
                // Both drawer callbacks hide the action bar extra, and only for events that
                // concern this fragment instance.
                if(fragment.equals(LineupFragment.this)) {
                    getBaseActivity().hideActionBarExtra();
                }
            }

            @Override public void onDrawerClosed(Fragment fragment) {
                if(fragment.equals(LineupFragment.this)) {
                    getBaseActivity().hideActionBarExtra();
                }
            }
        });

        /* Build and set the leftDrawer. */
        fieldManagerView.enableLeftDrawer(true);

        /* Build and set the rightDrawer. */
        fieldManagerView.enableRightDrawer(DrawerManager.getLineUpDrawerItems());
        // Right drawer section clicks are handled on the main thread until the fragment is
        // destroyed.
        fieldManagerView.rightDrawerSectionClick()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawerIcon -> manageRightDrawerClick(drawerIcon));

        /* Set up the substitutes gridView. */
        PlayersRenderer substitutesRenderer = new PlayersRenderer();
        // Each collection is created once here and refilled in place by loadData, so each grid
        // keeps the same backing object.
        substitutesCollection = new GenericCollection<>();
        fieldManagerView.setSubstitutes(substitutesRenderer, substitutesCollection);
        fieldManagerView.setSubstitutesOnItemClickListener(this);

        /* Set up the discarded gridView. */
        PlayersRenderer discardedRenderer = new PlayersRenderer();
        discardedCollection = new GenericCollection<>();
        fieldManagerView.setDiscarded(discardedRenderer, discardedCollection);
        fieldManagerView.setDiscardedOnItemClickListener(this);

        // loadData fills the collections created just above, so it must come after them.
        loadData();

        getBaseActivity().getScoreboardView().resetProgress();
        // The first scoreboard is computed from the saved session squad, not from the field views.
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
        updateScoreBoardView(BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList(),
                squad.getLineup(), squad.getStarterTeamPlayerIds(), trainingLevel);

        GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;
        // A live match replaces the field with the ongoing-match message. Otherwise the stamina
        // popup may appear.
        if(state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
            showLiveMatchMessage();
        } else {
            handleSquadMessage();
        }

        hideProgress();
    }

    /**
     * One-shot: the listener sends OnLineupViewReady on the header's next layout and then removes
     * itself. Without a guide host it registers nothing.
     */
    private void sendTriggerWhenUnderscoreResized() {
        if(guideActivity != null) {
            header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    guideActivity.sendTrigger("OnLineupViewReady");
                    if(header != null) {
                        header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        if(actionBarActivity != null) {
            // A live match and the normal screen use different action bar center modes. The title,
            // extra button and drawer are set up only outside edit mode. The drawer is disabled
            // when the fragment was opened as a detail screen.
            if(MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
                actionBarActivity.showActionBarCentral(1);
            } else {
                actionBarActivity.showActionBarCentral(3);
            }
            if(actionBarActivity.isInEditMode()) {
                actionBarActivity.activateEditMode(true);
            } else {
                actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_check));
                actionBarActivity.hideActionBarExtra();
                actionBarActivity.setActionBarExtraActive(false);
                actionBarActivity.setActionBarTitle(getString(R.string.gmfont_lineup));
                actionBarActivity.setHomeAsUpVisibility(true);

                if(isDetail) {
                    actionBarActivity.disableDrawer();
                } else {
                    actionBarActivity.enableDrawer();
                }
            }
        }
    }

    private void initBackground() {
        MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.ONGOING_MATCH;
        // During a live match, the background uses the ongoing-match message's image; otherwise it
        // uses grass.
        if(MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
            lytBackground.setBackground(ContextCompat.getDrawable(getActivity(),
                    popupMessageBundle.messageEmotionalEvent.backgroundResource));
        } else {
            lytBackground.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.grass));
        }
    }

    final void manageRightDrawerClick(DrawerIcon drawerIcon) {
        // Formations, strategy and roles each go to Navigator.navigateToAction with a different
        // code, and squad goes to goToSquadDetail. Any other icon is ignored.
        switch(drawerIcon) {
            case FORMATIONS:
                Navigator.navigateToAction(getActivity(), 3);
                break;
            case STRATEGY:
                Navigator.navigateToAction(getActivity(), 2);
                break;
            case SQUAD:
                goToSquadDetail();
                break;
            case ROLES:
                Navigator.navigateToAction(getActivity(), 1);
                break;
            default:
                break;
        }
    }

    private void setUpBindings() {
        // Each stream runs on the computation scheduler, delivers on the main thread and stops
        // when the fragment is destroyed. Errors from the update stream, and every item on the
        // error stream, go to manageUpdateSquadError.
        SquadViewModel.getUpdateSquadObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(squad -> manageUpdateSquad(squad),
                        throwable -> manageUpdateSquadError(throwable));
        SquadViewModel.getSquadErrorObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(throwable -> manageUpdateSquadError(throwable),
                        throwable -> manageUpdateSquadError(throwable));
        // A squad change made on the formations screen only reloads the grids and the field.
        SquadViewModel.getUpdateSquadInFormationsObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> reloadData());
    }

    final void manageUpdateSquad(Squad squad) {
        // The saved confirmation is shown through doAfterDelay with 50, after the progress and
        // extra button are hidden.
        doAfterDelay(50, s ->
                CroutonManager.showConfirmationCrouton(getActivity(),
                        getString(R.string.common_data_status_saved)));
        getBaseActivity().hideActionBarProgress();
        getBaseActivity().hideActionBarExtra();
        desactivateEditMode();

        // The received squad becomes the session squad, and the lineup is regenerated before the
        // starters are read. The scoreboard therefore reflects the saved squad.
        BaseApplication.getInstance().getGoldenSession().setSquad(squad);
        BaseApplication.getInstance().generateLineup();

        ArrayList<TeamPlayerBundle> starterPlayers =
                BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList();
        ArrayList<Long> lineupPlayersIds = squad.getLineup();
        ArrayList<Long> starterPlayersIds = squad.getStarterTeamPlayerIds();

        updateScoreBoardView(starterPlayers, lineupPlayersIds, starterPlayersIds, trainingLevel);
    }

    final void manageUpdateSquadError(Throwable error) {
        // The alert appears only while the activity is visible. The reload runs in every case and
        // returns the grids and field to the session squad.
        if(getBaseActivity().isVisible()) {
            getBaseActivity().hideActionBarProgress();
            CroutonManager.showAlertCrouton(getActivity(), error.getMessage());
        }

        reloadData();
    }

    private void handleSquadMessage() {
        // Example: a stamina of 79 shows the recovery popup; 80 or more shows nothing.
        if(TrainingsManager.staminaAmount < 80) {
            MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.LINEUP_STAMINA_RECOVERY;
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(popupMessageBundle).build());
        }
    }

    private void showLiveMatchMessage() {
        // ViewStub.inflate removes the stub from its parent. A null parent therefore means the
        // message view is already inflated and its click stream already subscribed.
        if(stubInnerNotification.getParent() != null) {
            embeddedMessageView = (EmbeddedMessageView) stubInnerNotification.inflate();
            // Only events with second value 113708024 that concern the ongoing-match bundle play
            // the sound and open the match screen.
            embeddedMessageView.events()
                    .takeUntil(destroyed())
                    .filter(eventPair -> eventPair.second == 113708024)
                    .filter(eventPair -> eventPair.first.equals(MessageSettings.PopupMessageBundle.ONGOING_MATCH))
                    .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                    .subscribe(ignored -> new MatchNavigation().navigate(getActivity()));
        }

        // The field and header are hidden so that only the message shows, over the ongoing-match
        // background.
        fieldManagerView.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.ONGOING_MATCH);
        embeddedMessageView.setVisibility(View.VISIBLE);

        MessageSettings.PopupMessageBundle popupMessageBundle = MessageSettings.PopupMessageBundle.ONGOING_MATCH;
        lytBackground.setBackgroundResource(popupMessageBundle.messageEmotionalEvent.backgroundResource);
    }

    @Override public void initializeScoreViews(ScoreBoardData scoreBoardData) {
        // The scoreboard views are set up for the level type before progress is drawn from the
        // same data.
        getBaseActivity().getScoreboardView().initializeViews(scoreBoardData.getLevelType());
        getBaseActivity().getScoreboardView().updateProgress(scoreBoardData);
    }

    /* = Section Data = */
    //region Loading Data
    public void loadData() {
        /* Load the field. */
        fieldManagerView.loadField(this,
                BaseApplication.getInstance().getGoldenSession().getSquad().getLineup(),
                BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList());

        /* Load the substitutes player into the GridView. */
        ArrayList<TeamPlayerBundle> substitutes =
                BaseApplication.getInstance().getSubstituteTeamPlayerBundleArrayList();
        // Refilling starts from an empty list, so repeated loads never duplicate players.
        substitutesCollection.clear();
        // Example: 5 substitutes give 6 entries, the last one null. 7 or more substitutes get no
        // slot.
        boolean showingBuyPlayers = false;
        substitutesCollection.addAll(substitutes);
        if(substitutesCollection.size() < 7) {
            substitutesCollection.add(null);
            showingBuyPlayers = true;
        }

        /* Load the discarded player into the GridView. */
        ArrayList<TeamPlayerBundle> discarded =
                BaseApplication.getInstance().getDiscardedTeamPlayerBundleArrayList();
        discardedCollection.clear();
        discardedCollection.addAll(discarded);
        // The discarded grid gets the slot only when the substitutes grid did not, so at most one
        // slot shows. Example: 8 substitutes and 2 discarded put the slot in the discarded grid; 5
        // and 2 put it only in the substitutes grid.
        if(discardedCollection.size() < 7) {
            if(!showingBuyPlayers) {
                discardedCollection.add(null);
            }
        }

        // Both grids are told to redraw from the refilled collections.
        fieldManagerView.refreshSubstitutesList(substitutesCollection);
        fieldManagerView.refreshDiscardedList(discardedCollection);
    }

    @Override public void resetData() {
        // Clearing here lets reloadData rebuild both grids from scratch. The super call then
        // resets the base class state.
        substitutesCollection.clear();
        discardedCollection.clear();
        super.resetData();
    }
    //endregion

    //region View getters.
    @Override public FieldManagerView getFieldManagerView() { return fieldManagerView; }

    @Override public View getBackgroundLayout() { return lytBackground; }

    @Override public View getHeader() { return header; }

    @Override public ImageView getAttackStar() { return attackStar; }

    @Override public ImageView getDefenseStar() { return defenseStar; }

    @Override public ImageView getPassStar() { return passStar; }

    @Override public TextView getTxtAttack() { return txtAttack; }

    @Override public TextView getTxtDefense() { return txtDefense; }

    @Override public TextView getTxtPass() { return txtPas; }

    @Override public TextView getTxtStamina() { return txtStamina; }
    //endregion

    @Override protected boolean hasChanges() {
        Squad initialSquad = BaseApplication.getInstance().getGoldenSession().getSquad();
        // Starters and lineup are read from the field view, while substitutes and discarded are
        // read from the grids without the null slot.
        ArrayList<Long> currentStarterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();
        ArrayList<Long> currentSubstitutes = getSubstitutesTeamPlayersIds();
        ArrayList<Long> currentDiscarded = getDiscardedTeamPlayersIds();

        // Any difference in starters, lineup, substitutes or discarded counts as a change.
        // List.equals is order-sensitive, so a plain reordering of the same ids also counts.
        return !(currentStarterList.equals(initialSquad.getStarterTeamPlayerIds())
                && currentLineup.equals(initialSquad.getLineup())
                && currentSubstitutes.equals(initialSquad.getSubstituteTeamPlayerIds())
                && currentDiscarded.equals(initialSquad.getNonPickedTeamPlayerIds()))
        ;
    }

    /**
     * Ids of the substitutes, skipping the empty buy-players slot.
     */
    @SuppressWarnings("all") public ArrayList<Long> getSubstitutesTeamPlayersIds() {
        // Ids keep the grid's order, which hasChanges relies on when comparing with the session
        // squad.
        ArrayList<Long> teamPlayersIds = new ArrayList<>();
        for(TeamPlayerBundle tpb : substitutesCollection.getAll())
            if(tpb != null) {
                teamPlayersIds.add(tpb.teamPlayer.getId());
            }
        return teamPlayersIds;
    }

    /**
     * Ids of the discarded players, skipping the empty buy-players slot.
     */
    @SuppressWarnings("all") public ArrayList<Long> getDiscardedTeamPlayersIds() {
        ArrayList<Long> teamPlayersIds = new ArrayList<>();
        for(TeamPlayerBundle tpb : discardedCollection.getAll())
            if(tpb != null) {
                teamPlayersIds.add(tpb.teamPlayer.getId());
            }
        return teamPlayersIds;
    }

    /* = Section Events managing = */
    //region Events handling.
    @Override public void onEvent(GenericEvent event) {
        // Error events are ignored entirely. All other events are dispatched on their request
        // type.
        boolean onError = event.getType().equals("on_error");
        if(!onError) {
            // The response object is the calendar state. The action bar is always refreshed, and
            // only PLAYING_NOW switches to the live-match message.
            if(event.getRequestType() == 112017104) {
                initActionBar();
                GlobalHelper.MatchesCalendarState calendarState =
                        (GlobalHelper.MatchesCalendarState) event.getResponseObject();
                switch(calendarState) {
                    case PLAYING_NOW:
                        showLiveMatchMessage();
                        break;

                    default:
                        break;
                }
            } else if(event.getRequestType() == 113703024) {
                saveSquadToServer();
            } else if(event.getRequestType() == 113711024) {
                /* Then we need to reload the players. */
                reloadData();

                desactivateEditMode();
                updateScoreBoardFromCurrentLineUp();
            } else if(event.getRequestType() == 113708024) {
                PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();

                // A half-screen accept-discard popup reloads from the session, leaves edit mode
                // and recomputes the scoreboard. Other popups act on their call to action.
                if(popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                    reloadData();
                    desactivateEditMode();
                    updateScoreBoardFromCurrentLineUp();
                } else {
                    switch(popUpMessage.getMessageCallToAction()) {
                        case OK:
                            handleSquadMessage();
                            break;

                        case SIGN_UP:
                        case TRAIN:
                            // Sign-up and train actions are forwarded as a new event that carries
                            // the same call to action.
                            EventManager.sendEvent(popUpMessage.getMessageCallToAction(), 152603025);
                            break;

                        default:
                            break;
                    }
                }
            } else if(event.getRequestType() == 113709024) {
                PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                // For this request type, the half-screen popup saves the squad instead.
                if(popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                    saveSquadToServer();
                }
            } else if(event.getRequestType() == 112118104) {
                reloadData();
                // After a reload, the scoreboard is recomputed from the freshly loaded views.
                updateScoreBoardFromCurrentLineUp();
            } else if(event.getRequestType() == 1121070415) {
                reloadData();
            }
        }
    }
    //endregion

    private void saveSquadToServer() {
        ArrayList<Long> starterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> substitutesList = getSubstitutesTeamPlayersIds();
        ArrayList<Long> discardedList = getDiscardedTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();

        // The copy keeps the session squad's other fields, while its four id lists are replaced
        // with what the views show now. The session squad itself is replaced only in
        // manageUpdateSquad.
        Squad newSquad = new Squad(BaseApplication.getInstance().getGoldenSession().getSquad());
        newSquad.setStarterTeamPlayerIds(starterList);
        newSquad.setSubstituteTeamPlayerIds(substitutesList);
        newSquad.setNonPickedTeamPlayerIds(discardedList);
        newSquad.setLineup(currentLineup);

        SquadViewModel.requestUpdateSquad(new SquadRequest(newSquad));

        // The progress indicator is hidden again in manageUpdateSquad and, when the activity is
        // visible, in manageUpdateSquadError.
        getBaseActivity().setActionBarProgressRight();

        AmazonTrackingUtils.getInstance().sendLineupPlayerSubstitutionEvent(getAmazonAnalyticsManager());
    }

    public void reloadData() {
        // Order matters: resetData empties the collections that loadData then refills.
        resetData();
        loadData();
    }

    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding nulls the view fields. For this reason, onFragmentResume and the layout
        // listeners check for null before using them.
        ButterKnife.unbind(this);
        Activity activity = getActivity();
        if(activity instanceof GuideActivity) {
            ((GuideActivity) activity).unSubscribeGuide(GuideViewHolder.Id.LINE_UP);
        }
    }

    @Override public void updateScoreBoardFromCurrentLineUp() {
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();

        // The lists are read from the views, so the scoreboard previews unsaved moves.
        ArrayList<Long> starterList = fieldManagerView.getLineupView().getStarterTeamPlayersIds();
        ArrayList<Long> substitutesList = getSubstitutesTeamPlayersIds();
        ArrayList<Long> discardedList = getDiscardedTeamPlayersIds();
        ArrayList<Long> currentLineup = fieldManagerView.getLineupView().getCurrentLineup();

        /* Create a new instance of the squad via copy to modify info. */
        Parcel parcel = Parcel.obtain();
        // Round-tripping through a Parcel yields a separate Squad, so the setters below leave the
        // session squad untouched. The data position must be rewound to 0 before reading, and the
        // parcel is recycled after use.
        squad.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Squad currentSquad = Squad.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        currentSquad.setStarterTeamPlayerIds(starterList);
        currentSquad.setSubstituteTeamPlayerIds(substitutesList);
        currentSquad.setNonPickedTeamPlayerIds(discardedList);
        currentSquad.setLineup(currentLineup);

        ArrayList<TeamPlayerBundle> starterPlayers =
                BaseApplication.getInstance().generateCurrentStartersLineUp(currentSquad);

        // Starters are regenerated from the copied squad, not the session, so the scoreboard
        // reflects the current arrangement.
        updateScoreBoardView(starterPlayers, currentLineup, starterList, trainingLevel);
    }

    /* = Section Callbacks = */
    //region ItemClicks
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(canNavigate()) {
            setNavigating();
            MusicManager.playFX(R.raw.selection_2);

            // In edit mode, a tap asks to save or discard instead of opening a player.
            if(getBaseActivity().isInEditMode()) {
                showSaveDiscardPopup();
            } else {
                /* Get the player depending on the parent. */
                GenericCollection<TeamPlayerBundle> collection;
                // The parent grid decides which collection the position indexes.
                if(fieldManagerView.isViewSubstitutesGrid(parent)) {
                    collection = substitutesCollection;
                } else {
                    collection = discardedCollection;
                }
                final TeamPlayerBundle teamPlayerBundle = collection.get(position);
                // A null entry is the buy-players slot, and tapping it opens the market.
                if(teamPlayerBundle != null) {
                    navigateToPlayerDetail(teamPlayerBundle);
                } else {
                    /* Missing player to fill the line-up. */
                    new Navigation(MarketTabStripFragment.class.getSimpleName()) {
                        @Override public Fragment createFragment() {
                            return MarketTabStripFragment.newInstance();
                        }
                    }.navigate(getActivity());
                }
            }
        }
    }

    public void goToSquadDetail() {
        Activity activity = getActivity();
        List<TeamPlayer> starterInjuredPlayers = GMUtils.getMyStarterInjuredPlayers();
        // Exactly one injured starter opens that player's detail and waits for a result. Zero or
        // several injured starters open the squad screen.
        boolean onlyOneInjuredPlayer = starterInjuredPlayers.size() == 1;
        if(onlyOneInjuredPlayer) {
            /* Get the team player bundle. */
            TeamPlayer teamPlayer = starterInjuredPlayers.get(0);
            // The player is looked up in the session's player map by the team player's player id
            // to build the bundle the detail screen needs.
            Player player = BaseApplication.getInstance().getGoldenSession().getPlayers().get(teamPlayer.getPlayerId());
            TeamPlayerBundle teamPlayerBundle = new TeamPlayerBundle(teamPlayer, player);

            /* Navigate to the corresponding player detail. */
            activity.startActivityForResult(DetailActivity.getPlayerDetailIntent(activity, teamPlayerBundle, false),
                    111803035);
        } else {
            /* Navigate to squad. */
            activity.startActivity(DetailActivity.getSquadIntent(activity));
        }
    }

    @Override public View[] getDefenseScoreboard() {
        // Each pair lists the action bar view first and this fragment's header view second. The
        // array size matches the two entries.
        ArrayList<View> views = new ArrayList<>();
        views.add(actionbarScoreboardView.getDefenseView());
        views.add(defenseView);
        return views.toArray(new View[2]);
    }

    @Override public View[] getPassScoreboard() {
        ArrayList<View> views = new ArrayList<>();
        views.add(actionbarScoreboardView.getPassView());
        views.add(passView);
        return views.toArray(new View[2]);
    }

    @Override public View[] getAttackScoreboard() {
        ArrayList<View> views = new ArrayList<>();
        views.add(actionbarScoreboardView.getAttackView());
        views.add(attackView);
        return views.toArray(new View[2]);
    }
    //endregion

    /* = Section GuideViewHolder. */
    @Override public void hideLineup() {
        // The guide first makes all six rows fully transparent, so the show methods can fade them
        // in group by group.
        defenseRowView.setAlpha(0);
        goalKeeperRowView.setAlpha(0);
        middleAttackRowView.setAlpha(0);
        middleMiddleRowView.setAlpha(0);
        middleDefenseRowView.setAlpha(0);
        attackRowView.setAlpha(0);
    }

    @Override public void showDefensePlayers(Animator.AnimatorListener listener) {
        // The listener is attached only to the goalkeeper row, so it reports the end of this group
        // once. Both rows fade in over 500 in parallel.
        defenseRowView.animate().alpha(1).setDuration(500);
        goalKeeperRowView.animate().alpha(1).setDuration(500).setListener(listener);
    }

    @Override public void showPassPlayers(Animator.AnimatorListener listener) {
        // The three midfield rows fade together, and only the last one carries the listener.
        middleAttackRowView.animate().alpha(1).setDuration(500);
        middleMiddleRowView.animate().alpha(1).setDuration(500);
        middleDefenseRowView.animate().alpha(1).setDuration(500).setListener(listener);
    }

    @Override public void showAttackPlayers(Animator.AnimatorListener listener) {
        // The attack group is a single row, so its animator carries the listener directly.
        attackRowView.animate().alpha(1).setDuration(500).setListener(listener);
    }
}
