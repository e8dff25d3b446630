/*
 * Holds a kit's name and two colors, with a Type resolved from the name at construction; Lombok
 * generates the getters, toString and a no-arg constructor.
 */
package com.galdezo.goldenmanager.domain.kit.model;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@ToString
@NoArgsConstructor
public class KitModel {

    /**
     * Known kit designs, each carrying a display name; BASIC is the fallback for names that match
     * none of them.
     */
    public enum Type {
        BASIC("BASIC"),
        BASIC_AWAY("BASIC AWAY"),
        BARCELONA("FC BARCELONA"),
        REAL_MADRID("REAL MADRID"),
        ATLETICO_MADRID("ATLÉTICO DE MADRID"),
        VALENCIA("VALENCIA CF"),
        SEVILLA("SEVILLA FC"),
        VILLARREAL("VILLARREAL CF"),
        ATHLETIC("ATHLETIC CLUB"),
        CELTA("RC CELTA"),
        MALAGA("MÁLAGA CF"),
        ESPANYOL("RCD ESPANYOL"),
        RAYO("RAYO VALLECANO"),
        REAL_SOCIEDAD("REAL SOCIEDAD"),
        EIBAR("SD EIBAR"),
        LEVANTE("LEVANTE UD"),
        GETAFE("GETAFE CF"),
        DEPORTIVO("RC DEPORTIVO"),
        SPORTING("REAL SPORTING"),
        BETIS("REAL BETIS"),
        LAS_PALMAS("UD LAS PALMAS"),
        GRANADA("GRANADA CF"),
        ALAVES("ALAVÉS"),
        LEGANES("LEGANÉS"),
        OSASUNA("OSASUNA");

        /**
         * Display text only; getFromServerName does not consult it.
         */
        public String kitName;

        Type(String kitName) {
            this.kitName = kitName;
        }

        /**
         * Matches on the constant name with underscores turned into hyphens, ignoring case:
         * "real-madrid" or "REAL-MADRID" gives REAL_MADRID, while the display text "REAL MADRID"
         * (with a space) matches nothing and falls back to BASIC, as does null.
         */
        public static Type getFromServerName(String serverName) {
            for (Type type : Type.values()) {
                String enumName = type.name().replace("_", "-");
                if (enumName.equalsIgnoreCase(serverName)) return type;
            }

            return Type.BASIC;
        }
    }

    private String name;
    private String primaryColor;
    private String secondaryColor;
    private Type type;

    /**
     * The no-arg constructor leaves type null, whereas this one always sets it, to BASIC at the
     * least.
     */
    public KitModel(String name, String primaryColor, String secondaryColor) {
        this.name = name;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.type = Type.getFromServerName(name);
    }

    // Type is derived from the name, so it is not compared
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KitModel kit = (KitModel) o;
        return (name != null ? name.equals(kit.name) : kit.name == null)
                && (primaryColor != null ? primaryColor.equals(kit.primaryColor) : kit.primaryColor == null)
                && (secondaryColor != null ? secondaryColor.equals(kit.secondaryColor) : kit.secondaryColor == null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal kits hash equally; a null field
        // contributes 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (primaryColor != null ? primaryColor.hashCode() : 0);
        result = 31 * result + (secondaryColor != null ? secondaryColor.hashCode() : 0);
        return result;
    }
}
