/*
 * Passes a completed in-app purchase to AppsFlyer for validation and tracking, checked against the
 * public key from string resources. Successful validations do nothing; failures are wrapped in an
 * exception and reported to Crashlytics as non-fatal.
 */
package com.galdezo.goldenmanager.tracking;

import android.content.Context;

import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;

/**
 * Utility class to track in-app purchases with AppsFlyer.
 */
public class AppsFlyerTracker {
    private static class AppsFlyerValidationException extends RuntimeException {
        public AppsFlyerValidationException(String detailMessage) {
            super(detailMessage);
        }
    }

    private static class ValidatorListener implements AppsFlyerInAppPurchaseValidatorListener {

        @Override
        public void onValidateInApp() {
        }

        @Override
        public void onValidateInAppFailure(String error) {
            AppsFlyerValidationException ex = new AppsFlyerValidationException(error);
            ex.fillInStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Registers a fresh listener on each call before validating; the price is sent as
     * String.valueOf(price), so 0.99 becomes "0.99" and 2 becomes "2.0".
     */
    public static void trackPurchase(final Context context, String signature, String purchaseData,
                                     double price, String sku, String priceCurrencyCode) {
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.registerValidatorListener(context, new ValidatorListener());
        appsFlyerLib.validateAndTrackInAppPurchase(context, context.getString(R.string.app_public_key),
                signature, purchaseData, String.valueOf(price), priceCurrencyCode, null);
    }
}
