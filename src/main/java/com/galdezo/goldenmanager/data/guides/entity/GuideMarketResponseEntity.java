/*
 * Gson-mapped reply of the guide market endpoint, bundling a feature guide with auctions, players,
 * bids and users. The getters return the live lists, not copies.
 */
package com.galdezo.goldenmanager.data.guides.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.friends.entity.UserEntity;
import com.galdezo.goldenmanager.data.market.entity.AuctionEntity;
import com.galdezo.goldenmanager.data.market.entity.BidEntity;
import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;

import java.util.ArrayList;

public class GuideMarketResponseEntity {

    @SerializedName("feature_guide") FeatureGuideEntity featureGuide;
    /**
     * Gson builds this class through its no-argument constructor, so the lists start empty; a
     * reply without one of these keys leaves an empty list, while an absent feature guide stays
     * null.
     */
    @SerializedName("auctions") ArrayList<AuctionEntity> auctions = new ArrayList<>();
    @SerializedName("players") ArrayList<PlayerEntity> players = new ArrayList<>();
    @SerializedName("bids") ArrayList<BidEntity> bids = new ArrayList<>();
    @SerializedName("users") ArrayList<UserEntity> users = new ArrayList<>();

    @Override
    public String toString() {
        return "GuideMarketResponseEntity(featureGuide=" + getFeatureGuide() + ", auctions=" + getAuctions() + ", players=" + getPlayers() + ", bids=" + getBids() + ", users=" + getUsers() + ")";
    }

    public FeatureGuideEntity getFeatureGuide() {
        return this.featureGuide;
    }

    public ArrayList<AuctionEntity> getAuctions() {
        return this.auctions;
    }

    public ArrayList<PlayerEntity> getPlayers() {
        return this.players;
    }

    public ArrayList<BidEntity> getBids() {
        return this.bids;
    }

    public ArrayList<UserEntity> getUsers() {
        return this.users;
    }
}
