package com.galdezo.goldenmanager.championships.model.response;

import com.galdezo.goldenmanager.championships.model.pojo.Match;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

/**
 * A plain list of matches.
 */
@Getter
@ToString
public class MatchesResponse {

  private ArrayList<Match> matches = new ArrayList<>();
}
