/*
 * Turns queued server notification bundles into EmotionalNotification objects, at most one per
 * call. Callers add bundles to a static FIFO queue shared across the process.
 * buildNextNotification polls the head of that queue and maps the bundle's type string to a
 * NotificationServerType. For awards, competition events, sponsor reminders and player purchases,
 * it picks an Emotional preset whose title, message, background and icon resources fill a builder.
 * Awards branch first on league versus cup, then on winning, promotion or relegation, and
 * getAwardIconRes supplies the position badge for promoted and non-relegated league finishes.
 */
package com.galdezo.goldenmanager.notification;

import android.content.Context;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.pojos.club.Award;
import com.galdezo.goldenmanager.notification.model.Emotional;
import com.galdezo.goldenmanager.notification.model.EmotionalNotification;
import com.galdezo.goldenmanager.notification.model.NotificationBundle;
import com.galdezo.goldenmanager.notification.model.NotificationResponse;
import com.galdezo.goldenmanager.util.Utils;

import java.util.LinkedList;
import java.util.Queue;

public class NotificationManager {

    public static boolean enabled = false;

    /**
     * Shared by all callers through static access; as a LinkedList used as a Queue, it hands
     * bundles out in the order they were enqueued.
     */
    private static Queue<NotificationBundle> pending = new LinkedList<>();


    public static void enqueue(final NotificationBundle bundle) {

        // The duplicate check relies on NotificationBundle equality, so a bundle equal to one
        // still pending is dropped. Once the earlier bundle has been polled, an equal bundle can
        // be queued again.
        if (!pending.contains(bundle)) {
            pending.add(bundle);
        }
    }

