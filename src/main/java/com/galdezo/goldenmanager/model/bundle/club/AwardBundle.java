/*
 * Turns one Award into ready-to-show values for an award entry: a name, a place text, a cup
 * drawable or a remote image URL, a month-and-year date and a level text, plus flags such as
 * winner, second place, league and GM cup. All of the work happens once, in the constructor, which
 * builds string and drawable resource names from the award's type, place and metal and resolves
 * them through the application context. The getters only return those results. Local awards with a
 * known competition type, local awards without one (team foundation) and non-local awards each
 * take their own path.
 */
package com.galdezo.goldenmanager.model.bundle.club;

import android.content.Context;
import android.text.TextUtils;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.util.Utils;
import com.zendesk.util.StringUtils;

import org.joda.time.DateTime;

public class AwardBundle {
    private boolean winner = false;
    private boolean loserPosition = false;
    private boolean secondPlace = false;
    /**
     * -1 means no drawable was resolved; non-local awards keep it and supply awardImageUrl
     * instead.
     */
    private int awardImageResourceId = -1;
    private String awardImageUrl;
    private String awardName;
    /**
     * Built once from the award date; DateTime.parse throws on a malformed date string, so no
     * bundle is made for one.
     */
    private final String date;
    private String levelText;
    private String levelCode;
    /**
     * Null when the award type matches no competition; for a local award that case is treated as a
     * team foundation award.
     */
    private final CompetitionsHelper.Type competitionType;
    private String place;
    private boolean gmCup = false;
    private boolean league = false;
    private boolean isFriendsLeague = false;
    private boolean onTour = false;

