/*
 * Request body that nests a Wizard under the JSON key wizard, so a step is sent inside that
 * object. It is also a Parcelable that stores only that Wizard.
 */
package com.galdezo.goldenmanager.signup.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.signup.model.Wizard;

import lombok.Getter;
import lombok.ToString;

@Getter @ToString public class WizardRequest implements Parcelable {
  @SerializedName("wizard") private Wizard wizard;

  public WizardRequest(String step) {
    // The wizard id is always 1 here; only the step comes from the caller.
    wizard = new Wizard(1, step);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.wizard, 0);
  }

  protected WizardRequest(Parcel in) {
    // Reads back the nested Wizard using its class loader, matching writeParcelable in
    // writeToParcel.
    this.wizard = in.readParcelable(Wizard.class.getClassLoader());
  }

  public static final Parcelable.Creator<WizardRequest> CREATOR =
      new Parcelable.Creator<WizardRequest>() {
        @Override
        public WizardRequest createFromParcel(Parcel source) {
          return new WizardRequest(source);
        }

        @Override
        public WizardRequest[] newArray(int size) {
          return new WizardRequest[size];
        }
      };
}
