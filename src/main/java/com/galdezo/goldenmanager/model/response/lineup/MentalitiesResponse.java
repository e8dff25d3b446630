/*
 * Response body listing lineup mentalities; the list field starts empty rather than null.
 */
package com.galdezo.goldenmanager.model.response.lineup;

import com.galdezo.goldenmanager.lineup.model.Mentality;

import java.util.ArrayList;

import lombok.Getter;

@Getter
public class MentalitiesResponse {
    private ArrayList<Mentality> mentalities = new ArrayList<>();
}
