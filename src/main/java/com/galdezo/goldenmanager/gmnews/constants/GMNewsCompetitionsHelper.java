/*
 * Maps each competition key string to the resources used to draw it in a news header: a name
 * string, an icon-font string, a colour and a background shape. The lookup compares a string with
 * each constant's key, ignoring case, and gives null when none matches.
 */
package com.galdezo.goldenmanager.gmnews.constants;

import com.galdezo.goldenmanager.R;

public class GMNewsCompetitionsHelper {

    public enum Type {
        LEAGUE("league", R.string.common_league, R.string.gmfont_league, R.color.gm_orange,
                R.drawable.shape_orange_top_start_transparent_80_rounded),
        FRIENDS_LEAGUE("friends_league", R.string.dashboard_menu_friends_league,
                R.string.gmfont_friends_league, R.color.gm_electric,
                R.drawable.shape_gm_electric_top_start_transparent_80_rounded),
        CHAMPIONS_LEAGUE("champions", R.string.common_champions_cup,
                R.string.gmfont_champions_league, R.color.gm_violet,
                R.drawable.shape_violet_transparent_80_rounded),
        CHALLENGE_LEAGUE("challenge", R.string.common_challenge_cup,
                R.string.gmfont_challenge_league, R.color.gm_red,
                R.drawable.shape_light_red_transparent_80_rounded),
        GM_CUP("local_cup", R.string.common_local_cup, R.string.gmfont_gm_cup,
                R.color.gm_green, R.drawable.shape_light_green_transparent_80_rounded),
        KERAD_TOURNEY("kerad", R.string.common_kerad_cup, R.string.gmfont_kerad_tourney,
                R.color.gm_blue, R.drawable.shape_light_blue_transparent_80_rounded),
        WORLD_CUP("world_cup", R.string.common_world_cup, R.string.gmfont_champions_league,
                R.color.pistache, R.drawable.shape_pistache_transparent_80_rounded);

        /**
         * The key string compared by getCompetitionForGMNews; each constant has its own.
         */
        public final String type;
        public final int nameResourceId;
        /**
         * A string resource, not a drawable, because the icon is a glyph drawn in a custom font.
         */
        public final int iconResourceId;
        public final int colorResourceId;
        public final int bgResourceId;

        Type(String type, int name, int icon, int color, int bg) {
            this.type = type;
            this.nameResourceId = name;
            this.iconResourceId = icon;
            this.colorResourceId = color;
            this.bgResourceId = bg;
        }

        /**
         * A linear scan in declaration order using equalsIgnoreCase, so "LEAGUE" returns LEAGUE,
         * but "league " with a trailing space, an unknown key or null all fall through and return
         * null; callers must handle null.
         */
        public static Type getCompetitionForGMNews(String stringType) {
            for (Type type : Type.values()) {
                if (type.type.equalsIgnoreCase(stringType)) return type;
            }
            return null;
        }
    }

}
