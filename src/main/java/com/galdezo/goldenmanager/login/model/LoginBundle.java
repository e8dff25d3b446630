/*
 * Immutable pair of a Login and a social id string, both set once at construction and read back
 * through getters.
 */
package com.galdezo.goldenmanager.login.model;

import java.io.Serializable;

/**
 * Class holding login data and social id
 */
public class LoginBundle implements Serializable {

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
