/*
 * Network side of AccountRestApi. It switches this instance's Accept header to the versioned form,
 * then builds a Retrofit proxy from the base class adapter. It calls that proxy only when a
 * connection exists.
 */
package com.galdezo.goldenmanager.data.account.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.account.entity.AccountResponseEntity;
import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;

import java.util.List;

import rx.Observable;

public class AccountRestApiImpl extends BaseRestApiImpl implements AccountRestApi {

  public AccountRestApiImpl(final Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  @Override public Observable<AccountResponseEntity> getAccounts(final List<String> accountsIds) {
    useVersioning();
    Observable<AccountResponseEntity> accountEntityObservable;

    try {
      AccountRestApi accountRestApi = getRestAdapter().create(AccountRestApi.class);

      if (isThereInternetConnection()) {
        accountEntityObservable = accountRestApi.getAccounts(accountsIds);
      } else {
        // When offline, the Observable completes without emitting, so downstream map steps never
        // run and no error is raised.
        accountEntityObservable = Observable.empty();
      }
    } catch (Exception e) {
      // A failure while building the adapter or proxy is passed on as an error Observable rather
      // than thrown.
      accountEntityObservable = Observable.error(e);
    }

    return accountEntityObservable;
  }
}
