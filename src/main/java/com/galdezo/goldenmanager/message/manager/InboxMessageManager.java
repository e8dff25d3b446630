/*
 * Keeps an in-memory, static map of inbox messages keyed by id and broadcasts each change as an Rx
 * event: new, removed and modified messages go on separate streams, plus the unread count.
 * setMessages reconciles the map against a full list, emitting the matching event for each
 * difference, while addMessage and removeMessage handle single changes. markAllMessagesAsRead
 * flips the local read flags, publishes the new count, then reports the ids to the server in the
 * background.
 */
package com.galdezo.goldenmanager.message.manager;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.data.message.repository.MessageDataRepository;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.data.message.repository.datasource.MessageDataStoreFactory;
import com.galdezo.goldenmanager.domain.message.interactor.MarkAsReadMessageUseCase;
import com.galdezo.goldenmanager.message.inbox.InboxMessage;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class InboxMessageManager {

	private static final String TAG = InboxMessageManager.class.getSimpleName();

	/**
	 * The three message streams do not replay, so only current subscribers see an event; the
	 * unread count is a BehaviorSubject and hands its latest value to each new subscriber.
	 */
	private static PublishSubject<InboxMessage> newInboxMessageSubject = PublishSubject.create();
	private static PublishSubject<InboxMessage> removedInboxMessageSubject = PublishSubject.create();
	private static PublishSubject<InboxMessage> modifiedInboxMessageSubject = PublishSubject.create();
	private static BehaviorSubject<Integer> unreadInboxMessageCountSubject = BehaviorSubject.create();

	private static HashMap<String, InboxMessage> inboxMessages = new HashMap<>();

	public static Observable<InboxMessage> getNewMessageObservable() {
		return newInboxMessageSubject.asObservable();
	}

	public static Observable<InboxMessage> getRemovedMessageObservable() {
		return removedInboxMessageSubject.asObservable();
	}

	public static Observable<InboxMessage> getModifiedMessageObservable() {
		return modifiedInboxMessageSubject.asObservable();
	}

	public static Observable<Integer> getUnreadMessageCountObservable() {
		return unreadInboxMessageCountSubject.asObservable();
	}

	public static ArrayList<InboxMessage> getInboxMessages() {
		// Returns a new list, so changing it leaves the map untouched; its order follows HashMap
		// iteration and is not stable.
		return new ArrayList<>(inboxMessages.values());
	}

	public static void addMessage(InboxMessage inboxMessage) {
		String id = inboxMessage.getId();
		// A known id is ignored here even if its content differs; setMessages is the path that
		// reports modifications.
		if (!isInList(id)) {
			inboxMessages.put(id, inboxMessage);
			newInboxMessageSubject.onNext(inboxMessage);
			notifyUnreadMessageCountChanged();
		}
	}

	public static void setMessages(List<InboxMessage> updatedMessages) {
		HashMap<String, InboxMessage> updatedMessagesMap = new HashMap<>();

		for (InboxMessage updatedMessage : updatedMessages) {
			String messageId = updatedMessage.getId();

			if (isInList(messageId)) { // Remember that it could be modified
				// Only a message that differs by equals replaces the stored one and is announced
				// as modified.
				if (!updatedMessage.equals(inboxMessages.get(messageId))) {
					inboxMessages.put(messageId, updatedMessage);
					modifiedInboxMessageSubject.onNext(updatedMessage);
				}
			} else { // Totally new message
				addMessage(updatedMessage);
			}

			updatedMessagesMap.put(messageId, updatedMessage);
		}

		// Find removed messages
		Iterator<Map.Entry<String, InboxMessage>> iterator = inboxMessages.entrySet().iterator();
		// Example: the map holds a and b, and the update holds a changed a and c; a is reported
		// modified, c new, and b removed. Iterator.remove is needed because removing from the map
		// during the loop would throw ConcurrentModificationException.
		while (iterator.hasNext()) {
			Map.Entry<String, InboxMessage> messageInCurrentList = iterator.next();
			if (!updatedMessagesMap.containsKey(messageInCurrentList.getKey())) { // Then it has been removed
				removedInboxMessageSubject.onNext(messageInCurrentList.getValue());
				iterator.remove();
			}
		}
		// Sent after removals so the final count reflects the whole update, even when addMessage
		// already emitted intermediate counts.
		notifyUnreadMessageCountChanged();
	}

	private static boolean isInList(String id) {
		return inboxMessages.containsKey(id);
	}

	public static void removeMessage(final String id) {
		if (isInList(id)) {
			// The removal event is emitted before the entry leaves the map and carries the stored
			// message.
			removedInboxMessageSubject.onNext(inboxMessages.get(id));
			inboxMessages.remove(id);
			notifyUnreadMessageCountChanged();
		}
	}

	public static int countUnreadInboxMessages() {
		int count = 0;
		for (InboxMessage inboxMessage : inboxMessages.values()) {
			if (!inboxMessage.isRead()) {
				count++;
			}
		}

		return count;
	}

	public static void markAllMessagesAsRead(Context context) {
		ArrayList<String> messageIdsUnread = new ArrayList<>();
		for (InboxMessage message : inboxMessages.values()) {
			if (!message.isRead()) {
				messageIdsUnread.add(message.getId());
				// Local flags are set before the request, so the count published below drops to
				// zero at once, whether or not the server call succeeds.
				message.setRead(true);
			}
		}

		if (!messageIdsUnread.isEmpty()) {
			notifyUnreadMessageCountChanged();

			// retry(3) resubscribes up to three times after an error, so at most four attempts are
			// made before logError runs; no request is sent when every message was already read.
			initMarkMessageAsRead(context, messageIdsUnread).execute()
					.subscribeOn(Schedulers.computation())
					.retry(3)
					.subscribe(o -> {
					}, InboxMessageManager::logError);
		}
	}

	private static void notifyUnreadMessageCountChanged() {
		unreadInboxMessageCountSubject.onNext(countUnreadInboxMessages());
	}

	private static MarkAsReadMessageUseCase initMarkMessageAsRead(Context context, List<String> messageIds) {
		MessageDataStoreFactory messageDataStoreFactory = new MessageDataStoreFactory(context, false, isSSLDisabled());
		MessageRepository messageRepository = new MessageDataRepository(messageDataStoreFactory);

		Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
		return new MarkAsReadMessageUseCase(messageRepository, messageIds, team.getGlobalAccountId());
	}

	private static boolean isSSLDisabled() {
		return "pro".equals("pre") || "pro".equals("dev");
	}

	static void logError(Throwable throwable) {
		Logger.e(TAG, throwable.getMessage());
		Crashlytics.logException(throwable);
	}

	public static void clearMessages() {
		// Empties the map without emitting removal or count events, so subscribers keep their last
		// values.
		inboxMessages.clear();
	}
}
