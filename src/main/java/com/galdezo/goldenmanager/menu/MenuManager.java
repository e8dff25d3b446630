/*
 * Lays out the app's fixed menu from the settings and the friend-feature flags, then tells which
 * left button and submenu item belong to a fragment. The instance keeps the builder, but getMenu
 * copies its three collections into static fields that every instance shares. getMenuState reads
 * those static fields, so lookups return null until some instance has called getMenu. Fragments
 * are identified by their simple class name, the same key the builder stores.
 */
package com.galdezo.goldenmanager.menu;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.championships.fragment.LeagueTabStripFragment;
import com.galdezo.goldenmanager.championships.fragment.TournamentTabStripFragment;
import com.galdezo.goldenmanager.dashboard.fragment.DashboardFragment;
import com.galdezo.goldenmanager.finances.fragment.FinanceSummaryFragment;
import com.galdezo.goldenmanager.finances.fragment.FinancesFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.club.ClubProfileFragment;
import com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueTabStripFragment;
import com.galdezo.goldenmanager.friends_ranking.FriendsStatusInspector;
import com.galdezo.goldenmanager.friends_ranking.fragment.FriendsRankingFragment;
import com.galdezo.goldenmanager.kits.fragment.KitsShopFragment;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.menu.model.MenuPositionLeft;
import com.galdezo.goldenmanager.menu.model.MenuPositionRight;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;
import com.galdezo.goldenmanager.team_stats.fragment.TeamStatsTabStripFragment;
import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;
import com.galdezo.goldenmanager.trophy_room.TrophyRoomTabStripFragment;
import com.galdezo.goldenmanager.world_tour.fragment.WorldToursFragment;

import java.util.List;
import java.util.Map;

public class MenuManager {

    private static Map<String, MenuPositionLeft> sections;

    private static Map<String, MenuPositionRight> subsections;

    private static List<MenuIconData> menuIconData;

    private MenuBuilder menuBuilder;

    /**
     * Leaves menuBuilder null, so getMenu on an instance made this way fails; getMenuState still
     * works off the static fields that another instance filled.
     */
    public MenuManager() {
    }

    public MenuManager(MenuSettingsInfo menuSettingsInfo) {
        this.menuBuilder = getDefaultMenuBuilder(menuSettingsInfo);
    }

    /**
     * Re-reads the builder's collections on every call; they are the builder's own objects, so
     * repeated calls return the same list.
     */
    public List<MenuIconData> getMenu() {
        initMenu();
        return menuIconData;
    }

    private void initMenu() {
        sections = menuBuilder.buildSections();
        subsections = menuBuilder.buildSubsections();
        menuIconData = menuBuilder.buildMenuIconData();
    }

