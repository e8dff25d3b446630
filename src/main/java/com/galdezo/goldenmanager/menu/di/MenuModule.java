/*
 * Supplies the menu settings to Dagger by reading feature switches. World tours count as active
 * only when both their A/B test and their feature flip are on, while the inbox depends on its
 * feature flip alone.
 */
package com.galdezo.goldenmanager.menu.di;

import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuModule {

    private static final String FEATURE_W_T = "world_tours";

    private static final String INBOX_ANDROID = "inbox_android";

    @Provides
    public MenuSettingsInfo provideMenuSettings() {
        final boolean isW_T_ABTestActive = FeatureManager.isABTestActive(FEATURE_W_T);
        final boolean isW_T_FeatureFlipActive = FeatureManager.isFeatureFlipActive(FEATURE_W_T);
        final boolean isW_T_Active =  isW_T_ABTestActive && isW_T_FeatureFlipActive;
        final boolean isInboxActive = FeatureManager.isFeatureFlipActive(INBOX_ANDROID);
        return new MenuSettingsInfo(isW_T_Active, isInboxActive);
    }

}
