/*
 * Converts teams between the data-layer entity and the domain object in both directions, copying
 * the same twenty-four properties one by one with no defaults or checks on their values. Single
 * conversions reject null with IllegalArgumentException, while the collection form turns null or
 * empty input into an empty list. A new property needs a line in both transform and
 * reverseTransform, or it is lost on a round trip.
 */
package com.galdezo.goldenmanager.world_tour.mapper;

import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class in charge of the mapping between {@link TeamEntity team entities} and objects being used
 * in the Domain layer.
 */
public class TeamDataMapper {

  /**
   * Transforms a data team to a domain team
   * @param teamEntity Object to be mapped
   * @return Object mapped
   */
  public Team transform(TeamEntity teamEntity) {
    // Fails fast rather than returning null, so callers never receive a partly filled team.
    if (teamEntity == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    // A fresh domain object is built on each call; the entity itself is not handed out.
    Team team = new Team();
    team.setId(teamEntity.getId());
    team.setSeasonId(teamEntity.getSeasonId());
    team.setGlobalAccountId(teamEntity.getGlobalAccountId());
    team.setName(teamEntity.getName());
    team.setManagerNickname(teamEntity.getManagerNickname());
    team.setStadiumName(teamEntity.getStadiumName());
    team.setUserId(teamEntity.getUserId());
    // List-valued fields such as league ids and kit ids go straight from getter to setter, with no
    // conversion of their elements.
    team.setLeagueIds(teamEntity.getLeagueIds());
    team.setLocalCupId(teamEntity.getLocalCupId());
    team.setChampionshipId(teamEntity.getChampionshipId());
    team.setSquadId(teamEntity.getSquadId());
    team.setTrainingPlanId(teamEntity.getTrainingPlanId());
    team.setWalletId(teamEntity.getWalletId());
    team.setTeamReportId(teamEntity.getTeamReportId());
    team.setQualifiedForPlaying(teamEntity.getQualifiedForPlaying());
    team.setCreatedAt(teamEntity.getCreatedAt());
    // Boolean flags are read through is-prefixed getters, while the other fields use get-prefixed
    // ones.
    team.setAgreeConditionsAndPrivacy(teamEntity.isAgreeConditionsAndPrivacy());
    team.setRegisterCompleted(teamEntity.isRegisterCompleted());
    team.setUpdateNameIngotsPrice(teamEntity.getUpdateNameIngotsPrice());
    team.setUpdateStadiumNameIngotsPrice(teamEntity.getUpdateStadiumNameIngotsPrice());
    team.setLevel(teamEntity.getLevel());
    team.setOverall(teamEntity.getOverall());
    team.setWorldTourTeamId(teamEntity.getWorldTourTeamId());
    team.setTeamKitIds(teamEntity.getTeamKitIds());
    return team;
  }

  /**
   * Transforms a data team collection to a domain team collection
   * @param teamEntityCollection Collection to be mapped
   * @return Collection mapped
   */

  public List<Team> transform(Collection<TeamEntity> teamEntityCollection) {
    // A new list is returned even for null or empty input, so callers can iterate without a null
    // check; its order follows the collection's iterator.
    List<Team> teamList = new ArrayList<>();
    if (teamEntityCollection != null && !teamEntityCollection.isEmpty()) {
      for (TeamEntity teamEntity : teamEntityCollection) {
        // A null element inside a non-empty collection reaches the single-item transform and
        // throws, which aborts the whole mapping.
        teamList.add(transform(teamEntity));
      }
    }
    return teamList;
  }


  /**
   * Reverse Transforms a domain team to a data team .
   * @param team Object to be mapped
   * @return Object mapped
   */
  public TeamEntity reverseTransform(Team team) {
    // Uses the same null rule as transform, so both directions behave alike on missing input.
    if (team == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    TeamEntity teamEntity = new TeamEntity();
    teamEntity.setId(team.getId());
    teamEntity.setSeasonId(team.getSeasonId());
    teamEntity.setGlobalAccountId(team.getGlobalAccountId());
    teamEntity.setName(team.getName());
    teamEntity.setManagerNickname(team.getManagerNickname());
    teamEntity.setStadiumName(team.getStadiumName());
    teamEntity.setUserId(team.getUserId());
    teamEntity.setLeagueIds(team.getLeagueIds());
    teamEntity.setLocalCupId(team.getLocalCupId());
    teamEntity.setChampionshipId(team.getChampionshipId());
    teamEntity.setSquadId(team.getSquadId());
    teamEntity.setTrainingPlanId(team.getTrainingPlanId());
    teamEntity.setWalletId(team.getWalletId());
    teamEntity.setTeamReportId(team.getTeamReportId());
    teamEntity.setQualifiedForPlaying(team.getQualifiedForPlaying());
    teamEntity.setCreatedAt(team.getCreatedAt());
    teamEntity.setAgreeConditionsAndPrivacy(team.isAgreeConditionsAndPrivacy());
    teamEntity.setRegisterCompleted(team.isRegisterCompleted());
    teamEntity.setUpdateNameIngotsPrice(team.getUpdateNameIngotsPrice());
    teamEntity.setUpdateStadiumNameIngotsPrice(team.getUpdateStadiumNameIngotsPrice());
    teamEntity.setLevel(team.getLevel());
    teamEntity.setOverall(team.getOverall());
    teamEntity.setWorldTourTeamId(team.getWorldTourTeamId());
    teamEntity.setTeamKitIds(team.getTeamKitIds());
    return teamEntity;

  }
}