    /**
     * Section order fixes each section's button slot. With no optional section enabled, DASHBOARD
     * through COMPETITIONS take indices 0 to 4 and CLUB takes index 5, so all six club subsections
     * map to menu_position_5. Each optional section that is enabled moves CLUB one slot later.
     */
    private MenuBuilder getDefaultMenuBuilder(MenuSettingsInfo menuSettingsInfo) {
        final boolean isWorldTour = menuSettingsInfo.isWorldTour();

        FriendsStatusInspector friendsStatusInspector = new FriendsStatusInspector();
        final boolean onlyFriendsRankingEnabled = friendsStatusInspector.isOnlyFriendsRankingEnabled();
        final boolean onlyFriendsLeagueEnabled = friendsStatusInspector.isOnlyFriendsLeagueEnabled();
        final boolean friendsRankingEnabled = friendsStatusInspector.isFriendsRankingEnabled();
        final boolean friendsLeagueEnabled = friendsStatusInspector.isFriendsLeagueEnabled();
        // The combined friends section needs both features; the two single-feature sections depend
        // on their own inspector flags.
        final boolean friendsCompetitionsEnabled = friendsRankingEnabled && friendsLeagueEnabled;

        // The friends-competitions subsections repeat their section's condition. If that section
        // is skipped, unconditional subsections would attach to the section before it and replace
        // entries keyed by the same fragment names.
        return new MenuBuilder()
                .addSection(MenuSection.DASHBOARD, DashboardFragment.class, R.string.dashboard_menu_home, R.string.gmfont_home)
                .addSection(MenuSection.TEAM, R.string.dashboard_menu_team, R.string.gmfont_team_shirts)
                .addSubsection(LineupFragment.class, R.id.submenu_line_up)
                .addSubsection(TeamStatsTabStripFragment.class, R.id.submenu_team_stats)
                .addSection(MenuSection.TRAININGS, TrainingsFragment.class, R.string.dashboard_menu_trainings, R.string.gmfont_trainings)
                .addSection(MenuSection.MARKET, MarketTabStripFragment.class, R.string.dashboard_menu_market, R.string.gmfont_market)
                .addSection(MenuSection.COMPETITIONS, R.string.dashboard_menu_official_competitions, R.string.gmfont_golden_competitions)
                    .addSubsection(LeagueTabStripFragment.class, R.id.submenu_league)
                    .addSubsection(TournamentTabStripFragment.class, R.id.submenu_gmcup)
                    .addSubsection(GenericChampionshipTabStripFragment.class, R.id.submenu_champions)
                .addSectionIf(onlyFriendsLeagueEnabled, MenuSection.FRIENDS_LEAGUE, FriendsLeagueTabStripFragment.class, R.string.dashboard_menu_friends_league, R.string.gmfont_friends_league)
                .addSectionIf(onlyFriendsRankingEnabled, MenuSection.FRIENDS_RANKING, FriendsRankingFragment.class, R.string.dashboard_titles_friends_rankings, R.string.gmfont_friends_ranking)
                .addSectionIf(friendsCompetitionsEnabled, MenuSection.FRIENDS_COMPETITIONS, R.string.dashboard_menu_friends_competitions, R.string.gmfont_friends_competitions)
                    .addSubsectionIf(friendsCompetitionsEnabled, FriendsLeagueTabStripFragment.class, R.id.submenu_friends_league)
                    .addSubsectionIf(friendsCompetitionsEnabled, FriendsRankingFragment.class, R.id.submenu_friends_ranking)
                .addSectionIf(isWorldTour, MenuSection.WORLD_TOUR, WorldToursFragment.class, R.string.dashboard_titles_world_tour, R.string.gmfont_world_tour)
                .addSection(MenuSection.CLUB, R.string.dashboard_menu_club, R.string.gmfont_club)
                    .addSubsection(FinancesFragment.class, R.id.submenu_ticket_prices)
                    .addSubsection(SponsorsFragment.class, R.id.submenu_sponsors)
                    .addSubsection(FinanceSummaryFragment.class, R.id.submenu_financial_report)
                    .addSubsection(KitsShopFragment.class, R.id.submenu_kits)
                    .addSubsection(TrophyRoomTabStripFragment.class, R.id.submenu_trophy_room)
                    .addSubsection(ClubProfileFragment.class, R.id.submenu_profile);
    }

    /**
     * Looks the fragment up in both maps. It returns null only when neither map has it; otherwise
     * it returns a MenuState whose missing side is null. For example, DashboardFragment has a left
     * entry but no right one, because its section was added with icon -1.
     */
    public MenuState getMenuState(String fragmentName) {
        final MenuPositionLeft menuLeft = getPositionFromMap(sections, fragmentName);
        final MenuPositionRight menuRight = getRightPositionFromMap(subsections, fragmentName);
        return (menuLeft == null && menuRight == null) ? null : new MenuState(menuLeft, menuRight);
    }

    /**
     * The null check covers lookups made before any getMenu call has filled the static maps.
     */
    private MenuPositionLeft getPositionFromMap(Map<String, MenuPositionLeft> map, String fragmentName) {
        return (map != null && map.containsKey(fragmentName)) ? map.get(fragmentName) : null;
    }

    private MenuPositionRight getRightPositionFromMap(Map<String, MenuPositionRight> map, String fragmentName) {
        return (map != null && map.containsKey(fragmentName)) ? map.get(fragmentName) : null;
    }
}
