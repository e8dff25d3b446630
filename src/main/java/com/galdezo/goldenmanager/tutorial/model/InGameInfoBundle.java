/*
 * Holds an InGameTutorial, an optional competition type, a title, tags and a list of OverlayImage,
 * and moves them through a Parcel. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order: tutorial, competition type, title, tags, images.
 */
package com.galdezo.goldenmanager.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;
import java.util.Arrays;

public class InGameInfoBundle implements Parcelable {

    private InGameTutorial tutorial;
    private CompetitionsHelper.Type competitionType;
    private String title;
    private String[] tags;
    private ArrayList<OverlayImage> images;

    public InGameInfoBundle(InGameTutorial tutorial, OverlayImage... images) {
        this.tutorial = tutorial;
        // The varargs array is copied into a new ArrayList, so the list can grow and later changes
        // to the caller's array do not reach it.
        this.images = new ArrayList<>(Arrays.asList(images));
    }

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    public CompetitionsHelper.Type getCompetitionType() {
        return competitionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String... tags) {
        this.tags = tags;
    }

    public ArrayList<OverlayImage> getImages() {
        return images;
    }

    public InGameTutorial getTutorial() {
        return tutorial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each enum is written as its ordinal, with -1 for null, and reading maps -1 back to null.
        // Both sides therefore rely on the same enum declaration order.
        dest.writeInt(this.tutorial == null ? -1 : this.tutorial.ordinal());
        dest.writeInt(this.competitionType != null ? this.competitionType.ordinal() : -1);
        dest.writeString(this.title);
        // Parcel writes a null array as a length of -1, and createStringArray then returns null,
        // so unset tags come back as null.
        dest.writeStringArray(this.tags);
        dest.writeTypedList(images);
    }

    public static final Parcelable.Creator<InGameInfoBundle> CREATOR = new Parcelable.Creator<InGameInfoBundle>() {
        public InGameInfoBundle createFromParcel(Parcel source) {return new InGameInfoBundle(source);}

        public InGameInfoBundle[] newArray(int size) {return new InGameInfoBundle[size];}
    };

    private InGameInfoBundle(Parcel in) {
        int tmpTutorial = in.readInt();
        this.tutorial = tmpTutorial == -1 ? null : InGameTutorial.values()[tmpTutorial];
        int tmpCompetitionType = in.readInt();
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
        this.title = in.readString();
        this.tags = in.createStringArray();
        // readTypedList fills an existing list, so the list must be created first. After
        // unparceling, images is therefore never null.
        this.images = new ArrayList<>();
        in.readTypedList(images, OverlayImage.CREATOR);
    }
}
