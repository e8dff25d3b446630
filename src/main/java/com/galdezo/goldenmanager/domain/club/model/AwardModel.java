/*
 * Domain award record with generated getters and toString, writable through explicit setters.
 * Besides its plain fields, it derives two flags: whether the award was for first place and
 * whether its type names a tour.
 */
package com.galdezo.goldenmanager.domain.club.model;

import lombok.Getter;
import lombok.ToString;

@ToString
public class AwardModel {

    /**
     * The empty-string and zero defaults hold only until a setter replaces them, and
     * AwardModelMapper calls every setter, null values included.
     */
    @Getter private String id = "";
    @Getter private String date;
    @Getter private String place;
    @Getter private String level;
    @Getter private String metal;
    @Getter private String type;
    @Getter private long money;
    @Getter private long ingots = 0;
    @Getter private boolean promoted = false;
    @Getter private boolean relegated = false;
    @Getter private String competitionName = "";
    @Getter private String imageUrl;

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIngots(long ingots) {
        this.ingots = ingots;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMetal(String metal) {
        this.metal = metal;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public void setRelegated(boolean relegated) {
        this.relegated = relegated;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compares the place string exactly, so "1" counts but "01" or " 1" does not, and a null place
     * gives false.
     */
    public boolean isWinner() { return "1".equals(place); }

    /**
     * Case-sensitive substring test: a type of "tournament" matches, but "Tour" does not. The type
     * must be set before this is called.
     */
    public boolean isTour() {
        return type.contains("tour");
    }

}
