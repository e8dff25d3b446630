/*
 * Plain mutable holder for a room as the join-room screen uses it, with no validation. Unlike
 * RoomModel, which keys accounts in a map, members here are an ordered list of RoomPlayer that
 * starts empty; getPlayers returns that list itself and setPlayers replaces it, keeping even a
 * null.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import java.util.ArrayList;
import java.util.List;

/**
 * A friends league room as the join-room screen shows it: its code, name, prize, expiration,
 * size, share link and the players in it.
 */
public class Room {

  private String code;
  private String name;
  private boolean isPublic;
  private long prize;
  private long expiration;
  private int maxSlots;
  private String shareLink;
  private List<RoomPlayer> players = new ArrayList<>();

  /**
   * Leaves strings null, numbers zero and isPublic false until the setters run.
   */
  public Room() {
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isPublic() {
    return isPublic;
  }

  public void setPublic(boolean aPublic) {
    isPublic = aPublic;
  }

  public long getPrize() {
    return prize;
  }

  public void setPrize(long prize) {
    this.prize = prize;
  }

  public long getExpiration() {
    return expiration;
  }

  public void setExpiration(long expiration) {
    this.expiration = expiration;
  }

  public int getMaxSlots() {
    return maxSlots;
  }

  public void setMaxSlots(int maxSlots) {
    this.maxSlots = maxSlots;
  }

  public String getShareLink() {
    return shareLink;
  }

  public void setShareLink(String shareLink) {
    this.shareLink = shareLink;
  }

  public List<RoomPlayer> getPlayers() {
    return players;
  }

  public void setPlayers(List<RoomPlayer> players) {
    this.players = players;
  }
}
