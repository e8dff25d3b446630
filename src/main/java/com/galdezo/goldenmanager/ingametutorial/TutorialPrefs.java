/*
 * Stores whether each of three in-game tutorials (bid, tour, direct purchase) has been shown, as
 * boolean settings through the inherited AppPrefs helpers. Each key is built as the settings file
 * name, the separator, then a constant suffix, so a setter and its matching getter must build the
 * same string.
 */
package com.galdezo.goldenmanager.ingametutorial;

import android.content.Context;

import com.galdezo.goldenmanager.prefs.AppPrefs;

public class TutorialPrefs extends AppPrefs {

  /**
   * Key suffixes; renaming one stops the getter from finding flags already stored under the old
   * key.
   */
  private static final String BID = "tutorial.bid";
  private static final String TOUR = "tutorial.tour.match";
  private static final String DIRECT_PURCHASE_ACCESS = "tutorial.player.purchase.access";

  public TutorialPrefs(final Context context) {
    super(context);
  }

  public void setBidTutorialShown(final boolean shown) {
    setSetting(getSettingsFile() + getSeparator() + BID, shown);
  }

  public boolean isBidTutorialShown() {
    return getBooleanSetting(getSettingsFile() + getSeparator() + BID);
  }

  public void setTourTutorialShown(final boolean shown) {
    setSetting(getSettingsFile() + getSeparator() + TOUR, shown);
  }

  public boolean isTourTutorialShown() {
    return getBooleanSetting(getSettingsFile() + getSeparator() + TOUR);
  }

  public void setDirectPurchaseTutorialShown(final boolean shown) {
    setSetting(getSettingsFile() + getSeparator() + DIRECT_PURCHASE_ACCESS, shown);
  }

  public boolean isDirectPurchaseTutorialShown() {
    return getBooleanSetting(getSettingsFile() + getSeparator() + DIRECT_PURCHASE_ACCESS);
  }
}
