/*
 * Stateless Action1 that stores each received list through the static
 * FeatureManager.setAchievements and skips BaseActivity entirely.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.feature.FeatureManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$24 implements Action1 {
    private static final BaseActivity$$Lambda$24 instance = new BaseActivity$$Lambda$24();

    private BaseActivity$$Lambda$24() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // The item must be an ArrayList or null. For example, an ArrayList passes both casts,
        // while a LinkedList fails the ArrayList cast with ClassCastException.
        FeatureManager.setAchievements((List) (ArrayList) obj);
    }
}
