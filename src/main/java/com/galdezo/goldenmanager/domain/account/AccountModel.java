package com.galdezo.goldenmanager.domain.account;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.domain.user.model.UserModel;

import lombok.Getter;
import lombok.Setter;

/**
 * A team with the user who manages it.
 */
@Getter
@Setter
public class AccountModel {

  private TeamEntity team;
  private UserModel user;
}
