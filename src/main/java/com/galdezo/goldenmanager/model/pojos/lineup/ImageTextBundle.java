/*
 * Read-only bundle that pairs an int image resource with a text label and a mentality id; the
 * constructor sets all three and the class offers getters but no setters.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

public class ImageTextBundle {
    private int imageResource;
    private String text;
    private long mentalityId;

    public ImageTextBundle(int imageResource, String text, long mentalityId) {
        this.imageResource = imageResource;
        this.text = text;
        this.mentalityId = mentalityId;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getText() {
        return text;
    }

    public long getMentalityId() {
        return mentalityId;
    }
}
