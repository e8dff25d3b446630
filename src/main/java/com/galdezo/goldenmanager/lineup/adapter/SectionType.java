/*
 * Squad section kinds whose sectionId also serves as an index into SquadAdapter's header list.
 */
package com.galdezo.goldenmanager.lineup.adapter;

public enum SectionType {
	ATTACKERS(0),
	MIDFIELDERS(1),
	DEFENDERS(2),
	GOALKEEPERS(3);

	public final int sectionId;

	SectionType(int sectionId) {

		this.sectionId = sectionId;
	}
}
