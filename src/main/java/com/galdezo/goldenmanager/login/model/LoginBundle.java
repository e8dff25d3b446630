package com.galdezo.goldenmanager.login.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class holding login data and social id
 */
public class LoginBundle implements Parcelable {

	private final Login login;

	private final String socialId;

	public LoginBundle(Login login, String socialId) {
		this.login = login;
		this.socialId = socialId;
	}

	public Login getLogin() {
		return login;
	}

	public String getSocialId() {
		return socialId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.login, flags);
		dest.writeString(this.socialId);
	}

	protected LoginBundle(Parcel in) {
		this.login = in.readParcelable(Login.class.getClassLoader());
		this.socialId = in.readString();
	}

	public static final Creator<LoginBundle> CREATOR = new Creator<LoginBundle>() {
		public LoginBundle createFromParcel(Parcel source) {
			return new LoginBundle(source);
		}

		public LoginBundle[] newArray(int size) {
			return new LoginBundle[size];
		}
	};
}
