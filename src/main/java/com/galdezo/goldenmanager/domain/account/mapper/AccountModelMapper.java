/*
 * Converts accounts between the data-layer entity and the domain model in both directions, either
 * one at a time or as string-keyed maps. Each single conversion copies the team and hands the
 * nested user to UserModelMapper. Each map conversion builds a new HashMap with the same keys and
 * converts every value with the matching single-object method.
 */
package com.galdezo.goldenmanager.domain.account.mapper;

import com.galdezo.goldenmanager.data.account.entity.AccountEntity;
import com.galdezo.goldenmanager.domain.account.AccountModel;
import com.galdezo.goldenmanager.domain.user.mapper.UserModelMapper;

import java.util.HashMap;
import java.util.Map;

public class AccountModelMapper {

    public static AccountModel transform (AccountEntity account) {
        AccountModel accountModel = new AccountModel();

        accountModel.setTeam(account.getTeam());
        accountModel.setUser(UserModelMapper.transform(account.getUser()));

        return accountModel;
    }

    /**
     * A null input map yields an empty map, not null. Every value must be non-null, because the
     * single-object transform dereferences it.
     */
    public static Map<String, AccountModel> transform(Map<String, AccountEntity> accountEntities) {
        Map<String, AccountModel> accountModels = new HashMap<>();

        if (null != accountEntities) {
            for (Map.Entry<String, AccountEntity> accountEntity : accountEntities.entrySet()) {
                accountModels.put(accountEntity.getKey(), transform(accountEntity.getValue()));
            }
        }

        return accountModels;
    }

    public static AccountEntity reverseTransform(AccountModel account) {
        AccountEntity accountEntity = new AccountEntity();

        accountEntity.setTeam(account.getTeam());
        accountEntity.setUser(UserModelMapper.reverseTransform(account.getUser()));

        return accountEntity;
    }

    /**
     * Mirrors the map transform above: a null input gives an empty map, and every key is kept.
     */
    public static Map<String, AccountEntity> reverseTransform(Map<String, AccountModel> accountModels) {
        Map<String, AccountEntity> accountEntities = new HashMap<>();

        if (null != accountModels) {
            for (Map.Entry<String, AccountModel> accountModelEntry : accountModels.entrySet()) {
                accountEntities.put(accountModelEntry.getKey(), reverseTransform(accountModelEntry.getValue()));
            }
        }

        return accountEntities;
    }
}
