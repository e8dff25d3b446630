package com.galdezo.goldenmanager.menu.model;

/**
 * Model class to keep track of the menu settings. Will tell the menu which entries should be displayed.
 */
public class MenuSettingsInfo {

  private boolean worldTour = false;
  
  private boolean inbox = false;

  @Override public String toString() {
    return "MenuSettingsInfo(worldTour=" + this.isWorldTour() + ", inbox=" + this.isInbox() + ")";
  }

  /**
   * The flags are set only here and have no setters, so a changed setting needs a new instance.
   * Instances compare by identity.
   */
  public MenuSettingsInfo(boolean worldTour, boolean inbox) {
    this.worldTour = worldTour;
    this.inbox = inbox;
  }

  public boolean isWorldTour() {
    return this.worldTour;
  }

  public boolean isInbox() {
    return this.inbox;
  }
}
