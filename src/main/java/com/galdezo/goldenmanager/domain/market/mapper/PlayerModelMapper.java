/*
 * Builds a domain player model from a data player entity by copying each field one to one through
 * the model's setters, with no conversion, defaulting or validation.
 */
package com.galdezo.goldenmanager.domain.market.mapper;

import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;
import com.galdezo.goldenmanager.domain.market.model.PlayerModel;

public class PlayerModelMapper {

    /**
     * A null entity fails with a NullPointerException at the first getter, and null reference
     * fields on the entity are carried over unchanged.
     */
    public PlayerModel transform(PlayerEntity entity) {
        PlayerModel player = new PlayerModel();
        player.setId(entity.getId());
        player.setName(entity.getName());
        player.setSurname(entity.getSurname());
        player.setClub(entity.getClub());
        player.setBirthdate(entity.getBirthdate());
        player.setWeight(entity.getWeight());
        player.setHeight(entity.getHeight());
        player.setFoot(entity.getFoot());
        player.setAttack(entity.getAttack());
        player.setPassing(entity.getPassing());
        player.setDefense(entity.getDefense());
        player.setSalePrice(entity.getSalePrice());
        player.setSeasonSalary(entity.getSeasonSalary());
        player.setPublicName(entity.getPublicName());
        player.setIngotsMarketPrice(entity.getIngotsMarketPrice());
        player.setFacebookUrl(entity.getFacebookUrl());
        player.setTwitterUrl(entity.getTwitterUrl());
        // The position-id lists go to the setters as the entity returns them, so a null from the
        // entity replaces the model's empty default list.
        player.setStarPositionIds(entity.getStarPositionIds());
        player.setCompatiblePositionIds(entity.getCompatiblePositionIds());
        player.setHeadshotUrl(entity.getHeadshotUrl());
        player.setBigHeadshotUrl(entity.getBigHeadshotUrl());
        player.setCountryFlagName(entity.getCountryFlagName());
        player.setCountryFlagUrl(entity.getCountryFlagUrl());
        player.setCountryName(entity.getCountryName());
        player.setCode(entity.getCode());
        return player;
    }
}
