/*
 * Enums that map the lowercase string keys of match data to constants: commentary kinds, match
 * parts and event kinds. Each keeps its key in a field called name, which differs from
 * Enum.name(): GOAL.name is "goal" while GOAL.name() is "GOAL". All three lookups compare with
 * case-sensitive equals.
 */
package com.galdezo.goldenmanager.constants;

public final class MatchHelper {

    public enum CommentaryType {
        DEFAULT(""),
        YELLOW_CARD("yellow_card"),
        RED_CARD("red_card"),
        GOAL("goal"),
        SUBSTITUTION("substitution"),
        OFFSIDE("offside"),
        INJURY("injury");

        public final String name;

        CommentaryType(String name) {
            this.name = name;
        }

        /**
         * Returns the first constant whose key equals type; an unknown or null type falls back to
         * DEFAULT instead of null.
         */
        public static CommentaryType getByName(String type) {
            for (CommentaryType eventType : CommentaryType.values()) {
                if (eventType.name.equals(type)) {
                    return eventType;
                }
            }
            return DEFAULT;
        }
    }

    public enum PartType {
        MATCH("match"),
        HALF("half");

        public final String name;

        PartType(String name) {
            this.name = name;
        }

        /**
         * Unlike CommentaryType.getByName, an unknown or null type returns null here, so callers
         * must check the result.
         */
        public static PartType getByName(String type) {
            for (PartType eventType : values()) {
                if (eventType.name.equals(type)) {
                    return eventType;
                }
            }
            return null;
        }
    }

    public enum EventType {
        COMMENTARY("commentary"),
        CARD("card"),
        INJURY("injury"),
        PART("part"),
        GOAL("goal"),
        POSSESSION("possession"),
        SUBSTITUTION("substitution"),
        MENTALITY("mentality"),
        INTENSITY("intensity"),
        STAMINA("stamina");

        public final String name;

        EventType(String name) {
            this.name = name;
        }

        /**
         * Case-sensitive, so "Goal" returns null while "goal" returns GOAL; any unmatched or null
         * type also returns null.
         */
        public static EventType getByName(String type) {
            for (EventType eventType : values()) {
                if (eventType.name.equals(type)) {
                    return eventType;
                }
            }
            return null;
        }
    }
}
