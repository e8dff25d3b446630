/*
 * Turns one Award into display data for a trophy record: localized place and award name, image
 * resource id, formatted date, level text and flags. The constructor does all the work and the
 * getters only read the result. An award whose type key matches no competition type is shown as
 * the team's foundation record, with a fixed image and level code "3C".
 */
package com.galdezo.goldenmanager.model.bundle.club;

import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.club.Award;
import com.galdezo.goldenmanager.util.Utils;

import org.joda.time.DateTime;

/**
 * Record bundle for trophies.
 */

public class RecordBundle {

    private CompetitionsHelper.Type competitionType;

    private String place;

    private String awardName;

    private String levelText;

    private String date;

    private String levelCode;

    private int awardImageResourceId;

    /**
     * These flags are set only by the constructor's position and level checks and are otherwise
     * false.
     */
    private boolean winner = false;

    private boolean loserPosition = false;

    private boolean secondPlace = false;

    private boolean gmCup = false;

    private boolean league = false;

    /**
     * Preconditions: award.getDate() must be parseable by DateTime.parse, and for a known type
     * award.getLevel() must be non-null because it is compared at the end.
     */
    public RecordBundle(Context context, Award award) {
        this.competitionType = CompetitionsHelper.Type.fromKey(award.getType());
        this.levelCode = award.getLevel();

        if (competitionType != null) {
            this.league = competitionType.equals(CompetitionsHelper.Type.LEAGUE);
            this.awardName = context.getString(competitionType.getNameResId());

            if (competitionType == CompetitionsHelper.Type.LEAGUE) {
                // Place "2" looks up "ordinals.ordinal_2" for a league and "awards.places.place_2"
                // for other competitions.
                this.place = Utils.getStringByKey(context, "ordinals.ordinal_" + award.getPlace());
            } else {
                this.place = Utils.getStringByKey(context, "awards.places.place_" + award.getPlace());
            }

            //Calculate awardImageResourceId
            String imageId = "";

            String competitionNameCode = award.getType();
            CompetitionsHelper.HonourPosition position = CompetitionsHelper.HonourPosition.fromCode(award.getPlace());
            // A place with no HonourPosition marks a loser position and uses the image
            // "T_monolith" for type key T.
            if (position == null) {
                this.loserPosition = true;
                imageId = competitionNameCode + "_monolith";
            } else {
                switch (position) {
                    case WINNER:
                        imageId = competitionNameCode + "_" + award.getMetal();
                        break;

                    case SECOND:
                        // SECOND always uses the league image prefix, whatever the competition
                        // type.
                        imageId = "league_position_2_" + award.getMetal();

                        this.secondPlace = true;
                        break;

                    case FINALIST:
                        imageId = competitionNameCode + "_position_2_" + award.getMetal();
                        this.secondPlace = true;
                        break;

                    case THIRD:
                    case SEMI_FINALIST:
                        imageId = competitionNameCode + "_position_3";
                        break;

                    // Any other position leaves imageId empty before the resource lookup.
                    default:
                        break;

                }

                // Place "1" replaces the place text and sets winner, independently of the switch
                // above.
                if ("1".equalsIgnoreCase(award.getPlace())) {
                    this.place = context.getString(R.string.awards_places_place_1);
                    this.winner = true;
                }
            }

            this.awardImageResourceId = Utils.getResourceId(context, "drawable", imageId);
        } else {
            this.place = context.getResources().getString(R.string.common_common_team_foundation);
            this.awardImageResourceId = R.drawable.founded;
            this.levelCode = "3C";
        }

        //Calculate date
        DateTime dateObject = DateTime.parse(award.getDate());
        // Month names are indexed from zero, so the 5th of March reads month_names[2] followed by
        // " 5". The array needs at least twelve entries.
        this.date = context.getResources().getStringArray(R.array.month_names)[dateObject.monthOfYear().get() - 1] + " " + dateObject.dayOfMonth().get();

        // Level code equal to the metal (ignoring case) marks a GM cup, and the text is chosen by
        // comparing against the levels_1 and levels_2 strings, with bronze for anything else.
        // Otherwise code "3C" reads the key "gmfont_level_3C".
        if (this.levelCode.equalsIgnoreCase(award.getMetal())){
            this.gmCup = true;
            if (this.levelCode.equalsIgnoreCase(context.getString(R.string.levels_1))) {
                this.levelText = context.getString(R.string.common_gold);
            } else if (this.levelCode.equalsIgnoreCase(context.getString(R.string.levels_2))) {
                this.levelText = context.getString(R.string.common_silver);
            } else {
                this.levelText = context.getString(R.string.common_bronze);
            }
        } else {
            this.levelText = Utils.getStringByKey(context, "gmfont_level_".concat(levelCode));
        }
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
}
