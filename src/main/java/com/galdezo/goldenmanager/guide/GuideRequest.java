/*
 * Holds a user id and a timestamp, set only through the constructor.
 */
package com.galdezo.goldenmanager.guide;

public class GuideRequest {
  private long userId;
  private long timeStamp;

  public long getUserId() {
    return userId;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public GuideRequest(long userId, long timeStamp) {
    this.userId = userId;
    this.timeStamp = timeStamp;
  }
}
