/*
 * Parcelable holder of a training's id, training type id and end time. All three are strings
 * mapped from JSON keys through Gson's SerializedName and parcelled in one fixed order.
 */
package com.galdezo.goldenmanager.model.pojos.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A planned training of the team, of one training type, ending at finalizesAt.
 */
public class Training implements Parcelable {

  private String id;
  @SerializedName("training_type_id") private String trainingTypeId;
  /**
   * Kept as the raw finalizes_at string; nothing here parses it.
   */
  @SerializedName("finalizes_at") private String finalizesAt;

  public String getId() {
    return id;
  }

  public String getTrainingTypeId() {
    return trainingTypeId;
  }

  public String getFinalizesAt() {
    return finalizesAt;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.trainingTypeId);
    dest.writeString(this.finalizesAt);
  }

  /**
   * Reads the three strings in the order writeToParcel writes them; a change to either side must
   * be matched on the other.
   */
  protected Training(Parcel in) {
    this.id = in.readString();
    this.trainingTypeId = in.readString();
    this.finalizesAt = in.readString();
  }

  public static final Creator<Training> CREATOR = new Creator<Training>() {
    public Training createFromParcel(Parcel source) {
      return new Training(source);
    }

    public Training[] newArray(int size) {
      return new Training[size];
    }
  };
}
