/*
 * Holds a process-wide, static queue of prioritized full-screen messages and tells subscribers
 * when one may be shown. Producers call addMessageToQueue, which ignores duplicates and emits a
 * signal. The consumer peeks or polls the queue, asks shouldBlockMessage whether any registered
 * blocker objects, and calls onMessageShown so the message's server-side record, if it has one, is
 * marked read in the background. Removing a blocker, or reporting a blocker change while nothing
 * blocks, re-emits the signal so a held-back message can be tried again.
 */
package com.galdezo.goldenmanager.message.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.data.message.repository.MessageDataRepository;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.data.message.repository.datasource.MessageDataStoreFactory;
import com.galdezo.goldenmanager.domain.message.interactor.MarkAsReadMessageUseCase;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class EmotionalMessageManager {

	public static final String TAG = EmotionalMessageManager.class.getSimpleName();

	/**
	 * Emits null as a bare signal to check the queue; as a BehaviorSubject it replays the latest
	 * signal to each new subscriber, so a late subscriber still learns that a message was queued.
	 */
	private static BehaviorSubject<Void> emotionalMessageAvailableSubject = BehaviorSubject.create();

	public static boolean presentingEmotional = false;
	public static boolean parsingMessages = false;

	private static final Comparator<PriorityMessage> MESSAGE_PRIORITY_COMPARATOR = (lhs, rhs) -> lhs.compareTo(rhs);

	/**
	 * Ordered by PriorityMessage.compareTo, so peek and poll return the element that compares
	 * lowest; the capacity of 1 is only an initial size and the queue grows as needed.
	 */
	private static final PriorityQueue<PriorityMessage> priorityMessages = new PriorityQueue<>(1, MESSAGE_PRIORITY_COMPARATOR);
	private static final ArrayList<FullScreenBlocker> blockers = new ArrayList<>();

	public interface FullScreenBlocker {
		boolean shouldBlockFullScreenMessages(PriorityMessage nextMessageWantingToBeShown);
	}

	public static Observable<Void> onEmotionalMessageAvailable() {
		return emotionalMessageAvailableSubject.asObservable();
	}

	public static void addMessageToQueue(PriorityMessage priorityMessage) {
		// contains relies on PriorityMessage.equals, so an equal message already waiting is
		// neither queued nor signalled twice.
		final boolean alreadyExists = priorityMessages.contains(priorityMessage);
		if (!alreadyExists) {
			Log.d(TAG, "Message added to queue: " + priorityMessage);
			priorityMessages.add(priorityMessage);
			emotionalMessageAvailableSubject.onNext(null);
		} else {
			Log.d(TAG, "NOT adding the message because it is already in the queue: " + priorityMessage);
		}
	}

	public static void onMessageShown(PriorityMessage priorityMessage) {
		String messageIdToMarkAsRead = priorityMessage.getMessageIdToMarkAsRead();
		// A null or empty id means there is nothing to mark, so no request is made.
		if (!TextUtils.isEmpty(messageIdToMarkAsRead)) {
			BaseApplication app = BaseApplication.getInstance();
			// The use case's result is ignored; failures only go to logError.
			initMarkMessageAsRead(app, messageIdToMarkAsRead).execute()
					.subscribeOn(Schedulers.computation())
					.subscribe(o -> {
					}, EmotionalMessageManager::logError);
		}
	}

	public static void notifyFullScreenBlockerStatusChanged() {
		boolean shouldBlockMessage = shouldBlockMessage();
		if (!shouldBlockMessage) {
			emotionalMessageAvailableSubject.onNext(null);
		}
	}

	public static void addFullScreenBlocker(FullScreenBlocker fullScreenBlocker) {
		blockers.add(fullScreenBlocker);
	}

	public static void removeFullScreenBlocker(FullScreenBlocker fullScreenBlocker) {
		blockers.remove(fullScreenBlocker);
		// Signals without checking the remaining blockers, unlike
		// notifyFullScreenBlockerStatusChanged.
		emotionalMessageAvailableSubject.onNext(null);
	}

	public static boolean shouldBlockMessage() {
		for (FullScreenBlocker blocker : blockers) {
			// Any single blocker returning true blocks, and with no blockers the answer is false.
			// Each blocker receives the current head, which is null when the queue is empty.
			if (blocker.shouldBlockFullScreenMessages(peekNextMessage())) {
				return true;
			}
		}

		return false;
	}

	public static PriorityMessage peekNextMessage() {
		return priorityMessages.peek();
	}

	public static PriorityMessage nextMessage() {
		return priorityMessages.poll();
	}

	public static void clearQueue() {priorityMessages.clear();}

	private static MarkAsReadMessageUseCase initMarkMessageAsRead(Context context, String messageId) {
		MessageDataStoreFactory messageDataStoreFactory = new MessageDataStoreFactory(context, false, isSSLDisabled());
		MessageRepository messageRepository = new MessageDataRepository(messageDataStoreFactory);

		Team team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
		return new MarkAsReadMessageUseCase(messageRepository, messageId, team.getGlobalAccountId());
	}

	private static boolean isSSLDisabled() {
		return "pro".equals("pre") || "pro".equals("dev");
	}

	static void logError(Throwable throwable) {
		Logger.e(TAG, throwable.getMessage());
		Crashlytics.logException(throwable);
	}
}
