/*
 * Action1 tied to one BaseActivity that delivers each emitted User to that activity's
 * socket-binding handler. Each lambdaFactory$ call wraps the given activity in a new object.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.model.pojos.user.User;

import rx.functions.Action1;

final class BaseActivity$$Lambda$50 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$50(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$50(baseActivity);
    }

    public void call(Object obj) {
        this.arg$1._lambda$setupSocketBindings$34((User) obj);
    }
}
