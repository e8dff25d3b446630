/*
 * Mutable, flat holder for a message's optional metadata, which the mapper fills one field at a
 * time through Lombok setters. Lombok also generates a getter for every field and a toString. Only
 * fields marked @Setter can be changed from outside the class.
 */
package com.galdezo.goldenmanager.domain.message.model;

import android.net.Uri;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
public class MessageMetadataModel {

    private long teamId;
    @Setter private long playerId;
    @Setter private long awardId;
    private String championshipType;
    private String game;
    private String character;
    @Setter private long ingots;
    @Setter private long money;
    @Setter private String competitionName;
    @Setter private String trackingId;
    @Setter private String title;
    @Setter private String body;
    @Setter private String button;
    @Setter private String backgroundUrl;
    @Setter private String backgroundColor;
    @Setter private Uri actionNavigation;
    @Setter private String actionWebView;
    @Setter private String actionExternalLink;
    @Setter private String mainImageUrl;
    @Setter private String soundInput;
    @Setter private String soundOutput;
    @Setter private String flashColor;
    @Setter private long teamKitId;
    @Setter private String level;
    @Setter private long place;
    @Setter private String competitionType;
    @Setter private String stage;
    @Setter private long playerTeamId;
    @Setter private String goal;

    /**
     * Ids start at -1, amounts start at 0, and goal starts as an empty string rather than null.
     * These values remain whenever the mapper receives no metadata.
     */
    public MessageMetadataModel() {
        this.playerId = -1;
        this.awardId = -1;
        this.ingots = 0;
        this.money = 0;
        this.teamKitId = -1;
        this.goal = "";
    }

}
