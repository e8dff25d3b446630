/*
 * Pairs an int image resource and a text with an id and a Type tag, MENTALITY or INTENSITY. The
 * constructor sets all four values and the class has only getters, so a bundle keeps its values
 * once built.
 */
package com.galdezo.goldenmanager.lineup.model;

public class ImageTextBundle {

    public enum Type {
        MENTALITY, INTENSITY
    }

    private int imageResource;
    private String text;
    private long id;
    private Type type;

    public ImageTextBundle(int imageResource, String text, long id, Type type) {
        this.imageResource = imageResource;
        this.text = text;
        this.id = id;
        this.type = type;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getText() {
        return text;
    }

    public long getId() {
        return id;
    }

    public Type getType() {
        return type;
    }
}
