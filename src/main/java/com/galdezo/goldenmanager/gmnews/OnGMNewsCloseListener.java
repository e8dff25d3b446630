/*
 * Declares three close callbacks, passing back an object with an int, an int with an Intent, or an
 * AuctionBundle with a result code.
 */
package com.galdezo.goldenmanager.gmnews;

import android.content.Intent;

import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;

public interface OnGMNewsCloseListener {

    void closeWithResult(Object result, int close);

    void close(int result, Intent intent);

    void closeWithPlayerAuction(AuctionBundle playerAuction, int resultCode);
}
