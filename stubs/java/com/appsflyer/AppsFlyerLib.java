// Stand-in for the AppsFlyer SDK's AppsFlyerLib (not served): tracking goes to android.util.Log; nothing is validated remotely.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String devKey) {
        Log.i(TAG, "tracking started");
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setCustomerUserId(String id) {
        Log.i(TAG, "customer user id " + id);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    /** Logs the purchase and reports it to the registered listener as validated. */
    public void validateAndTrackInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
            String price, String currency, Map<String, String> additionalParameters) {
        Log.i(TAG, "purchase " + price + " " + currency);
        if (validatorListener != null) validatorListener.onValidateInApp();
    }
}
