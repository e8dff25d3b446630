/*
 * Gson model for one message and its nested metadata; Lombok generates getters plus equals,
 * hashCode and toString covering every field.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MessageEntity {

  @SerializedName("id") private String id;
  @SerializedName("display_type") private String displayType;
  @SerializedName("category") private String category;
  @SerializedName("read") private boolean read;
  /**
   * Timestamps stay 0 when the JSON lacks them, since Gson keeps the initializer's value.
   */
  @SerializedName("created_at") private long createdAt = 0;
  @SerializedName("updated_at") private long updatedAt = 0;
  @SerializedName("metadata") private MessageMetadataEntity metadata;
}
