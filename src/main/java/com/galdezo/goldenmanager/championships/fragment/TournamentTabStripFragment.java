/*
 * Builds the GM Cup tab strip after the view model reports the cup's status. On each resume the
 * view model checks the status, and setupBindings routes each resulting PopupMessageBundle to
 * manageStatus on the main thread. NONE makes initData build tabs from the tournament parsed from
 * the session's local cup id: one per earlier round that has groups, a final tab when the last
 * round has groups, and a rules and prizes tab. Any other value shows a notification view instead.
 * Tabs are built only while the pager is empty, and the starting tab comes from a show-prizes
 * argument or the user's last round.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.viewmodel.TournamentViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.WeakHandler;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the GM Cup tabs: one per group round, the final and the rules and prizes.
 */
public class TournamentTabStripFragment extends BaseTabStripFragment {

  /**
   * A handler on the main looper posts the delayed tab switch in initData.
   */
  private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

  /**
   * initData sets this to GM_CUP before building the round pages, because getTournamentPage reads
   * it.
   */
  private CompetitionsHelper.Type competitionType;
  /**
   * Holds only the result of the last round checked in getFragmentsForTournament.
   */
  private boolean hasGroups;
  private TournamentViewModel tournamentViewModel;
  /**
   * A tab index taken from the tournament bundle. It is used as the default starting tab and by
   * getPageFor.
   */
  private int myLastFinalRound;

  public static TournamentTabStripFragment newInstance() {
    return new TournamentTabStripFragment();
  }

  /**
   * The no-argument newInstance leaves the arguments null, which initData reads as showPrizes
   * false.
   */
  public static TournamentTabStripFragment newInstance(boolean showPrizes) {
    TournamentTabStripFragment tournamentTabStripFragment = new TournamentTabStripFragment();
    Bundle args = new Bundle();
    args.putBoolean("arg_show_prizes", showPrizes);
    tournamentTabStripFragment.setArguments(args);
    return tournamentTabStripFragment;
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    // The base class field and tournamentViewModel refer to the same object.
    embeddedMessageNavigationViewModel = new TournamentViewModel();
    tournamentViewModel = (TournamentViewModel) embeddedMessageNavigationViewModel;
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onFragmentAttach(Activity activity) {
    super.onFragmentAttach(activity);
    // A tracking event is sent on every attach.
    AmazonTrackingUtils.getInstance().sendOpenCupTableEvent(getAmazonAnalyticsManager());
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    setupBindings();
    showShadow();
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onFragmentResume() {
    super.onFragmentResume();
    initActionbar();
    // The status check's result arrives through notificationObservable and is handled by
    // manageStatus.
    tournamentViewModel.checkTournamentStatus();
  }

  private void initActionbar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.setHomeAsUpVisibility(true);
    actionBarActivity.enableDrawer();
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.setActionBarTitle(getString(R.string.gmfont_gm_cup));
    actionBarActivity.showActionBarCentral(1);
  }

  private void setupBindings() {
    // It subscribes at once, so the status sent on resume is not lost, and handles it on the main
    // thread, because manageStatus touches views. Errors fall back to the NO_GM_CUP notification.
    tournamentViewModel.notificationObservable().takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> manageStatus(o),
            o -> {
              initNotificationView(MessageSettings.PopupMessageBundle.NO_GM_CUP);
              Log.e("TournamentTabStripFragment", "manageStatus -> ", o);
              Crashlytics.logException(o);
            });
  }

  /**
   * The progress view is hidden after either outcome, whether that is tabs or a notification.
   */
  final void manageStatus(MessageSettings.PopupMessageBundle popupMessageBundle) {
    if (popupMessageBundle.equals(MessageSettings.PopupMessageBundle.NONE)) {
      initData();
    } else {
      initNotificationView(popupMessageBundle);
    }
    hideProgress();
  }

