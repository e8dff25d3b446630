/*
 * Builds the right-hand submenu from rows of three MenuIconView slots and turns taps on those
 * slots into screen navigation. Menu-state and menu-click streams from MenuStateViewModel pick a
 * section, manageSubmenuViews rewrites each slot's id, text, icon and visibility for that section,
 * and drawCurrentSubmenuBackground then looks up the highlighted id among the rewritten slots. A
 * tap on a slot highlights it and plays a sound. After a delay, the slot id is mapped to a
 * Navigation that clears the back stack and opens its screen. The fragment also registers with a
 * GuideActivity host so the guide can reach the lineup and back views.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.ChampionshipType;
import com.galdezo.goldenmanager.championships.fragment.LocalCupNavigation;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.finances.fragment.FinanceSummaryFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.club.ClubProfileFragment;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.friends_ranking.FriendsStatusInspector;
import com.galdezo.goldenmanager.friends_ranking.fragment.FriendsRankingFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.RightMenuGuideViewHolder;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.menu.viewmodel.MenuStateViewModel;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.GenericChampionsShipNavigation;
import com.galdezo.goldenmanager.navigation.HonorsNavigation;
import com.galdezo.goldenmanager.navigation.KitsNavigation;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.TeamStatsNavigation;
import com.galdezo.goldenmanager.navigation.TicketsNavigation;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.MenuIconView;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

/**
 * This Fragment sets up the dynamic options list for Right menu.
 * Provides navigation options for the main sections of the app
 */

public class RightMenuFragment extends BaseFragment implements RightMenuGuideViewHolder {

    /**
     * Set by the injection in onFragmentActivityCreated, so it is null before that call.
     */
    @Inject MenuSettingsInfo menuSettingsInfo;

    /**
     * Each row must hold at least three MenuIconView children, because every build method casts
     * and indexes slots 0 to 2 directly.
     */
    @Bind(R.id.subbmenu_row_1) TableRow firstRowView;
    @Bind(R.id.submenu_row_2) TableRow secondRowView;
    @Bind(R.id.menu_back) View backButton;

    /**
     * Root of the inflated layout. Slot ids are searched below it because the build methods
     * replace those ids with setId on each rebuild.
     */
    View containerView;
    /**
     * The slot last painted with the highlight drawable, reset to the plain background before the
     * next highlight. It keeps pointing at its slot even after that slot is reused for another
     * section.
     */
    View selectedView;

    /**
     * One listener serves every slot and reads the clicked view's id at tap time, so it follows
     * whatever id the latest rebuild assigned.
     */
    private final SubmenuClickListener submenuClickListener = new SubmenuClickListener();

    public static RightMenuFragment newInstance() {
        return new RightMenuFragment();
    }

