/*
 * Holds one team as Gson reads it from JSON, each field bound to the snake_case key in its
 * @SerializedName, with Lombok generating the getters and setters.
 */
package com.galdezo.goldenmanager.data.team.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Gson-mapped team record, same keys as model.pojos.user.Team.
 */
@Getter
@Setter
public class TeamEntity extends IdentifiedObject {

  @SerializedName("user_id") private long userId;
  /**
   * Starts empty so a missing league_ids key leaves an empty list rather than null; an explicit
   * JSON null still sets null.
   */
  @SerializedName("league_ids") private List<Long> leagueIds = new ArrayList<>();
  /**
   * Gson keeps this -1 initializer when the key is absent, because the class has a no-argument
   * constructor; championshipId below works the same way.
   */
  @SerializedName("local_cup_id") private long localCupId = -1;
  @SerializedName("championship_id") private long championshipId = -1;
  @SerializedName("squad_id") private long squadId;
  @SerializedName("training_plan_id") private long trainingPlanId;
  @SerializedName("wallet_id") private long walletId;
  @SerializedName("team_report_id") private long teamReportId;
  @SerializedName("created_at") private long createdAt;
  @SerializedName("agree_conditions_and_privacy") private boolean agreeConditionsAndPrivacy;
  @SerializedName("register_completed") private boolean registerCompleted;
  @SerializedName("update_name_ingots_price") private long updateNameIngotsPrice;
  @SerializedName("update_stadium_name_ingots_price") private long updateStadiumNameIngotsPrice;
  @SerializedName("overall") private int overall;
  /**
   * Same empty default as leagueIds, but typed as ArrayList.
   */
  @SerializedName("team_kit_ids") private ArrayList<Long> teamKitIds = new ArrayList<>();
  @SerializedName("season_id") private int seasonId;
  @SerializedName("global_account_id") private String globalAccountId;
  @SerializedName("name") private String name;
  @SerializedName("manager_nickname") private String managerNickname;
  @SerializedName("stadium_name") private String stadiumName;
  @SerializedName("qualified_for_playing") private String qualifiedForPlaying;
  @SerializedName("level") private String level;
  @SerializedName("world_tour_team_id") private int worldTourTeamId;
}
