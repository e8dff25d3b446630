/*
 * An emotional message for claiming a reward. The central image depends only on the money amount:
 * an opened briefcase when money is above 0, otherwise the ingots briefcase, whatever
 * centralImageResource holds. Applying emotional data also forces a gold flash tint. It adds no
 * fields, so parcelling is left to EmotionalMessage.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.Emotional;

public class ClaimRewardMessage extends EmotionalMessage implements Parcelable {

  @Override public String toString() {
    return "ClaimRewardMessage()";
  }

  @Override protected void setEmotionalData(Context context, Emotional emotional) {
    super.setEmotionalData(context, emotional);
    setFlashTint(R.color.gold);
  }

  @Override public int getCentralImageResource() {
    // Money comes from the metadata and is 0 when the metadata is null, so such a message shows
    // the ingots briefcase.
    return getMoney() > 0 ? R.drawable.claim_briefcase_opened : R.drawable.claim_briefcase_ingots;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  public ClaimRewardMessage() {
  }

  protected ClaimRewardMessage(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<ClaimRewardMessage> CREATOR =
    new Parcelable.Creator<ClaimRewardMessage>() {
      @Override public ClaimRewardMessage createFromParcel(Parcel source) {
        return new ClaimRewardMessage(source);
      }

      @Override public ClaimRewardMessage[] newArray(int size) {
        return new ClaimRewardMessage[size];
      }
    };
}
