/*
 * Signup wizard state that Gson fills from JSON keys such as current_step and is_last_step. It
 * travels between Android components as a Parcelable that writes the inherited identity first and
 * then its own fields.
 */
package com.galdezo.goldenmanager.signup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@ToString
@NoArgsConstructor
public class Wizard extends IdentifiedObject implements Parcelable {
  private String name;
  @SerializedName("current_step") private String currentStep;
  private boolean completed;
  @SerializedName("is_last_step") private boolean lastStep;

  /**
   * Sets only the id and the step, leaving name null and both flags false; WizardRequest builds
   * its outgoing wizard this way.
   */
  public Wizard(int wizardId, String currentStep) {
    this.id = wizardId;
    this.currentStep = currentStep;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent's fields are written first, and the Parcel constructor reads them back in the
    // same order, so reordering either side corrupts every later field.
    super.writeToParcel(dest, flags);
    dest.writeString(this.name);
    dest.writeString(this.currentStep);
    dest.writeByte(completed ? (byte) 1 : (byte) 0);
    dest.writeByte(lastStep ? (byte) 1 : (byte) 0);
  }

  protected Wizard(Parcel in) {
    super(in);
    this.name = in.readString();
    this.currentStep = in.readString();
    this.completed = in.readByte() != 0;
    this.lastStep = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Wizard> CREATOR = new Parcelable.Creator<Wizard>() {

    @Override
    public Wizard createFromParcel(Parcel source) {
      return new Wizard(source);
    }

    @Override
    public Wizard[] newArray(int size) {
      return new Wizard[size];
    }
  };
}
