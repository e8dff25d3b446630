/*
 * Carries a training, its type, a date, a type enum value and a planned flag between Android
 * components as a Parcelable, with Lombok generating the other accessors. Setting the training
 * also derives the date from its finalizes-at value. The parcel constructor reads fields in the
 * order writeToParcel writes them, with -1 standing for a null date or enum. Equality compares
 * training ids when both sides hold a training, and otherwise compares training type id and date.
 */
package com.galdezo.goldenmanager.model.bundle.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.util.Utils;

import java.util.Date;

import lombok.Data;

@Data
public class TrainingBundle implements Parcelable {
  private Training training;
  private TrainingType trainingType;
  private Date trainingDate;
  private GlobalHelper.TrainingTypeEnum trainingTypeEnum;
  private boolean planified;

  public TrainingBundle() {
  }

  /**
   * Reads in writeToParcel's order, so a change to the order in one method must be mirrored in the
   * other or every later field gets the wrong bytes.
   */
  private TrainingBundle(Parcel in) {
    training = in.readParcelable(Training.class.getClassLoader());
    trainingType = in.readParcelable(TrainingType.class.getClassLoader());
    long tmpTrainingDate = in.readLong();
    trainingDate = tmpTrainingDate == -1 ? null : new Date(tmpTrainingDate);
    int tmpTrainingTypeEnum = in.readInt();
    // The enum travels as its ordinal, so reordering the constants of TrainingTypeEnum changes
    // which constant a parcelled number maps to.
    trainingTypeEnum = tmpTrainingTypeEnum == -1 ? null : GlobalHelper.TrainingTypeEnum.values()[tmpTrainingTypeEnum];
    planified = in.readByte() != 0;
  }

  /**
   * Replaces the Lombok setter so trainingDate is recomputed from the new training's finalizes-at
   * value; the training must be non-null.
   */
  public void setTraining(Training training) {
    this.training = training;
    this.trainingDate = Utils.getStandardDate(training.getFinalizesAt());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(training, 0);
    dest.writeParcelable(trainingType, 0);
    dest.writeLong(trainingDate != null ? trainingDate.getTime() : -1);
    dest.writeInt(trainingTypeEnum == null ? -1 : trainingTypeEnum.ordinal());
    dest.writeByte(planified ? (byte) 1 : (byte) 0);
  }

  public static final Creator<TrainingBundle> CREATOR = new Creator<TrainingBundle>() {
    @Override
    public TrainingBundle createFromParcel(Parcel in) {
      return new TrainingBundle(in);
    }

    @Override
    public TrainingBundle[] newArray(int size) {
      return new TrainingBundle[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    TrainingBundle that = (TrainingBundle) o;
    boolean equals;
    if (getTraining() != null && that.getTraining() != null)
      equals = getTraining().getId().equals(that.getTraining().getId());
    else {
      // When either side lacks a training, two null types count as equal, and a null type against
      // a non-null type does not.
      boolean trainingTypeEqual = getTrainingType() != null && that.getTrainingType() != null
          ? getTrainingType().getId().equals(that.getTrainingType().getId())
          : getTrainingType() == that.getTrainingType();
      boolean trainingDateEqual = getTrainingDate() == null
          ? that.getTrainingDate() == null
          : getTrainingDate().equals(that.getTrainingDate());
      equals = trainingTypeEqual && trainingDateEqual;
    }
    return equals;
  }

  // Equality may rest on the training id alone or on type and date, so no field-based hash
  // stays consistent with equals; a constant hash keeps the contract.
  @Override
  public int hashCode() {
    return 0;
  }
}
