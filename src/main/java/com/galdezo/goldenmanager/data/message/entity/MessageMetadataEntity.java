/*
 * Gson model for the payload attached to a message: numeric ids and reward amounts, nested
 * presentation objects, and competition details. Gson fills every field from JSON, the class
 * exposes only read-only getters, and Lombok adds toString.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class MessageMetadataEntity {

  /**
   * Numeric fields are 0 when their JSON key is absent, while strings and nested objects are null,
   * so any getter returning an object can return null.
   */
  @SerializedName("player_id") private long playerId;
  @SerializedName("award_id") private long awardId;
  @SerializedName("ingots") private long ingots;
  @SerializedName("money") private long money;
  /**
   * The tracking id is read from the JSON name key, not a key called tracking.
   */
  @SerializedName("name") private String trackingId;
  @SerializedName("background") private MessageBackgroundEntity background;
  @SerializedName("texts") private MessageTextsEntity texts;
  @SerializedName("action") private MessageActionEntity action;
  /**
   * Nested objects are parsed by their own Gson models, so a field added there needs no change
   * here.
   */
  @SerializedName("main_image") private MessageMainImageEntity mainImage;
  @SerializedName("prize_badge") private MessagePrizeBadgeEntity prizeBadge;
  @SerializedName("sound") private MessageSoundEntity sound;
  @SerializedName("flash") private MessageFlashEntity flash;
  @SerializedName("team_kit_id") private long teamKitId;
  /**
   * Level, competition type, stage and goal arrive as free strings rather than enums, so whatever
   * text the server sends is kept unchanged.
   */
  @SerializedName("level") private String level;
  /**
   * Place is a long and reads 0 when the key is missing, which cannot be told apart from an
   * explicit 0.
   */
  @SerializedName("place") private long place;
  @SerializedName("competition_type") private String competitionType;
  @SerializedName("stage") private String stage;
  @SerializedName("player_team_id") private long playerTeamId;
  @SerializedName("goal") private String goal;
  @SerializedName("competition_name") private String competitionName;

  public long getPlayerId() {
    return playerId;
  }

  public long getAwardId() {
    return awardId;
  }

  public long getIngots() {
    return ingots;
  }

  public long getMoney() {
    return money;
  }

  public String getTrackingId() {
    return trackingId;
  }

  public MessageBackgroundEntity getBackground() {
    return background;
  }

  public MessageTextsEntity getTexts() {
    return texts;
  }

  public MessageActionEntity getAction() {
    return action;
  }

  public MessageMainImageEntity getMainImage() {
    return mainImage;
  }

  public MessagePrizeBadgeEntity getPrizeBadge() {
    return prizeBadge;
  }

  public MessageSoundEntity getSound() {
    return sound;
  }

  public MessageFlashEntity getFlash() {
    return flash;
  }

  public long getTeamKitId() {
    return teamKitId;
  }

  public String getLevel() {
    return level;
  }

  public long getPlace() {
    return place;
  }

  public String getCompetitionType() {
    return competitionType;
  }

  public String getStage() {
    return stage;
  }

  public long getPlayerTeamId() {
    return playerTeamId;
  }

  public String getGoal() {
    return goal;
  }

  public String getCompetitionName() {
    return competitionName;
  }
}
