/*
 * Sends purchase and tutorial-completion events to the MobileAppTracker singleton and logs
 * progress through Logger. The purchase and tutorial methods share one setup order. First the
 * user's global id goes to the tracker as a string. Then, if a context is present, either the
 * advertising id or the stored device id follows, chosen by the user's preferences. Only after
 * that is the event measured. A null context skips the id step and records a non-fatal exception
 * in Crashlytics rather than throwing. The validation-check method skips all setup and measures a
 * fixed-price purchase carrying the raw receipt data and signature.
 */
package com.galdezo.goldenmanager.util.report;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.Utils;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import java.util.ArrayList;

public class MATUtils {

    public static void sendPurchaseValidationCheckEvent(String iapReceiptData, String iapProductId, String iapREceiptSign) {
        Logger.logMessage("", "-------------------");
        Logger.logMessage("", "Sending MAT sendPurchaseValidationCheckEvent");
        Logger.logMessage("", "-------------------");

        final MobileAppTracker mat = MobileAppTracker.getInstance();

        // Fixed value and currency for the validation check purchase
        mat.measureAction("purchase", null, 0.99, "USD", iapReceiptData,
                iapProductId, iapREceiptSign);
    }


    /**
     * The purchase goes out as one line item with quantity 1, so unit price and item revenue both
     * equal the total revenue. For example, revenue 4.99 gives one item at 4.99 and a total of
     * 4.99.
     */
    public static void sendPurchaseEvent(Context context, String currencyCode, String transactionID, String prodName, String prodId, double revenue) {
        final MobileAppTracker mat = MobileAppTracker.getInstance();

        Logger.logMessage("", "-------------------");
        Logger.logMessage("", "Sending MAT sendPurchaseEvent");
        Logger.logMessage("", "-------------------");

        BaseApplication application = BaseApplication.getInstance();

        // The numeric global user id is turned into its decimal string, so 12345 becomes "12345".
        mat.f(String.valueOf(application.getUserData().getUser().getGlobalUserId()));

        if (context != null) {
            UserPrefs prefs = Utils.getUserPrefs(context);
            // Only one of the two identifiers is passed, never both, depending on the stored
            // preference flag.
            if (prefs.isAdvertisingIdAvailable()) {
                mat.c(application.getAdvertisingIdInfo().getId());
            } else {
                mat.d(prefs.getDeviceId());
            }
        } else {
            Crashlytics.logException(new IllegalStateException("Trying to send 'tutorial_complete' event to MAT but Context is null"));
        }

        ArrayList<MATEventItem> eventItems = new ArrayList<MATEventItem>();

        eventItems.add(
                new MATEventItem(
                        prodName  // item name
                        , 1 // quantity
                        , revenue // unit price
                        , revenue // revenue
                        , prodId  // item id
                        , null
                        , null
                        , null
                        , null
                ));


        // The same revenue figure is sent as the event total, along with the caller's currency
        // code and transaction id.
        mat.measureAction("purchase", eventItems, revenue, currencyCode, transactionID);

    }

    public static void sendTutorialCompleteEvent(Context context) {
        final MobileAppTracker mat = MobileAppTracker.getInstance();

        BaseApplication application = BaseApplication.getInstance();

        mat.f(String.valueOf(application.getUserData().getUser().getGlobalUserId()));

        if (context != null) {
            UserPrefs prefs = Utils.getUserPrefs(context);
            if (prefs.isAdvertisingIdAvailable()) {
                mat.c(application.getAdvertisingIdInfo().getId());
            } else {
                mat.d(prefs.getDeviceId());
            }
        } else {
            Crashlytics.logException(new IllegalStateException("Trying to send 'tutorial_complete' event to MAT but Context is null"));
        }
        // The event name is sent only after the id setup, in the same order as in
        // sendPurchaseEvent.
        mat.a("tutorial_complete");
    }
}
