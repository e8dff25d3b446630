package com.galdezo.goldenmanager.model.pojos.user;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Selectable avatar: its id and the url of its large image. scale marks the one shown enlarged in
 * the chooser.
 */
@Getter
public class Avatar implements Serializable {
    private String id;
    private String large;
    @Setter private transient Boolean scale;
}
