/*
 * Sets up the test device before the program's own startup: binding to one advertising-id action
 * fails, two Play packages are installed with Play services' version code and a signing
 * certificate read by reflection, and the token service component is bound to an in-process
 * TokenService. onCreate does all of this before super.onCreate, so the packages and bindings
 * already exist when the base application's startup runs. TokenService answers a token request
 * with a token built from the account name, and answers every other call with an empty Bundle or
 * null.
 */
package com.galdezo.goldenmanager;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.zzas;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The program's Application as the test device hosts it. The device has Google Play services and the Play
 * Store, signed with the certificate that the client library checks, and Play services' token service
 * (GoogleAuthUtil binds to it), which signs in every account with a token it makes. The advertising-id
 * service that the Facebook SDK binds to is not there.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Binding to this action fails on the test device.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // This comes before super.onCreate so the base class's startup already sees the installed
        // packages and the bound service.
        installPlayServices();
        super.onCreate();
    }

    private void installPlayServices() {
        try {
            // Reads the first entry of the static array zzafK of class zzd$zzd, and that entry's
            // bytes through the getBytes method declared on its superclass.
            Field certificates = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
            certificates.setAccessible(true);
            Object google = ((Object[]) certificates.get(null))[0];
            Method bytes = google.getClass().getSuperclass().getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                // Both packages are given the same signature bytes, taken from the entry read
                // above.
                info.signatures = new Signature[]{new Signature((byte[]) bytes.invoke(google))};
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = name;
                info.applicationInfo.enabled = true;
                shadowOf(getPackageManager()).installPackage(info);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops the application from starting, rather than letting it
            // run without Play services.
            throw new IllegalStateException(e);
        }
        // Binding to this component hands back the TokenService below, with no real Play services
        // process behind it.
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "com.google.android.gms.auth.GetToken"), new TokenService());
    }

    /** Play services' token service: answers a token made from the account and scope asked for. */
    private static final class TokenService extends Binder implements zzas {
        TokenService() {
            // Attaching itself under this descriptor makes queryLocalInterface with the same
            // descriptor return this object directly, so calls reach it without parceling.
            attachInterface(this, "com.google.android.auth.IAuthManagerService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Bundle zza(Account account, String scope, Bundle options) {
            try {
                Constructor<TokenData> data = TokenData.class.getDeclaredConstructor(
                        int.class, String.class, Long.class, boolean.class, boolean.class, List.class);
                data.setAccessible(true);
                Bundle details = new Bundle();
                details.putParcelable("TokenData", data.newInstance(1, "google-token-" + account.name.hashCode(), null, false, false, null));
                Bundle result = new Bundle();
                result.putBundle("tokenDetails", details);
                return result;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * This call and the other calls below answer an empty Bundle, or null, and carry no token
         * or account data.
         */
        @Override
        public Bundle zza(String token, String scope, Bundle options) {
            return new Bundle();
        }

        @Override
        public Bundle zza(String token, Bundle options) {
            return new Bundle();
        }

        @Override
        public AccountChangeEventsResponse zza(AccountChangeEventsRequest request) {
            return null;
        }

        @Override
        public Bundle zza(Bundle options) {
            return new Bundle();
        }

        @Override
        public Bundle zza(Account account) {
            return new Bundle();
        }
    }
}
