/*
 * Holds a kit's name, two colour strings and a Type, and can be passed through an Android Parcel.
 * The Type is resolved from the name by matching it against enum constant names, and any name that
 * matches nothing becomes BASIC. Equality and hashing use only the name and colours. Parceling
 * writes the type as its ordinal and leaves out isNewPack, so an unparceled copy always has
 * isNewPack false.
 */
package com.galdezo.goldenmanager.kits.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.R;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates getters for every field, but setters only for the fields annotated below, so
 * isNewPack can be set only through the four-argument constructor.
 */
@Getter
@ToString
public class Kit implements Parcelable {
	
	@Setter
	private String name;
	
	/**
	 * Gson maps this field from the JSON key primary_color; name and type use their field names as
	 * keys.
	 */
	@Setter
	@SerializedName("primary_color")
	private String primaryColor;
	@Setter
	@SerializedName("secondary_color")
	private String secondaryColor;

	@Setter
	private Type type;

	private boolean isNewPack;
	
	public Kit() {
		//Default constructor
	}

	/**
	 * The type is derived from the name, not passed in. For example, name "BARCELONA" gives
	 * BARCELONA, or BARCELONA_2017 when isNewPack is true, while the display text "FC BARCELONA"
	 * matches no constant name and gives BASIC.
	 */
	public Kit(String name, String primaryColor, String secondaryColor, boolean isNewPack) {
		this.name = name;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.isNewPack = isNewPack;
		type = Type.getFromServerName(name, isNewPack);
	}

	/**
	 * Compares name, primaryColor and secondaryColor with null-safe checks. Type and isNewPack are
	 * ignored, so kits that differ only in those fields are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Kit kit = (Kit) o;

		if (name != null ? !name.equals(kit.name) : kit.name != null) return false;
		if (primaryColor != null ? !primaryColor.equals(kit.primaryColor) : kit.primaryColor != null)
			return false;
		return !(secondaryColor != null ? !secondaryColor.equals(kit.secondaryColor) : kit.secondaryColor != null);

	}

	@Override
	public int hashCode() {
		// Hashes the same three fields as equals, counting null as 0 and combining them with a
		// multiplier of 31, so equal kits always share a hash.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (primaryColor != null ? primaryColor.hashCode() : 0);
		result = 31 * result + (secondaryColor != null ? secondaryColor.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in Kit(Parcel); KitBundle appends its own fields
	 * after these.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.primaryColor);
		dest.writeString(this.secondaryColor);
		// The type is stored by ordinal with -1 for null, so reordering or inserting enum
		// constants changes which Type an existing parcel decodes to.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
	}

	/**
	 * This constructor is protected so that KitBundle can read the base fields first and then its
	 * own.
	 */
	protected Kit(Parcel in) {
		this.name = in.readString();
		this.primaryColor = in.readString();
		this.secondaryColor = in.readString();
		int tmpType = in.readInt();
		// An ordinal outside the range of Type.values() throws ArrayIndexOutOfBoundsException.
		this.type = tmpType == -1 ? null : Type.values()[tmpType];
	}

	public static final Parcelable.Creator<Kit> CREATOR = new Parcelable.Creator<Kit>() {
		@Override
		public Kit createFromParcel(Parcel source) {
			return new Kit(source);
		}

		@Override
		public Kit[] newArray(int size) {
			return new Kit[size];
		}
	};

