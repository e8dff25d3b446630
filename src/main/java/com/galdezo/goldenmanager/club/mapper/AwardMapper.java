/*
 * Converts awards in both directions between the domain AwardModel and the app's Parcelable Award
 * by copying the same twelve fields one by one. The list overloads apply the single-item
 * conversion to each element in order.
 */
package com.galdezo.goldenmanager.club.mapper;

import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.util.ArrayList;
import java.util.List;

public class AwardMapper {

  /**
   * Builds a new Award on each call; string fields are assigned directly, so both objects refer to
   * the same string instances.
   */
  public Award transform(AwardModel award){
    Award data = new Award();
    data.setId(award.getId());
    data.setDate(award.getDate());
    data.setPlace(award.getPlace());
    data.setLevel(award.getLevel());
    data.setMetal(award.getMetal());
    data.setType(award.getType());
    data.setMoney(award.getMoney());
    data.setIngots(award.getIngots());
    data.setPromoted(award.isPromoted());
    data.setRelegated(award.isRelegated());
    data.setCompetitionName(award.getCompetitionName());
    data.setImageUrl(award.getImageUrl());
    return data;
  }

  public List<Award> transform(List<AwardModel> awards){
    List<Award> result = new ArrayList<>();
    // A null or empty input yields a new empty list rather than null, so callers can iterate the
    // result without a check.
    if(awards != null && !awards.isEmpty()){
      for(AwardModel award : awards){
        result.add(transform(award));
      }
    }
    return  result;
  }

  /**
   * Mirror of transform; a field added to either model has to be copied in both methods, or round
   * trips drop it.
   */
  public AwardModel reverseTransform(Award award){
    AwardModel data = new AwardModel();
    data.setId(award.getId());
    data.setDate(award.getDate());
    data.setPlace(award.getPlace());
    data.setLevel(award.getLevel());
    data.setMetal(award.getMetal());
    data.setType(award.getType());
    data.setMoney(award.getMoney());
    data.setIngots(award.getIngots());
    data.setPromoted(award.isPromoted());
    data.setRelegated(award.isRelegated());
    data.setCompetitionName(award.getCompetitionName());
    data.setImageUrl(award.getImageUrl());
    return data;
  }

  public List<AwardModel> reverseTransform(List<Award> awards){
    List<AwardModel> result = new ArrayList<>();
    if(awards != null && !awards.isEmpty()){
      for(Award award : awards){
        result.add(reverseTransform(award));
      }
    }
    return  result;
  }
}
