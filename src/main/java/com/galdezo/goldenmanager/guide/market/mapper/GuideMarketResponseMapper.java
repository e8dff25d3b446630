/*
 * Converts a guide market response from its data-layer entity form into the model form by creating
 * new model objects and setting each field from the matching getter. transform fills the result's
 * four lists (auctions, bids, players, users) through one private helper each. Each helper walks
 * its input in iteration order and returns a new ArrayList with one model per entity. An empty
 * input yields an empty list, but a null input throws NullPointerException from the for-each loop,
 * so all four entity lists must be non-null.
 */
package com.galdezo.goldenmanager.guide.market.mapper;

import com.galdezo.goldenmanager.data.friends.entity.UserEntity;
import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;
import com.galdezo.goldenmanager.data.market.entity.AuctionEntity;
import com.galdezo.goldenmanager.data.market.entity.BidEntity;
import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;
import com.galdezo.goldenmanager.guide.market.model.GuideMarketResponse;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GuideMarketResponseMapper {

    /**
     * The four lists are converted one after another. If any helper throws, the exception
     * propagates and no partly filled response is returned.
     */
    public static GuideMarketResponse transform(GuideMarketResponseEntity guideMarketResponseEntity) {
        GuideMarketResponse guideMarketResponse = new GuideMarketResponse();
        guideMarketResponse.setAuctions(transformAuctions(guideMarketResponseEntity.getAuctions()));
        guideMarketResponse.setBids(transformBids(guideMarketResponseEntity.getBids()));
        guideMarketResponse.setPlayers(transformPlayers(guideMarketResponseEntity.getPlayers()));
        guideMarketResponse.setUsers(transformUsers(guideMarketResponseEntity.getUsers()));
        return guideMarketResponse;
    }

    /**
     * Copies all seven auction fields one to one, with no conversion or validation. Duplicate
     * entities produce duplicate auctions.
     */
    private static List<Auction> transformAuctions(Collection<AuctionEntity> auctionEntities) {
        List<Auction> auctions = new ArrayList<>();
        for (AuctionEntity auctionEntity : auctionEntities) {
            Auction auction = new Auction();
            auction.setBidId(auctionEntity.getBidId());
            auction.setEndingTime(auctionEntity.getEndingTime());
            auction.setFinished(auctionEntity.getFinished());
            auction.setParticipantIds(auctionEntity.getParticipantIds());
            auction.setPlayerId(auctionEntity.getPlayerId());
            auction.setWinnerId(auctionEntity.getWinnerId());
            auction.setWinningBid(auctionEntity.getWinningBid());
            auctions.add(auction);
        }
        return auctions;
    }

    private static List<Bid> transformBids(Collection<BidEntity> bidEntities) {
        List<Bid> bids = new ArrayList<>();
        for (BidEntity bidEntity : bidEntities) {
            Bid bid = new Bid();
            // The entity uses underscore getters such as getAuction_id. The auction id goes into
            // the camel-case setAuctionId, while maximum ingots keeps the underscore form on both
            // sides.
            bid.setAuctionId(bidEntity.getAuction_id());
            bid.setId(bidEntity.getId());
            bid.setMaximum_ingots(bidEntity.getMaximum_ingots());
            bids.add(bid);
        }
        return bids;
    }

    /**
     * Sets the twenty-five player fields listed below without conversion, including the position
     * id lists and the headshot, social and flag URLs. Any entity value not listed here does not
     * reach the model.
     */
    private static List<Player> transformPlayers(Collection<PlayerEntity> playerEntities) {
        List<Player> players = new ArrayList<>();
        for (PlayerEntity playerEntity : playerEntities) {
            Player player = new Player();
            player.setId(playerEntity.getId());
            player.setName(playerEntity.getName());
            player.setSurname(playerEntity.getSurname());
            player.setClub(playerEntity.getClub());
            player.setBirthdate(playerEntity.getBirthdate());
            player.setWeight(playerEntity.getWeight());
            player.setHeight(playerEntity.getHeight());
            player.setFoot(playerEntity.getFoot());
            player.setAttack(playerEntity.getAttack());
            player.setPassing(playerEntity.getPassing());
            player.setDefense(playerEntity.getDefense());
            player.setSalePrice(playerEntity.getSalePrice());
            player.setSeasonSalary(playerEntity.getSeasonSalary());
            player.setPublicName(playerEntity.getPublicName());
            player.setIngotsMarketPrice(playerEntity.getIngotsMarketPrice());
            player.setFacebookUrl(playerEntity.getFacebookUrl());
            player.setTwitterUrl(playerEntity.getTwitterUrl());
            player.setStarPositionIds(playerEntity.getStarPositionIds());
            player.setCompatiblePositionIds(playerEntity.getCompatiblePositionIds());
            player.setHeadshotUrl(playerEntity.getHeadshotUrl());
            player.setBigHeadshotUrl(playerEntity.getBigHeadshotUrl());
            player.setCountryFlagName(playerEntity.getCountryFlagName());
            player.setCountryFlagUrl(playerEntity.getCountryFlagUrl());
            player.setCountryName(playerEntity.getCountryName());
            player.setCode(playerEntity.getCode());
            players.add(player);
        }
        return players;
    }

    /**
     * The parameter is typed ArrayList rather than Collection, so the entity's getUsers result
     * must be declared as an ArrayList or a subtype of it for this call to compile.
     */
    private static List<User> transformUsers(ArrayList<UserEntity> userEntities) {
        List<User> users = new ArrayList<>();
        for (UserEntity userEntity : userEntities) {
            User user = new User();
            user.setId(userEntity.getId());
            user.setFirstName(userEntity.getFirstName());
            user.setLastName(userEntity.getLastName());
            user.setAvatarUrl(userEntity.getAvatarUrl());
            user.setLargeAvatarUrl(userEntity.getLargeAvatarUrl());
            user.setCountryName(userEntity.getCountryName());
            // The model's flag name is filled from the entity's alpha-2 country code value, while
            // the flag URL comes from its own getter.
            user.setCountryFlagName(userEntity.getCountryAlpha2());
            user.setCountryFlagUrl(userEntity.getCountryFlagUrl());
            user.setFacebookUid(userEntity.getFacebookUid());
            user.setGlobalUserId(userEntity.getGlobalUserId());
            user.setAvatarId(userEntity.getAvatarId());
            // Boolean fields are read through is-prefixed getters, including isHasMobileApp, and
            // written through set-prefixed setters.
            user.setFriendsPermissionGranted(userEntity.isFriendsPermissionGranted());
            user.setHasMobileApp(userEntity.isHasMobileApp());
            user.setTeamId(userEntity.getTeamId());
            user.setFbCurrency(userEntity.getFbCurrency());
            user.setEmail(userEntity.getEmail());
            user.setLanguageLocale(userEntity.getLanguageLocale());
            user.setCookiesAccepted(userEntity.isCookiesAccepted());
            user.setFinalKickConnected(userEntity.isFinalKickConnected());
            user.setFriendIds(userEntity.getFriendIds());
            users.add(user);
        }
        return users;
    }
}
