/*
 * Action1 with no state that stores each emitted List as FeatureManager's achievements through its
 * static setter. The one shared instance holds no reference to any activity.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.feature.FeatureManager;

import java.util.List;

import rx.functions.Action1;

final class BaseActivity$$Lambda$47 implements Action1 {
    private static final BaseActivity$$Lambda$47 instance = new BaseActivity$$Lambda$47();

    private BaseActivity$$Lambda$47() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        FeatureManager.setAchievements((List) obj);
    }
}
