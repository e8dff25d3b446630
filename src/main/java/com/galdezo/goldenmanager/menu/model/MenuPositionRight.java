package com.galdezo.goldenmanager.menu.model;

/**
 * Model class used to keep track of Right menu position. It is used to handle states in Left/Right menu interaction.
 */
public class MenuPositionRight extends MenuPosition {

  /**
   * Keeps a right position unequal to a left or plain position with the same icon id.
   */
  @Override
  protected boolean canEqual(Object other) {
    return other instanceof MenuPositionRight;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuPositionRight)) return false;
    final MenuPositionRight other = (MenuPositionRight) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // The hash is 59 plus the base hash, so id 7 gives 59 + 66 = 125.
    int result = PRIME + super.hashCode();
    return result;
  }

  public MenuPositionRight(int menuIconId) {
    super(menuIconId);
  }
}
