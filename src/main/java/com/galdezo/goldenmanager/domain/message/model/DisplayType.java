/*
 * Display styles for a message. get matches names case-insensitively and returns NONE for unknown
 * or null input.
 */
package com.galdezo.goldenmanager.domain.message.model;

public enum DisplayType {

  NONE, BANNER, EMOTIONAL, INBOX;

  public static DisplayType get(String type) {
    for (DisplayType displayType : DisplayType.values()) {
      if (displayType.toString().equalsIgnoreCase(type)) return displayType;
    }
    return NONE;
  }

}
