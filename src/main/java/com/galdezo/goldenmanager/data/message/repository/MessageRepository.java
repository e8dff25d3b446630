/*
 * Contract for reading an account's unread messages and marking messages as read, both returned as
 * Rx Observables.
 */
package com.galdezo.goldenmanager.data.message.repository;

import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;

import java.util.List;

import rx.Observable;

public interface MessageRepository {

  Observable<List<MessageEntity>> unreadMessages(String globalAccountId);

  Observable<Void> markMessageAsRead(MessagesMarkedReadEntity messagesMarkedReadEntity);
}
