/*
 * Repository for an account's messages that always goes to the cloud: each call asks the factory
 * for a new CloudMessageDataStore, and through it a new REST client, then forwards the request.
 */
package com.galdezo.goldenmanager.data.message.repository;

import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;
import com.galdezo.goldenmanager.data.message.repository.datasource.MessageDataStoreFactory;

import java.util.List;

import rx.Observable;

public class MessageDataRepository implements MessageRepository {

  private final MessageDataStoreFactory dataStoreFactory;

  public MessageDataRepository(MessageDataStoreFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }

  /**
   * Returns only unread messages, because the cloud store asks the API with read=false.
   */
  @Override public Observable<List<MessageEntity>> unreadMessages(String globalAccountId) {
    return dataStoreFactory.createCloudDataStore().unreadMessages(globalAccountId);
  }

  @Override public Observable<Void> markMessageAsRead(MessagesMarkedReadEntity messagesMarkedReadEntity) {
    return dataStoreFactory.createCloudDataStore().markMessageAsRead(messagesMarkedReadEntity);
  }
}
