/*
 * Carries one statistic row: home and away text, a progress value, a home-match flag, and int icon
 * and title values, built through Lombok's builder or constructors.
 */
package com.galdezo.goldenmanager.match_summary.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Stat {
    @Getter
    private String homeText;
    @Getter
    private String awayText;
    @Getter
    private int progress;
    @Getter
    private boolean homeMatch = false;
    @Getter
    private int icon = 0;
    @Getter
    private int title = 0;
}