    public AwardBundle(Award award) {
        // Resources come from the application-wide context, so callers only pass the Award.
        Context context = BaseApplication.getInstance().getApplicationContext();
        competitionType = CompetitionsHelper.Type.getCompetition(award.getType());
        levelCode = award.getLevel();
        onTour = award.isTour();

        if (award.isLocalAward()) {
            if (competitionType != null) {
                // league is true only on this path and only for the LEAGUE type.
                league = competitionType.equals(CompetitionsHelper.Type.LEAGUE);
                isFriendsLeague = award.isFriendsLeague();
                String competitionName = award.getCompetitionName();
                // Falls back to the competition type's built-in name when the award carries none.
                if (StringUtils.isEmpty(competitionName)) {
                    competitionName = context.getString(competitionType.getCompetitionNameResource());
                }
                awardName = competitionName;

                /**
                 * PLACE
                 */
                //Uses different strings depending on competition type
                if (competitionType == CompetitionsHelper.Type.LEAGUE) {
                    String placeRes = "ordinals.ordinal_" + award.getPlace();
                    place = Utils.getStringResourceByName(context, placeRes);
                } else {
                    String placeRes = "awards.places.place_" + award.getPlace();
                    place = Utils.getStringResourceByName(context, placeRes);
                }

                /**
                 * CUP
                 */
                String cupResourceName = "";
                String typePrefix = award.getType();
                // A null position means the place maps to no honour, so the award is a monolith
                // shown as a losing position with the drawable <type>_monolith.
                CompetitionsHelper.HonourPosition honourPosition = CompetitionsHelper.HonourPosition.getPosition(award.getPlace());
                if (honourPosition == null) { //Monolith award
                    loserPosition = true;
                    cupResourceName = typePrefix + "_monolith";
                } else {
                    // Tour awards take precedence over the friends-league and position rules and
                    // are always winners.
                    if (award.isTour()) {
                        cupResourceName = "trophy_"+ award.getType();
                        winner = true;
                    } else {
                        /**
                         * If the award is a Friends League, the image and text is set by default
                         */
                        if (isFriendsLeague) {
                            cupResourceName = "friends_league";
                            winner = true;
                        } else {
                            // For type T and metal M: WINNER gives T_M, FINALIST gives
                            // T_position_2_M, SECOND gives league_position_2_M whatever the type,
                            // and THIRD or SEMI_FINALIST give T_position_3 with no metal.
                            switch (honourPosition) {
                                case WINNER:
                                    cupResourceName = typePrefix + "_" + award.getMetal();
                                    break;
                                case SECOND:
                                    cupResourceName = "league_position_2_" + award.getMetal();
                                    secondPlace = true;
                                    break;
                                case FINALIST:
                                    cupResourceName = typePrefix + "_position_2_" + award.getMetal();
                                    secondPlace = true;
                                    break;
                                case THIRD:
                                case SEMI_FINALIST:
                                    cupResourceName = typePrefix + "_position_3";
                                    break;
                            }

                            /**
                             * First place always uses the generic first place text
                             */
                            if ("1".equalsIgnoreCase(award.getPlace())) {
                                place = context.getString(R.string.awards_places_place_1);
                                winner = true;
                            }
                        }
                    }
                }

                // The drawable is looked up by the name composed above.
                awardImageResourceId = Utils.getResourceByName(context, "drawable", cupResourceName);
            } else {
                /**
                 * No competition type: team foundation award.
                 */
                place = context.getResources().getString(R.string.common_common_team_foundation);
                awardImageResourceId = R.drawable.founded;
                // The fixed level code goes through the level step below like any other, looking
                // up gmfont_level_3C unless the metal equals it.
                levelCode = "3C";
            }
        } else {
            // Non-local awards are always winners, take their name straight from the award and
            // show an image URL instead of a drawable; competitionType plays no part here.
            String placeRes = "awards.places.place_" + award.getPlace();
            place = Utils.getStringResourceByName(context, placeRes);
            awardName = award.getCompetitionName();
            winner = true;
            awardImageUrl = award.getImageUrl();
        }

        DateTime dateTime = DateTime.parse(award.getDate());

        String[] months = context.getResources().getStringArray(R.array.month_names);
        // monthOfYear runs 1 to 12 while the array is 0-based, so month 3 reads months[2],
        // followed by a space and the year.
        date = months[dateTime.monthOfYear().get() - 1] + " " + dateTime.year().get();

        /**
         * LEVEL CODE
         */
        if (onTour) { //Tour awards show their metal as level text
            String metal = award.getMetal();
            // Gives an empty string rather than null when the award has no metal.
            if (TextUtils.isEmpty(metal)) {
                metal = "";
            }
            levelText = metal;
        } else if (!isFriendsLeague) {
            // A level code equal to the metal (case ignored) marks a GM cup; the code is then
            // matched against the localized levels_1 and levels_2 strings for gold and silver, and
            // any other code falls to bronze.
            if (levelCode.equalsIgnoreCase(award.getMetal())) {
                gmCup = true;
                if (levelCode.equalsIgnoreCase(context.getString(R.string.levels_1))) {
                    levelText = context.getString(R.string.common_gold);
                } else if (levelCode.equalsIgnoreCase(context.getString(R.string.levels_2))) {
                    levelText = context.getString(R.string.common_silver);
                } else {
                    levelText = context.getString(R.string.common_bronze);
                }
            } else {
                // Otherwise the text comes from the resource named gmfont_level_ followed by the
                // level code.
                levelText = Utils.getStringResourceByName(context, "gmfont_level_".concat(levelCode));
            }
        }
    }

    public boolean isOnTour() {
        return onTour;
    }

    public CompetitionsHelper.Type getCompetitionType() {
        return competitionType;
    }

    public String getPlace() {
        return place;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getLevelText() {
        return levelText;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getDate() {
        return date;
    }

    public int getAwardImageResourceId() {
        return awardImageResourceId;
    }

    public boolean isWinner() {
        return winner;
    }

    public boolean isLoserPosition() {
        return loserPosition;
    }

    public boolean isGmCup() {
        return gmCup;
    }

    public boolean isSecondPlace() {
        return secondPlace;
    }

    public boolean isLeague() {
        return league;
    }

    public boolean isFriendsLeague() {
        return isFriendsLeague;
    }

    public String getAwardImageUrl() {
        return awardImageUrl;
    }
}
