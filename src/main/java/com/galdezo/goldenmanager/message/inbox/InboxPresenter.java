/*
 * Connects the inbox screen's View to the message store and analytics. onViewReady shows the
 * stored messages, then subscribes to the store's new, removed and modified streams until the view
 * reports it is destroyed. Each event is pushed to the view on the main thread. Clicks pick
 * between the detail screen and a message's own navigation, and unread promotional messages send a
 * display event whenever they are shown. The View must be usable before onViewReady, because that
 * call reads it and subscribes to destroyed() at once.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.app.Activity;
import android.util.Log;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.manager.InboxMessageManager;
import com.galdezo.goldenmanager.message.manager.MessageManager;
import com.galdezo.goldenmanager.navigation.InboxDetailNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InboxPresenter {

  public static final String TAG = InboxPresenter.class.getSimpleName();

  @Inject BaseApplication application;
  @Inject MessageManager messageManager;

  private View view;
  private final MobileAnalyticsManager amazonAnalyticsManager;

  /**
   * The inject call fills application and messageManager, so those fields are null until this
   * constructor has finished.
   */
  public InboxPresenter(View view, MobileAnalyticsManager amazonAnalyticsManager) {
    this.view = view;
    this.amazonAnalyticsManager = amazonAnalyticsManager;
    BaseApplication.appComponent().inject(this);
  }

  /**
   * Call this once the view exists. Each call adds another set of subscriptions, each ended by
   * view.destroyed().
   */
  public void onViewReady() {

    getCurrentMessagesAndShow();

    // The time-based buffer emits on a background scheduler, so observeOn is needed before
    // touching the view. For example, three messages arriving within one second reach addMessage
    // as a single list of three, and one-second windows with no messages give empty lists that the
    // filter drops. An error logs and ends the subscription, and no later messages are added.
    InboxMessageManager.getNewMessageObservable() //
        .takeUntil(view.destroyed()) //
        .buffer(1, TimeUnit.SECONDS) //
        .filter(messages -> !messages.isEmpty()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(messages -> {
          addMessage(messages);
        }, error -> Log.e(TAG, "Error in NewMessageObservable: ", error));

    InboxMessageManager.getRemovedMessageObservable() //
        .takeUntil(view.destroyed()) //
        .subscribeOn(Schedulers.computation()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(message -> {
          removeMessage(message);
        }, error -> Log.e(TAG, "Error in RemovedMessageObservable: ", error));

    InboxMessageManager.getModifiedMessageObservable() //
        .takeUntil(view.destroyed()) //
        .subscribeOn(Schedulers.computation()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(message -> {
          updateMessage(message);
        }, error -> Log.e(TAG, "Error in ModifiedMessageObservable: ", error));
  }

  final void updateMessage(final InboxMessage inboxMessage) {
    view.updateMessage(inboxMessage);
  }

  /**
   * The view row is removed first. If the store's list is then empty, the view switches to the
   * no-message state.
   */
  final void removeMessage(final InboxMessage inboxMessage) {
    view.removeMessage(inboxMessage);
    final ArrayList<InboxMessage> inboxMessages = InboxMessageManager.getInboxMessages();
    if (inboxMessages.isEmpty()) {
      view.showNoMessageStatus();
    }
  }

  /**
   * Any non-empty batch means the list has content, so the empty state is hidden. Only unread
   * promotional messages in the batch are tracked.
   */
  final void addMessage(final List<InboxMessage> newMessages) {
    view.addMessage(newMessages);
    view.hideNoMessageStatus();
    sendNewMessagesAsDisplayed(newMessages);
  }

  /**
   * The request's items are ignored here, so the list changes only through the streams from
   * onViewReady. defaultIfEmpty turns an empty result into a single null that the no-op handler
   * skips. The progress bar is hidden on error and on completion, and takeUntil also completes the
   * stream when the view is destroyed.
   */
  public void onRefresh() {
    view.showProgressBar();

    messageManager.requestInboxMessages() //
        .defaultIfEmpty(null) //
        .takeUntil(view.destroyed()) //
        .subscribe(messages -> {
        }, error -> {
          view.hideProgressBar();
          Log.e(TAG, "Error in requestMessages: ", error);
        }, view::hideProgressBar);
  }

  private void getCurrentMessagesAndShow() {
    final ArrayList<InboxMessage> inboxMessages = InboxMessageManager.getInboxMessages();
    if (inboxMessages.isEmpty()) {
      view.showNoMessageStatus();
    } else {
      // Sorting relies on InboxMessage's natural ordering and reorders the returned list in place
      // before it is shown.
      Collections.sort(inboxMessages);
      view.showMessages(inboxMessages);
      sendNewMessagesAsDisplayed(inboxMessages);
    }
  }

  public interface View {

    void showMessages(ArrayList<InboxMessage> inboxMessages);

    void addMessage(List<InboxMessage> inboxMessage);

    void removeMessage(final InboxMessage inboxMessage);

    void updateMessage(final InboxMessage inboxMessage);

    void hideNoMessageStatus();

    void showNoMessageStatus();

    void showProgressBar();

    void hideProgressBar();

    Observable<Void> destroyed();

    Activity getActivity();
  }

  public void onViewDestroyed() {
    // Messages are marked as read once the inbox is closed.
    InboxMessageManager.markAllMessagesAsRead(application);
  }

  /**
   * Every ExtendedInboxMessage, LeaguePromotionInboxMessage included, opens the detail screen, and
   * its getNavigation is not consulted on this path.
   */
  public void onItemClick(final InboxMessage inboxMessage) {
    if (inboxMessage instanceof ExtendedInboxMessage) {
      navigateToExtendedMessage((ExtendedInboxMessage) inboxMessage);
    } else {
      navigateToSection(inboxMessage);
    }
  }

  private void navigateToExtendedMessage(ExtendedInboxMessage inboxMessage) {
    new InboxDetailNavigation(inboxMessage).navigate(view.getActivity());
  }

  private void navigateToSection(final InboxMessage inboxMessage) {
    final Navigation navigation = inboxMessage.getNavigation();
    // A message with no navigation does nothing on click and sends no go event.
    if (navigation != null) {
      if (inboxMessage instanceof PromotionalInboxMessage) {

        AmazonTrackingUtils.getInstance()
            .sendInboxGoEvent(amazonAnalyticsManager, inboxMessage.getAnalyticsEventId());
      }
      navigation.navigate(view.getActivity());
    }
  }

  private void sendNewMessagesAsDisplayed(List<InboxMessage> inboxMessages) {
    for (final InboxMessage message : inboxMessages) {
      if (!message.isRead() && message instanceof PromotionalInboxMessage) {
        AmazonTrackingUtils.getInstance()
            .sendInboxDisplayEvent(amazonAnalyticsManager, message.getAnalyticsEventId());
      }
    }
  }
}
