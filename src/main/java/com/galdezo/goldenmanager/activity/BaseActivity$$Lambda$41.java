/*
 * Func1 with no state that turns an emitted List into an Observable emitting the list's elements
 * one by one, and lambdaFactory$ always returns one shared instance.
 */
package com.galdezo.goldenmanager.activity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class BaseActivity$$Lambda$41 implements Func1 {
    private static final BaseActivity$$Lambda$41 instance = new BaseActivity$$Lambda$41();

    private BaseActivity$$Lambda$41() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * An empty list gives an Observable that completes without emitting anything.
     */
    public Object call(Object obj) {
        return Observable.from((List) obj);
    }
}
