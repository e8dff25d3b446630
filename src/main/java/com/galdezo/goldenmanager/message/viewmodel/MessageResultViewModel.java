/*
 * Relays pop-up message results, each paired with an integer, from any caller of the static
 * onEvent to the subscribers of events(). The subject is static, so every instance shares one
 * stream, and events() buffers items that a slow subscriber cannot take yet.
 */
package com.galdezo.goldenmanager.message.viewmodel;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.message.model.PopUpMessage;

import lombok.experimental.Accessors;
import rx.Observable;
import rx.subjects.PublishSubject;

@Accessors(prefix = "m")
public class MessageResultViewModel extends BaseViewModel {

    private static final PublishSubject<Pair<PopUpMessage, Integer>> eventsSubject = PublishSubject.create();

    public Observable<Pair<PopUpMessage, Integer>> events() {
        return eventsSubject.asObservable().onBackpressureBuffer();
    }


    public static void onEvent(Pair<PopUpMessage, Integer> event) {
        eventsSubject.onNext(event);
    }
}
