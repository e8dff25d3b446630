package com.galdezo.goldenmanager.model.response;

/**
 * A container for non-generic deleting response.
 */
public class DeleteEntity {

    /**
     * Nothing in this class assigns these fields, so they stay null unless deserialization sets
     * them.
     */
    private String model;
    private String id;

    /* getters */
    public String getModel() { return model; }
    public String getId() {
        return id;
    }
}
