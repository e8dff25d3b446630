/*
 * Names four render kinds: a header, an empty entry, and a step placed on the left or on the
 * right.
 */
package com.galdezo.goldenmanager.world_tour.model;

public enum RenderType {
  HEADER, EMPTY, STEP_LEFT, STEP_RIGHT
}
