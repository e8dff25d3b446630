/*
 * Chooses between the NO_GM_CUP popup and NONE from the static calendar state and whether the
 * session holds a local cup, pushing the choice onto the inherited innerNotificationSubject.
 */
package com.galdezo.goldenmanager.championships.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;

public class TournamentViewModel extends EmbeddedMessageNavigationViewModel {

    public TournamentViewModel() {
    }

  public void checkTournamentStatus() {
    GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;

    boolean hasNoLocalCup =
        BaseApplication.getInstance().getGoldenSession().getMyLocalCup() == null;
    boolean wasJustRegistered = (state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED);
    boolean inPreseason = (state == GlobalHelper.MatchesCalendarState.PRESEASON);
    boolean isQualifyingDay = (state == GlobalHelper.MatchesCalendarState.UNASSIGNED);

    // Any one condition is enough: a user who has a local cup while the calendar is in PRESEASON
    // still gets NO_GM_CUP; only a local cup outside the just-registered, unassigned and preseason
    // states gives NONE.
    boolean noGMCupMatches = wasJustRegistered || isQualifyingDay || inPreseason || hasNoLocalCup;
    if (noGMCupMatches) {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NO_GM_CUP);
    } else {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
    }
  }
}
