/*
 * Value object identified only by its menu icon id. It implements equals and hashCode with a
 * canEqual hook so that subclasses adding state can refuse equality with plain MenuPosition
 * instances.
 */
package com.galdezo.goldenmanager.menu.model;

/**
 * Model class used to keep track of menu position.
 */

public class MenuPosition {

  protected int menuIconId = -1;

  @Override public String toString() {
    return "MenuPosition(menuIconId=" + this.getMenuIconId() + ")";
  }

  protected boolean canEqual(Object other) {
    return other instanceof MenuPosition;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuPosition)) return false;
    final MenuPosition other = (MenuPosition) o;
    // Asking the other object's canEqual keeps equals symmetric: a MenuPositionLeft rejects a
    // plain MenuPosition, so both directions return false.
    if (!other.canEqual((Object) this)) return false;
    if (this.getMenuIconId() != other.getMenuIconId()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    // For id 3 the hash is 1*59+3 = 62.
    result = result * PRIME + this.getMenuIconId();
    return result;
  }

  public MenuPosition(int menuIconId) {
    this.menuIconId = menuIconId;
  }

  public int getMenuIconId() {
    return this.menuIconId;
  }
}
