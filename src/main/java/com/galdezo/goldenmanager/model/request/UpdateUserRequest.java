/*
 * Holds a UserEdit that is set after construction. This class gives the field no getter.
 */
package com.galdezo.goldenmanager.model.request;

import com.galdezo.goldenmanager.model.pojos.UserEdit;

public class UpdateUserRequest {

  private UserEdit user;

  public UpdateUserRequest() {
  }

  public void setUser(UserEdit user) {
    this.user = user;
  }
}
