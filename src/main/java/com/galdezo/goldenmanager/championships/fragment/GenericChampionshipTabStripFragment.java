/*
 * Shows the player's current championship as a strip of tabs. On each resume the view model is
 * asked to check the championship status, and its answer comes back on the main thread through the
 * subscription made when the view is created. If the answer is NONE, the tabs are built: group
 * stage, match days, one tab per tournament round except the last, an optional final and
 * rules-and-prizes. Any other answer shows a notification instead. Tabs are built only while the
 * pager is empty. The tab-building code sets lastFinalRoundPosition and hasGroups, which later
 * decide which tab opens first.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.viewmodel.ChampionshipViewModel;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.WeakHandler;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class GenericChampionshipTabStripFragment extends BaseTabStripFragment {

    /**
     * Bound to the main looper. It posts the delayed tab selection in showCurrentSection.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    private CompetitionsHelper.Type competitionType;
    private ChampionshipViewModel championshipViewModel;

    /**
     * Stays -1 when no tournament tabs were built. Otherwise it holds the pager index of the
     * player's last final round.
     */
    private int lastFinalRoundPosition = -1;
    /**
     * getFragmentPageBundlesForTournament overwrites this on every loop pass, so it reflects the
     * last non-final round examined. With fewer than two rounds the loop does not run and the
     * previous value stays.
     */
    private boolean hasGroups;

    // -- Fragment Lifecycle -------------------------------------------------------

    public static GenericChampionshipTabStripFragment newInstance() {
        return new GenericChampionshipTabStripFragment();
    }

    /**
     * The section key is read back in showCurrentSection and matched against the keys in
     * getSectionIndex.
     */
    public static GenericChampionshipTabStripFragment newInstance(String showSection) {
        GenericChampionshipTabStripFragment fragment = new GenericChampionshipTabStripFragment();

        Bundle extra = new Bundle();
        extra.putString("arg_show_section", showSection);

        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);

        // Assigned to the inherited field and kept typed in championshipViewModel, so both names
        // refer to one object. It must exist before setupBindings runs in onFragmentViewCreated.
        embeddedMessageNavigationViewModel = new ChampionshipViewModel();
        championshipViewModel = (ChampionshipViewModel)embeddedMessageNavigationViewModel;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        // track amazon event
        String trackedTeams = BaseApplication.getInstance().getGoldenSession().getMyTeam().getQualifiedForPlaying();
        // TextUtils.isEmpty covers both null and "", so in either case the event is sent with the
        // CHAMPIONS_LEAGUE type string, "champions".
        trackedTeams = TextUtils.isEmpty(trackedTeams) ? CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getType() : trackedTeams;
        AmazonTrackingUtils.getInstance().sendOpenChampionshipTableEvent(getAmazonAnalyticsManager(), trackedTeams);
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

        // The result arrives through the subscription from setupBindings and reaches manageStatus.
        // Resumes after the first do not duplicate tabs, because initData builds them only when
        // the pager is empty.
        championshipViewModel.checkChampionshipStatus();
    }

    // -- Init
    private void initActionbar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();

        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_filter));
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.setActionBarTitle(getString(championshipViewModel.getChampionshipIcon()));
        actionBarActivity.enableDrawer();
    }

    // BINDINGS
    private void setupBindings() {
        // It subscribes at once, so the status sent on resume is not lost, and results arrive on
        // the main thread, so manageStatus can touch views. The subscription ends when the fragment is destroyed. An
        // error ends the stream and falls back to the new-user popup.
        championshipViewModel
                .notificationObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        notificationEventBundle -> manageStatus(notificationEventBundle),
                        throwable -> {
                            initNotificationView(MessageSettings.PopupMessageBundle.CHAMPIONSHIP_NEW_USER);
                            Log.e("GenericChampionshipTabStripFragment", "manageStatus -> ", throwable);
                            Crashlytics.logException(throwable);
                        }
                );
    }

    /**
     * NONE builds the tabs; any other bundle is shown as a notification. Progress is hidden in
     * both cases.
     */
    final void manageStatus(MessageSettings.PopupMessageBundle notificationEventBundle) {
        if (notificationEventBundle.equals(MessageSettings.PopupMessageBundle.NONE))
            initData();
        else
            initNotificationView(notificationEventBundle);

        hideProgress();
    }

    private void initData() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        Championship currentChampionship = goldenSession.getMyChampionship();

        long localCupId = currentChampionship.getTournamentId();
        // May be null when the session has no local cup under this id; the metal name then comes
        // from the level code.
        LocalCup currentLocalCup = goldenSession.getLocalCups().get(localCupId);

        competitionType = championshipViewModel.getCompetitionType(currentChampionship);
        int competitionResourceColor = competitionType.getResourceColorPlain();

        // Tints the background with the plain colour resource of the resolved competition type.
        setBgFilterColor(getResources().getColor(competitionResourceColor), 30);

        // Guards against rebuilding, since this runs after every status check that returns NONE.
        if (getTabStripPagerAdapter().getCount() == 0) {
            ArrayList<FragmentPageBundle> fragmentPageBundleList = new ArrayList<>();

            fragmentPageBundleList.addAll(getInitFragmentPageBundles(competitionType, currentChampionship));

            String metalName;
            String metalId = currentChampionship.getLevelCode();
            if (currentLocalCup != null) {
                metalName = currentLocalCup.getMetalName();
            } else {
                metalName = Utils.getMetalFromLevel(metalId);
            }

            // Round tabs start at index 2, after group stage and match days. For example, if
            // getMyLastFinalRound returns 1, lastFinalRoundPosition becomes 3.
            if (currentChampionship.getTournamentId() > 0) {
                TournamentBundle tournamentBundle = GMUtils.parseTournament(localCupId);

                fragmentPageBundleList.addAll(getFragmentPageBundlesForTournament(tournamentBundle));

                // The last tournament round is left out of the round loop and appears here as the
                // final tab, but only when the last round the loop examined had groups.
                if (hasGroups) {
                    String tournamentRoundTitle = getString(R.string.common_tournament_round_final);
                    TournamentRound tournamentRound = tournamentBundle.getTournamentRounds().get(tournamentBundle.getTournamentRounds().size() - 1);
                    fragmentPageBundleList.add(new FragmentPageBundle(GenericTournamentFinalFragment.newInstance(tournamentRound, competitionType, metalName),
                            tournamentRoundTitle));
                }

                // offset by the group stage and match days tabs
                lastFinalRoundPosition = tournamentBundle.getMyLastFinalRound() + 2;
            }

            // Always added last, which is what lets "section_prizes" resolve to count - 1.
            RulesAndPrizesFragment rulesAndPrizesFragment = RulesAndPrizesFragment.newInstance(metalName, metalId, competitionType);
            String rulesAndPrizesFragmentTitle = getString(R.string.calendar_tabs_rules_and_prizes);
            fragmentPageBundleList.add(new FragmentPageBundle(rulesAndPrizesFragment, rulesAndPrizesFragmentTitle));

            addFragmentsToPager(fragmentPageBundleList);

            showCurrentSection();
        }
    }

    private void showCurrentSection() {
        // "section_auto" is used when there are no arguments, when the key is missing, or when it
        // maps to null, since Bundle.getString with a default covers all three. An empty string
        // selects no tab.
        String sectionToShow = "section_auto";
        Bundle extras = getArguments();
        if (extras != null) {
            sectionToShow = extras.getString("arg_show_section", "section_auto");
        }

        if (!TextUtils.isEmpty(sectionToShow)) {
            final int showTab = getSectionIndex(sectionToShow);

            // Runs after the medium animation duration taken from resources. The tab is chosen
            // now, before the delay.
            handler.postDelayed(() -> {
                setCurrentTab(showTab, false);
                hideProgress();
            }, getResources().getInteger(R.integer.animation_time_medium));
        }
    }

    private int getSectionIndex(String sectionToShow) {
        // The section must not be null, because a switch on a null String throws a
        // NullPointerException.
        switch (sectionToShow) {

            case "section_auto":
            case "section_rounds":
                // Auto and rounds open the player's last final round when tournament tabs exist,
                // and the first tab otherwise.
                return (lastFinalRoundPosition != -1) ? lastFinalRoundPosition : 0;

            case "section_prizes":
                // The last tab is rules and prizes. With an empty pager this gives -1.
                return getTabStripPagerAdapter().getCount() - 1;

            case "section_table":
            default:
                return 0;
        }
    }

    private ArrayList<FragmentPageBundle> getInitFragmentPageBundles(CompetitionsHelper.Type competitionType, Championship currentChampionship) {
        ArrayList<FragmentPageBundle> fragmentPageBundleList = new ArrayList<>();

        // The same A/B test flag picks the implementation of both the group stage tab and the
        // match days tab.
        final Fragment groupsTabStripFragment = FeatureManager.isABTestActive("avatar_league_table_android")
                ? GroupStageTableFragment.newInstance(currentChampionship)
                : GenericLeagueFragment.newInstance(competitionType);
        final String groupStageTitle = getString(R.string.common_calendar_group_stage);
        fragmentPageBundleList.add(new FragmentPageBundle(groupsTabStripFragment, groupStageTitle));

        final Fragment matchDaysFragment = FeatureManager.isABTestActive("avatar_league_table_android")
                ? MatchDaysGroupsResumeFragment.newInstance(competitionType)
                : GenericMatchDaysFragment.newInstance(competitionType);
        final String matchDaysTitle = getString(R.string.common_calendar_match_days);
        fragmentPageBundleList.add(new FragmentPageBundle(matchDaysFragment, matchDaysTitle));

        return fragmentPageBundleList;
    }

    public FragmentPageBundle getTournamentFragmentPageBundle(TournamentRound tournamentRound, int numberOfGroups) {
        // The title comes from a resource named by the team count, which is groups times 2. For
        // example, 4 groups gives "common.tournament_round.8".
        String roundTitle = Utils.getStringResourceByName(getActivity(), "common.tournament_round." + numberOfGroups);
        return new FragmentPageBundle(GenericTournamentFragment.newInstance(tournamentRound, competitionType), roundTitle);
    }

    public FragmentPageBundle getEmptyTournamentFragmentPageBundle() {
        // Rounds with no groups always use the "8" title, whatever their position.
        String roundTitle = Utils.getStringResourceByName(getActivity(), "common.tournament_round." + "8");
        GenericEmptyTournamentFragment fragment = new GenericEmptyTournamentFragment();
        return new FragmentPageBundle(fragment, roundTitle);
    }

    private ArrayList<FragmentPageBundle> getFragmentPageBundlesForTournament(TournamentBundle tournamentBundle) {
        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

        int tournamentRoundSize = tournamentBundle.getTournamentRounds().size();

        // Stops before the last round, which initData may add separately as the final tab.
        for (int i = 0; i < (tournamentRoundSize - 1); i++) {
            TournamentRound tournamentRound = tournamentBundle.getTournamentRounds().get(i);

            // Each round decides between a real tab and an empty placeholder tab.
            hasGroups = tournamentRound.getTournamentGroups().size() > 0;

            if (hasGroups) {
                fragmentPageBundles.add(getTournamentFragmentPageBundle(tournamentRound, tournamentRound.getTournamentGroups().size() * 2));
            } else {
                fragmentPageBundles.add(getEmptyTournamentFragmentPageBundle());
            }
        }

        return fragmentPageBundles;
    }

    @Override
    public int getPageFor(String page) {
        // External page names go through the same mapping, so they use the same section keys as
        // the fragment arguments.
        return getSectionIndex(page);
    }

}
