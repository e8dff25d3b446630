/*
 * Immutable pair of the left and right menu positions. Either side may be null, as
 * MenuStateViewModel.onResetSelection builds MenuState(null, null). Equality compares each side
 * null-safely using the positions' own equals, and hashCode combines both sides in the same order.
 */
package com.galdezo.goldenmanager.menu.model;

/**
 * Model class used to keep track current states of left and rights menus. Will be used to restore selections when
 * closing the menu.
 */
public class MenuState {

  /**
   * Final and set only by the constructor, so a state never changes after it is published.
   */
  private final MenuPositionLeft menuPositionLeft;
  private final MenuPositionRight menuPositionRight;

  protected boolean canEqual(Object other) {
    return other instanceof MenuState;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MenuState)) return false;
    final MenuState other = (MenuState) o;
    // Lets a subclass override canEqual to refuse equality with a plain MenuState.
    if (!other.canEqual((Object) this)) return false;
    final Object this$menuPositionLeft = this.getMenuPositionLeft();
    final Object other$menuPositionLeft = other.getMenuPositionLeft();
    // Delegates to MenuPositionLeft.equals, so the icon id and the section must both match.
    if (this$menuPositionLeft == null ? other$menuPositionLeft != null
        : !this$menuPositionLeft.equals(other$menuPositionLeft)) return false;
    final Object this$menuPositionRight = this.getMenuPositionRight();
    final Object other$menuPositionRight = other.getMenuPositionRight();
    if (this$menuPositionRight == null ? other$menuPositionRight != null
        : !this$menuPositionRight.equals(other$menuPositionRight)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $menuPositionLeft = this.getMenuPositionLeft();
    // Null sides contribute 43. With both sides null: 1*59+43 = 102, then 102*59+43 = 6061.
    result = result * PRIME + ($menuPositionLeft == null ? 43 : $menuPositionLeft.hashCode());
    final Object $menuPositionRight = this.getMenuPositionRight();
    result = result * PRIME + ($menuPositionRight == null ? 43 : $menuPositionRight.hashCode());
    return result;
  }

  public MenuPositionLeft getMenuPositionLeft() {
    return this.menuPositionLeft;
  }

  public MenuPositionRight getMenuPositionRight() {
    return this.menuPositionRight;
  }

  public MenuState(MenuPositionLeft menuPositionLeft, MenuPositionRight menuPositionRight) {
    this.menuPositionLeft = menuPositionLeft;
    this.menuPositionRight = menuPositionRight;
  }
}
