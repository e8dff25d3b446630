/*
 * Action1 with no state that puts each emitted currency-store purchase message on the
 * EmotionalMessageManager queue through its static addMessageToQueue method. One shared instance
 * serves every caller.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;

import rx.functions.Action1;

final class BaseActivity$$Lambda$45 implements Action1 {
    private static final BaseActivity$$Lambda$45 instance = new BaseActivity$$Lambda$45();

    private BaseActivity$$Lambda$45() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    /**
     * The value must be a CurrencyStorePurchaseEmotionalMessage, which is then passed on as a
     * PriorityMessage, and any other type fails with ClassCastException.
     */
    public void call(Object obj) {
        EmotionalMessageManager.addMessageToQueue((PriorityMessage) ((CurrencyStorePurchaseEmotionalMessage) obj));
    }
}
