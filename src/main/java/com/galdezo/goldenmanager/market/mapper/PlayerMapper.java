/*
 * Converts a market-domain PlayerModel into the Player pojo by copying every listed attribute one
 * to one, with no validation, defaults or derived values. The mapper holds no state, so one
 * instance can serve any number of calls.
 */
package com.galdezo.goldenmanager.market.mapper;

import com.galdezo.goldenmanager.domain.market.model.PlayerModel;
import com.galdezo.goldenmanager.model.pojos.market.Player;

public class PlayerMapper {

  /**
   * Builds a new Player on each call; a null playerModel throws NullPointerException at the first
   * getter, before anything is returned.
   */
  public Player transform(PlayerModel playerModel) {

    Player player = new Player();
    player.setId(playerModel.getId());
    player.setName(playerModel.getName());
    player.setSurname(playerModel.getSurname());
    player.setClub(playerModel.getClub());
    player.setBirthdate(playerModel.getBirthdate());
    player.setWeight(playerModel.getWeight());
    player.setHeight(playerModel.getHeight());
    player.setFoot(playerModel.getFoot());
    player.setAttack(playerModel.getAttack());
    player.setPassing(playerModel.getPassing());
    player.setDefense(playerModel.getDefense());
    player.setSalePrice(playerModel.getSalePrice());
    player.setSeasonSalary(playerModel.getSeasonSalary());
    player.setPublicName(playerModel.getPublicName());
    player.setIngotsMarketPrice(playerModel.getIngotsMarketPrice());
    player.setFacebookUrl(playerModel.getFacebookUrl());
    player.setTwitterUrl(playerModel.getTwitterUrl());
    player.setStarPositionIds(playerModel.getStarPositionIds());
    player.setCompatiblePositionIds(playerModel.getCompatiblePositionIds());
    player.setHeadshotUrl(playerModel.getHeadshotUrl());
    player.setBigHeadshotUrl(playerModel.getBigHeadshotUrl());
    player.setCountryFlagName(playerModel.getCountryFlagName());
    player.setCountryFlagUrl(playerModel.getCountryFlagUrl());
    player.setCountryName(playerModel.getCountryName());
    // A Player field left out of this list keeps whatever its no-argument constructor sets, so a
    // new attribute must be added here explicitly.
    player.setCode(playerModel.getCode());

    return player;
  }
}
