/*
 * Collects tournament rounds in the order they are added, together with an int for the user's last
 * final round. The constructor creates the list, and addTournamentRound appends to it.
 * getTournamentRounds returns that same list, so changes made through it change the bundle.
 */
package com.galdezo.goldenmanager.model.bundle.competitions;

import com.galdezo.goldenmanager.model.pojos.competitions.TournamentRound;

import java.util.ArrayList;

public class TournamentBundle {
  private long                        id;
  private ArrayList<TournamentRound>  tournamentRounds;
  private int                         myLastFinalRound;

  public TournamentBundle(){
    // Created here so the list is never null when addTournamentRound or getTournamentRounds is
    // called.
    tournamentRounds = new ArrayList<>();
  }

  public int getMyLastFinalRound() {
    return myLastFinalRound;
  }

  public void setMyLastFinalRound(int myLastFinalRound) {
    this.myLastFinalRound = myLastFinalRound;
  }


  /**
   * Returns the internal list itself, not a copy.
   */
  public ArrayList<TournamentRound> getTournamentRounds() {
    return tournamentRounds;
  }

  public void addTournamentRound(TournamentRound tournamentRound) {
    tournamentRounds.add(tournamentRound);
  }

  @Override
  public String toString() {
    // The text includes id and each round's own toString output, but not myLastFinalRound.
    return "TournamentBundle{" +
      "id=" + id +
      ", tournamentRounds=" + tournamentRounds +
      '}';
  }
}
