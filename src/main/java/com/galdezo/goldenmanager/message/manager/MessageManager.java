/*
 * Turns server messages into Message models by three routes. Socket pushes are parsed one by one
 * in the constructor. requestMessages fetches unread messages, and requestInboxMessages fetches
 * the inbox list. All three run through MessageMapper and drop null results. They deliver on the
 * main thread, where dispatch routes each model to the emotional queue or the inbox by its runtime
 * type. The small helpers build fresh use case parameters, a repository, the account id and the
 * kit id on every call.
 */
package com.galdezo.goldenmanager.message.manager;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.data.message.repository.MessageDataRepository;
import com.galdezo.goldenmanager.data.message.repository.MessageRepository;
import com.galdezo.goldenmanager.data.message.repository.datasource.MessageDataStoreFactory;
import com.galdezo.goldenmanager.domain.base.UseCaseParams;
import com.galdezo.goldenmanager.domain.message.interactor.GetInboxMessagesUseCase;
import com.galdezo.goldenmanager.domain.message.interactor.GetUnreadMessagesUseCase;
import com.galdezo.goldenmanager.domain.message.interactor.ParseMessageUseCase;
import com.galdezo.goldenmanager.manager.SocketManager;
import com.galdezo.goldenmanager.message.inbox.InboxMessage;
import com.galdezo.goldenmanager.message.mapper.MessageMapper;
import com.galdezo.goldenmanager.message.model.Message;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.PicassoImageDownloader;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the team's unread messages from the server and hands them to the emotional queue and the
 * inbox.
 */
public class MessageManager {

  private static final String TAG = MessageManager.class.getSimpleName();

  private final BaseApplication application;

  /**
   * Messages pushed on the user's socket channel are parsed and handed on like the requested ones;
   * deleted ones leave the inbox.
   */
  public MessageManager(BaseApplication application) {
    this.application = application;
    // Each socket entity is parsed on its own. onErrorReturn turns a parse failure into null,
    // which the next filter drops, so one bad message does not end the stream.
    SocketManager.message()
        .flatMap(entity -> new ParseMessageUseCase(useCaseParams(), entity, new PicassoImageDownloader(), kitsPackageId(),
            VideoResultActivity.getAvailabilityObservable().first().map(status -> (Void) null)).execute()
            .onErrorReturn(throwable -> null))
        .filter(model -> model != null)
        .map(new MessageMapper(application)::transform)
        .filter(message -> message != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MessageManager::dispatch, MessageManager::logError);
    // Deletions go to InboxMessageManager.removeMessage unparsed, on the main thread.
    SocketManager.deletedMessage()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(InboxMessageManager::removeMessage, MessageManager::logError);
  }

  /**
   * Emotional messages are queued and inbox messages added one by one as they are parsed. Sponsor
   * rewards wait until a video has been requested.
   */
  public void requestMessages() {
    // first() keeps only the first availability status, and the map turns it into a bare Void
    // signal, so later status changes do not affect this request.
    Observable<Void> videoRequested = VideoResultActivity.getAvailabilityObservable().first().map(status -> null);
    // Fetching and parsing run on the io scheduler, and dispatch runs on the main thread; models
    // the mapper cannot build come out null and are dropped.
    new GetUnreadMessagesUseCase(useCaseParams(), repository(), globalAccountId(), new PicassoImageDownloader(),
        kitsPackageId(), videoRequested).execute()
        .map(new MessageMapper(application)::transform)
        .filter(message -> message != null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MessageManager::dispatch, MessageManager::logError);
  }

  /**
   * The inbox is replaced by the messages read; the list is emitted once all are parsed.
   */
  public Observable<List<InboxMessage>> requestInboxMessages() {
    // Nothing is fetched until the caller subscribes. Emotional and other non-inbox models are
    // dropped. toList emits a single list when the use case completes, and doOnNext stores it in
    // InboxMessageManager before the subscriber gets it. Errors go to the caller's subscriber.
    return new GetInboxMessagesUseCase(useCaseParams(), repository(), globalAccountId(), new PicassoImageDownloader(),
        kitsPackageId()).execute()
        .map(new MessageMapper(application)::transform)
        .filter(message -> message instanceof InboxMessage)
        .map(message -> (InboxMessage) message)
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(InboxMessageManager::setMessages);
  }

  /**
   * Routing by runtime type; a model that is neither emotional nor inbox, such as a plain Message,
   * goes nowhere.
   */
  static void dispatch(Message message) {
    if (message instanceof EmotionalMessage) {
      EmotionalMessageManager.addMessageToQueue((EmotionalMessage) message);
    } else if (message instanceof InboxMessage) {
      InboxMessageManager.addMessage((InboxMessage) message);
    }
  }

  private UseCaseParams useCaseParams() {
    return new UseCaseParams(application, false, isSSLDisabled());
  }

  private MessageRepository repository() {
    return new MessageDataRepository(new MessageDataStoreFactory(application, false, isSSLDisabled()));
  }

  /**
   * Read from the session at call time, so a request needs a session whose team is already set.
   */
  private String globalAccountId() {
    return application.getGoldenSession().getMyTeam().getGlobalAccountId();
  }

  private String kitsPackageId() {
    return application.getString(R.string.current_kit_id_backend);
  }

  /**
   * Both comparisons are between fixed literals, so this returns false as written.
   */
  private static boolean isSSLDisabled() {
    return "pro".equals("pre") || "pro".equals("dev");
  }

  /**
   * The logged message may be null; Crashlytics records the throwable itself as a non-fatal.
   */
  static void logError(Throwable throwable) {
    Logger.e(TAG, throwable.getMessage());
    Crashlytics.logException(throwable);
  }
}
