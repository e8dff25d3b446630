/*
 * Carries the display data for a full-screen emotional message: its Emotional kind, title, text,
 * background, flash settings, central image, button label, help text and intro and outro music. It
 * moves between screens as a Parcelable. setEmotionalData fills most fields from the resource ids
 * of an Emotional, and subclasses then replace single fields through the setters. show raises
 * EmotionalMessageManager.presentingEmotional and navigates to the emotional screen. getPresenter
 * returns a BaseEmotionalPresenter, which copies these getters onto an EmotionalView. As a
 * PriorityMessage it orders by priority and then, among emotional messages, by creation date.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.message.fragment.emotional.EmotionalMessageFragment;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.message.model.Message;

import java.util.Date;

public class EmotionalMessage extends Message implements Parcelable, PriorityMessage {

  private static final String TAG = EmotionalMessage.class.getSimpleName();

  private Emotional emotional;
  private SpannableString title;
  private SpannableString message;
  /**
   * A value of 0 or less makes the presenter show a transparent background.
   */
  private int backgroundResource = 0;
  private int flashTint;
  /**
   * A value of 0 makes the presenter fall back to centralImageUrl, with a placeholder image.
   */
  private int centralImageResource = 0;
  private String centralImageUrl;
  private String buttonTitle;
  private SpannableString help;
  private int inMusicRes; // Intro Music res id for this screen.
  private int outMusicRes; // Outro Music res id for this screen.
  /**
   * Only ever set to true, through disableFlash, apart from restoring it from a parcel.
   */
  private boolean flashDisabled;

  public void setButtonTitle(String buttonTitle) {
    this.buttonTitle = buttonTitle;
  }

  public void setCentralImageResource(int centralImageResource) {
    this.centralImageResource = centralImageResource;
  }

  public void setCentralImageUrl(String centralImageUrl) {
    this.centralImageUrl = centralImageUrl;
  }

  public void setFlashTint(int flashTint) {
    this.flashTint = flashTint;
  }

  public EmotionalMessage() {
  }

  @Override public String toString() {
    return "EmotionalMessage(emotional="
      + this.getEmotional()
      + ", title="
      + this.getTitle()
      + ", message="
      + this.getMessage()
      + ", backgroundResource="
      + this.getBackgroundResource()
      + ", flashTint="
      + this.getFlashTint()
      + ", centralImageResource="
      + this.getCentralImageResource()
      + ", centralImageUrl="
      + this.getCentralImageUrl()
      + ", buttonTitle="
      + this.getButtonTitle()
      + ", help="
      + this.getHelp()
      + ", inMusicRes="
      + this.getInMusicRes()
      + ", outMusicRes="
      + this.getOutMusicRes()
      + ", flashDisabled="
      + this.isFlashDisabled()
      + ")";
  }

  public Emotional getEmotional() {
    return this.emotional;
  }

  public SpannableString getTitle() {
    return this.title;
  }

  public SpannableString getMessage() {
    return this.message;
  }

  public int getBackgroundResource() {
    return this.backgroundResource;
  }

  public int getFlashTint() {
    return flashTint;
  }

  public int getCentralImageResource() {
    return this.centralImageResource;
  }

  public String getCentralImageUrl() {
    return this.centralImageUrl;
  }

  public String getButtonTitle() {
    return this.buttonTitle;
  }

  public SpannableString getHelp() {
    return this.help;
  }

  public int getInMusicRes() {
    return this.inMusicRes;
  }

  public int getOutMusicRes() {
    return this.outMusicRes;
  }

  public boolean isFlashDisabled() {
    return this.flashDisabled;
  }

  /**
   * Set the emotional data from the specified {@link Emotional}
   *
   * @param emotional Emotional to set the data with
   */
  protected void setEmotionalData(Context context, Emotional emotional) {
    // Title and message are replaced only when the Emotional's id is above 0, so earlier values
    // survive otherwise. Background, button title and music are always overwritten, and buttonText
    // is resolved with no check.
    this.emotional = emotional;
    if (emotional.title > 0) {
      title = new SpannableString(context.getString(emotional.title));
    }
    if (emotional.message > 0) {
      message = new SpannableString(context.getString(emotional.message));
    }
    backgroundResource = emotional.imageRes;
    buttonTitle = context.getString(emotional.buttonText);
    inMusicRes = emotional.inMusicRes;
    outMusicRes = emotional.outMusicRes;
  }

  /**
   * Set the message with the provided string
   */
  public void setMessage(String message) {
    this.message = new SpannableString(message);
  }

  /**
   * Set a message with a different format.
   *
   * @param message A spannable string message
   */
  public void setMessage(SpannableString message) {
    this.message = message;
  }

  /**
   * Set the title with the provided string resource
   */
  public void setTitle(Context context, int resTitleId) {
    title = new SpannableString(context.getString(resTitleId));
  }

  /**
   * Set the title with the provided string
   */
  public void setTitle(String title) {
    this.title = new SpannableString(title);
  }

  /**
   * Set the help casted to SpannableString
   */
  public void setHelp(Spanned spanned) {
    help = new SpannableString(spanned);
  }

  /**
   * Return the ingots that this message provide
   *
   * @return Ingots. Specifying 0 here will indicate that this message does not provide ingots.
   */
  public long getIngots() {
    // Without metadata this is 0; the presenter shows a reward only when money or ingots is above
    // 0.
    return getMetadata() == null ? 0 : getMetadata().getIngots();
  }

  /**
   * Return the money that this message provide
   *
   * @return Money. Specifying 0 here will indicate that this message does not provide money.
   */
  public long getMoney() {
    return getMetadata() == null ? 0 : getMetadata().getMoney();
  }

  public EmotionalMessageFragment getFragment() {
    return EmotionalMessageFragment.newInstance(this);
  }

  @Override public void show(Activity activity) {
    // Set before navigating; BaseEmotionalPresenter.onDestroyView clears it again.
    EmotionalMessageManager.presentingEmotional = true;
    Navigator.navigateToEmotional(activity, this);
  }

  /**
   * Disable the flash screen
   */
  public void disableFlash() {
    this.flashDisabled = true;
  }

  public EmotionalPresenter getPresenter(EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
    return new BaseEmotionalPresenter(this, view, amazonAnalyticsManager);
  }

  //---PriorityMessage implementation---

  @Override public String getMessageIdToMarkAsRead() {
    return getId();
  }

  @Override public int getPriority() {
    return PresentableScreenPriority.EMOTIONAL;
  }

  /**
   * When both priorities are equal and the other message is an EmotionalMessage, creation dates
   * decide, so the earlier one sorts first in ascending order. A missing date on either side
   * counts as equal.
   */
  @Override public int compareTo(PriorityMessage another) {
    int priority = getPriority();
    int anotherPriority = another.getPriority();
    if (priority == anotherPriority && another instanceof EmotionalMessage) {
      EmotionalMessage emotional = (EmotionalMessage) another;
      Date created = getCreated();
      Date otherCreated = emotional.getCreated();
      if (created == null || otherCreated == null) {
        return 0;
      }
      return created.compareTo(otherCreated);
    }

    // Otherwise the priority difference decides: 5 against 3 gives 2, so this message sorts after
    // the other one. Equal priority with a message that is not an EmotionalMessage gives 0.
    return priority - anotherPriority;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The Emotional is stored as its ordinal, with -1 standing for null; reading it back relies on
    // the Emotional constants keeping the same order.
    dest.writeInt(this.emotional == null ? -1 : this.emotional.ordinal());
    TextUtils.writeToParcel(this.title, dest, flags);
    TextUtils.writeToParcel(this.message, dest, flags);
    dest.writeInt(this.backgroundResource);
    dest.writeInt(this.flashTint);
    dest.writeInt(this.centralImageResource);
    dest.writeString(this.centralImageUrl);
    dest.writeString(this.buttonTitle);
    TextUtils.writeToParcel(this.help, dest, flags);
    dest.writeInt(this.inMusicRes);
    dest.writeInt(this.outMusicRes);
    // The boolean is stored as a single byte, 1 for true and 0 for false.
    dest.writeByte(this.flashDisabled ? (byte) 1 : (byte) 0);
  }

  /**
   * Fields must be read in exactly the order writeToParcel writes them, after the superclass data;
   * any change on one side has to be mirrored on the other.
   */
  protected EmotionalMessage(Parcel in) {
    super(in);
    int tmpEmotional = in.readInt();
    // Reverses the ordinal encoding, so -1 becomes null and any other value is used as an index
    // into Emotional.values().
    this.emotional = tmpEmotional == -1 ? null : Emotional.values()[tmpEmotional];
    this.title = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.message = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.backgroundResource = in.readInt();
    this.flashTint = in.readInt();
    this.centralImageResource = in.readInt();
    this.centralImageUrl = in.readString();
    this.buttonTitle = in.readString();
    this.help = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.inMusicRes = in.readInt();
    this.outMusicRes = in.readInt();
    this.flashDisabled = in.readByte() != 0;
  }

  public static final Parcelable.Creator<EmotionalMessage> CREATOR =
    new Parcelable.Creator<EmotionalMessage>() {
      @Override public EmotionalMessage createFromParcel(Parcel source) {
        return new EmotionalMessage(source);
      }

      @Override public EmotionalMessage[] newArray(int size) {
        return new EmotionalMessage[size];
      }
    };
}
