/*
 * Gson-mapped user edit payload with Lombok getters, value equality and toString; only avatarId
 * can be changed after creation.
 */
package com.galdezo.goldenmanager.model.pojos;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class UserEdit {

  @Setter @SerializedName("avatar_id") private String avatarId;
  @SerializedName("first_name") private String firstName;

}
