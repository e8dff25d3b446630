/*
 * Gson-mapped pair of input and output strings, readable through Lombok getters and set only by
 * deserialization.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class MessageSoundEntity {
  @SerializedName("input") private String input;
  @SerializedName("output") private String output;
}
