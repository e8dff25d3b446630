/*
 * Reports whether the offers store section should show, which requires both its feature flip and
 * at least one offer in the session. Separately, it reports whether offers are embedded, according
 * to an A/B test.
 */
package com.galdezo.goldenmanager.offers;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.feature.FeatureManager;

public class OffersStatusInspector {

    public boolean areOffersActive() {
        boolean featureFlipEnable = FeatureManager.isFeatureFlipActive("offers_store_section");
        boolean userHasOffers = !BaseApplication.getInstance().getGoldenSession().getOffers().isEmpty();
        return featureFlipEnable && userHasOffers;
    }

    public boolean areOffersEmbedded() {
        return FeatureManager.isABTestActive("offers_store_embedded_android");
    }
}
