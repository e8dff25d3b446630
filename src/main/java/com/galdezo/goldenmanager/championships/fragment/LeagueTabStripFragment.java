/*
 * Hosts the tabbed screen for a single league, with tabs for the classification table, match days,
 * and rules and prizes. On create, the league is looked up in the session by the id argument, and
 * a LeagueViewModel also serves as the base class's message-navigation view model. After the view
 * is created, the fragment subscribes to the view model's notifications, and each resume rebuilds
 * the action bar and asks the view model to check the league's status. A NONE status hides any
 * notification and builds the pager, while any other status shows that notification instead.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.viewmodel.LeagueViewModel;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.league.LeagueTableFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Simple {@link com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment} subclass.
 */
public class LeagueTabStripFragment extends BaseTabStripFragment {

    private static final String ARG_LEAGUE_ID = "arg_league_id";

    private LeagueViewModel leagueViewModel;

    private League league;

    public static LeagueTabStripFragment newInstance(Long id) {
        // Opens on the first tab.
        return newInstance(id, 0);
    }

    public static LeagueTabStripFragment newInstance(Long id, int pageToShow) {

        LeagueTabStripFragment fragment = new LeagueTabStripFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LEAGUE_ID, id);
        // addPageToShow stores the starting tab in the same bundle, and showPageReceivedAsArgument
        // reads it back later.
        addPageToShow(args, pageToShow);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // -1 is looked up like any other id; when nothing matches, league stays null.
            final Long leagueId = args.getLong(ARG_LEAGUE_ID, -1L);
            league = BaseApplication.getInstance().getGoldenSession().getLeagues().get(leagueId);
        }

        // The same object is kept twice: in the inherited field the base class uses, and cast to
        // LeagueViewModel for this class's own calls.
        embeddedMessageNavigationViewModel = new LeagueViewModel();
        leagueViewModel = (LeagueViewModel) embeddedMessageNavigationViewModel;

        // The open-table event is sent for official leagues and also when no league was found.
        if (league == null || league.isOfficial()) {
            AmazonTrackingUtils.getInstance().sendOpenLeagueTableEvent(getAmazonAnalyticsManager());
        }
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        setupBindings();
        showShadow();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        initActionbar();
        // Called on every resume, so the status and its notification are refreshed each time the
        // screen comes back.
        leagueViewModel.checkLeagueStatus(league);
    }

    private void initActionbar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_filter));
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_league));
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.enableDrawer();
    }

    private void setupBindings() {
        // takeUntil ends the subscription when the fragment is destroyed. Results arrive on the
        // main thread because manageStatus changes views. It subscribes at once, so the status sent
        // on resume is not lost.
        leagueViewModel.notificationObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        MessageSettings.PopupMessageBundle notificationEventBundle =
                                (MessageSettings.PopupMessageBundle) o;
                        manageStatus(notificationEventBundle);
                    }
                });
    }

    final void manageStatus(MessageSettings.PopupMessageBundle notificationEventBundle) {
        // Only the NONE bundle leads to the tabs; any other bundle is shown as an inner
        // notification, and the tabs are not built.
        if (notificationEventBundle.equals(MessageSettings.PopupMessageBundle.NONE)) {
            hideInnerNotification();
            initData();
        } else {
            initNotificationView(notificationEventBundle);
        }
        // Runs after both branches, so progress never stays visible once a status arrives.
        hideProgress();
    }

    private void initData() {
        CompetitionsHelper.Type competitionType = getCompetitionType(league);
        setBgFilterColor(getResources().getColor(competitionType.getResourceColorPlain()), 30);

        // The pager is filled only while it has no pages, so later resumes that report NONE again
        // don't add duplicate tabs.
        if (getTabStripPagerAdapter().getCount() == 0) {
            pagerInit(league, competitionType);
            showPageReceivedAsArgument();
        }
    }

    private CompetitionsHelper.Type getCompetitionType(League myLeague) {
        // Configures and returns the LEAGUE enum constant itself, copying in this league's
        // promotion, relegation, cup-position and team-count figures.
        CompetitionsHelper.Type competitionType = CompetitionsHelper.Type.LEAGUE;
        competitionType.setPromotions(myLeague.getPromotions());
        competitionType.setRelegations(myLeague.getRelegations());
        competitionType.setChampions(myLeague.getChampionsCupPositions());
        competitionType.setChallenge(myLeague.getChallengeCupPositions());
        competitionType.setKerad(myLeague.getKeradCupPositions());
        competitionType.setNumberOfTeams(myLeague.getNumberOfTeams());

        return competitionType;
    }

    private void pagerInit(League myLeague, CompetitionsHelper.Type competitionType) {
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

        // The avatar_league_table_android A/B test chooses between the newer table and match-day
        // fragments and the generic ones, while the tab titles stay the same.
        boolean newTableAbTestActive = FeatureManager.isABTestActive("avatar_league_table_android");
        Fragment fragment;
        String title;

        if (newTableAbTestActive) {
            fragment = LeagueTableFragment.newInstance(league);
            title = getString(R.string.common_league_classification_table);
        } else {
            fragment = GenericLeagueFragment.newInstance(competitionType);
            title = getString(R.string.common_league_classification_table);
        }

        fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

        if (newTableAbTestActive) {
            fragment = MatchDaysFragment.newInstance(myLeague.getId(), 0, competitionType);
        } else {
            fragment = GenericMatchDaysFragment.newInstance(myLeague.getId(), competitionType);
        }

        title = getString(R.string.common_calendar_match_days);
        fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

        String levelCode = myLeague.getLevelCode();
        // TextUtils.isEmpty is true for null or "", and in that case null is passed as the metal;
        // otherwise Utils.getMetalFromLevel derives the metal from the code.
        fragment = RulesAndPrizesFragment.newInstance(
                TextUtils.isEmpty(levelCode) ? null : Utils.getMetalFromLevel(levelCode), levelCode, competitionType);
        title = getString(R.string.calendar_tabs_rules_and_prizes);
        fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

        // Tabs appear in list order: table, match days, then rules and prizes.
        addFragmentsToPager(fragmentPageBundles);
    }

}
