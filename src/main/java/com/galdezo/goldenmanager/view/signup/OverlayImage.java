/*
 * Pairs a point with a byte array so the pair can travel in a Parcel. writeToParcel and the
 * private Parcel constructor must keep the same field order: point, then length, then bytes.
 */
package com.galdezo.goldenmanager.view.signup;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class to hold an image and its position.
 */
public class OverlayImage implements Parcelable {

  private Point position;
  private byte[] image;

  public OverlayImage(Point position, byte[] image) {
    this.position = position;
    this.image = image;
  }

  public Point getPosition() {
    return position;
  }

  public byte[] getImage() {
    return image;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(position, 0);
    // The length goes first so the reader can allocate an array of exactly that size before
    // readByteArray fills it; image must be non-null here.
    dest.writeInt(image.length);
    dest.writeByteArray(image);
  }

  public static final Parcelable.Creator<OverlayImage> CREATOR
      = new Parcelable.Creator<OverlayImage>() {

    @Override public OverlayImage createFromParcel(Parcel source) {
      return new OverlayImage(source);
    }

    @Override public OverlayImage[] newArray(int size) {
      return new OverlayImage[size];
    }
  };

  private OverlayImage(Parcel in) {
    position = in.readParcelable(Point.class.getClassLoader());
    image = new byte[in.readInt()];
    in.readByteArray(image);
  }
}
