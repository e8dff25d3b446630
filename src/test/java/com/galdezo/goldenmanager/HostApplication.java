package com.galdezo.goldenmanager;

import static org.robolectric.Shadows.shadowOf;

import com.galdezo.goldenmanager.application.BaseApplication;

/**
 * The program's Application as a device without Google Play services hosts it: the advertising-id
 * service that the Facebook SDK binds to is not there.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
