/*
 * Pairs a list of Training objects with a list of Wallet objects, both package-private. It
 * serializes the two lists one after the other into a Parcel and reads them back in that order
 * through CREATOR. toString prints both lists with array helpers.
 */
package com.galdezo.goldenmanager.model.response.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;
import java.util.Arrays;

public class TrainingCreationResponse implements Parcelable {

    ArrayList<Training> trainings = new ArrayList<>();

    ArrayList<Wallet> wallets = new ArrayList<>();

    public TrainingCreationResponse() {
    }

    public ArrayList<Training> getTrainings() {
        return trainings;
    }

    public ArrayList<Wallet> getWallets() {
        return wallets;
    }

    /**
     * The read order here must mirror writeToParcel: trainings, then wallets. Each cast is
     * unchecked, so a mismatch would only appear when elements are used.
     */
    @SuppressWarnings("unchecked")
    private TrainingCreationResponse(Parcel in) {
        this.trainings = (ArrayList<Training>) in.readSerializable();
        this.wallets = (ArrayList<Wallet>) in.readSerializable();
    }

    public static final Creator<TrainingCreationResponse> CREATOR = new
            Creator<TrainingCreationResponse>() {
                public TrainingCreationResponse createFromParcel(Parcel source) {
                    return new TrainingCreationResponse(source);
                }

                public TrainingCreationResponse[] newArray(int size) {
                    return new TrainingCreationResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.trainings);
        dest.writeSerializable(this.wallets);
    }

    /**
     * Converts each list to an array before printing. Arrays.toString gives the form [a, b] using
     * each element's toString. deepToString gives the same output unless an element is itself an
     * array, which it expands recursively.
     */
    @Override
    public String toString() {
        return "TrainingCreationResponse{" +
                "trainings=" + Arrays.toString(trainings.toArray()) +
                ", wallets=" + Arrays.deepToString(wallets.toArray()) +
                '}';
    }
}
