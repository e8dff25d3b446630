/*
 * Carries a team and its user between Android components as a Parcelable. writeToParcel writes the
 * team and then the user, and the Parcel constructor must read them back in exactly that order, or
 * each field would get the other's data.
 */
package com.galdezo.goldenmanager.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A team with the user who manages it.
 */
@Getter
@Setter
@NoArgsConstructor
public class Account implements Parcelable {

  private Team team;
  private User user;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.team, flags);
    dest.writeParcelable(this.user, flags);
  }

  /**
   * Only CREATOR calls this; each read uses its own type's class loader so the nested Parcelable
   * can be rebuilt.
   */
  protected Account(Parcel in) {
    this.team = in.readParcelable(Team.class.getClassLoader());
    this.user = in.readParcelable(User.class.getClassLoader());
  }

  public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
    @Override
    public Account createFromParcel(Parcel source) {
      return new Account(source);
    }

    @Override
    public Account[] newArray(int size) {
      return new Account[size];
    }
  };
}