    @Override public View onFragmentCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_right_menu, container, false);
        // Binding must follow inflation, since it fills the row and back fields and the back click
        // handler from this view.
        ButterKnife.bind(this, containerView);
        final Activity activity = getActivity();
        // Only a GuideActivity host learns about this menu; onFragmentDestroyView removes the
        // registration using the same RIGHT_MENU id.
        if (activity instanceof  GuideActivity) {
            ((GuideActivity)activity).subscribeGuide(GuideViewHolder.Id.RIGHT_MENU, this);
        }

        return containerView;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // Injection runs after the view exists and before the menu subscriptions below are
        // started.
        BaseApplication.appComponent().inject(this);

        setupBindings();
    }

    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding sets firstRowView, secondRowView and backButton back to null.
        ButterKnife.unbind(this);
        final Activity activity = getActivity();
        if (activity instanceof  GuideActivity) {
            ((GuideActivity)activity).unSubscribeGuide(GuideViewHolder.Id.RIGHT_MENU);
        }
    }

    private void setupBindings() {
        //@formatter:off
        Observable<MenuState> menuPositionObservable = MenuStateViewModel.menuStateObservable().takeUntil(destroyed());
        menuPositionObservable.subscribe(menuState -> {
            // A state with no right position is ignored. Otherwise the slots are rebuilt for the
            // left position's section and the right position's icon id is highlighted. Rebuilding
            // must come first, because that id only exists in the view tree after a build method
            // assigns it with setId.
            if (menuState.getMenuPositionRight() != null) {
                manageSubmenuViews(menuState.getMenuPositionLeft().getMenuSection());
                drawCurrentSubmenuBackground(menuState.getMenuPositionRight().getMenuIconId());
            }
        });
        // A main-menu click rebuilds the submenu even when no right position is stored yet.
        MenuStateViewModel.onMenuClickObservable().takeUntil(destroyed()).subscribe(menuIcon -> manageMenuClick(menuIcon));
        //@formatter:on
    }

    /**
     * Rebuilds the slots for the clicked icon's section, then re-reads the shared menu state and
     * highlights its right position. With no state, or no right position, the slots are rebuilt
     * but nothing new is highlighted.
     */
    final void manageMenuClick(final MenuIconData menuIcon) {
        manageSubmenuViews(menuIcon.getMenuSection());
        final MenuState menuState = MenuStateViewModel.getMenuState();
        if (menuState != null && menuState.getMenuPositionRight() != null) {
            drawCurrentSubmenuBackground(menuState.getMenuPositionRight().getMenuIconId());
        }
    }

    private void manageSubmenuViews(MenuSection menuSection) {
        // A section without a case here leaves every slot as it was.
        switch (menuSection) {
            case TEAM:
                createTeamSubMenu();
                break;
            case COMPETITIONS:
                createCompetitionsSubmenu();
                break;
            case CLUB:
                createClubSubmenu();
                break;
            case FRIENDS_COMPETITIONS:
                createFriendsCompetitionsSubmenu();
                break;
        }
    }

    /**
     * Fills slots from the left so that a disabled feature leaves no gap. With league off and
     * ranking on, ranking takes slot 0, i ends at 1, and the loop hides slots 1 and 2. With both
     * off, i stays 0 and all three first-row slots are hidden.
     */
    private void createFriendsCompetitionsSubmenu() {
        final FriendsStatusInspector friendsStatusInspector = new FriendsStatusInspector();

        int i = 0;
        if (friendsStatusInspector.isFriendsLeagueEnabled()) {
            // i++ hands out the current slot and then advances, so the next enabled item takes the
            // following slot.
            MenuIconView subMenuFriendsLeague = (MenuIconView) firstRowView.getChildAt(i++);
            subMenuFriendsLeague.setBackgroundResource(R.drawable.bg_gray_golden_xx);
            subMenuFriendsLeague.setId(R.id.submenu_friends_league);
            subMenuFriendsLeague.setText(getString(R.string.dashboard_menu_friends_league));
            subMenuFriendsLeague.setTextVisibility(View.VISIBLE);
            subMenuFriendsLeague.setVisibility(View.VISIBLE);
            subMenuFriendsLeague.setOnClickListener(submenuClickListener);
            subMenuFriendsLeague.setIcon(getString(R.string.gmfont_friends_league));
        }

        //Change menuIcon index, we don't want to have a blank first icon
        if (friendsStatusInspector.isFriendsRankingEnabled()) {
            MenuIconView subMenuFriendsRanking = (MenuIconView) firstRowView.getChildAt(i++);
            subMenuFriendsRanking.setBackgroundResource(R.drawable.bg_gray_golden_xx);
            subMenuFriendsRanking.setId(R.id.submenu_friends_ranking);
            subMenuFriendsRanking.setText(getString(R.string.dashboard_titles_friends_rankings));
            subMenuFriendsRanking.setTextVisibility(View.VISIBLE);
            subMenuFriendsRanking.setVisibility(View.VISIBLE);
            subMenuFriendsRanking.setOnClickListener(submenuClickListener);
            subMenuFriendsRanking.setIcon(getString(R.string.gmfont_friends_ranking));
        }

        //Hide the rest of items
        for (int j = i; j <= 2; j++) {
            ((MenuIconView) firstRowView.getChildAt(j)).setVisibility(View.INVISIBLE);
        }

        // No friends item uses the second row, so all of it is hidden.
        hideSecondRow();
    }

    /**
     * Highlights the submenu with the given id; -1 means none.
     */
    private void drawCurrentSubmenuBackground(int idSubmenu) {
        // An id of -1 leaves the current highlight untouched. Any other id resets the old slot
        // first, so when the id is not found no slot stays highlighted. That case is reported to
        // Crashlytics as a non-fatal exception instead of being thrown, and selectedView keeps its
        // old slot.
        if (idSubmenu != -1) {
            setDefaultBackgroundCurrentView();
            View view = containerView.findViewById(idSubmenu);
            if (view != null) {
                view.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
                selectedView = view;
            } else {
                final IllegalStateException exception =
                        new IllegalStateException("we've created right menu with bad submenu id: " + idSubmenu);
                Crashlytics.logException(exception);
            }
        }
    }

    @OnClick(R.id.menu_back) public void onBackPressed() {
        // Sends the guide its back trigger when the host is a GuideActivity, moves the shared menu
        // state to menu 0, calls onCancelNavigation, and then plays the selection sound.
        final Activity activity = getActivity();
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).sendTrigger("OnBackMenuClicked");
        }
        MenuStateViewModel.navigateToMenu(0, true);
        MenuStateViewModel.onCancelNavigation();
        MusicManager.playFX(R.raw.selection_2);
    }

    /**
     * Slots 0 to 2 are made INVISIBLE rather than GONE, so the row keeps its space and the layout
     * does not shift between sections.
     */
    private void hideSecondRow() {
        for (int i = 0; i <= 2; i++) {
            ((MenuIconView) secondRowView.getChildAt(i)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Team uses two slots. The third is hidden without resetting its id or text, so an id set by
     * an earlier section can still be found on it by findViewById.
     */
    private void createTeamSubMenu() {
        MenuIconView subMenuLineUp = (MenuIconView) firstRowView.getChildAt(0);
        subMenuLineUp.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        subMenuLineUp.setId(R.id.submenu_line_up);
        subMenuLineUp.setText(getString(R.string.dashboard_menu_squad));
        subMenuLineUp.setTextVisibility(View.VISIBLE);
        subMenuLineUp.setVisibility(View.VISIBLE);
        subMenuLineUp.setOnClickListener(submenuClickListener);
        subMenuLineUp.setIcon(getString(R.string.gmfont_lineup));
        MenuIconView subMenuTeamStats = (MenuIconView) firstRowView.getChildAt(1);
        subMenuTeamStats.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        subMenuTeamStats.setId(R.id.submenu_team_stats);
        subMenuTeamStats.setText(getString(R.string.dashboard_menu_team_stats));
        subMenuTeamStats.setTextVisibility(View.VISIBLE);
        subMenuTeamStats.setVisibility(View.VISIBLE);
        subMenuTeamStats.setOnClickListener(submenuClickListener);
        subMenuTeamStats.setIcon(getString(R.string.gmfont_team_stats));
        MenuIconView subMenuThird = (MenuIconView) firstRowView.getChildAt(2);
        subMenuThird.setVisibility(View.INVISIBLE);

        hideSecondRow();
    }

    private void createCompetitionsSubmenu() {
        MenuIconView leagueView = (MenuIconView) firstRowView.getChildAt(0);
        leagueView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        leagueView.setId(R.id.submenu_league);
        leagueView.setText(getString(R.string.common_league));
        leagueView.setTextVisibility(View.VISIBLE);
        leagueView.setVisibility(View.VISIBLE);
        leagueView.setOnClickListener(submenuClickListener);
        leagueView.setIcon(getString(R.string.gmfont_league));
        MenuIconView gmCupView = (MenuIconView) firstRowView.getChildAt(1);
        gmCupView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        gmCupView.setId(R.id.submenu_gmcup);
        gmCupView.setText(getString(R.string.common_local_cup));
        gmCupView.setTextVisibility(View.VISIBLE);
        gmCupView.setVisibility(View.VISIBLE);
        gmCupView.setOnClickListener(submenuClickListener);
        gmCupView.setIcon(getString(R.string.gmfont_gm_cup));
        // The third slot's title and icon come from the user's team. The type of its championship
        // in the session map is used when an entry exists; otherwise the type from
        // getQualifiedForPlaying is used. For example, a team whose championship id has no entry
        // in getChampionships is labelled from its qualification.
        MenuIconView championsView = (MenuIconView) firstRowView.getChildAt(2);
        final GoldenSession session = BaseApplication.getInstance().getGoldenSession();
        final HashMap<Long, Championship> championships = session.getChampionships();
        final Team team = session.getMyTeam();
        final Championship championshipUserTeam = championships.get(team.getChampionshipId());
        ChampionshipType championshipType;
        if (championshipUserTeam == null) {
            championshipType = ChampionshipType.get(team.getQualifiedForPlaying());
        } else {
            championshipType = ChampionshipType.get(championshipUserTeam.getType());
        }
        championsView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        championsView.setId(R.id.submenu_champions);
        championsView.setTextVisibility(View.VISIBLE);
        championsView.setVisibility(View.VISIBLE);
        championsView.setOnClickListener(submenuClickListener);
        // The title and icon are resource ids carried by the ChampionshipType constant and
        // resolved with getString.
        championsView.setText(getString(championshipType.title));
        championsView.setIcon(getString(championshipType.icon));

        hideSecondRow();
    }

    private void createClubSubmenu() {
        // createFinanceSubmenu fills the first row and hides the second. The three setters after
        // it make every second-row slot visible again, so this order must be kept for the second
        // row to show.
        createFinanceSubmenu();
        MenuIconView kitsButton = (MenuIconView) secondRowView.getChildAt(0);
        setMenuIconKitsData(R.drawable.bg_gray_golden_xx, kitsButton);
        MenuIconView trophyRoomButton = (MenuIconView) secondRowView.getChildAt(1);
        setMenuIconTrophyData(R.drawable.bg_gray_golden_xx, trophyRoomButton);
        MenuIconView clubButton = (MenuIconView) secondRowView.getChildAt(2);
        setMenuIconProfileData(R.drawable.bg_gray_golden_xx, clubButton);
    }

    /**
     * Same pattern as the other club setters: background from the argument, a fixed id, label and
     * icon, made visible and wired to the shared listener.
     */
    private void setMenuIconTrophyData(int resourceId, MenuIconView trophyRoomButton) {
        trophyRoomButton.setBackgroundResource(resourceId);
        trophyRoomButton.setId(R.id.submenu_trophy_room);
        trophyRoomButton.setText(getString(R.string.club_title_awards));
        trophyRoomButton.setTextVisibility(View.VISIBLE);
        trophyRoomButton.setVisibility(View.VISIBLE);
        trophyRoomButton.setOnClickListener(submenuClickListener);
        trophyRoomButton.setIcon(getString(R.string.gmfont_trophy_room));
    }

    private void setMenuIconKitsData(int resourceId, MenuIconView kitsButton) {
        kitsButton.setBackgroundResource(resourceId);
        kitsButton.setId(R.id.submenu_kits);
        kitsButton.setText(getString(R.string.dashboard_menu_kits));
        kitsButton.setTextVisibility(View.VISIBLE);
        kitsButton.setVisibility(View.VISIBLE);
        kitsButton.setOnClickListener(submenuClickListener);
        kitsButton.setIcon(getString(R.string.gmfont_kits));
    }

    private void setMenuIconProfileData(int resourceId, MenuIconView clubButton) {
        clubButton.setBackgroundResource(resourceId);
        clubButton.setId(R.id.submenu_profile);
        clubButton.setText(getString(R.string.profile_info_club_profile));
        clubButton.setTextVisibility(View.VISIBLE);
        clubButton.setVisibility(View.VISIBLE);
        clubButton.setOnClickListener(submenuClickListener);
        clubButton.setIcon(getString(R.string.gmfont_club_profile));
    }

    /**
     * On its own this shows only the first row. createClubSubmenu relies on calling it before it
     * refills the second row.
     */
    private void createFinanceSubmenu() {
        setFinancesMenuElements(R.drawable.bg_gray_golden_xx);

        View view;
        for (int i = 0; i <= 2; i++) {
            view = secondRowView.getChildAt(i);
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void setFinancesMenuElements(int resourceId) {
        // Writes the ticket, sponsor and report items into first-row slots 0, 1 and 2 with the
        // given background.
        MenuIconView ticketPricesView = (MenuIconView) firstRowView.getChildAt(0);
        ticketPricesView.setBackgroundResource(resourceId);
        ticketPricesView.setId(R.id.submenu_ticket_prices);
        ticketPricesView.setText(getString(R.string.economy_tickets_and_prices_tickets_price));
        ticketPricesView.setTextVisibility(View.VISIBLE);
        ticketPricesView.setVisibility(View.VISIBLE);
        ticketPricesView.setOnClickListener(submenuClickListener);
        ticketPricesView.setIcon(getString(R.string.gmfont_tickets));
        MenuIconView sponsorView = (MenuIconView) firstRowView.getChildAt(1);
        sponsorView.setBackgroundResource(resourceId);
        sponsorView.setId(R.id.submenu_sponsors);
        sponsorView.setText(getString(R.string.club_finances_concepts_sponsors_reward));
        sponsorView.setTextVisibility(View.VISIBLE);
        sponsorView.setVisibility(View.VISIBLE);
        sponsorView.setOnClickListener(submenuClickListener);
        sponsorView.setIcon(getString(R.string.gmfont_sponsors));
        MenuIconView financialView = (MenuIconView) firstRowView.getChildAt(2);
        financialView.setBackgroundResource(resourceId);
        financialView.setId(R.id.submenu_financial_report);
        financialView.setText(getString(R.string.club_finances_report));
        financialView.setTextVisibility(View.VISIBLE);
        financialView.setVisibility(View.VISIBLE);
        financialView.setOnClickListener(submenuClickListener);
        financialView.setIcon(getString(R.string.gmfont_financial_report));
    }

    private void setDefaultBackgroundCurrentView() {
        // Before the first highlight there is no slot to reset.
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        }
    }

    @Override public View getLineupButton() {
        // The search runs at call time, so the result is null unless some slot currently holds the
        // lineup id.
        return containerView.findViewById(R.id.submenu_line_up);
    }

    @Override public View getBackButton() {
        return backButton;
    }

    private void manageMenuNavigation(int menuItemClicked) {
        // Stays null for any id without a case, and then the drawer is not closed and no
        // navigation runs.
        Navigation navigation = null;
        switch (menuItemClicked) {
            case R.id.submenu_line_up:
                final Activity activity = getActivity();
                // A lineup tap also sends the guide its trigger when the host is a GuideActivity.
                if (activity instanceof GuideActivity) {
                    ((GuideActivity)activity).sendTrigger("onLineupButtonClicked");
                }
                navigation = new LineupNavigation();
                break;
            case R.id.submenu_team_trainings:
                navigation = new TrainingsNavigation();
                break;
            case R.id.submenu_team_stats:
                navigation = new TeamStatsNavigation();
                break;
            case R.id.submenu_champions:
                // Background music follows only the team's qualification type and does not consult
                // the championship map used for the slot label. CHALLENGE, CHAMPIONS and KERAD
                // each start a track; any other type keeps the current music.
                final Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
                final ChampionshipType championshipType = ChampionshipType.get(team.getQualifiedForPlaying());
                if (championshipType == ChampionshipType.CHALLENGE) {
                    MusicManager.playBackground(R.raw.cup_challenge);
                } else if (championshipType == ChampionshipType.CHAMPIONS) {
                    MusicManager.playBackground(R.raw.cup_champions);
                } else if (championshipType == ChampionshipType.KERAD) {
                    MusicManager.playBackground(R.raw.cup_kerad);
                }
                navigation = new GenericChampionsShipNavigation();
                break;
            case R.id.submenu_league:
                MusicManager.playBackground(R.raw.cup_league);
                navigation = new MyLeagueNavigation();
                break;
            case R.id.submenu_gmcup:
                MusicManager.playBackground(R.raw.cup_gm);
                navigation = new LocalCupNavigation();
                break;
            case R.id.submenu_financial_report:
                // Screens without a dedicated Navigation class get an anonymous one, keyed by the
                // fragment's simple class name, that builds a new instance each time.
                navigation = new Navigation(FinanceSummaryFragment.class.getSimpleName()) {
                    @Override public Fragment createFragment() {
                        return FinanceSummaryFragment.newInstance();
                    }
                };
                break;
            case R.id.submenu_profile:
                navigation = new Navigation(ClubProfileFragment.class.getSimpleName()) {
                    @Override public Fragment createFragment() {
                        return ClubProfileFragment.newInstance();
                    }
                };
                break;
            case R.id.submenu_kits:
                navigation = new KitsNavigation();
                break;
            case R.id.submenu_trophy_room:
                navigation = new HonorsNavigation();
                break;
            case R.id.submenu_sponsors:
                navigation = new Navigation(SponsorsFragment.class.getSimpleName()) {
                    @Override public Fragment createFragment() {
                        return SponsorsFragment.newInstance();
                    }
                };
                break;
            case R.id.submenu_ticket_prices:
                navigation = new TicketsNavigation();
                break;
            case R.id.submenu_friends_league:
                navigation = new FriendsLeagueNavigation();
                break;
            case R.id.submenu_friends_ranking:
                navigation = new Navigation(FriendsRankingFragment.class.getSimpleName()) {
                    @Override public Fragment createFragment() {
                        return FriendsRankingFragment.newInstance();
                    }
                };
                break;
            default:
                break;
        }

        if (navigation != null) {
            // The drawer is closed right away, while the move itself waits for the delay in
            // navigateWithDelay.
            closeDrawer();
            navigateWithDelay(navigation);
        }
    }

    private void closeDrawer() {
        // Only an ActionBarActivity host has a drawer to close; with any other host this step is
        // skipped.
        if (getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) getActivity()).closeDrawer();
        }
    }

    private void navigateWithDelay(final Navigation navigation) {
        // Together with the 500 wait in SubmenuClickListener, a tap reaches navigate after two 500
        // delays. getActivity is read when the delay ends, not when it is scheduled, and
        // cleanBackStack is applied before navigate.
        final int animationDelay = 500;
        doAfterDelay(animationDelay, ignored -> {
            navigation.cleanBackStack().navigate(getActivity());
        });
    }

    class SubmenuClickListener implements View.OnClickListener {

        /**
         * The private constructor keeps creation inside the fragment, where one instance is shared
         * by all slots.
         */
        private SubmenuClickListener() {
        }

        @Override public void onClick(final View view) {
            // The highlight and the sound happen at once, and only the navigation waits 500
            // through doAfterDelay. The view's id is read when that delay ends, so a rebuild in
            // between changes which screen opens.
            setDefaultBackgroundCurrentView();
            selectedView = view;
            view.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
            MusicManager.playFX(R.raw.selection_2);
            doAfterDelay(500, ignored -> manageMenuNavigation(view.getId()));
        }
    }
}
