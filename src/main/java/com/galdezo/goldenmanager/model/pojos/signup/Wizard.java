/*
 * Describes signup wizard progress: the current step, whether it is the last one, a name and a
 * completed flag, with the id inherited from IdentifiedObject. Gson fills lastStep and currentStep
 * from the JSON keys is_last_step and current_step, while name and completed use their field
 * names. As a Parcelable, it writes id, name, currentStep and completed, and the private
 * constructor reads those four back in order.
 */
package com.galdezo.goldenmanager.model.pojos.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Wizard extends IdentifiedObject implements Parcelable {

    /**
     * lastStep is not among the parceled fields, so a Wizard rebuilt from a Parcel reports
     * isLastStep() as false.
     */
    @SerializedName("is_last_step")
    private boolean lastStep;

    @SerializedName("current_step")
    private String currentStep;
    private String name;
    private boolean completed;

    /**
     * Sets only the id and the step, leaving name null and both flags false.
     */
    public Wizard(int id, String step) {
        this.id = id;
        this.currentStep = step;
    }

    @Override
    public String toString() {
        return "Wizard{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", currentStep=" + currentStep +
                ", completed=" + completed +
                '}';
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public boolean isLastStep() {
        return lastStep;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written as a long and read with readLong, so both sides must keep that width.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.currentStep);
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Wizard> CREATOR = new Parcelable.Creator<Wizard>() {
        public Wizard createFromParcel(Parcel source) {
            return new Wizard(source);
        }

        public Wizard[] newArray(int size) {
            return new Wizard[size];
        }
    };

    private Wizard(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.currentStep = in.readString();
        this.completed = in.readByte() != 0;
    }
}
