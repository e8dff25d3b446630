/*
 * Carries the data for an in-game tutorial notification: a tutorial value, an optional competition
 * type, two description texts, string extras and two lists of overlay images. It is a Notification
 * whose super type both constructors fix to INGAME_TUTORIAL. It passes between Android components
 * as a Parcelable, with writeToParcel and the private Parcel constructor handling the same seven
 * fields in the same order.
 */
package com.galdezo.goldenmanager.model.pojos.tutorial;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.notification.model.Notification;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;
import unnamed.CompetitionType;

public class InGameInfoBundle extends Notification implements Parcelable {

    /**
     * Final and assigned only by the constructors; a null value is allowed, and the parcel format
     * encodes it.
     */
    private final InGameTutorial inGameTutorial;
    private CompetitionType competitionType;
    private String tutorialDescription;
    @Getter
    private String tutorialDescriptionExtra;
    @Getter
    private String[] extras;
    @Getter
    private final ArrayList<OverlayImage> overlayImages;
    /**
     * Stays null until setOverlayImagesExtras is called, so a freshly built bundle reports null
     * where an unparcelled one reports an empty list.
     */
    private ArrayList<OverlayImage> overlayImagesExtras = null;

    /**
     * Copies the varargs images into a new mutable list, so calling with no images gives an empty
     * list rather than null.
     */
    public InGameInfoBundle(InGameTutorial inGameTutorial, OverlayImage... images) {
        setSuperType(SuperType.INGAME_TUTORIAL);
        this.inGameTutorial = inGameTutorial;
        this.overlayImages = new ArrayList<>(Arrays.asList(images));
    }

    public void setCompetitionType(CompetitionType competitionType) {
        this.competitionType = competitionType;
    }

    public CompetitionType getCompetitionType() {
        return competitionType;
    }

    public String getTutorialDescription() {
        return tutorialDescription;
    }

    public void setTutorialDescription(String tutorialDescription) {
        this.tutorialDescription = tutorialDescription;
    }

    public void setTutorialDescriptionExtra(String tutorialDescriptionExtra) {
        this.tutorialDescriptionExtra = tutorialDescriptionExtra;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getExtras.
     */
    public void setExtras(String... extras) {
        this.extras = extras;
    }

    public ArrayList<OverlayImage> getOverlayImagesExtras() {
        return overlayImagesExtras;
    }

    public void setOverlayImagesExtras(OverlayImage... images) {
        this.overlayImagesExtras = new ArrayList<>(Arrays.asList(images));
    }

    public InGameTutorial getInGameTutorial() {
        return inGameTutorial;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as their ordinal, -1 standing for null
        dest.writeInt(this.inGameTutorial == null ? -1 : this.inGameTutorial.ordinal());
        dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
        dest.writeString(this.tutorialDescription);
        dest.writeString(this.tutorialDescriptionExtra);
        dest.writeStringArray(this.extras);
        dest.writeTypedList(this.overlayImages);
        dest.writeTypedList(this.overlayImagesExtras);
    }

    /**
     * Sets the super type again because writeToParcel stores none of Notification's state. Each
     * read below must follow writeToParcel's write order exactly.
     */
    private InGameInfoBundle(Parcel in) {
        setSuperType(SuperType.INGAME_TUTORIAL);
        int tmpInGameTutorial = in.readInt();
        // Indexing values() by the stored ordinal works only while the writer and the reader share
        // one enum declaration order.
        this.inGameTutorial = tmpInGameTutorial == -1 ? null : InGameTutorial.values()[tmpInGameTutorial];
        int tmpCompetitionType = in.readInt();
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionType.values()[tmpCompetitionType];
        this.tutorialDescription = in.readString();
        this.tutorialDescriptionExtra = in.readString();
        this.extras = in.createStringArray();
        this.overlayImages = new ArrayList<>();
        in.readTypedList(overlayImages, OverlayImage.CREATOR);
        // A null list written by writeTypedList comes back as this empty list, since readTypedList
        // only fills the list passed in.
        this.overlayImagesExtras = new ArrayList<>();
        in.readTypedList(overlayImagesExtras, OverlayImage.CREATOR);
    }

    public static final Parcelable.Creator<InGameInfoBundle> CREATOR = new Parcelable.Creator<InGameInfoBundle>() {
        @Override public InGameInfoBundle createFromParcel(Parcel source) {
            return new InGameInfoBundle(source);
        }

        @Override public InGameInfoBundle[] newArray(int size) {
            return new InGameInfoBundle[size];
        }
    };
}
