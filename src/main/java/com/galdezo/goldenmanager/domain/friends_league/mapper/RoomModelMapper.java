/*
 * Converts friends-league rooms between the data-layer entity and the domain model, and hands the
 * nested accounts to the account mapper in both directions. The list overload runs the single-item
 * transform on each element. The reverse transform also builds the entity's account id list from
 * the model's accounts.
 */
package com.galdezo.goldenmanager.domain.friends_league.mapper;

import com.galdezo.goldenmanager.data.friends_league.entity.RoomEntity;
import com.galdezo.goldenmanager.domain.account.mapper.AccountModelMapper;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

public class RoomModelMapper {

    public static RoomModel transform(RoomEntity entity) {
        RoomModel model = new RoomModel();

        // The entity's id becomes the model's code, and reverseTransform maps it back the same
        // way.
        model.setCode(entity.getId());
        model.setName(entity.getName());
        model.setPublic(entity.isPublic());
        model.setPrize(entity.getPrize());
        model.setExpiration(entity.getExpiresAt());
        model.setAccounts(AccountModelMapper.transform(entity.getAccounts()));
        model.setMaxSlots(entity.getMaxSlots());
        model.setShareLink(entity.getShareLink());

        return model;
    }

    public static List<RoomModel> transform(List<RoomEntity> entities) {
        List<RoomModel> modelList = new ArrayList<>();

        // A null input and an empty input both give a new empty list, so callers never receive
        // null.
        if (!(entities == null || entities.isEmpty())) {
            for (RoomEntity entity : entities) {
                modelList.add(transform(entity));
            }
        }

        return modelList;
    }

    public static RoomEntity reverseTransform(RoomModel model) {
        RoomEntity entity = new RoomEntity();

        entity.setId(model.getCode());
        entity.setName(model.getName());
        entity.setPublic(model.isPublic());
        entity.setPrize(model.getPrize());
        entity.setExpiresAt(model.getExpiration());
        entity.setAccounts(AccountModelMapper.reverseTransform(model.getAccounts()));
        // The ids are the keys of the model's accounts map, in that map's iteration order. They go
        // into a new list, so later changes to the map's key set don't reach the entity.
        entity.setAccountIds(new ArrayList<>(model.getAccounts().keySet()));

        return entity;
    }
}
