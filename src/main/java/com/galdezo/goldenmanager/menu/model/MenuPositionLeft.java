/*
 * Position in the left menu, adding a MenuSection to the inherited icon id. Two instances are
 * equal only when both the icon id and the section match, with null sections equal to each other.
 * hashCode folds in the superclass hash so that equal objects hash alike.
 */
package com.galdezo.goldenmanager.menu.model;

import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;

/**
 * Model class used to keep track of Left menu position. It is used to handle states in Left/Right menu interaction.
 */
public class MenuPositionLeft extends MenuPosition {

  MenuSection menuSection;

  @Override
  protected boolean canEqual(Object other) {
    return other instanceof MenuPositionLeft;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuPositionLeft)) return false;
    final MenuPositionLeft other = (MenuPositionLeft) o;
    // Rejects subclasses that override canEqual, then super.equals compares icon ids.
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    final Object this$menuSection = this.getMenuSection();
    final Object other$menuSection = other.getMenuSection();
    // Null-safe comparison: two null sections are equal, while null and non-null are not.
    if (this$menuSection == null ? other$menuSection != null : !this$menuSection.equals(other$menuSection))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Example with id 3 and a null section: 59+62 = 121, then 121*59+43 = 7182.
    int result = PRIME + super.hashCode();
    final Object $menuSection = this.getMenuSection();
    result = result * PRIME + ($menuSection == null ? 43 : $menuSection.hashCode());
    return result;
  }

  public MenuSection getMenuSection() {
    return this.menuSection;
  }

  public MenuPositionLeft(int menuIconId, MenuSection menuSection) {
    super(menuIconId);
    this.menuSection = menuSection;
  }
}
