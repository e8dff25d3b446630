/*
 * Gson-mapped feature guide holding only its id, read from the "id" key.
 */
package com.galdezo.goldenmanager.data.guides.entity;

import com.google.gson.annotations.SerializedName;

public class FeatureGuideEntity {

    @SerializedName("id") String id;

    @Override
    public String toString() {
        return "FeatureGuideEntity(id=" + getId() + ")";
    }

    public String getId() {
        return this.id;
    }
}
