/*
 * Describes one in-game tutorial to show: which tutorial, its texts and the overlay images to
 * draw. As a PriorityMessage it can be ordered against other messages by priority and shown by
 * opening the tutorial screen. As a Parcelable it can be handed to that screen across Android
 * components.
 */
package com.galdezo.goldenmanager.model.pojos.tutorial;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.ingametutorial.activity.BaseInGameTutorialActivity;
import com.galdezo.goldenmanager.message.model.emotional.PresentableScreenPriority;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;
import java.util.Arrays;

public class InGameTutorialMessage implements Parcelable, PriorityMessage {

  private final InGameTutorial inGameTutorial;

  private CompetitionsHelper.Type competitionType;

  private String tutorialDescription;
  private String tutorialDescriptionExtra;
  private String[] extras;
  /**
   * Stays null unless assigned; unlike overlayImages, the public constructor does not fill it.
   */
  private ArrayList<OverlayImage> overlayImagesExtras = null;
  private final ArrayList<OverlayImage> overlayImages;

  /**
   * The varargs images are copied into a new list, so later changes to the caller's array do not
   * affect this message.
   */
  public InGameTutorialMessage(InGameTutorial inGameTutorial, OverlayImage... overlayImages) {
    this.inGameTutorial = inGameTutorial;
    this.overlayImages = new ArrayList<OverlayImage>(Arrays.asList(overlayImages));
  }

  public String getTutorialDescription() {
    return tutorialDescription;
  }

  public void setTutorialDescription(String tutorialDescription) {
    this.tutorialDescription = tutorialDescription;
  }

  public ArrayList<OverlayImage> getOverlayImages() {
    return overlayImages;
  }

  public InGameTutorial getInGameTutorial() {
    return inGameTutorial;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Enums are stored by ordinal, with -1 for null, so reordering or inserting constants in
    // InGameTutorial or CompetitionsHelper.Type changes what already written parcels decode to.
    dest.writeInt(this.inGameTutorial == null ? -1 : this.inGameTutorial.ordinal());
    dest.writeInt(this.competitionType != null ? this.competitionType.ordinal() : -1);
    dest.writeString(this.tutorialDescription);
    dest.writeString(this.tutorialDescriptionExtra);
    dest.writeStringArray(this.extras);
    dest.writeTypedList(overlayImages);
    dest.writeTypedList(overlayImagesExtras);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. The typed lists are read into
   * fresh ArrayLists, so overlayImagesExtras is non-null after unparcelling even if it was null
   * before.
   */
  private InGameTutorialMessage(Parcel in) {
    int tmpInGameTutorial = in.readInt();
    this.inGameTutorial =
        tmpInGameTutorial == -1 ? null : InGameTutorial.values()[tmpInGameTutorial];
    int tmpCompetitionType = in.readInt();
    this.competitionType = tmpCompetitionType == -1 ? null
        : CompetitionsHelper.Type.values()[tmpCompetitionType];
    this.tutorialDescription = in.readString();
    this.tutorialDescriptionExtra = in.readString();
    this.extras = in.createStringArray();
    this.overlayImages = new ArrayList<OverlayImage>();
    in.readTypedList(overlayImages, OverlayImage.CREATOR);
    this.overlayImagesExtras = new ArrayList<OverlayImage>();
    in.readTypedList(overlayImagesExtras, OverlayImage.CREATOR);
  }

  public static final Creator<InGameTutorialMessage> CREATOR =
      new Creator<InGameTutorialMessage>() {
        public InGameTutorialMessage createFromParcel(Parcel source) {
          return new InGameTutorialMessage(source);
        }

        public InGameTutorialMessage[] newArray(int size) {
          return new InGameTutorialMessage[size];
        }
      };

  /**
   * Raises the static presenting flag before navigating, so any code reading it sees the tutorial
   * as presented from the moment the screen is requested.
   */
  @Override public void show(Activity activity) {
    BaseInGameTutorialActivity.PRESENTING_INGAME_TUTORIAL = true;
    Navigator.navigateToInGameTutorial(activity, this);

  }

  /**
   * Returns no id, so there is nothing to mark as read for this message.
   */
  @Override public String getMessageIdToMarkAsRead() {
    return null;
  }

  @Override public int getPriority() {
    return PresentableScreenPriority.INGAME_TUTORIAL;
  }

  /**
   * Orders by ascending priority value: priorities 2 and 5 compare as -3, so the lower value sorts
   * first.
   */
  @Override public int compareTo(PriorityMessage another) {
    return this.getPriority() - another.getPriority();
  }
}
