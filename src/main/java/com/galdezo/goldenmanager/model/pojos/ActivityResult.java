/*
 * Immutable triple of an onActivityResult call; Lombok adds the getters and a constructor taking
 * all three in field order.
 */
package com.galdezo.goldenmanager.model.pojos;

import android.content.Intent;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Result delivered to an activity's onActivityResult.
 */
@Getter
@AllArgsConstructor
public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;
}
