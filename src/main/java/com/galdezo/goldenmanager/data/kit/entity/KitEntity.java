/*
 * Gson-mapped kit model with a name and two color strings, compared by value. equals and hashCode
 * both use all three fields, and two nulls count as equal.
 */
package com.galdezo.goldenmanager.data.kit.entity;

import com.google.gson.annotations.SerializedName;

public class KitEntity {

	@SerializedName("name")
	private String name;

	@SerializedName("primary_color")
	private String primaryColor;

	@SerializedName("secondary_color")
	private String secondaryColor;

	public String getName() {
		return name;
	}

	public String getPrimaryColor() {
		return primaryColor;
	}

	public String getSecondaryColor() {
		return secondaryColor;
	}

	/**
	 * Fields are checked in order and checking stops at the first mismatch. The getClass
	 * comparison means an instance of a subclass never equals a plain KitEntity.
	 */
	public boolean equals(Object o) {
		boolean retval = false;
		if(this == o)
			retval = true;
		else if(o == null || getClass() != o.getClass())
			retval = false;
		else {
			KitEntity kit = (KitEntity) o;
			retval = true;
			if(name != null? !name.equals(kit.name) : kit.name != null)
				retval = false;
			else if(primaryColor != null? !primaryColor.equals(kit.primaryColor) : kit.primaryColor != null)
				retval = false;
			else if(secondaryColor != null ? !secondaryColor.equals(kit.secondaryColor) : kit.secondaryColor != null)
				retval = false;
		}
		return retval;
	}

	public int hashCode() {
		// Null fields hash as 0, so a kit whose three fields are all null hashes to 0.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (primaryColor != null ? primaryColor.hashCode() : 0);
		result = 31 * result + (secondaryColor != null ? secondaryColor.hashCode() : 0);
		return result;
	}
}
