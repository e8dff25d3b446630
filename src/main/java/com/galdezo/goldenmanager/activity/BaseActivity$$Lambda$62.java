/*
 * Action1 that captures one BaseActivity and one MessageCallToAction, and passes each emitted
 * Long, together with that call-to-action, to the activity's onEvent handler.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final class BaseActivity$$Lambda$62 implements Action1 {
    private final BaseActivity arg$1;
    private final MessageSettings.MessageCallToAction arg$2;

    private BaseActivity$$Lambda$62(BaseActivity baseActivity, MessageSettings.MessageCallToAction messageCallToAction) {
        this.arg$1 = baseActivity;
        this.arg$2 = messageCallToAction;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity, MessageSettings.MessageCallToAction messageCallToAction) {
        return new BaseActivity$$Lambda$62(baseActivity, messageCallToAction);
    }

    /**
     * Only the Long changes between calls: the call-to-action fixed at creation is reused for
     * every emission, and a value that is not a Long fails at the cast.
     */
    public void call(Object obj) {
        this.arg$1._lambda$onEvent$44(this.arg$2, (Long) obj);
    }
}
