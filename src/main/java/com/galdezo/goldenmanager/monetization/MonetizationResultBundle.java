/*
 * Unchangeable pairing of a video type string with the outcome of showing that video, the value
 * carried by MonetizationViewModel's video completion stream.
 */
package com.galdezo.goldenmanager.monetization;

public class MonetizationResultBundle {

    /**
     * The three outcomes a video result can report.
     */
    public enum Status { COMPLETED, ABORTED, ERROR }

    private String videoType;

    private MonetizationResultBundle.Status status;

    public MonetizationResultBundle(String videoType, MonetizationResultBundle.Status status) {
        this.videoType = videoType;
        this.status = status;
    }

    public String getVideoType() {
        return videoType;
    }

    public MonetizationResultBundle.Status getStatus() {
        return status;
    }
}
