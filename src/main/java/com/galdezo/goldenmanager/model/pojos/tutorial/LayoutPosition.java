package com.galdezo.goldenmanager.model.pojos.tutorial;

import lombok.Getter;
import lombok.Setter;

/**
 * Bounds of a view, remembered during layout. isSet tells whether they were assigned.
 */
@Getter
@Setter
public class LayoutPosition {
  private int left;
  private int top;
  private int right;
  private int bottom;

  public boolean isSet() {
    return left != 0 || top != 0 || right != 0 || bottom != 0;
  }
}
