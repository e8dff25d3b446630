/*
 * Gson target for a wizard reply: one Wizard plus lists of auctions, players, wallets, bids and
 * users.
 */
package com.galdezo.goldenmanager.signup.model.response;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.signup.model.Wizard;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter @ToString public class WizardResponse {
  private Wizard wizard;
  /**
   * The lists start empty, so a reply that omits one of these keys still gives an empty list
   * rather than null.
   */
  private ArrayList<Auction> auctions = new ArrayList<>();
  private ArrayList<Player> players = new ArrayList<>();
  private ArrayList<Wallet> wallets = new ArrayList<>();
  private ArrayList<Bid> bids = new ArrayList<>();
  private ArrayList<User> users = new ArrayList<>();
}
