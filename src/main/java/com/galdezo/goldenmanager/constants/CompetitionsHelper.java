/*
 * Defines the competition kinds and the honour positions, each tied to a string key or code. Each
 * Type maps its key to name, drawable and color resources plus numeric format settings. fromKey
 * and fromCode find a constant by comparing its string case-insensitively and return null when
 * nothing matches. The setters on Type change fields of the single enum constant, so a value set
 * through them is seen everywhere that constant is used for the rest of the process.
 */
package com.galdezo.goldenmanager.constants;

import com.galdezo.goldenmanager.R;

public class CompetitionsHelper {

    //--------------------------------------------------------------------------------------------
    //Enums
    //--------------------------------------------------------------------------------------------
    public enum Type {

        /**
         * Uses the eleven-argument constructor: teamCount 8, qualifierCount 0, doubleRound true,
         * size 10, groupSize 4, groupCount 3 and seedCount 3.
         */
        LEAGUE("league", R.string.common_league, R.drawable.gradient_competitions_league, R.color
                .light_orange, 8, 0, true, 10, 4, 3, 3),
        /**
         * Uses the eight-argument constructor: teamCount 2, qualifierCount 0, single round, size
         * 32. The group fields stay at Java's default of 0.
         */
        CHAMPIONS_LEAGUE("champions", R.string.common_champions_cup, R.drawable
                .gradient_competitions_champions_league, R.color.violet, 2, 0, false, 32),
        CHALLENGE_LEAGUE("challenge", R.string.common_challenge_cup, R.drawable
                .gradient_competitions_challenge_league, R.color.light_red, 2, 0, false, 32),
        /**
         * Same shape as the cups above, except that teamCount is 8.
         */
        GM_CUP("local_cup", R.string.common_local_cup, R.drawable.shape_ac_lightgreen_darkgreen, R
                .color.light_green, 8, 0, false, 32),
        KERAD_TOURNEY("kerad", R.string.common_kerad_cup, R.drawable.gradient_competitions_kerad_tourney, R.color
                .light_blue, 2, 0, false, 32),
        /**
         * Uses the six-argument constructor, so teamCount and qualifierCount are explicitly 0 and
         * size is 32.
         */
        WORLD_CUP("world_cup", R.string.common_world_cup, R.drawable.gradient_competitions_world_cup,
                R.color.main_yellow, false, 32);


        /**
         * groupCount, groupSize and seedCount are assigned only by the eleven-argument
         * constructor; every constant except LEAGUE leaves them at 0 unless a setter changes them.
         */
        private String key;
        private int colorResId;
        private int drawableResId;
        private int groupCount;
        private int groupSize;
        private int seedCount;

        int nameResId;
        int teamCount;
        int qualifierCount;
        /**
         * Starts as null; only setLabel assigns it.
         */
        String label;

        boolean doubleRound;
        int size;

        Type(final String key, final int nameResId, final int drawableResId,
             final int colorResId, final int teamCount, final int qualifierCount, final boolean
                     doubleRound, final int size) {
            this.key = key;
            this.nameResId = nameResId;
            this.drawableResId = drawableResId;
            this.colorResId = colorResId;
            this.teamCount = teamCount;
            this.qualifierCount = qualifierCount;
            this.doubleRound = doubleRound;
            this.size = size;
        }

        /**
         * Behaves like the eight-argument constructor with teamCount and qualifierCount fixed at
         * 0.
         */
        Type(final String key, final int nameResId, final int drawableResId,
             final int colorResId, boolean doubleRound, int size) {
            this.key = key;
            this.nameResId = nameResId;
            this.drawableResId = drawableResId;
            this.colorResId = colorResId;
            this.size = size;
            this.teamCount = 0;
            this.qualifierCount = 0;
            this.doubleRound = doubleRound;
        }

        Type(final String key, final int nameResId, final int drawableResId,
             final int colorResId, final int teamCount, final int qualifierCount, final boolean
                     doubleRound, final int size, final int groupSize,
             final int groupCount, final int seedCount) {
            this.key = key;
            this.nameResId = nameResId;
            this.drawableResId = drawableResId;
            this.colorResId = colorResId;
            this.teamCount = teamCount;
            this.qualifierCount = qualifierCount;
            this.doubleRound = doubleRound;
            this.size = size;
            this.groupSize = groupSize;
            this.groupCount = groupCount;
            this.seedCount = seedCount;
        }

        /**
         * Scans every constant in declaration order. Both "LEAGUE" and "League" give LEAGUE, while
         * an unknown key gives null. A null key also gives null, because equalsIgnoreCase returns
         * false for null.
         */
        public static Type fromKey(String key) {
            for (Type type : values()) {
                if (type.key.equalsIgnoreCase(key)) {
                    return type;
                }
            }
            return null;
        }

        public String getKey() {
            return key;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getTeamCount() {
            return teamCount;
        }

        /**
         * Like the other setters, this mutates the shared constant, so every user of that Type
         * sees the new value.
         */
        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public int getQualifierCount() {
            return qualifierCount;
        }

        public void setQualifierCount(int qualifierCount) {
            this.qualifierCount = qualifierCount;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isDoubleRound() {
            return doubleRound;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public int getSeedCount() {
            return seedCount;
        }

        public void setSeedCount(int seedCount) {
            this.seedCount = seedCount;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public int getNameResId() {
            return nameResId;
        }

    }

    public enum HonourPosition {

        /**
         * SECOND and FINALIST share the same title resource and differ only in code.
         */
        WINNER("1", R.string.awards_places_place_1),
        SECOND("2", R.string.awards_places_place_final),
        FINALIST("final", R.string.awards_places_place_final),
        THIRD("3", R.string.ordinals_ordinal_3),
        SEMI_FINALIST("semi_finals", R.string.awards_places_place_semi_finals);

        public final String code;
        private int titleResId;

        HonourPosition(String code, int titleResID) {
            this.code = code;
            this.titleResId = titleResID;
        }

        /**
         * Case-insensitive match on code, so "1" gives WINNER and "FINAL" gives FINALIST. Unknown
         * or null input gives null.
         */
        public static HonourPosition fromCode(final String code) {
            for (HonourPosition type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }

    }

}
