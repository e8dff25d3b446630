/*
 * Source of the raw teams response for a list of account ids, delivered as an Observable.
 */
package com.galdezo.goldenmanager.data.account.repository.datastore;

import com.galdezo.goldenmanager.data.account.entity.AccountResponseEntity;

import java.util.List;

import rx.Observable;

public interface AccountDataStore {
  Observable<AccountResponseEntity> accounts(final List<String> accountsIds);
}
