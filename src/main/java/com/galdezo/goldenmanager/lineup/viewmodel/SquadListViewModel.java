/*
 * Builds the squad list shown to the user. With a live match, it keeps only the stored starters
 * and substitutes whose player ids appear in that match's squad. Without one, it takes every
 * starter, substitute and discarded bundle held by the application. Each chosen bundle is filled
 * in place with captain flag, starter flag and age, using the captain id and starter list read at
 * construction. The bundles are then regrouped by position value, with attackers first.
 */
package com.galdezo.goldenmanager.lineup.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.model.GoldenSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import rx.Observable;

public class SquadListViewModel extends BaseViewModel {

  private BaseApplication app = BaseApplication.getInstance();

  /**
   * Read once in the constructor, so a captain change made later in the session is not seen by
   * this instance.
   */
  private long captainTeamPlayerId;

  private ArrayList<TeamPlayerBundle> starterTeamPlayerBundleArrayList;

  public SquadListViewModel() {
    GoldenSession goldenSession = app.getGoldenSession();
    captainTeamPlayerId = goldenSession.getSquad().getCaptainTeamPlayerId();
    starterTeamPlayerBundleArrayList = app.getStarterTeamPlayerBundleArrayList();
  }

  /**
   * Returns the LiveMatch squad or training squad according to the current status
   * @param liveMatchInfo nullable (when there is not a match)
   * @return observable with the squad players
   */
  public Observable<ArrayList<TeamPlayerBundle>> getSquadPlayers(LiveMatchInfo liveMatchInfo) {

    // Exactly one of the two filtered streams lets the value through, so the merge below emits a
    // single list.
    Observable<ArrayList<TeamPlayerBundle>> playersFromMatch = Observable.just(liveMatchInfo)
        .filter(info -> info != null)
        .flatMap(info -> {
          return createPlayerBundleFromLiveMatch(info);
        });

    Observable<ArrayList<TeamPlayerBundle>> playersFromSquad = Observable.just(liveMatchInfo)
        .filter(info -> info == null)
        .flatMap(info -> {
          return createPlayerBundleFromSquad();
        });

    return Observable.merge(playersFromMatch, playersFromSquad)
        .flatMap(teamArrayListAux -> {
          return sortPlayers(teamArrayListAux);
        });
  }

  /**
   * Creates the list of possible players for the actual match
   */
  public Observable<ArrayList<TeamPlayerBundle>> createPlayerBundleFromSquad() {
    // Initialize all player lists.
    ArrayList<TeamPlayerBundle> teamArrayListAux = new ArrayList<>();
    // Starters, substitutes and discarded players are added in this order. A bundle held in more
    // than one list would appear twice.
    teamArrayListAux.addAll(starterTeamPlayerBundleArrayList);
    teamArrayListAux.addAll(app.getSubstituteTeamPlayerBundleArrayList());
    teamArrayListAux.addAll(app.getDiscardedTeamPlayerBundleArrayList());

    for (TeamPlayerBundle teamBundle : teamArrayListAux) {
      fillLiveMatchTeamPlayerBundle(teamBundle);
    }

    return Observable.just(teamArrayListAux);
  }

  /**
   * Creates the list of live match players
   */
  final Observable<ArrayList<TeamPlayerBundle>> createPlayerBundleFromLiveMatch(LiveMatchInfo liveMatchInfo) {

    BaseApplication app = BaseApplication.getInstance();
    ArrayList<TeamPlayerBundle> liveMatchPlayerBundles = new ArrayList<>();

    // Look for starters.
    ArrayList<Long> liveMatchStarterIds = liveMatchInfo.getMySquad().getStarterMatchPlayerIdsLong();
    // Starter players.
    for (TeamPlayerBundle teamPlayerBundle : starterTeamPlayerBundleArrayList) {
      // Matches on the player id, not the team player id. Bundles not listed in the match are
      // skipped and left unfilled.
      if (liveMatchStarterIds.contains(teamPlayerBundle.player.getId())) {
        fillLiveMatchTeamPlayerBundle(teamPlayerBundle);
        liveMatchPlayerBundles.add(teamPlayerBundle);
      }
    }

    // Look for substitutes.
    ArrayList<Long> liveMatchSubstituteIds = liveMatchInfo.getMySquad().getSubstituteMatchPlayerIdsLong();
    // Substitute players.
    ArrayList<TeamPlayerBundle> substituteTeamPlayerBundleArrayList = app.getSubstituteTeamPlayerBundleArrayList();
    // Bundles are filled in place, so the application's own substitute objects are changed as
    // well.
    for (TeamPlayerBundle teamPlayerBundle : substituteTeamPlayerBundleArrayList) {
      if (liveMatchSubstituteIds.contains(teamPlayerBundle.player.getId())) {
        fillLiveMatchTeamPlayerBundle(teamPlayerBundle);
        liveMatchPlayerBundles.add(teamPlayerBundle);
      }
    }

    return Observable.just(liveMatchPlayerBundles);
  }

