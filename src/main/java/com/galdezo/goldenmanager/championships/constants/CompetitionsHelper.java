/*
 * Maps competition type strings to enum constants that carry display resources, a league flag, a
 * team count and, for the domestic league, promotion, relegation and per-cup counts. The lookup
 * map is built once, when the outer class is initialised: it walks every Type constant, keys each
 * by its type string, and is then wrapped read-only. Callers resolve a server string to a constant
 * through getCompetition. A second enum turns honour position names into title string resources
 * with a case-insensitive scan.
 */
package com.galdezo.goldenmanager.championships.constants;

import com.galdezo.goldenmanager.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CompetitionsHelper {

    /**
     * Attribute who stores the types and it's meaning(String type)
     */
    private static final Map<String, Type> competitions = Collections.unmodifiableMap(initializeMapping());

    public enum Type {

        /**
         * Uses the long constructor. The arguments map, in order, to 8 promotions, 0 relegations,
         * isLeague true, 10 teams, then 4 for champions, 3 for challenge and 3 for kerad.
         */
        LEAGUE("league", R.string.common_league, R.drawable.gradient_competitions_league, R.color.gm_orange, 8, 0, true, 10, 4, 3, 3),
        /**
         * Every constant from here on uses the short constructor. It sets promotions and
         * relegations to 0 and leaves champions, challenge and kerad at the int default of 0.
         */
        FRIENDS_LEAGUE("friends_league", R.string.dashboard_menu_friends_league, R.drawable.gradient_competitions_friends_league, R.color.gm_electric, true, 6),
        CHAMPIONS_LEAGUE("champions", R.string.common_champions_cup, R.drawable.gradient_competitions_champions_league, R.color.gm_violet, false, 32),
        CHALLENGE_LEAGUE("challenge", R.string.common_challenge_cup, R.drawable.gradient_competitions_challenge_league, R.color.gm_red, false, 32),
        GM_CUP("local_cup", R.string.common_local_cup, R.drawable.gradient_competitions_gm_cup, R.color.gm_green, false, 32),
        KERAD_TOURNEY("kerad", R.string.common_kerad_cup, R.drawable.gradient_competitions_kerad_tourney, R.color.gm_blue, false, 32),
        WORLD_CUP("world_cup", R.string.common_world_cup, R.drawable.gradient_competitions_world_cup, R.color.main_yellow, false, 32),
        IRISH_TOUR("irish_tour", R.string.world_tour_irish_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        DANISH_TOUR("danish_tour", R.string.world_tour_danish_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        COLOMBIAN_TOUR("colombian_tour", R.string.world_tour_colombian_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        FRENCH_TOUR("french_tour", R.string.world_tour_french_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        TRANSYLVANIA_BRONZE_TOUR("bronze_transylvania_tour", R.string.world_tour_bronze_transylvania_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        TRANSYLVANIA_SILVER_TOUR("silver_transylvania_tour", R.string.world_tour_silver_transylvania_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        TRANSYLVANIA_GOLD_TOUR("gold_transylvania_tour", R.string.world_tour_gold_transylvania_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2),
        EURO_2016_TOUR("euro_2016_tour", R.string.world_tour_euro_2016_tour_title, R.drawable.shape_gray_dark_gray, R.drawable.shape_gray_dark_gray, false, 2);

        private String type;
        private int resourceColor;
        private int resourceColorPlain;
        int promotions;
        int relegations;
        boolean isLeague;
        int numberOfTeams;

        private int champions;
        private int challenge;
        private int kerad;
        final int competitionNameResource;


        /**
         * Sets all eleven per-type values. Only LEAGUE is built with it.
         */
        Type(String type, int competitionNameResource, int resourceColor, int resourceColorPlain, int promotions, int relegations, boolean isLeague, int numberOfTeams, int champions, int challenge, int kerad) {
            this.type = type;
            this.competitionNameResource = competitionNameResource;
            this.resourceColor = resourceColor;
            this.resourceColorPlain = resourceColorPlain;
            this.promotions = promotions;
            this.relegations = relegations;
            this.isLeague = isLeague;
            this.numberOfTeams = numberOfTeams;
            this.champions = champions;
            this.challenge = challenge;
            this.kerad = kerad;
        }

        /**
         * champions, challenge and kerad are not assigned here, so they stay 0 until a setter
         * changes them.
         */
        Type(String type, int competitionNameResource, int resourceColor, int resourceColorPlain, boolean isLeague, int numberOfTeams) {
            this.type = type;
            this.competitionNameResource = competitionNameResource;
            this.resourceColor = resourceColor;
            this.resourceColorPlain = resourceColorPlain;
            this.numberOfTeams = numberOfTeams;
            this.promotions = 0;
            this.relegations = 0;
            this.isLeague = isLeague;
        }

        /**
         * Reads the outer class's map. For example, "league" returns LEAGUE, while "League"
         * returns null because the match is case-sensitive.
         */
        public static Type getCompetition(String type) {
            return competitions.get(type);
        }

        public String getType() {
            return type;
        }

        public int getResourceColor() {
            return resourceColor;
        }

        public int getResourceColorPlain() {
            return resourceColorPlain;
        }

        public int getPromotions() {
            return promotions;
        }

        /**
         * Each enum constant is a single shared instance, so this setter and the others below
         * change the value that every caller sees for the rest of the process, not a per-use copy.
         */
        public void setPromotions(int promotions) {
            this.promotions = promotions;
        }

        public int getRelegations() {
            return relegations;
        }

        public void setRelegations(int relegations) {
            this.relegations = relegations;
        }

        public boolean isLeague() {
            return isLeague;
        }

        public int getNumberOfTeams() {
            return numberOfTeams;
        }

        public void setNumberOfTeams(int numberOfTeams) {
            this.numberOfTeams = numberOfTeams;
        }

        public int getChampions() {
            return champions;
        }

        public void setChampions(int champions) {
            this.champions = champions;
        }

        public int getKerad() {
            return kerad;
        }

        public void setKerad(int kerad) {
            this.kerad = kerad;
        }

        public int getChallenge() {
            return challenge;
        }

        public void setChallenge(int challenge) {
            this.challenge = challenge;
        }

        public int getCompetitionNameResource() {
            return competitionNameResource;
        }
    }

    /**
     * Initialize the attribute competitions
     */
    private static Map<String, Type> initializeMapping() {
        // Filled by walking Type.values() in declaration order. The caller wraps the result as
        // unmodifiable, so nothing adds to the map after this.
        Map<String, Type> map = new HashMap<>();
        for (Type type : Type.values()) {
            map.put(type.getType(), type);
        }
        return map;
    }

    public enum HonourPosition {

        WINNER("1", R.string.awards_places_place_1),
        /**
         * SECOND and FINALIST point to the same title resource. They show the same label but are
         * still reached by different keys, "2" and "final".
         */
        SECOND("2", R.string.awards_places_place_final),
        FINALIST("final", R.string.awards_places_place_final),
        THIRD("3", R.string.ordinals_ordinal_3),
        SEMI_FINALIST("semi_finals", R.string.awards_places_place_semi_finals);

        public final String name;
        public final int titleResource;

        /**
         * Linear scan with equalsIgnoreCase, so "FINAL" returns FINALIST and "Semi_Finals" returns
         * SEMI_FINALIST. A null or unmatched name returns null, because equalsIgnoreCase(null) is
         * false.
         */
        public static HonourPosition getPosition(String name) {
            for (HonourPosition r : HonourPosition.values()) {
                if (r.name.equalsIgnoreCase(name)) {
                    return r;
                }
            }
            return null;
        }

        HonourPosition(String name, int titleResource) {
            this.name = name;
            this.titleResource = titleResource;
        }
    }

}
