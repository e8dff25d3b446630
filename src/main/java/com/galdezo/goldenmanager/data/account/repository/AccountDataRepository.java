/*
 * Turns the cloud store's teams response into a map from each team's global account id to an
 * AccountEntity that pairs the team with the user whose id matches the team's user id. A new cloud
 * store is created on each call.
 */
package com.galdezo.goldenmanager.data.account.repository;

import com.galdezo.goldenmanager.data.account.entity.AccountEntity;
import com.galdezo.goldenmanager.data.account.entity.AccountResponseEntity;
import com.galdezo.goldenmanager.data.account.repository.datastore.AccountDataStore;
import com.galdezo.goldenmanager.data.account.repository.datastore.AccountDataStoreFactory;
import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.user.entity.UserEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AccountDataRepository {

  private final AccountDataStoreFactory accountDataStoreFactory;

  public AccountDataRepository(final AccountDataStoreFactory accountDataStoreFactory) {
    this.accountDataStoreFactory = accountDataStoreFactory;
  }

  public Observable<Map<String, AccountEntity>> accounts(final List<String> accountsIds) {
    final AccountDataStore accountDataStore = accountDataStoreFactory.createCloudDataStore();

    return accountDataStore.accounts(accountsIds).map((AccountResponseEntity accountResponseEntity) -> {

      HashMap<String, AccountEntity> accounts = new HashMap<>();

      // A team with no matching user is left out, and only the first matching user is taken. A
      // later team with the same global account id overwrites an earlier one. For example, teams A
      // (user 5) and B (user 9) with users [5] give a one-entry map for A.
      for (TeamEntity team : accountResponseEntity.getTeams()) {
        for (UserEntity user : accountResponseEntity.getUsers()) {
          if (team.getUserId() == user.getId()) {
            AccountEntity accountEntity = new AccountEntity();
            accountEntity.setTeam(team);
            accountEntity.setUser(user);
            accounts.put(team.getGlobalAccountId(), accountEntity);
            break;
          }
        }
      }

      // The cast types the lambda's result as Map rather than HashMap, so map() yields
      // Observable<Map<String, AccountEntity>>.
      return (Map<String, AccountEntity>) accounts;
    });
  }
}
