/*
 * Holds one name; Lombok adds a builder and both constructors.
 */
package com.galdezo.goldenmanager.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Metric {
    private String name;
}
