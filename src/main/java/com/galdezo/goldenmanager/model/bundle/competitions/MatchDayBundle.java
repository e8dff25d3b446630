/*
 * Holds one item of a match-day list: a Match with its two Teams and competition type, or a
 * group-name, subheader or see-all row picked by boolean flags. The fields are private and change
 * only through their setters, with no derived values. Friend flags are kept separately for the
 * home and away sides, along with the user's team id and a league position.
 */
package com.galdezo.goldenmanager.model.bundle.competitions;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;

public class MatchDayBundle {

  private Match match;
  private CompetitionsHelper.Type competitionType;
  /**
   * GroupName, with a capital G, holds the group's text, while groupName holds the flag that marks
   * a group-name row.
   */
  private String GroupName;
  private boolean groupName;
  private boolean subheader;
  private boolean seeAll;
  private Team homeTeam;
  private Team awayTeam;
  private boolean homeMyFriend;
  private boolean awayMyFriend;
  /**
   * The user's team id, stored as is; it defaults to 0 when never set.
   */
  private long myTeamId;
  /**
   * Defaults to 0 until setLeaguePosition is called.
   */
  private int leaguePosition;

  public Match getMatch() {
    return match;
  }

  public void setMatch(Match match) {
    this.match = match;
  }

  public String getGroupName() {
    return GroupName;
  }

  /**
   * setGroupName is overloaded: this String version writes the text field GroupName, and the
   * boolean version below writes the flag. The type of the argument alone decides which field
   * changes.
   */
  public void setGroupName(String groupName) {
    GroupName = groupName;
  }

  public boolean isGroupName() {
    return groupName;
  }

  /**
   * The boolean overload sets the row-kind flag, which isGroupName reads.
   */
  public void setGroupName(boolean groupName) {
    this.groupName = groupName;
  }

  public boolean isSubheader() {
    return subheader;
  }

  public void setSubheader(boolean subheader) {
    this.subheader = subheader;
  }

  public boolean isSeeAll() {
    return seeAll;
  }

  public void setSeeAll(boolean seeAll) {
    this.seeAll = seeAll;
  }

  public Team getHomeTeam() {
    return homeTeam;
  }

  public void setHomeTeam(Team homeTeam) {
    this.homeTeam = homeTeam;
  }

  public Team getAwayTeam() {
    return awayTeam;
  }

  public void setAwayTeam(Team awayTeam) {
    this.awayTeam = awayTeam;
  }

  public boolean isHomeMyFriend() {
    return homeMyFriend;
  }

  public void setHomeMyFriend(boolean homeMyFriend) {
    this.homeMyFriend = homeMyFriend;
  }

  public boolean isAwayMyFriend() {
    return awayMyFriend;
  }

  public void setAwayMyFriend(boolean awayMyFriend) {
    this.awayMyFriend = awayMyFriend;
  }

  public long getMyTeamId() {
    return myTeamId;
  }

  public void setMyTeamId(long myTeamId) {
    this.myTeamId = myTeamId;
  }

  public CompetitionsHelper.Type getCompetitionType() { return competitionType;}

  public void setCompetitionType(CompetitionsHelper.Type competitionType) {this.competitionType = competitionType;}

  public int getLeaguePosition() {
    return leaguePosition;
  }

  public void setLeaguePosition(int leaguePosition) {
    this.leaguePosition = leaguePosition;
  }
}
