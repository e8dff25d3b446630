/*
 * AccountDataStore that forwards every request unchanged to the injected AccountRestApi, with no
 * caching or mapping of its own.
 */
package com.galdezo.goldenmanager.data.account.repository.datastore;

import com.galdezo.goldenmanager.data.account.entity.AccountResponseEntity;
import com.galdezo.goldenmanager.data.account.net.AccountRestApi;

import java.util.List;

import rx.Observable;

public class CloudAccountDataStore implements AccountDataStore {

  private final AccountRestApi accountRestApi;

  public CloudAccountDataStore(final AccountRestApi accountRestApi) {
    this.accountRestApi = accountRestApi;
  }

  @Override public Observable<AccountResponseEntity> accounts(final List<String> accountsIds) {
    return this.accountRestApi.getAccounts(accountsIds);
  }
}