	/**
	 * Each constant holds a display name, a crest drawable id and a kit drawable id. The _2017
	 * constants reuse the display name and crest of their earlier counterparts but point to a
	 * different kit drawable. ALAVES_2017, LEGANES_2017 and OSASUNA_2017 have no counterpart
	 * without the suffix, and RAYO, LEVANTE and GETAFE have none with it.
	 */
	public enum Type {
		BASIC("BASIC", R.drawable.crest_01default, R.drawable.basic_kit),
		BASIC_AWAY("BASIC AWAY", R.drawable.crest_01default, R.drawable.basic_away_kit),
		BARCELONA("FC BARCELONA", R.drawable.crest_barcelona, R.drawable.barcelona15_16),
		REAL_MADRID("REAL MADRID", R.drawable.crest_realmadrid, R.drawable.realmadrid15_16),
		ATLETICO_MADRID("ATLÉTICO DE MADRID", R.drawable.crest_atleticomadrid, R.drawable.atleticol15_16),
		VALENCIA("VALENCIA CF", R.drawable.crest_valencia, R.drawable.valencia15_16),
		SEVILLA("SEVILLA FC", R.drawable.crest_sevilla, R.drawable.sevilla15_16),
		VILLARREAL("VILLARREAL CF", R.drawable.crest_villarreal, R.drawable.villarreal15_16),
		ATHLETIC("ATHLETIC CLUB", R.drawable.crest_athletic, R.drawable.athletic15_16),
		CELTA("RC CELTA", R.drawable.crest_celta, R.drawable.celta15_16),
		MALAGA("MÁLAGA CF", R.drawable.crest_malaga, R.drawable.malaga15_16),
		ESPANYOL("RCD ESPANYOL", R.drawable.crest_espanyol, R.drawable.espanyol15_16),
		RAYO("RAYO VALLECANO", R.drawable.crest_rayo, R.drawable.rayo15_16),
		REAL_SOCIEDAD("REAL SOCIEDAD", R.drawable.crest_realsociedad, R.drawable.realsociedad15_16),
		EIBAR("SD EIBAR", R.drawable.crest_eibar, R.drawable.eibar15_16),
		LEVANTE("LEVANTE UD", R.drawable.crest_levante, R.drawable.levante15_16),
		GETAFE("GETAFE CF", R.drawable.crest_getafe, R.drawable.getafe15_16),
		DEPORTIVO("RC DEPORTIVO", R.drawable.crest_depor, R.drawable.depor15_16),
		SPORTING("REAL SPORTING", R.drawable.crest_sporting, R.drawable.sporting15_16),
		BETIS("REAL BETIS", R.drawable.crest_betis, R.drawable.betis15_16),
		LAS_PALMAS("UD LAS PALMAS", R.drawable.crest_laspalmas, R.drawable.laspalmas15_16),
		GRANADA("GRANADA CF", R.drawable.crest_granada, R.drawable.granada15_16),
		BARCELONA_2017("FC BARCELONA", R.drawable.crest_barcelona, R.drawable.barcelona16_17),
		REAL_MADRID_2017("REAL MADRID", R.drawable.crest_realmadrid, R.drawable.realmadrid16_17),
		ATLETICO_MADRID_2017("ATLÉTICO DE MADRID", R.drawable.crest_atleticomadrid, R.drawable.atletico16_17),
		VILLARREAL_2017("VILLARREAL CF", R.drawable.crest_villarreal, R.drawable.villareal16_17),
		ATHLETIC_2017("ATHLETIC CLUB", R.drawable.crest_athletic, R.drawable.athletic16_17),
		CELTA_2017("RC CELTA", R.drawable.crest_celta, R.drawable.celta16_17),
		SEVILLA_2017("SEVILLA FC", R.drawable.crest_sevilla, R.drawable.sevilla16_17),
		MALAGA_2017("MÁLAGA CF", R.drawable.crest_malaga, R.drawable.malaga16_17),
		REAL_SOCIEDAD_2017("REAL SOCIEDAD", R.drawable.crest_realsociedad, R.drawable.realsociedad16_17),
		BETIS_2017("REAL BETIS", R.drawable.crest_betis, R.drawable.betis16_17),
		LAS_PALMAS_2017("UD LAS PALMAS", R.drawable.crest_laspalmas, R.drawable.laspalmas16_17),
		VALENCIA_2017("VALENCIA CF", R.drawable.crest_valencia, R.drawable.valencia16_17),
		ESPANYOL_2017("RCD ESPANYOL", R.drawable.crest_espanyol, R.drawable.espanyol16_17),
		EIBAR_2017("SD EIBAR", R.drawable.crest_eibar, R.drawable.eibar16_17),
		DEPORTIVO_2017("RC DEPORTIVO", R.drawable.crest_depor, R.drawable.depor16_17),
		GRANADA_2017("GRANADA CF", R.drawable.crest_granada, R.drawable.granada16_17),
		SPORTING_2017("REAL SPORTING", R.drawable.crest_sporting, R.drawable.sporting16_17),
		ALAVES_2017("ALAVÉS", R.drawable.crest_alaves, R.drawable.alaves16_17),
		LEGANES_2017("LEGANÉS", R.drawable.crest_leganes, R.drawable.leganes16_17),
		OSASUNA_2017("OSASUNA", R.drawable.crest_osasuna, R.drawable.osasuna16_17);

		/**
		 * These fields are public and mutable. kitName is display text and is never the key that
		 * getFromServerName matches against.
		 */
		public String kitName;
		public int crestResourceId;
		public int kitResourceId;

		Type(String kitName, int crestResourceId, int kitResourceId) {
			this.kitName = kitName;
			this.crestResourceId = crestResourceId;
			this.kitResourceId = kitResourceId;
		}

		/**
		 * When replace is true, "-2017" is appended before underscores become hyphens, and each
		 * constant name with hyphens is then compared ignoring case. For example, "real_madrid"
		 * with false gives REAL_MADRID, "basic_away" with true gives "basic-away-2017" and falls
		 * back to BASIC, and null also yields BASIC.
		 */
		public static Type getFromServerName(String serverName, boolean replace) {
			if (replace) serverName = (serverName + "-2017").replace("_", "-");
			for (Type type : Type.values()) {
				String nameFormatted = type.name().replace("_", "-");
				if (nameFormatted.equalsIgnoreCase(serverName)) return type;
			}
			return BASIC;
		}

		/**
		 * Overrides the enum's default name output, so the constant name does not appear in the
		 * result.
		 */
		@Override
		public String toString() {
			return "Type{kitName='" + kitName + "', crestResourceId=" + crestResourceId + ", kitResourceId="
					+ kitResourceId + "}";
		}
	}
}
