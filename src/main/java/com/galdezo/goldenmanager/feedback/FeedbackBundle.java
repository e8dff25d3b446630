/*
 * Carries an ordered list of feedback page types between Android components inside a Parcel.
 * Callers build it with the varargs constructor and read it back through getFragments.
 * writeToParcel turns each enum constant into its name and writes the resulting list. The Parcel
 * constructor reads that list of names and maps each one back through valueOf, so the two methods
 * must keep the same format. No scheduler is used, so each Observable chain runs synchronously and
 * finishes before its method returns.
 */
package com.galdezo.goldenmanager.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeedbackBundle implements Parcelable {

    /**
     * Order is kept, and it decides the page order of whatever is built from this bundle.
     */
    private ArrayList<FeedbackFragmentType> fragments = new ArrayList<>();

    public FeedbackBundle(FeedbackFragmentType ... fragments) {
        Collections.addAll(this.fragments, fragments);
    }

    protected FeedbackBundle(Parcel in) {
        final ArrayList<String> fragmentsList = new ArrayList<>();
        // A null class loader is enough here because the list holds only Strings.
        in.readList(fragmentsList, null);
        this.fragments = new ArrayList<>();
        Observable.from(fragmentsList).map(new Func1<String, FeedbackFragmentType>() {
            @Override
            public FeedbackFragmentType call(String s) {
                // valueOf throws IllegalArgumentException for a name that matches no constant, for
                // example one written before a constant was renamed.
                return FeedbackFragmentType.valueOf(s);
            }
        }).toList().subscribe(new Action1<List<FeedbackFragmentType>>() {
            @Override
            public void call(List<FeedbackFragmentType> list) {
                fragments.addAll(list);
            }
        });
    }

    public static final Creator<FeedbackBundle> CREATOR = new Creator<FeedbackBundle>() {
        @Override
        public FeedbackBundle createFromParcel(Parcel source) {
            return new FeedbackBundle(source);
        }

        @Override
        public FeedbackBundle[] newArray(int size) {
            return new FeedbackBundle[size];
        }
    };

    public ArrayList<FeedbackFragmentType> getFragments() {
        // Returns the live list, so changes made by the caller change this bundle.
        return fragments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        Observable.from(fragments).map(new Func1<FeedbackFragmentType, String>() {
            @Override
            public String call(FeedbackFragmentType feedbackFragmentType) {
                return feedbackFragmentType.name();
            }
        }).toList().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> s) {
                // An empty list is still written, so the reading constructor always finds a list
                // to read.
                dest.writeList(s);
            }
        });
    }

}
