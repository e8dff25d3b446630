/*
 * Holds a list of Training objects and moves it through a Parcel as one serialized ArrayList;
 * toString prints the list through the getter.
 */
package com.galdezo.goldenmanager.model.response.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.trainings.Training;

import java.util.ArrayList;

public class MyTrainingsResponse implements Parcelable {

    /**
     * Starts empty, so a default-constructed instance returns an empty list. After unparceling it
     * holds whatever readSerializable returned, which is null if null was written.
     */
    private ArrayList<Training> trainings = new ArrayList<>();

    @Override
    public String toString() {
        return "MyTrainingsResponse(trainings=" + getTrainings() + ")";
    }

    public MyTrainingsResponse() {
    }

    public ArrayList<Training> getTrainings() {
        return trainings;
    }

    @SuppressWarnings("unchecked")
    private MyTrainingsResponse(Parcel in) {
        // Unchecked cast; writeToParcel only succeeds if every Training element is Serializable.
        this.trainings = (ArrayList<Training>) in.readSerializable();
    }

    public static final Creator<MyTrainingsResponse> CREATOR =
            new Creator<MyTrainingsResponse>() {
                public MyTrainingsResponse createFromParcel(Parcel source) {
                    return new MyTrainingsResponse(source);
                }

                public MyTrainingsResponse[] newArray(int size) {
                    return new MyTrainingsResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.trainings);
    }

}
