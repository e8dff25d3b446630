/*
 * Abstract base class that stores a fixed type string, set once by each subclass.
 */
package com.galdezo.goldenmanager.api.event;

public abstract class BaseEvent {

  private final String type;

  public BaseEvent(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
