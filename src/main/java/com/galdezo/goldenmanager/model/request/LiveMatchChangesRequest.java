/*
 * Carries a match's Change, a second count, a match id and a raw flag across Parcel boundaries.
 * Lombok @Data supplies accessors, equals, hashCode and toString, and @NoArgsConstructor supplies
 * the empty constructor used before the setters. The private constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.match.model.Change;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LiveMatchChangesRequest implements Parcelable {

  private Change changes;
  private int second = 0;
  private String matchId;
  private boolean raw = false;

  private LiveMatchChangesRequest(Parcel in) {
    this.changes = in.readParcelable(Change.class.getClassLoader());
    this.second = in.readInt();
    this.matchId = in.readString();
    // raw travels as an int, so only 1 reads back as true and any other value as false.
    this.raw = in.readInt() == 1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.changes, 0);
    dest.writeInt(this.second);
    dest.writeString(this.matchId);
    // true is written as 1 and false as 0, which is what the Parcel constructor expects.
    dest.writeInt(this.raw ? 1 : 0);
  }

  public static final Creator<LiveMatchChangesRequest> CREATOR = new Creator<LiveMatchChangesRequest>() {
    @Override public LiveMatchChangesRequest createFromParcel(Parcel source) {
      return new LiveMatchChangesRequest(source);
    }

    @Override public LiveMatchChangesRequest[] newArray(int size) {
      return new LiveMatchChangesRequest[size];
    }
  };
}
