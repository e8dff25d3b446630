/*
 * Func1 with no state that applies a static squad-update function of BaseActivity to each
 * MatchesCalendarState and returns its result. The one shared instance holds no activity.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.constants.GlobalHelper;

import rx.functions.Func1;

final class BaseActivity$$Lambda$52 implements Func1 {
    private static final BaseActivity$$Lambda$52 instance = new BaseActivity$$Lambda$52();

    private BaseActivity$$Lambda$52() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return BaseActivity._lambda$setupUpdateSquadBindings$36((GlobalHelper.MatchesCalendarState) obj);
    }
}
