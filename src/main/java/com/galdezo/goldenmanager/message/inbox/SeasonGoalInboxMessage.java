/*
 * Describes the message announcing the season goal for a competition. Most text and image
 * resources are looked up by name at runtime, built from the metadata competition type and goal.
 * getCompetitionType folds every championship-type competition into "championship" for string
 * keys, while drawables use the raw type. Navigation is chosen by competition type and fails for
 * unknown types. So the metadata must hold a competition type and a goal that match existing
 * resource names. The parcel carries only the base state.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.fragment.LocalCupNavigation;
import com.galdezo.goldenmanager.menu.fragment.MyLeagueNavigation;
import com.galdezo.goldenmanager.navigation.GenericChampionsShipNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.TabStripNavigation;
import com.galdezo.goldenmanager.util.Utils;

public class SeasonGoalInboxMessage extends ExtendedInboxMessage {

    @Override public int getImage(Context context) {
        // This uses the raw competition type rather than the folded one. For a type of "league"
        // the icon name is "inbox_icon_league", so each championship competition needs its own
        // icon.
        String compType = getMetadata().getCompetitionType();
        return Utils.getResourceByName(context, "drawable", "inbox_icon_" + compType);
    }

    @Override
    public String getTitle(Context context) {
        // The key uses the folded type, so every championship type shares one title string, which
        // holds a placeholder for the competition name.
        int titleId = Utils.getResourceByName(context, "string", "message_competition_ready_"
                + this.getCompetitionType() + "_title");
        String title;
        if (this.getMetadata().isChampionshipType()) {
            // For championships the competition name comes from a string resource named "common."
            // plus the type plus "_cup", and it fills the title placeholder.
            String competitionName = context.getString(Utils.getResourceByName(context, "string", "common." +
                    getMetadata().getCompetitionType() + "_cup"));
            title = context.getString(titleId, competitionName);
        } else {
            title = context.getString(titleId);
        }
        return title;
    }

    @Override public String getInfo(Context context) {
        int infoId = Utils.getResourceByName(context, "string", "message_competition_ready_" + this
                .getCompetitionType() + "_info");
        return context.getString(infoId);
    }

    @Override public Navigation getNavigation() {
        String competitionType = this.getMetadata().getCompetitionType();
        TabStripNavigation navigation;
        // The checks run in order: "league", then "local_cup", then any championship type. Any
        // other type throws IllegalStateException. A null competition type throws
        // NullPointerException at equals, so metadata must always carry a type.
        if (competitionType.equals("league")) {
            navigation = new MyLeagueNavigation();
        } else if (competitionType.equals("local_cup")) {
            navigation = new LocalCupNavigation();
        } else if (this.getMetadata().isChampionshipType()) {
            navigation = new GenericChampionsShipNavigation();
        } else {
            throw new IllegalStateException("SeasonGoalInboxMessage: invalid competition type inside " +
                    "metadata - '" + competitionType + "'");
        }
        return navigation;
    }

    @Override
    public String getAnalyticsEventId() {
        return "season_goals";
    }

    @Override
    public boolean hasExtendedTitleHighlight() {
        return true;
    }

    @Override
    public int getExtendedImageResId(Context context) {
        // 0 means there is no extended foreground image; the goal is shown through the background
        // instead.
        return 0;
    }

    @Override public int getExtendedBackgroundResId(Context context) {
        // Combines the raw type and the goal. For example, type "league" and goal "win" give
        // "inbox_goal_league_win".
        return Utils.getResourceByName(
                context,
                "drawable",
                "inbox_goal_" + getMetadata().getCompetitionType() + "_" + getMetadata().getGoal()
        );
    }

    @Override public int getExtendedGradientResId() {
        return 0;
    }

    @Override
    public String getExtendedTitle(Context context) {
        int titleId = Utils.getResourceByName(context, "string", "message_competition_ready_"
                + this.getCompetitionType() + "_expanded_title");
        String title;
        if (this.getMetadata().isChampionshipType()) {
            // This takes the competition name from Utils.getCompetitionStringByName, which differs
            // from the resource lookup used in getTitle.
            String competitionName = Utils.getCompetitionStringByName(context, this.getMetadata().getCompetitionType());
            title = context.getString(titleId, competitionName);
        } else {
            title = context.getString(titleId);
        }
        return title;
    }

    @Override
    public String getExtendedInfo(Context context) {
        // The key ends with the goal. For a championship with goal "win" the key is
        // "message_competition_ready_championship_expanded_info_win".
        int infoId = Utils.getResourceByName(context, "string", "message_competition_ready_" + this
                .getCompetitionType() + "_expanded_info_" + this.getMetadata().getGoal());

        // Only the local cup with goal "win" or "good_result" uses a formatted string, and it
        // receives the metal name derived from the level. All other combinations use the plain
        // string. A null type or goal throws at equals.
        if (this.getMetadata().getCompetitionType().equals("local_cup") &&
                (this.getMetadata().getGoal().equals("win") || this.getMetadata().getGoal().equals("good_result"))) {
            return context.getString(infoId, Utils.getMetalLocaleFromLevel(context, getMetadata().getLevel()));
        }

        return context.getString(infoId);
    }

    @Override public String getExtendedButtonText(Context context) {
        // The button key puts the goal between "_expanded_" and "_button", so every type and goal
        // pair needs its own string.
        int buttonTextId = Utils.getResourceByName(context, "string", "message_competition_ready_"
                + this.getCompetitionType() + "_expanded_"
                + this.getMetadata().getGoal() + "_button");
        return context.getString(buttonTextId);
    }

    /**
     * Collapses all championship types to "championship", so string keys need only one set of
     * championship entries; other types pass through unchanged.
     */
    private String getCompetitionType() {
        String type = this.getMetadata().getCompetitionType();
        if (this.getMetadata().isChampionshipType()) {
            type = "championship";
        }
        return type;
    }

    public SeasonGoalInboxMessage(boolean isRead) {
        super(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No subclass fields exist, so writing the base state matches what the Parcel constructor
        // reads.
        super.writeToParcel(dest, flags);
    }

    protected SeasonGoalInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Lets the framework rebuild the message; the metadata it needs comes back through the base
     * class state.
     */
    public static final Parcelable.Creator<SeasonGoalInboxMessage> CREATOR = new Parcelable
            .Creator<SeasonGoalInboxMessage>() {
        @Override
        public SeasonGoalInboxMessage createFromParcel(Parcel source) {
            return new SeasonGoalInboxMessage(source);
        }

        @Override
        public SeasonGoalInboxMessage[] newArray(int size) {
            return new SeasonGoalInboxMessage[size];
        }
    };
}
