/*
 * Carries the training type id picked for a new training. Gson maps it from the JSON key
 * training_type_id, and as a Parcelable it moves between Android components as one string.
 */
package com.galdezo.goldenmanager.model.pojos.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrainingCreated implements Parcelable {
  @SerializedName("training_type_id") private String trainingTypeId;

  public void setTrainingTypeId(String trainingTypeId) {
    this.trainingTypeId = trainingTypeId;
  }

  @Override public String toString() {
    return "TrainingCreated(trainingTypeId=" + this.getTrainingTypeId() + ")";
  }

  public TrainingCreated() {
  }

  public String getTrainingTypeId() {
    return trainingTypeId;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The id is the only value written, so the private Parcel constructor reads exactly one string
   * back.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.trainingTypeId);
  }

  private TrainingCreated(Parcel in) {
    this.trainingTypeId = in.readString();
  }

  public static final Parcelable.Creator<TrainingCreated> CREATOR =
      new Parcelable.Creator<TrainingCreated>() {
        @Override public TrainingCreated createFromParcel(Parcel source) {
          return new TrainingCreated(source);
        }

        @Override public TrainingCreated[] newArray(int size) {
          return new TrainingCreated[size];
        }
      };
}
