/*
 * Wraps the Retrofit MessageRestApi in a connectivity check. With no connection each call returns
 * an empty Observable that completes without emitting, and any exception thrown while building the
 * adapter or proxy becomes an Observable error instead of reaching the caller.
 */
package com.galdezo.goldenmanager.data.message.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.message.entity.MessageUnreadEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;

import rx.Observable;

public class MessageRestApiImpl extends BaseRestApiImpl implements MessageRestApi {

  public MessageRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  @Override public Observable<MessageUnreadEntity> getUnreadMessages(String globalAccountId, boolean read) {
    try {
      if (isThereInternetConnection()) {
        return getRestAdapter().create(MessageRestApi.class).getUnreadMessages(globalAccountId, read);
      }
      // Subscribers get only onCompleted here, so a caller waiting for a value receives none.
      return Observable.empty();
    } catch (Exception e) {
      return Observable.error(e);
    }
  }

  @Override public Observable<Void> markMessagesAsRead(MessagesMarkedReadEntity request) {
    try {
      if (isThereInternetConnection()) {
        return getRestAdapter().create(MessageRestApi.class).markMessagesAsRead(request);
      }
      return Observable.empty();
    } catch (Exception e) {
      return Observable.error(e);
    }
  }
}
