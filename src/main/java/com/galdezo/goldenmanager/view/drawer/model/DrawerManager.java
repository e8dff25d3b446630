/*
 * Supplies the ordered DrawerIcon lists that are passed to DrawerView.addSections for the live
 * match, lineup and team stats screens.
 */
package com.galdezo.goldenmanager.view.drawer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawerManager {

    /**
     * Shared and unmodifiable; the EMPTY entries on both ends place STRATEGY and SQUAD in the
     * middle two of four equal slots.
     */
    public static List<DrawerIcon> drawerItemsLiveMatch = Collections.unmodifiableList(new ArrayList<DrawerIcon>() {
        {
            add(DrawerIcon.EMPTY);
            add(DrawerIcon.STRATEGY);
            add(DrawerIcon.SQUAD);
            add(DrawerIcon.EMPTY);
        }
    });


    /**
     * Returns a new mutable list on each call, so callers may change it without affecting others.
     */
    public static List<DrawerIcon> getLineUpDrawerItems() {
        List<DrawerIcon> drawerItemsLineup = new ArrayList<>();

        drawerItemsLineup.add(DrawerIcon.FORMATIONS);
        drawerItemsLineup.add(DrawerIcon.STRATEGY);
        drawerItemsLineup.add(DrawerIcon.ROLES);

        return drawerItemsLineup;
    }


    public static List<DrawerIcon> getTeamStatsDrawerIcons(String competition) {
        List<DrawerIcon> icons = new ArrayList<>();

        icons.add(DrawerIcon.STATS_TOTAL);
        icons.add(DrawerIcon.STATS_LEAGUE);
        // Always yields four icons: "challenge" and "kerad" pick their own entry, and any other
        // value, null included, falls back to STATS_CHAMPIONS.
        if ("challenge".equals(competition)) {
            icons.add(DrawerIcon.STATS_CHALLENGE);
        } else if ("kerad".equals(competition)) {
            icons.add(DrawerIcon.STATS_KERAD);
        } else {
            icons.add(DrawerIcon.STATS_CHAMPIONS);
        }
        icons.add(DrawerIcon.STATS_CUP);

        return icons;
    }
}
