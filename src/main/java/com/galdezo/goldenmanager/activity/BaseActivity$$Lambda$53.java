/*
 * Action1 bound to one BaseActivity that hands each emitted MatchesCalendarState to that
 * activity's squad-update handler. Because it calls an instance method, it is created anew for
 * each activity passed to lambdaFactory$.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.constants.GlobalHelper;

import rx.functions.Action1;

final class BaseActivity$$Lambda$53 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$53(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$53(baseActivity);
    }

    public void call(Object obj) {
        this.arg$1._lambda$setupUpdateSquadBindings$37((GlobalHelper.MatchesCalendarState) obj);
    }
}
