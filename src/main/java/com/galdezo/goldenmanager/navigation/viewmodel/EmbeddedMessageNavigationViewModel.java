/*
 * View model that maps a popup message's call to action to an event type, then reports the event
 * to the event manager and to the embedded message fragment. It also exposes a subject of popup
 * bundles as a read-only observable.
 */
package com.galdezo.goldenmanager.navigation.viewmodel;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.fragment.EmbeddedMessageFragment;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.util.EventManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class EmbeddedMessageNavigationViewModel extends BaseViewModel {

    /**
     * A PublishSubject delivers only to observers subscribed at emission time, so earlier items
     * are not replayed.
     */
    protected PublishSubject<MessageSettings.PopupMessageBundle> innerNotificationSubject = PublishSubject.create();

    public Observable<MessageSettings.PopupMessageBundle> notificationObservable() {
        return innerNotificationSubject.asObservable();
    }

    protected MessageSettings.PopupMessageBundle getJustRegisteredInnerNotification() {
        return MessageSettings.PopupMessageBundle.REGISTERING_CLUB;
    }

    public void onInnerNotificationCallToAction(MessageSettings.PopupMessageBundle notificationEventBundle) {
        // -1 means the call to action triggers no event
        int eventType = -1;
        // There is no default branch: any other call to action keeps -1, and a null call to action
        // makes the switch throw NullPointerException.
        switch (notificationEventBundle.messageCallToAction) {
            case GO_TO_MARKET:
                eventType = 111212054; break;
            case GO_TO_MATCH:
                eventType = 111212044;break;
            case ACCEPT:
                eventType = 113708024;break;
            case GO_TO_FRIENDS_LEAGUE:
                eventType = 1120070915;break;
        }
        // The same built event is sent first and is then paired with its type for the fragment.
        if (eventType > 0) {
            PopUpMessage event = new PopUpMessage.Builder(notificationEventBundle).build();
            EventManager.sendEvent(event, eventType);
            EmbeddedMessageFragment.innerNotificationCallToActionsNext(new Pair<>(event, eventType));
        }
    }
}
