package com.galdezo.goldenmanager.model.pojos;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

/**
 * Lineup intensity sent in the bootstrap.
 */
public class Intensity extends IdentifiedObject {

    private String name;

    public String getName() {
        return name;
    }
}
