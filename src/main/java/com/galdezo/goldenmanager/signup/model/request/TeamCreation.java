/*
 * Wraps one Team so it can be passed as a Parcelable, nesting the Team's own parcel data inside.
 */
package com.galdezo.goldenmanager.signup.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class TeamCreation implements Parcelable {
  private Team team;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Passes flags 0 rather than the caller's flags; a null team is written as null and read back
    // as null.
    dest.writeParcelable(this.team, 0);
  }

  protected TeamCreation(Parcel in) {
    // Team's class loader lets the Parcel resolve the nested type, and this read must mirror the
    // single writeParcelable above.
    this.team = in.readParcelable(Team.class.getClassLoader());
  }

  public static final Parcelable.Creator<TeamCreation> CREATOR =
      new Parcelable.Creator<TeamCreation>() {

        @Override
        public TeamCreation createFromParcel(Parcel source) {
          return new TeamCreation(source);
        }

        @Override
        public TeamCreation[] newArray(int size) {
          return new TeamCreation[size];
        }
      };
}
