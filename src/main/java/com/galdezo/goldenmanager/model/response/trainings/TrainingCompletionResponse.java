/*
 * Pairs a list of Training objects with a list of Wallet objects and carries both through a Parcel
 * as two serialized ArrayLists, one after the other. The fields are package-private, so other
 * classes in this package can read or replace them directly as well as through the getters.
 */
package com.galdezo.goldenmanager.model.response.trainings;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class TrainingCompletionResponse implements Parcelable {

    ArrayList<Training> trainings = new ArrayList<>();

    ArrayList<Wallet> wallets = new ArrayList<>();

    public TrainingCompletionResponse() {
    }

    public ArrayList<Training> getTrainings() {
        return trainings;
    }

    public ArrayList<Wallet> getWallets() {
        return wallets;
    }

    /**
     * Reads trainings first and wallets second, matching writeToParcel. If the order were swapped
     * on one side, a wallet list would be cast to a training list. Because the cast is unchecked,
     * that mismatch would only surface when an element is used.
     */
    @SuppressWarnings("unchecked")
    private TrainingCompletionResponse(Parcel in) {
        this.trainings = (ArrayList<Training>) in.readSerializable();
        this.wallets = (ArrayList<Wallet>) in.readSerializable();
    }

    public static final Creator<TrainingCompletionResponse> CREATOR = new
            Creator<TrainingCompletionResponse>() {
                public TrainingCompletionResponse createFromParcel(Parcel source) {
                    return new TrainingCompletionResponse(source);
                }

                public TrainingCompletionResponse[] newArray(int size) {
                    return new TrainingCompletionResponse[size];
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

}
