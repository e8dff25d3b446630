package com.galdezo.goldenmanager.data.account.entity;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.user.entity.UserEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A team with the user who manages it.
 */
@Getter
@Setter
public class AccountEntity {

  private TeamEntity team;
  private UserEntity user;
}
