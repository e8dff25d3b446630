/*
 * Each constant pairs a text resource id with an icon-font string resource id; DrawerView resolves
 * both to label a section and stores the constant as that section's tag. EMPTY carries -1 for both
 * and is never resolved, because DrawerView checks for it first.
 */
package com.galdezo.goldenmanager.view.drawer.model;

import com.galdezo.goldenmanager.R;

public enum DrawerIcon {

    EMPTY(-1, -1),

    //LINEUP//////////////
    FORMATIONS(R.string.alignment_team_settings_lineup, R.string.gmfont_formations),
    STRATEGY(R.string.alignment_team_settings_strategy, R.string.gmfont_strategy),
    SQUAD(R.string.alignment_team_settings_squad, R.string.gmfont_squad),
    ROLES(R.string.alignment_team_settings_roles, R.string.gmfont_roles),

    //STATS//////////////
    STATS_TOTAL(R.string.stats_season, R.string.gmfont_trophies),
    STATS_LEAGUE(R.string.common_league, R.string.gmfont_league),
    STATS_CHAMPIONS(R.string.stats_filter_champions, R.string.gmfont_champions_league),
    STATS_CHALLENGE(R.string.stats_filter_challenge, R.string.gmfont_challenge_league),
    STATS_KERAD(R.string.stats_filter_kerad, R.string.gmfont_kerad_tourney),
    STATS_CUP(R.string.common_local_cup, R.string.gmfont_gm_cup);

    private int textResId;
    private int iconResId;

    public int getTextResId() {
        return textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * The first argument is the label text and the second the icon, matching the order used in
     * every constant.
     */
    DrawerIcon(int textResId, int iconResId) {
        this.textResId = textResId;
        this.iconResId = iconResId;
    }
}
