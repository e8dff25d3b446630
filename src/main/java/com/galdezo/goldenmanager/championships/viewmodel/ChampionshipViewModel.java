/*
 * Decides which popup bundle the championship screen shows, and maps the user's championship to an
 * icon and a competition type. checkChampionshipStatus combines the static calendar state from
 * MatchesCalendarManager with the session's team qualification, championship, local cup and
 * official league. It then pushes exactly one bundle, possibly NONE, onto the inherited
 * innerNotificationSubject. getChampionshipIcon and getCompetitionType only read the session or a
 * given Championship and map type strings to values.
 */
package com.galdezo.goldenmanager.championships.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.ChampionshipType;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;

public class ChampionshipViewModel extends EmbeddedMessageNavigationViewModel {

  public ChampionshipViewModel() {
  }

  public void checkChampionshipStatus() {
    GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;
    boolean wasJustRegistered = (state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED);
    String qualification =
        BaseApplication.getInstance().getGoldenSession().getMyTeam().getQualifiedForPlaying();
    // A null qualification is taken to mean the team is in its first season, so every old-user
    // branch below has a non-null qualification to compare.
    boolean firstSeason = qualification == null;
    GoldenSession session = BaseApplication.getInstance().getGoldenSession();
    boolean hasKeradOrChampions = session.getMyChampionship() != null;
    boolean hasLocalCup = session.getMyLocalCup() != null;
    boolean hasOfficialLeague = session.hasOfficialLeague();

    // The three cases cannot overlap: firstSeason separates the new-user case from the other two,
    // and hasOfficialLeague separates the two old-user cases. An old user with a local cup but no
    // official league matches none of them and gets NONE.
    boolean isNewUserWithoutChampionship = (firstSeason && hasOfficialLeague && !hasKeradOrChampions);
    boolean isOldUserWithoutAnyCompetition = (!firstSeason && !hasLocalCup && !hasOfficialLeague);
    boolean isOldUserWithoutChampionship = (!firstSeason && hasOfficialLeague && !hasKeradOrChampions);

    // A just-registered calendar state is checked before any session data, so it shows the
    // new-user message even if the user already has a championship.
    if (wasJustRegistered || isNewUserWithoutChampionship) {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.CHAMPIONSHIP_NEW_USER);
    } else if (isOldUserWithoutAnyCompetition) {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.LEAGUE_PRESEASON);
    } else if (isOldUserWithoutChampionship) {
      MessageSettings.PopupMessageBundle messageType = MessageSettings.PopupMessageBundle.NONE;
      // Matching ignores case; a qualification that is neither the challenge nor the champions
      // type string falls to NO_KERAD_OLD_USER.
      if (qualification.equalsIgnoreCase(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getType())) {
        messageType = MessageSettings.PopupMessageBundle.NO_CHALLENGE_OLD_USER;
      } else if (qualification.equalsIgnoreCase(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getType())) {
        messageType = MessageSettings.PopupMessageBundle.NO_CHAMPIONS_OLD_USER;
      } else {
        messageType = MessageSettings.PopupMessageBundle.NO_KERAD_OLD_USER;
      }

      this.innerNotificationSubject.onNext(messageType);
    } else {
      this.innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
    }
  }

  public int getChampionshipIcon() {
    GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
    String championshipType = "";
    Championship championship = goldenSession.getMyChampionship();
    if (championship != null) {
      championshipType = championship.getType();
    }

    // An empty type from the championship, or no championship at all, falls back to the team's
    // qualification before the icon lookup.
    if (championshipType.isEmpty()) {
      Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
      championshipType = team.getQualifiedForPlaying();
    }

    ChampionshipType type = ChampionshipType.get(championshipType);
    return type.icon;
  }

  public CompetitionsHelper.Type getCompetitionType(Championship championship) {
    CompetitionsHelper.Type compType;
    String type = championship.getType();
    if (type.equals(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getType())) {
      compType = CompetitionsHelper.Type.CHAMPIONS_LEAGUE;
    } else if (type.equals(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getType())) {
      compType = CompetitionsHelper.Type.CHALLENGE_LEAGUE;
    } else if (type.equals(CompetitionsHelper.Type.KERAD_TOURNEY.getType())) {
      compType = CompetitionsHelper.Type.KERAD_TOURNEY;
    } else {
      compType = CompetitionsHelper.Type.CHAMPIONS_LEAGUE;
    }
    return compType;
  }
}
