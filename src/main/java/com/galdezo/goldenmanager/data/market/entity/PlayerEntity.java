/*
 * Gson-mapped market player profile, read through Lombok getters: identity and club, physical
 * data, skill ratings, prices, social and image links, and position id lists.
 */
package com.galdezo.goldenmanager.data.market.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class PlayerEntity extends IdentifiedObject {

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    /**
     * Club arrives as a number rather than a nested object.
     */
    @SerializedName("club")
    private long club;

    /**
     * Birthdate stays the raw JSON string; no date parsing happens here.
     */
    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("weight")
    private int weight;

    @SerializedName("height")
    private int height;

    @SerializedName("foot")
    private String foot;

    /**
     * Ratings and measurements are primitives, so a missing key reads as 0 rather than null.
     */
    @SerializedName("attack")
    private int attack;

    @SerializedName("passing")
    private int passing;

    @SerializedName("defense")
    private int defense;

    /**
     * Prices are long and default to 0 when absent.
     */
    @SerializedName("sale_price")
    private long salePrice;

    @SerializedName("season_salary")
    private long seasonSalary;

    @SerializedName("public_name")
    private String publicName;

    @SerializedName("ingots_market_price")
    private long ingotsMarketPrice;

    @SerializedName("facebook_url")
    private String facebookUrl;

    @SerializedName("twitter_url")
    private String twitterUrl;

    /**
     * Both position lists start empty, so a response without these keys still gives a non-null
     * list.
     */
    @SerializedName("star_position_ids")
    private ArrayList<Long> starPositionIds = new ArrayList<>();

    @SerializedName("compatible_position_ids")
    private ArrayList<Long> compatiblePositionIds = new ArrayList<>();

    @SerializedName("headshot_url")
    private String headshotUrl;

    @SerializedName("big_headshot_url")
    private String bigHeadshotUrl;

    @SerializedName("country_flag_name")
    private String countryFlagName;

    @SerializedName("country_flag_url")
    private String countryFlagUrl;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("code")
    private String code;
}
