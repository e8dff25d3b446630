/*
 * A background service that settles ingot purchases left pending. On create it registers with
 * EventHub and starts a PaymentManager for the ingot product ids. Server replies arrive as
 * RequestEvent objects. Each reply either consumes the purchase or drops it from the pending list
 * by its token. After a consume result, a drop, or a report that nothing is pending, the service
 * checks for remaining payments and stops itself when none are left.
 */
package com.galdezo.goldenmanager.payment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.pojos.shop.IngotPack;
import com.galdezo.goldenmanager.store.ingot.IngotStoreFragment;

import java.util.List;

import unnamed.EventHub;
import unnamed.PaymentManager;
import unnamed.PaymentResult;
import unnamed.RequestEvent;

public class CheckPendingPaymentsService extends Service {

    private PaymentManager<IngotPack> paymentManager;

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system does not restart this service. The work starts in
        // onCreate, not here.
        return Service.START_NOT_STICKY;
    }

    @Override public void onCreate() {
        super.onCreate();
        // The guard keeps a second onCreate path from registering the same instance twice.
        if (!EventHub.getInstance().isRegistered(this)) EventHub.getInstance().register(this);

        paymentManager = new PaymentManager<>(getApplicationContext(), new IngotPackCallback(), IngotStoreFragment.PRODUCT_IDS, false);
        paymentManager.start();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (EventHub.getInstance().isRegistered(this)) EventHub.getInstance().unregister(this);

        // Releases the payment manager started in onCreate. This runs after EventHub delivery has
        // stopped.
        paymentManager.dispose();
    }

    public void onEvent(RequestEvent event) {
        final int tag = event.getRequestCode();
        // Only the exact type "on_error" counts as an error. Any other type is treated as success.
        boolean isError = event.getType().equals("on_error");

        switch (tag) {
            // Events with any other request code are ignored.
            case 1155060415:
                int desiredStatus = event.getResponse().getStatus();
                Consumible consumible = (Consumible) event.getPayload();
                if (isError) {
                    // A 422 error status still consumes the purchase, the same path a success
                    // takes.
                    if (desiredStatus == 422) {
                        paymentManager.consume(consumible);
                    } else {
                        String paymentToken = consumible.getPack().getPurchaseToken();
                        // Any other error status drops the purchase by its token without consuming
                        // it. Since no consume callback will follow, the pending check runs here.
                        paymentManager.removePendingPayment(paymentToken);
                        stopIfNoPending();
                    }
                } else {
                    paymentManager.consume(consumible);
                }
                break;
        }
    }

    private void stopIfNoPending() {
        // Stops once nothing is pending. Otherwise the service stays alive for the remaining
        // purchases.
        if (!paymentManager.hasPendingPayments()) {
            stopSelf();
        }
    }

    /**
     * Only the consume outcomes and the no-pending report affect the service's lifetime. Every
     * other callback does nothing.
     */
    private class IngotPackCallback implements PaymentManager.Callback<IngotPack> {
        @Override public void onPacksLoaded(List<IngotPack> purchases) {
            return;
        }

        @Override public void onPacksLoadFailed(PaymentResult error) {
            return;
        }

        @Override public void onConsumeFinished() {
            stopIfNoPending();
        }

        @Override public void onConsumeFailed(PaymentResult error) {
            stopIfNoPending();
        }

        @Override public void onNoPendingPayments() {
            stopIfNoPending();
        }

        @Override public void onSetupFinished() {
            return;
        }

        @Override public void onRequestStarted(int tag) {
            return;
        }

        @Override public void onRequestFinished(int tag) {
            return;
        }

        @Override public void onRequestFailed(int tag) {
            return;
        }
    }
}
