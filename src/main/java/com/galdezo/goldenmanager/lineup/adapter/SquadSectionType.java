/*
 * Immutable value pairing a SectionType with the header background drawable and label text that
 * SquadAdapter binds into its sticky headers.
 */
package com.galdezo.goldenmanager.lineup.adapter;

import java.beans.ConstructorProperties;

public class SquadSectionType {
	public final SectionType type;
	public final int backgroundResource;
	public final String headerText;

	/**
	 * Names the constructor parameters after the fields for tools that map properties by name.
	 */
	@ConstructorProperties({"type", "backgroundResource", "headerText"})
	public SquadSectionType(SectionType type, int backgroundResource, String headerText) {
		this.type = type;
		this.backgroundResource = backgroundResource;
		this.headerText = headerText;
	}
}
