package com.galdezo.goldenmanager.model;

import com.galdezo.goldenmanager.model.response.signup.Login;

/**
 * Class holding login data and social id
 */
public class LoginBundle {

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
}
