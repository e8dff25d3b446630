/*
 * Turns a given league and the static calendar state into exactly one popup bundle per call,
 * pushed onto the inherited innerNotificationSubject.
 */
package com.galdezo.goldenmanager.championships.viewmodel;

import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;

public class LeagueViewModel extends EmbeddedMessageNavigationViewModel {

  public LeagueViewModel() {
  }

  public void checkLeagueStatus(League league) {
    GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;

    boolean hasLeague = league != null;
    // A null league shows NO_LEAGUE_MATCHES whatever the calendar state.
    if (!hasLeague) {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NO_LEAGUE_MATCHES);
    } else if (league.isOfficial()) {
      // Only official leagues depend on the calendar: just registered or unassigned gives
      // NO_LEAGUE_MATCHES, preseason gives LEAGUE_PRESEASON, and any other state gives NONE.
      if (state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED ||
          state == GlobalHelper.MatchesCalendarState.UNASSIGNED) {
        this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NO_LEAGUE_MATCHES);

      } else if (state == GlobalHelper.MatchesCalendarState.PRESEASON) {
        this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.LEAGUE_PRESEASON);

      } else {
        this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
      }
    } else if (league.isFriendsLeague()) {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
    } else {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NO_LEAGUE_MATCHES);
    }
  }
}
