/*
 * Converts accounts between the domain AccountModel and the app's Account. The team part goes
 * through a TeamDataMapper instance and the user part through UserMapper's static methods. The map
 * overload converts each entry under its original key and shares one TeamDataMapper across all
 * entries.
 */
package com.galdezo.goldenmanager.account.mapper;

import com.galdezo.goldenmanager.account.model.Account;
import com.galdezo.goldenmanager.domain.account.AccountModel;
import com.galdezo.goldenmanager.users.mapper.UserMapper;
import com.galdezo.goldenmanager.world_tour.mapper.TeamDataMapper;

import java.util.HashMap;
import java.util.Map;

public class AccountMapper {

    public static Account transform(AccountModel accountEntity, TeamDataMapper teamDataMapper) {

        Account account = new Account();
        account.setTeam(teamDataMapper.transform(accountEntity.getTeam()));
        account.setUser(UserMapper.transform(accountEntity.getUser()));

        return account;
    }

    /**
     * A null or empty input returns an empty, mutable HashMap rather than null, so callers can
     * iterate the result without checking.
     */
    public static Map<String, Account> transform(Map<String, AccountModel> accountEntityMap) {

        Map<String, Account> accountMap = new HashMap<>();

        TeamDataMapper teamDataMapper = new TeamDataMapper();

        if(accountEntityMap != null && !accountEntityMap.isEmpty()) {
            for(Map.Entry<String, AccountModel> accountEntity : accountEntityMap.entrySet()) {

                accountMap.put(accountEntity.getKey(), AccountMapper.transform(accountEntity.getValue(), teamDataMapper));
            }
        }

        return accountMap;
    }

    /**
     * Does the reverse of the single-account transform and creates its own TeamDataMapper on each
     * call.
     */
    public static AccountModel reverseTransform(Account account) {

        TeamDataMapper teamDataMapper = new TeamDataMapper();

        AccountModel accountEntity = new AccountModel();
        accountEntity.setTeam(teamDataMapper.reverseTransform(account.getTeam()));
        accountEntity.setUser(UserMapper.reverseTransform(account.getUser()));

        return accountEntity;
    }
}
