/*
 * Maps championship ids to a title string resource and an icon resource, falling back to NONE for
 * empty or unknown ids.
 */
package com.galdezo.goldenmanager.championships;

import android.text.TextUtils;

import com.galdezo.goldenmanager.R;

public enum ChampionshipType {
    /**
     * NONE uses the same title and icon as CHAMPIONS.
     */
    NONE("", R.string.common_champions_cup, R.string.gmfont_champions_league),
    CHALLENGE("challenge", R.string.common_challenge_cup, R.string.gmfont_challenge_league),
    CHAMPIONS("champions", R.string.common_champions_cup, R.string.gmfont_champions_league),
    KERAD("kerad", R.string.common_kerad_cup, R.string.gmfont_kerad_tourney);

    public final String id;
    public final int title;
    public final int icon;

    ChampionshipType(String id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Scans every constant with a case-insensitive match, so "KERAD" and "kerad" both return
     * KERAD. Null, empty or unmatched ids return NONE.
     */
    public static ChampionshipType get(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].id.equalsIgnoreCase(id)) {
                    return values()[i];
                }
            }
            return NONE;
        } else {
            return NONE;
        }
    }
}
