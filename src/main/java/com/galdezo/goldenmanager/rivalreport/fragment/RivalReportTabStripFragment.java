/*
 * Builds the four-tab rival report. When the host activity is created, the fragment resolves the
 * rival from its arguments, sets up the action bar, shows progress and calls onViewReady on
 * RivalComparisonViewModel. The comparison bundle from that view model is zipped with the team's
 * awards from ClubViewModel, and once both arrive the comparison, squad, honors and trophy record
 * tabs are added to the pager. Arguments from either factory carry the team or its id plus an
 * origin tag, which onFragmentAttach sends as an open-report tracking event.
 */
package com.galdezo.goldenmanager.rivalreport.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.fragment.club.ClubViewModel;
import com.galdezo.goldenmanager.match.fragment.MyRivalTeamFragment;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.rivalreport.RivalComparisonBundle;
import com.galdezo.goldenmanager.rivalreport.manager.RivalComparisonViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.trophy_room.history.TrophiesHistoryFragment;
import com.galdezo.goldenmanager.trophy_room.honors.HonorsFragment;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.view.actionbar.MatchView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tabs with a rival team's comparison, squad, honors and trophy record.
 */
public class RivalReportTabStripFragment extends BaseTabStripFragment {

    RivalComparisonViewModel rivalComparisonViewModel;
    private Team rivalTeam;
    private long rivalTeamId;
    private List<Award> awards;

    /**
     * Use this when the caller already has the team object; the id key is then absent, so
     * rivalTeamId reads back as -1.
     */
    public static RivalReportTabStripFragment newInstance(Team rivalTeam, String comingFrom) {
        RivalReportTabStripFragment f = new RivalReportTabStripFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg.team", rivalTeam);
        args.putString("arg.coming_from", comingFrom);
        f.setArguments(args);

        return f;
    }

    /**
     * Use this when only the id is known; rivalTeam then reads back as null.
     */
    public static RivalReportTabStripFragment newInstance(long rivalTeamId, String comingFrom) {
        RivalReportTabStripFragment f = new RivalReportTabStripFragment();
        Bundle args = new Bundle();
        args.putLong("arg.team.id", rivalTeamId);
        args.putString("arg.coming_from", comingFrom);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        final Bundle arguments = getArguments();
        final String comingFrom = arguments.getString("arg.coming_from");
        AmazonTrackingUtils.getInstance().sendOpenRivalReportEvent(getAmazonAnalyticsManager(), comingFrom);
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        final Bundle arguments = getArguments();
        // Both factories set arguments, so null means the fragment was created some other way.
        if (arguments == null)
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));

        rivalTeam = getArguments().getParcelable("arg.team");
        rivalTeamId = getArguments().getLong("arg.team.id", -1);
        // setupBindings creates rivalComparisonViewModel, so it must run before onViewReady is
        // called on it; progress stays visible until manageRivalComparison or manageError hides
        // it.
        initData();
        setupBindings();
        showProgress();
        rivalComparisonViewModel.onViewReady();
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    private void initData() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.setActionBarExtraActive(false);
        actionBarActivity.showActionBarCentral(5);
        MatchView actionBarMatchView = actionBarActivity.getActionBarMatchView();
        actionBarMatchView.setHeader(getString(R.string.rival_report));
        actionBarMatchView.setHeaderColor(getResources().getColor(R.color.white_transparent_50));

    }

    private void setupBindings() {
        // A passed Team takes priority over an id, and its own id replaces teamId for the awards
        // query. With neither, for example a null team and an id of -1, nothing can be loaded, so
        // an IllegalStateException is thrown.
        long teamId = rivalTeamId;
        if (rivalTeam != null) {
            rivalComparisonViewModel = new RivalComparisonViewModel(rivalTeam);
            teamId = rivalTeam.getId();
        } else if (rivalTeamId != -1) {
            rivalComparisonViewModel = new RivalComparisonViewModel(rivalTeamId);
        } else
            throw new IllegalStateException(getString(R.string.team_not_found_error));

        ClubViewModel clubViewModel = new ClubViewModel();
        // zip waits for one item from each source and pairs them; the awards list is stored in the
        // field so the subscriber can pass it on together with the bundle.
        Observable.zip(rivalComparisonViewModel.bindToRivalComparisonBundleModel(), clubViewModel.getAwardsForTeam(teamId), (rivalComparisonBundle, awards) -> {
            this.awards = awards;
            return rivalComparisonBundle;
        })
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(rivalComparisonBundle -> rivalComparisonBundle.getUser() != null)
                .switchIfEmpty(Observable.error(new IllegalStateException(getString(R.string.common_error))))
                .subscribe(rivalComparisonBundle -> manageRivalComparison(rivalComparisonBundle, awards), this::manageError);
    }

    /**
     * Hides progress before alerting so the spinner does not stay over the error.
     */
    final void manageError(Throwable error) {
        hideProgress();
        CroutonManager.showAlertCrouton(getActivity(), error.getMessage());
    }

    /**
     * Tabs appear in the order they are added: comparison, squad, honors, trophy record. The first
     * two read the bundle and the last two only the awards list.
     */
    private void manageRivalComparison(RivalComparisonBundle rivalComparisonBundle, List<Award> awards) {
        hideProgress();

        final ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
        final RivalComparisonFragment rivalComparisonFragment = RivalComparisonFragment.newInstance(rivalComparisonBundle);
        final String rivalTeamReport = getString(R.string.team_report_comparison);
        fragmentPageBundles.add(new FragmentPageBundle(rivalComparisonFragment, rivalTeamReport));

        final MyRivalTeamFragment myRivalTeamFragment = MyRivalTeamFragment.newInstance(rivalComparisonBundle);
        final String myRivalTeam = getString(R.string.dashboard_menu_squad);
        fragmentPageBundles.add(new FragmentPageBundle(myRivalTeamFragment, myRivalTeam));

        final HonorsFragment honorsFragment = HonorsFragment.newInstance(awards);
        final String honors = getString(R.string.club_trophyroom_honors);
        fragmentPageBundles.add(new FragmentPageBundle(honorsFragment, honors));

        final TrophiesHistoryFragment rivalTrophyRoomFragment = TrophiesHistoryFragment.newInstance(false, awards);
        final String honorsHistory = getString(R.string.club_trophyroom_record);
        fragmentPageBundles.add(new FragmentPageBundle(rivalTrophyRoomFragment, honorsHistory));
        addFragmentsToPager(fragmentPageBundles);
    }

}
