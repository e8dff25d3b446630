/*
 * Func1 with no state that converts each emitted UserModel with UserMapper.transform and returns
 * the result. With nothing captured, lambdaFactory$ hands back the same instance every time.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.domain.user.model.UserModel;
import com.galdezo.goldenmanager.users.mapper.UserMapper;

import rx.functions.Func1;

final class BaseActivity$$Lambda$49 implements Func1 {
    private static final BaseActivity$$Lambda$49 instance = new BaseActivity$$Lambda$49();

    private BaseActivity$$Lambda$49() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return UserMapper.transform((UserModel) obj);
    }
}
