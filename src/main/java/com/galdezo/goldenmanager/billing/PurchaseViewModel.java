/*
 * Sends a bought pack to the backend and exposes the wallet it returns.
 */
package com.galdezo.goldenmanager.billing;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;

public class PurchaseViewModel extends BaseViewModel {

    public Observable<WalletResponse> sendPurchase(Consumible pack) {
        // The request body comes from the pack's purchase and SKU details. Each response is cast
        // to WalletResponse, and doOnError logs any error while still passing it on to the
        // subscriber.
        return RequestManager.performRequest(null, new PurchaseRequest(pack), 11304095)
                .map(response -> (WalletResponse) response)
                .doOnError(this::logError);
    }
}
