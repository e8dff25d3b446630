// Stand-in for AppsFlyer's AppsFlyerInAppPurchaseValidatorListener (not served): told how a purchase validation ended.
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