    /**
     * Each call removes the head bundle even if no notification is built from it. It returns null
     * when the queue is empty or when the type reaches the default branch.
     */
    public static EmotionalNotification buildNextNotification(final Context context) {

        EmotionalNotification.Builder builder = null;

        final NotificationBundle bundle = pending.poll();
        if (bundle != null) {
            final NotificationResponse resp = bundle.getResponse();
            final NotificationHelper.NotificationServerType type =
                    NotificationHelper.NotificationServerType.fromString(bundle.getType());

            switch (type) {
                case AWARD:
                    final Award award = bundle.getAward();

                    // League finishes split three ways: winner, promoted, or neither. The third
                    // case covers both relegation and staying in the division.
                    if (award.isLeague()) {
                        // The message ordinal is looked up by key from the place, so place "3"
                        // reads the localized string "ordinals.ordinal_3".
                        final String positionOrdinal = Utils.getLocalizedString(context, "ordinals.ordinal_" + award.getPlace());

                        if (award.isWinner()) {
                            // Only level "1A" gets the golden winner preset; any other level
                            // string falls to the regular league winner.
                            final Emotional emotional = award.getLevel().equals("1A")
                                    ? Emotional.LEAGUE_WINNER_GOLDEN : Emotional.LEAGUE_WINNER;

                            // The trophy drawable name is built from the award type and the level
                            // converted by Utils.toResourceName, joined as
                            // "wintitle_<type>_<converted level>". The cup-winner badge below uses
                            // the same naming.
                            final String awardResName = "wintitle_" + award.getType() + "_" + Utils.toResourceName(award.getLevel());
                            final int awardIconRes = Utils.getResourceId(context, "drawable", awardResName);

                            builder = new EmotionalNotification.Builder(context, emotional.toString())
                                    .setResponse(resp)
                                    .setTitle(emotional.titleRes)
                                    .setBackground(emotional.backgroundRes)
                                    .setMessage(context.getString(emotional.messageRes, positionOrdinal))
                                    .setIcon(awardIconRes);
                        } else {

                            if (award.isPromoted()) {
                                final Emotional emotional = Emotional.LEAGUE_PROMOTED;
                                // Promoted teams keep the preset's own icon as the main icon and
                                // get the position badge as a secondary icon.
                                final int resId = getAwardIconRes(context, award);

                                builder = new EmotionalNotification.Builder(context, emotional.toString())
                                        .setResponse(resp)
                                        .setTitle(emotional.titleRes)
                                        .setBackground(emotional.backgroundRes)
                                        .setMessage(context.getString(emotional.messageRes, positionOrdinal))
                                        .setIcon(emotional.iconRes)
                                        .setSecondaryIcon(resId);
                            } else {
                                // Relegation and permanence share one builder. For relegation, the
                                // message takes no ordinal argument and the secondary icon is 0;
                                // permanence gets the ordinal and the position badge.
                                final Emotional emotional = (award.isRelegated()) ? Emotional.LEAGUE_RELEGATION :
                                        Emotional.LEAGUE_PERMANENCE;

                                builder = new EmotionalNotification.Builder(context, emotional.toString())
                                        .setResponse(resp)
                                        .setTitle(emotional.titleRes)
                                        .setBackground(emotional.backgroundRes)
                                        .setMessage((award.isRelegated())
                                                ? context.getString(emotional.messageRes)
                                                : context.getString(emotional.messageRes, positionOrdinal))
                                        .setIcon(emotional.iconRes)
                                        .setSecondaryIcon((!award.isRelegated()) ? getAwardIconRes(context, award) : 0);
                            }
                        }
                    } else { // Cups

                        final Emotional emotional;

                        // The cup preset is chosen by comparing the award type with the Champions
                        // League, Challenge League and Kerad tourney keys, in that order. Any
                        // other type, including unknown ones, falls to the GM cup presets.
                        if (award.getType().equals(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getKey())) {
                            emotional = (award.isWinner()) ? Emotional.CHAMPION_WINNERS : Emotional.CHAMPION_KO;
                        } else if (award.getType().equals(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getKey())) {
                            emotional = (award.isWinner()) ? Emotional.CHALLENGE_WINNERS : Emotional.CHALLENGE_KO;
                        } else if (award.getType().equals(CompetitionsHelper.Type.KERAD_TOURNEY.getKey())) {
                            emotional = (award.isWinner()) ?  Emotional.KERAD_WINNERS : Emotional.KERAD_KO;
                        } else {
                            emotional = (award.isWinner()) ?  Emotional.GMCUP_WINNERS : Emotional.GMCUP_KO;
                        }


                        // Cup winners show the trophy drawable resolved by name, while knocked-out
                        // teams show the preset's fixed icon.
                        final int badgeRes = (award.isWinner())
                                ? Utils.getResourceId(context, "drawable", "wintitle_"
                                + award.getType() + "_" + Utils.toResourceName(award.getLevel()))
                                : emotional.iconRes;

                        builder = new EmotionalNotification.Builder(context, emotional.toString())
                                .setResponse(resp)
                                .setTitle(emotional.titleRes)
                                .setMessage(context.getResources().getString(emotional.messageRes))
                                .setBackground(emotional.backgroundRes)
                                .setIcon(badgeRes);
                    }
                    break;
                case COMPETITION_EVENT:
                    // Competition events carry no award or player data here, so the LEAGUE_READY
                    // preset is used unchanged, with only the server response attached.
                    builder = new EmotionalNotification.Builder(context, Emotional.LEAGUE_READY.toString())
                            .setResponse(resp)
                            .setTitle(Emotional.LEAGUE_READY.titleRes)
                            .setMessage(context.getResources().getString(Emotional.LEAGUE_READY.messageRes))
                            .setBackground(Emotional.LEAGUE_READY.backgroundRes)
                            .setIcon(Emotional.LEAGUE_READY.iconRes);
                    break;
                case SPONSORS_REMINDER:
                    builder = new EmotionalNotification.Builder(context, Emotional.SPONSOR_REMINDER.toString())
                            .setResponse(resp)
                            .setTitle(Emotional.SPONSOR_REMINDER.titleRes)
                            .setMessage(context.getResources().getString(Emotional.SPONSOR_REMINDER.messageRes))
                            .setBackground(Emotional.SPONSOR_REMINDER.backgroundRes)
                            .setIcon(Emotional.SPONSOR_REMINDER.iconRes);
                    break;
                case PLAYER_PURCHASE:
                    final String playerName = bundle.getPlayer().getName();
                    // A one-element array holding the player's large headshot URL, passed to the
                    // builder as its image list.
                    final String[] urls = {bundle.getPlayer().getBigHeadshotUrl()};
                    final int level = bundle.getPlayer().getLevel();

                    final Emotional emotional;
                    // The bounds are inclusive: level 80 or more gives gold, 70 to 79 gives
                    // silver, and anything lower, for example 69, gives bronze.
                    if (level >= 80) {
                        emotional = Emotional.PlAYER_PURCHASE_GOLD;
                    } else if (level >= 70) {
                        emotional = Emotional.PlAYER_PURCHASE_SILVER;
                    } else {
                        emotional = Emotional.PlAYER_PURCHASE_BRONZE;
                    }

                    builder = new EmotionalNotification.Builder(context, emotional.toString())
                            .setResponse(resp)
                            .setTitle(emotional.titleRes)
                            .setMessage(context.getResources().getString(emotional.messageRes, playerName))
                            .setBackground(emotional.backgroundRes)
                            .setIcon(emotional.iconRes)
                            .setImageUrls(urls);
                    break;
                default:
                    break;
            }

        }
        // builder stays null only when the queue was empty or the type hit the default branch;
        // every handled case assigns it.
        return (builder != null) ? builder.build() : null;
    }

    // Picks the league position drawable: place 2 includes the metal, place 3 the place only, otherwise a default.
    private static int getAwardIconRes(final Context context, final Award award) {
        // Any place other than "2" or "3", such as "1" or "4", keeps this default name. The
        // comparison is on the place string, so case-insensitivity has no effect on digits.
        String drawableName = "league_monolith";
        final String awardPlace = award.getPlace();

        if (awardPlace.equalsIgnoreCase("2")) {
            drawableName = "league_position_" + awardPlace + "_" + award.getMetal();
        } else if (awardPlace.equalsIgnoreCase("3")) {
            drawableName = "league_position_" + awardPlace;
        }

        // Converts the chosen drawable name into a resource id through Utils.getResourceId, the
        // same lookup used for the trophy icons above.
        return Utils.getResourceId(context, "drawable", drawableName);
    }
}