  /**
   * Fill the TeamPlayerBundle that belongs to the LiveMatch
   */
  private void fillLiveMatchTeamPlayerBundle(TeamPlayerBundle teamBundle) {
    long teamPlayerId = teamBundle.teamPlayer.getId();
    // The captain check uses the team player id, unlike the match lookup above.
    teamBundle.setCaptain(teamPlayerId == captainTeamPlayerId);
    // Uses TeamPlayerBundle equality against the list captured at construction.
    teamBundle.setStarter(starterTeamPlayerBundleArrayList
        .contains(teamBundle));
    teamBundle.setAge(getAgeFromBirthDate(teamBundle.player.getBirthdate()));
  }

  /**
   * Sorts the players by position.
   */
  final Observable<ArrayList<TeamPlayerBundle>> sortPlayers(ArrayList<TeamPlayerBundle> teamArrayListAux) {
    // Create sub groups to order the players by position.
    ArrayList<TeamPlayerBundle> teamArrayListGoalKeepers = new ArrayList<>();
    ArrayList<TeamPlayerBundle> teamArrayListDefenders = new ArrayList<>();
    ArrayList<TeamPlayerBundle> teamArrayListMidfielders = new ArrayList<>();
    ArrayList<TeamPlayerBundle> teamArrayListAttackers = new ArrayList<>();

    for (TeamPlayerBundle teamBundle : teamArrayListAux) {
      // Position values under 5 are goalkeepers, 5 to 9 defenders, 10 to 24 midfielders, and 25 or
      // more attackers. For example, position 12 fails the first two checks and lands with the
      // midfielders.
      if (teamBundle.getPlayerPosition() < 5) {
        teamArrayListGoalKeepers.add(teamBundle);
      } else if (teamBundle.getPlayerPosition() < 10) {
        teamArrayListDefenders.add(teamBundle);
      } else if (teamBundle.getPlayerPosition() < 25) {
        teamArrayListMidfielders.add(teamBundle);
      } else {
        teamArrayListAttackers.add(teamBundle);
      }
    }

    // Order the players inside their position subgroups.
    Collections.sort(teamArrayListGoalKeepers);
    // Each group uses TeamPlayerBundle's natural ordering, so the order within a position depends
    // on its compareTo.
    Collections.sort(teamArrayListDefenders);
    Collections.sort(teamArrayListMidfielders);
    Collections.sort(teamArrayListAttackers);

    // Order the players completely.
    teamArrayListAux.clear();
    // Refills the caller's list in place, from attackers down to goalkeepers, so the emitted list
    // is the same object that was passed in.
    teamArrayListAux.addAll(teamArrayListAttackers);
    teamArrayListAux.addAll(teamArrayListMidfielders);
    teamArrayListAux.addAll(teamArrayListDefenders);
    teamArrayListAux.addAll(teamArrayListGoalKeepers);

    return Observable.just(teamArrayListAux);
  }

  private String getAgeFromBirthDate(String birthDateString) {
    // Expects a "yyyy-MM-dd" string. A string that cannot be parsed leaves birthDate null, and the
    // method returns an empty age.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date birthDate = null;
    try {
      birthDate = format.parse(birthDateString);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String ageString = "";
    if (birthDate != null) {
      Calendar dob = Calendar.getInstance();
      dob.setTime(birthDate);
      // Calendar months count from zero, while Joda counts from one, hence the added one.
      LocalDate birth = new LocalDate(dob.get(Calendar.YEAR),
          dob.get(Calendar.MONTH) + 1, dob.get(Calendar.DAY_OF_MONTH));
      LocalDate now = new LocalDate();
      // Counts only whole years, so a player whose birthday falls tomorrow still shows last year's
      // age.
      Years age = Years.yearsBetween(birth, now);
      ageString = String.valueOf(age.getYears());
    }

    return ageString;
  }
}
