/*
 * Carries the values for one entry of a league table: either a header row, marked by isHeader1 or
 * isHeader2 with header1Text, or a team row with its Team, competition type, table statistics and
 * display flags. Each setter stores its argument unchanged and each getter returns it, with no
 * validation and no link between fields. The String getters turn an int statistic into its decimal
 * text with String.valueOf, so callers get ready-to-show text without formatting it themselves.
 */
package com.galdezo.goldenmanager.model.bundle.competitions;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.user.Team;

public class LeagueBundle {

  Team team;

  CompetitionsHelper.Type competitionType;

  /**
   * The two header flags are independent booleans and this class does not make them exclusive;
   * only the first header has a matching text field.
   */
  boolean isHeader1;
  boolean isHeader2;
  String header1Text;


  /**
   * Statistics are stored exactly as given: points and goal totals are never worked out here from
   * the won, tied and lost counts, so whoever fills the bundle must keep them consistent.
   */
  int points;
  int classification;
  int wonMatches;
  int tiedMatches;
  int loseMatches;
  int goalsFor;
  int goalsAgainst;

  /**
   * Like every boolean field here, these stay false until their setter is called.
   */
  boolean isChampion;
  boolean isChallenge;
  boolean isKerad;

  /**
   * Marks the user's own team.
   */
  boolean myTeam;

  boolean itsMyFbFriend;

  /**
   * Promotion and relegation are separate flags, and nothing here stops both from being true at
   * once.
   */
  boolean promotion;
  boolean relegation;



  public Team getTeam() {
    return team;
  }

  public void setTeam(Team team) {
    this.team = team;
  }

  public CompetitionsHelper.Type getCompetitionType() {
    return competitionType;
  }

  public void setCompetitionType(CompetitionsHelper.Type competitionType) {
    this.competitionType = competitionType;
  }

  public boolean isHeader1() {
    return isHeader1;
  }

  public void setHeader1(boolean header1) {
    isHeader1 = header1;
  }

  public boolean isHeader2() {
    return isHeader2;
  }

  public void setHeader2(boolean header2) {
    isHeader2 = header2;
  }

  public String getHeader1Text() {
    return header1Text;
  }

  public void setHeader1Text(String header1Text) {
    this.header1Text = header1Text;
  }



  public int getClassification() {
    return classification;
  }

  public void setClassification(int classification) {
    this.classification = classification;
  }

  /**
   * Returns the decimal text of the classification; for example 3 gives "3", and a bundle that was
   * never set gives "0" because int fields default to zero.
   */
  public String getClasificationString() {
    return String.valueOf(getClassification());
  }

  public int getPoints() {
    return points;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public String getPointsString() {
    return String.valueOf(getPoints());
  }

  public int getWonMatches() {
    return wonMatches;
  }

  public void setWonMatches(int wonMatches) {
    this.wonMatches = wonMatches;
  }

  public int getTiedMatches() {
    return tiedMatches;
  }

  public void setTiedMatches(int tiedMatches) {
    this.tiedMatches = tiedMatches;
  }

  public int getLoseMatches() {
    return loseMatches;
  }

  public void setLoseMatches(int loseMatches) {
    this.loseMatches = loseMatches;
  }

  public int getGoalsAgainst() {
    return goalsAgainst;
  }

  public void setGoalsAgainst(int goalsAgainst) {
    this.goalsAgainst = goalsAgainst;
  }

  public String getWonMatchesString() {
    return String.valueOf(getWonMatches());
  }

  public String getTiedMatchesString() {
    return String.valueOf(getTiedMatches());
  }

  public String getLoseMatchesString() {
    return String.valueOf(getLoseMatches());
  }

  /**
   * Same conversion as the other String getters; for example 12 goals against gives "12".
   */
  public String getGoalsAgainstString() {

    return String.valueOf(getGoalsAgainst());
  }

  public boolean isMyTeam() {
    return myTeam;
  }

  public void setMyTeam(boolean myTeam) {
    this.myTeam = myTeam;
  }

  public boolean isItsMyFbFriend() {
    return itsMyFbFriend;
  }

  public void setItsMyFbFriend(boolean itsMyFbFriend) {
    this.itsMyFbFriend = itsMyFbFriend;
  }

  public boolean isPromotion() {
    return promotion;
  }

  public void setPromotion(boolean promotion) {
    this.promotion = promotion;
  }

  public boolean isRelegation() {
    return relegation;
  }

  public void setRelegation(boolean relegation) {
    this.relegation = relegation;
  }

  public int getGoalsFor() {
    return goalsFor;
  }

  public void setGoalsFor(int goalsFor) {
    this.goalsFor = goalsFor;
  }

  /**
   * Mirrors getGoalsAgainstString for goals scored.
   */
  public String getGoalsForString() {        return String.valueOf(getGoalsFor()); }

  public boolean isChampion() { return isChampion; }

  public void setChampion(boolean champion) { isChampion = champion; }

  public boolean isChallenge() { return isChallenge; }

  public void setChallenge(boolean challenge) { isChallenge = challenge; }

  public boolean isKerad() { return isKerad; }

  public void setKerad(boolean kerad) { isKerad = kerad; }
}
