/*
 * Carries a signup wizard response: the wizard itself plus the auctions, players, wallets, bids
 * and users sent with it. Each list starts empty, so a response with no key for a list reads as an
 * empty list. Getters return the stored lists directly rather than copies, so changes a caller
 * makes to a returned list affect later reads.
 */
package com.galdezo.goldenmanager.model.response.signup;

import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.signup.Wizard;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class WizardResponse {

    /**
     * Null when the response omits it; WizardListResponse returns this value only when its own
     * list is empty.
     */
    private Wizard wizard;
    private ArrayList<Auction> auctions = new ArrayList<Auction>();
    private ArrayList<Player> players = new ArrayList<Player>();
    private ArrayList<Wallet> wallets = new ArrayList<Wallet>();
    private ArrayList<Bid> bids = new ArrayList<Bid>();
    private ArrayList<User> users = new ArrayList<User>();

    public Wizard getWizard() {
        return wizard;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public ArrayList<Auction> getAuctions() {
        return auctions;
    }

    public ArrayList<Bid> getBids() {
        return bids;
    }

    public ArrayList<Wallet> getWallets() {
        return wallets;
    }

    public ArrayList<User> getUsers() {
        return users;
    }


}
