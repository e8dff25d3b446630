/*
 * Holds what a wizard overlay shows and writes it to a Parcel in a fixed order, which the private
 * Parcel constructor reads back in the same order so the overlay can travel in Bundles and
 * Intents.
 */
package com.galdezo.goldenmanager.view.signup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a wizard overlay shows: the highlighted images, a hint text, whether the background is
 * darkened and the angle of the hint arrow.
 */
public class Overlay implements Parcelable {

  private ArrayList<OverlayImage> images;
  private String hint;
  private boolean darkBackground;
  private int arrowAngle;

  public Overlay(ArrayList<OverlayImage> images, String hint, boolean darkBackground, int arrowAngle) {
    this.images = images;
    this.hint = hint;
    this.darkBackground = darkBackground;
    this.arrowAngle = arrowAngle;
  }

  public ArrayList<OverlayImage> getImages() {
    return images;
  }

  public String getHint() {
    return hint;
  }

  public boolean isDarkBackground() {
    return darkBackground;
  }

  public int getArrowAngle() {
    return arrowAngle;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in Overlay(Parcel); moving a line on either side
    // makes the following fields read the wrong bytes.
    dest.writeTypedList(images);
    dest.writeString(hint);
    // The flag goes as a byte, 1 for true and 0 for false; on reading, any nonzero byte counts as
    // true.
    dest.writeByte(darkBackground ? (byte) 1 : (byte) 0);
    dest.writeInt(arrowAngle);
  }

  private Overlay(Parcel in) {
    // Builds a new list, each element made by OverlayImage.CREATOR.
    images = in.createTypedArrayList(OverlayImage.CREATOR);
    hint = in.readString();
    darkBackground = in.readByte() != 0;
    arrowAngle = in.readInt();
  }

  public static final Parcelable.Creator<Overlay> CREATOR = new Parcelable.Creator<Overlay>() {
    @Override public Overlay createFromParcel(Parcel source) {
      return new Overlay(source);
    }

    @Override public Overlay[] newArray(int size) {
      return new Overlay[size];
    }
  };
}
