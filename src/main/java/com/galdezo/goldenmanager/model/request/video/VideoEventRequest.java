package com.galdezo.goldenmanager.model.request.video;

import lombok.Getter;
import lombok.ToString;

/**
 * A lombok-ized POJO/POSO data holder class representing a video event request.
 */
@Getter
@ToString
public class VideoEventRequest {
	/* fields */
    private String id;
    private String type;
    private String provider;

    /* initialization */
    public VideoEventRequest(String id, String type){
        this.id = id;
        this.type = type;
        // Every request carries the fixed provider "fyber"; callers cannot choose another.
        this.provider = "fyber";
    }
}
