/*
 * Holds one row of a rules-and-prizes list. Four boolean flags mark the row kind, and the other
 * fields hold a header text, a position, a competition level label and a prize made of ingots,
 * money and a metal name. The values are set one by one and read back unchanged; the only derived
 * value is getTxtPosition, which turns the position into text.
 */
package com.galdezo.goldenmanager.model.bundle.competitions;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;

public class RulesAndPrizesBundle {

  CompetitionsHelper.Type competitionType;
  /**
   * The row-kind flags are independent, and this class does not make them exclusive.
   */
  boolean isTypeTitle;
  boolean isTypeNormal;
  boolean isTypeFirsts;
  boolean isTypeBigText;
  String txtHeader;
  int position;
  String levelCompetition;
  int ingots;
  /**
   * Money is a long while ingots is an int.
   */
  long money;
  String metalName;

  public String getTxtHeader() {
    return txtHeader;
  }

  public void setTxtHeader(String txtHeader) {
    this.txtHeader = txtHeader;
  }

  public CompetitionsHelper.Type getCompetitionType() { return competitionType; }

  public void setCompetitionType(CompetitionsHelper.Type competitionType) { this.competitionType = competitionType; }

  public boolean isTypeTitle() {
    return isTypeTitle;
  }

  public void setTypeTitle(boolean typeTitle) {
    isTypeTitle = typeTitle;
  }

  public boolean isTypeFirsts() {
    return isTypeFirsts;
  }

  public void setTypeFirsts(boolean typeFirsts) {
    isTypeFirsts = typeFirsts;
  }

  public boolean isTypeNormal() {
    return isTypeNormal;
  }

  public void setTypeNormal(boolean typeNormal) {
    isTypeNormal = typeNormal;
  }

  /**
   * Stores the big-text flag for the row.
   */
  public void setTypeBigText(boolean typeBigText) {
    isTypeBigText = typeBigText;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getLevelCompetition() {
    return levelCompetition;
  }

  public void setLevelCompetition(String levelCompetition) {
    this.levelCompetition = levelCompetition;
  }

  public int getIngots() {
    return ingots;
  }

  public void setIngots(int ingots) {

    this.ingots = ingots;
  }

  public long getMoney() {
    return money;
  }

  public void setMoney(long money) {
    this.money = money;
  }

  /**
   * Converts position to decimal text; for example 1 gives "1". Wrapping the result in new String
   * creates a separate String object with the same characters.
   */
  public String getTxtPosition(){
    return new String(String.valueOf(position));
  }

  public String getMetalName() {
    return metalName;
  }

  public void setMetalName(String metalName) {
    this.metalName = metalName;
  }
}
