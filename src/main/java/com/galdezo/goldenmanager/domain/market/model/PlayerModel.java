/*
 * Holds player data on the domain side; Lombok generates a getter and setter for every field and a
 * toString, while the id comes from the inherited base class.
 */
package com.galdezo.goldenmanager.domain.market.model;

import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The generated toString lists only the fields declared here, not the inherited id, because Lombok
 * leaves out the superclass by default.
 */
@ToString
@Setter
@Getter
public class PlayerModel extends IdentifiedObject {
    private String name;
    private String surname;
    private long club;
    private String birthdate;
    private int weight;
    private int height;
    private String foot;
    private int attack;
    private int passing;
    private int defense;
    private long salePrice;
    private long seasonSalary;
    private String publicName;
    private long ingotsMarketPrice;
    private String facebookUrl;
    private String twitterUrl;
    /**
     * Both position-id lists start empty, so a fresh model returns no null list until a setter
     * stores one.
     */
    private ArrayList<Long> starPositionIds = new ArrayList<>();
    private ArrayList<Long> compatiblePositionIds = new ArrayList<>();
    private String headshotUrl;
    private String bigHeadshotUrl;
    private String countryFlagName;
    private String countryFlagUrl;
    private String countryName;
    private String code;
}
