/*
 * Presenter for the kit-purchase emotional screen: once the base presenter has prepared the view,
 * it reads the purchased kit from the message and passes the kit's drawable reference and its
 * primary colour to the kit view.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.graphics.Color;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;

public class KitPurchaseEmotionalPresenter extends BaseEmotionalPresenter
        implements EmotionalPresenter {


    private KitPurchaseMessage kitPurchaseMessage;

    private KitPurchaseEmotionalView kitPurchaseEmotionalView;

    public KitPurchaseEmotionalPresenter(KitPurchaseMessage kitPurchaseMessage,
                                         KitPurchaseEmotionalView kitPurchaseEmotionalView,
                                         MobileAnalyticsManager amazonAnalyticsManager) {
        super(kitPurchaseMessage, kitPurchaseEmotionalView, amazonAnalyticsManager);
        this.kitPurchaseMessage = kitPurchaseMessage;
        this.kitPurchaseEmotionalView = kitPurchaseEmotionalView;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Runs after the base setup, so the kit image and colour are applied to a view the base
        // presenter has already filled.
        setKitData();
    }


    private void setKitData() {
        Kit kit = kitPurchaseMessage.getKit();
        // The kit colour is stored without a leading hash, so "FF0000" becomes "#FF0000" and then
        // opaque red; Color.parseColor throws IllegalArgumentException on text it cannot parse.
        int flashColor = Color.parseColor("#" + kit.getPrimaryColor());
        kitPurchaseEmotionalView.showKit(kit.getType().kitResourceId, flashColor);
    }
}