  private void initData() {
    GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
    LocalCup myLocalCup = goldenSession.getMyLocalCup();
    setBgFilterColor(getResources().getColor(R.color.green), 30);
    TournamentBundle tournamentBundle = GMUtils.parseTournament(myLocalCup.getId());
    // On later resumes the pager already has pages, so no tabs are added twice.
    if (getTabStripPagerAdapter().getCount() == 0) {
      ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
      // This must be set before getFragmentsForTournament, which builds pages that use
      // competitionType.
      competitionType = CompetitionsHelper.Type.GM_CUP;
      fragmentPageBundles.addAll(getFragmentsForTournament(tournamentBundle));
      String metalName = myLocalCup.getMetalName();
      // The last round in the list is always treated as the final. Its tab is added when that
      // round, which the tab shows, has groups.
      int rounds = tournamentBundle.getTournamentRounds().size();
      TournamentRound tournamentRound =
          rounds > 0 ? tournamentBundle.getTournamentRounds().get(rounds - 1) : null;
      if (tournamentRound != null && tournamentRound.getTournamentGroups().size() > 0) {
        String title = getString(R.string.common_tournament_round_final);
        FragmentPageBundle pageBundle =
            new FragmentPageBundle(GenericTournamentFinalFragment.newInstance(tournamentRound, competitionType, metalName),
                title);
        fragmentPageBundles.add(pageBundle);
      }
      // The level is null, which RulesAndPrizesFragment reads as "". With GM_CUP it sends the
      // metal instead.
      RulesAndPrizesFragment rulesAndPrizesFragment =
          RulesAndPrizesFragment.newInstance(metalName, null, competitionType);
      String title = getString(R.string.calendar_tabs_rules_and_prizes);
      fragmentPageBundles.add(new FragmentPageBundle(rulesAndPrizesFragment, title));
      addFragmentsToPager(fragmentPageBundles);
      myLastFinalRound = tournamentBundle.getMyLastFinalRound();
      boolean showPrizes = false;
      final Bundle arguments = getArguments();
      if (arguments != null) {
        showPrizes = arguments.getBoolean("arg_show_prizes");
      }
      // Open either the prizes tab or the last round the user played, after a short delay.
      int i = showPrizes ? fragmentPageBundles.size() - 1 : myLastFinalRound;
      // The delay is the medium animation time resource.
      handler.postDelayed(() -> {
        setCurrentTab(i, true);
      }, getResources().getInteger(R.integer.animation_time_medium));
    }
  }

  private ArrayList<FragmentPageBundle> getFragmentsForTournament(TournamentBundle tournamentBundle) {
    ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
    // The loop stops before the last round, which gets its own final tab. Rounds without groups
    // get no page, so tab indices can differ from round indices.
    for (int i = 0; i < tournamentBundle.getTournamentRounds().size() - 1; i++) {
      TournamentRound tournamentRound = tournamentBundle.getTournamentRounds().get(i);
      hasGroups = tournamentRound.getTournamentGroups().size() > 0;
      if (hasGroups) {
        // The round label comes from twice the group count. Example: 8 groups give 16, which looks
        // up the string named "common.tournament_round.16".
        fragmentPageBundles.add(getTournamentPage(tournamentRound, tournamentRound.getTournamentGroups().size() * 2));
      }
    }
    return fragmentPageBundles;
  }

  public FragmentPageBundle getTournamentPage(TournamentRound tournamentRound, int roundNumber) {
    String name =
        Utils.getStringResourceByName(getActivity(), "common.tournament_round." + roundNumber);
    return new FragmentPageBundle(GenericTournamentFragment.newInstance(tournamentRound, competitionType), name);
  }

  /**
   * "prizes_tab" maps to the last page, which is the rules and prizes tab. Any unknown id returns
   * 0.
   */
  @Override public int getPageFor(String sectionId) {
    switch (sectionId) {
      case "my_last_round_tab":
        return myLastFinalRound;
      case "prizes_tab":
        return getTabStripPagerAdapter().getCount() - 1;
    }
    return 0;
  }
}
