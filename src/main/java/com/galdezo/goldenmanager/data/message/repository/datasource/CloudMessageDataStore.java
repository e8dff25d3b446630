/*
 * Calls the message REST API: unread messages are requested with read=false and the response
 * wrapper is mapped to its message list, while marking as read passes the request and its Void
 * result straight through.
 */
package com.galdezo.goldenmanager.data.message.repository.datasource;

import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;
import com.galdezo.goldenmanager.data.message.net.MessageRestApi;

import java.util.List;

import rx.Observable;

/**
 * Unwraps the unread messages envelope.
 */
public class CloudMessageDataStore {

  private final MessageRestApi restApi;

  public CloudMessageDataStore(MessageRestApi restApi) {
    this.restApi = restApi;
  }

  public Observable<List<MessageEntity>> unreadMessages(String globalAccountId) {
    return restApi.getUnreadMessages(globalAccountId, false).map(response -> response.getMessages());
  }

  public Observable<Void> markMessageAsRead(MessagesMarkedReadEntity request) {
    return restApi.markMessagesAsRead(request);
  }
}
