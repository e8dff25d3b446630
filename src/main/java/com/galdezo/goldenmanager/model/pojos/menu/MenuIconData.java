/*
 * Pairs a menu section with the string and drawable resource ids shown for its entry, plus a
 * subsection flag. The constructor never sets that flag, so it stays false until setHasSubsections
 * is called. Lombok's equals and hashCode include it, so toggling it changes equality.
 */
package com.galdezo.goldenmanager.model.pojos.menu;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@EqualsAndHashCode @ToString @NoArgsConstructor public class MenuIconData {
  private MenuSection menuSection;
  private int textResId;
  private int iconResId;
  private boolean hasSubsections;

  public MenuIconData(MenuSection menuSection, int textResId, int iconResId) {
    this.menuSection = menuSection;
    this.textResId = textResId;
    this.iconResId = iconResId;
  }

  public MenuSection getMenuSection() {
    return menuSection;
  }

  public int getTextResId() {
    return textResId;
  }

  public int getIconResId() {
    return iconResId;
  }

  public boolean hasSubsections() {
    return hasSubsections;
  }

  public void setHasSubsections(boolean hasSubsections) {
    this.hasSubsections = hasSubsections;
  }
}
