/*
 * Gathers created trainings, a free-planning flag and an optional video event id into one request,
 * serialized by Gson under the given keys and parcelable for Android. Trainings are added one at a
 * time through addTrainingCreation. The Parcel form writes the typed list, then one byte for the
 * flag, then the string, and the protected constructor reads them back in that order.
 */
package com.galdezo.goldenmanager.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingCreated;

import java.util.ArrayList;

public class TrainingCreationRequest implements Parcelable {

  // List of Trainings created
  private ArrayList<TrainingCreated> trainings = new ArrayList<>();

  @SerializedName("planned_for_free") private boolean plannedForFree;

  /**
   * In case the user is creating a video event
   */
  @SerializedName("video_event_id")
  private String videoUid;

  public TrainingCreationRequest() {
  }

  /**
   * createTypedArrayList rebuilds each element with TrainingCreated.CREATOR and replaces the
   * initial empty list.
   */
  protected TrainingCreationRequest(Parcel in) {
    this.trainings = in.createTypedArrayList(TrainingCreated.CREATOR);
    this.plannedForFree = in.readByte() != 0;
    this.videoUid = in.readString();
  }

  public TrainingCreationRequest(boolean plannedForFree, String videoUid) {
    this.plannedForFree = plannedForFree;
    // A null or empty videoUid leaves the field null, so an empty string is never stored.
    if (!TextUtils.isEmpty(videoUid)) {
      this.videoUid = videoUid;
    }
  }

  public void addTrainingCreation(TrainingCreated trainingCreation) {
    // The list is not checked, so adding the same training twice keeps both entries.
    trainings.add(trainingCreation);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.trainings);
    // The flag takes one byte, 1 for true. The reader treats any nonzero byte as true.
    dest.writeByte(this.plannedForFree ? (byte) 1 : (byte) 0);
    dest.writeString(this.videoUid);
  }

  public static final Creator<TrainingCreationRequest> CREATOR = new Creator<TrainingCreationRequest>() {
    @Override public TrainingCreationRequest createFromParcel(Parcel source) {
      return new TrainingCreationRequest(source);
    }

    @Override public TrainingCreationRequest[] newArray(int size) {
      return new TrainingCreationRequest[size];
    }
  };
}
