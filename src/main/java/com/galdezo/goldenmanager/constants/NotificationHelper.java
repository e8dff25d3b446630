/*
 * Holds the app's notification presets as enums that map each display choice to an Android
 * resource id: size, colour type, character image, button label, extra button label and
 * background. NotificationEventBundle combines one value of each with title, subtitle and text
 * string ids into a named preset that callers read through public final fields, and no field can
 * change after construction. A caller gets a bundle by naming the constant, by a case-insensitive
 * name lookup through findByName, or by handing a built Notification to findByNotification, which
 * maps it back through its size and three string ids. NotificationServerType separately turns a
 * type string into a constant, falling back to NONE. Across the bundles, -1 fills every string
 * slot a preset leaves empty, and null fills every enum slot it leaves empty.
 */
package com.galdezo.goldenmanager.constants;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;

/**
 * Helper regarding all notification information
 */
public class NotificationHelper {


    //region -------------------- Enums --------------------

    /* size values of the notifications */
    public static enum NotificationSize {HALF_SCREEN, HALF_SCREEN_ACCEPT_DISCARD, FULL_SCREEN, WRAP}

    /* color values for the type of notification */
    public static enum NotificationType {
        /**
         * Each type stores a colour resource id, so a bundle's colour is
         * bundle.type.colorResource; GARDENERS leaves type null, so that chain throws a
         * NullPointerException for it.
         */
        ALERT(R.color.red_transparent_90),
        CONFIRMATION(R.color.light_green_transparent_90),
        INFORMATION(R.color.light_blue_transparent_90),
        NEUTRAL(R.color.dark_gray_transparent_90);

        /**
         * Set once by the constructor; being public final, it is read directly and nothing can
         * reassign it.
         */
        public final int colorResource;

        NotificationType(int colorResource) {
            this.colorResource = colorResource;
        }
    }

    /* characters immediately available to be used inside the notifications */
    public static enum NotificationCharacter {
        /**
         * Each character stores a drawable id reached through a bundle as
         * bundle.character.imageResource.
         */
        BEN(R.drawable.ben_hd),
        LENNY(R.drawable.lenny_hd),
        JULIA(R.drawable.julia_hd),
        FRANK(R.drawable.frank_hd),
        /**
         * NONE stores 0 where the other four store drawable ids, and LOGIN_SUPPORT is the only
         * bundle using it; the three PLAYER_PURCHASED bundles leave character null instead, so
         * code reading characters meets two different forms of "no character".
         */
        NONE(0);

        /**
         * Drawable resource id read by callers; for NONE it is 0 rather than a drawable reference.
         */
        public final int imageResource;

        NotificationCharacter(int imageResource) {
            this.imageResource = imageResource;
        }
    }

    /**
     * Unlike the other enums in this class, these constants carry no resource id and are reached
     * from text through fromString.
     */
    public enum NotificationServerType {
        NONE,
        PLAYER_PURCHASE,
        AWARD,
        COMPETITION_EVENT,
        /**
         * None of these five names equals a NotificationEventBundle name (the bundle is
         * SPONSOR_REMINDER, without the S), so passing one of them to findByName returns null.
         */
        SPONSORS_REMINDER;

        /**
         * Compares the argument, ignoring case, with each constant's toString, which here is its
         * declared name, and returns the first match; for example "award" and "Award" both give
         * AWARD.
         */
        public static NotificationServerType fromString(String type) {
            for (NotificationServerType value : NotificationServerType.values()) {
                if (value.toString().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            // A null, empty or unknown string fails every comparison and lands here, so this
            // method never returns null and an unknown type looks the same as an explicit NONE.
            return NONE;
        }
    }

    /* Unique reference to every notification event defined in the app */
    public static enum NotificationEventBundle {

        //region ---------- Essential no-light ----------
        INGOTS_NEEDED(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                NotificationCallToAction.BUY_INGOTS,
                null,
                null,
                R.string.popups_buy_money_not_enough_ingots_title,
                -1,
                R.string.popups_buy_money_not_enough_ingots_message),
        /**
         * Arguments follow the constructor order: size, type, character, call to action, extra
         * action, emotional event, then the title, subtitle and text string ids. Like most
         * half-screen popups, this one fills title and text and puts -1 in the subtitle slot. A
         * Notification must carry -1 there too for findByNotification to map back to it.
         */
        MONEY_NEEDED(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.popups_buy_money_not_enough_money_title,
                -1,
                R.string.popups_buy_money_not_enough_money_message),
        /**
         * INFORMATION selects the light blue colour where the neighbouring alerts use red; type
         * plays no part in findByNotification, so colour alone never separates two bundles.
         */
        SELL_PLAYER(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.BEN,
                NotificationCallToAction.SEE,
                null,
                null,
                R.string.alignment_sell_player_title,
                -1,
                R.string.popups_action_sell_offers),
        /**
         * Same layout as SELL_PLAYER, with FRANK and the BUY_IT button; its title and text ids
         * alone separate it in findByNotification.
         */
        DIRECT_PURCHASE(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.FRANK,
                NotificationCallToAction.BUY_IT,
                null,
                null,
                R.string.popups_market_player_purchase_title,
                -1,
                R.string.popups_market_player_purchase_text),
        /**
         * findByNotification separates this from the other FRANK alerts only through its title and
         * text ids, since every one of them has the same size and an empty subtitle.
         */
        SPONSOR_REMINDER(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                NotificationCallToAction.SEE_OFFERS,
                null,
                null,
                R.string.notifications_sponsors_reminder_title,
                -1,
                R.string.notifications_sponsors_reminder_message
        ),
        /**
         * The MOVE button goes with this alert; no other bundle uses MOVE, so a caller can tell
         * this preset apart from its button alone.
         */
        SELL_PLAYER_ERROR_STARTER(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.BEN,
                NotificationCallToAction.MOVE,
                null,
                null,
                R.string.warning_issue_starting_lineup,
                -1,
                R.string.warning_squad_sell_starting),
        /**
         * JULIA with OK; the same title-and-text layout as the alerts above, but the INFORMATION
         * type gives it the blue colour.
         */
        CLUB_FREE_EDITION(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.JULIA,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.club_profile_edition_title,
                -1,
                R.string.club_profile_edition_text),
        /**
         * Full-screen, yet laid out like a half-screen popup: title set, subtitle -1, no call to
         * action, and no emotional event, so it has no background drawable. HISTORY_NO_PURCHASES
         * and FILTER_NOT_FOUND follow the same pattern.
         */
        NO_TROPHIES(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.JULIA,
                null,
                null,
                null,
                R.string.notifications_no_trophies_title,
                -1,
                R.string.notifications_no_trophies_message),
        //endregion

        //region ---------- Common - accept/discard  actions -----------
        ACCEPT_DISCARD(NotificationSize.HALF_SCREEN_ACCEPT_DISCARD, NotificationType.ALERT, NotificationCharacter.LENNY, null, null, null, R.string.popups_error_edit_lineup_title, -1, R.string.popups_error_edit_lineup_text),
        /**
         * Same size, title, subtitle and text as ACCEPT_DISCARD and differs only in character, so
         * findByNotification returns ACCEPT_DISCARD for a notification built from either; reaching
         * this one needs the constant itself or findByName.
         */
        CLUB_ACCEPT_DISCARD(NotificationSize.HALF_SCREEN_ACCEPT_DISCARD, NotificationType.ALERT, NotificationCharacter.JULIA, null, null, null, R.string.popups_error_edit_lineup_title, -1, R.string.popups_error_edit_lineup_text),
        //endregion

        //region ---------- Club status -----------
        PLAYER_PURCHASED_BRONZE(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                null,
                NotificationCallToAction.GO_TO_LINEUP,
                null,
                NotificationEmotionalEvent.PLAYER_BOUGHT,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title),
        /**
         * Every field equals PLAYER_PURCHASED_BRONZE, including all three string ids, so
         * findByNotification always answers BRONZE and only the constant name tells this one
         * apart.
         */
        PLAYER_PURCHASED_SILVER(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                null,
                NotificationCallToAction.GO_TO_LINEUP,
                null,
                NotificationEmotionalEvent.PLAYER_BOUGHT,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title),
        /**
         * Identical to BRONZE and SILVER in every field; like them it leaves character null and
         * fills all three string slots with the same id.
         */
        PLAYER_PURCHASED_GOLDEN(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                null,
                NotificationCallToAction.GO_TO_LINEUP,
                null,
                NotificationEmotionalEvent.PLAYER_BOUGHT,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title,
                R.string.popups_buy_money_not_enough_money_title),
        /**
         * Typical full-screen layout: title -1, subtitle and text set, and a background drawable
         * taken from the emotional event (VACATIONAL here).
         */
        VACATION(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.LENNY,
                NotificationCallToAction.GO_TO_MARKET,
                null,
                NotificationEmotionalEvent.VACATIONAL,
                -1,
                R.string.notifications_vacation_title,
                R.string.notifications_vacation_message),
        /**
         * Shares text, size and background with VACATION; the subtitle id is the only one of the
         * four compared values that differs, and it is enough for findByNotification to tell them
         * apart.
         */
        TRANSFER_WINDOW(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                NotificationCallToAction.GO_TO_MARKET,
                null,
                NotificationEmotionalEvent.VACATIONAL,
                -1,
                R.string.notifications_transfer_window_title,
                R.string.notifications_vacation_message),
        /**
         * REGISTERING_CLUB and CREATING_LEAGUE share character, button and the REGISTERING
         * background; they differ in both subtitle and text ids.
         */
        REGISTERING_CLUB(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                NotificationCallToAction.GO_TO_MARKET,
                null,
                NotificationEmotionalEvent.REGISTERING,
                -1,
                R.string.club_registering_club,
                R.string.notifications_registering_message),
        /**
         * Shares its text id with NO_LEAGUE_MATCHES and NO_GM_CUP; each has its own subtitle,
         * which is what keeps them apart in findByNotification.
         */
        NO_FORTHCOMING_MATCHES(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_fccmatches_title,
                R.string.notifications_soon_message),
        /**
         * Uses the REGISTERING background and GO_TO_MARKET button like REGISTERING_CLUB, with its
         * own subtitle and text.
         */
        CREATING_LEAGUE(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                NotificationCallToAction.GO_TO_MARKET,
                null,
                NotificationEmotionalEvent.REGISTERING,
                -1,
                R.string.notifications_no_forthcoming_matches_title,
                R.string.notifications_no_forthcoming_matches_message),
        /**
         * No call to action, so the full-screen view for it has no button label to read; callers
         * must expect a null callToAction.
         */
        FIRSTIME_USER_WITHOUT_CHAMPIONSHIP(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.popups_championship_new_competitions_title,
                R.string.popups_championship_new_competitions_text
        ),
        /**
         * These three entries share size and text and differ only in subtitle. That subtitle is all
         * findByNotification has to separate them.
         */
        OLDUSER_NO_CHAMPIONS(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.popups_championship_no_competition_champions,
                R.string.popups_championship_no_competition_text
        ),
        OLDUSER_NO_CHALLENGE(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.popups_championship_no_competition_challenge,
                R.string.popups_championship_no_competition_text
        ),
        OLDUSER_NO_KERAD(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.popups_championship_no_competition_kerad,
                R.string.popups_championship_no_competition_text
        ),
        /**
         * Text id equals NO_FORTHCOMING_MATCHES and NO_GM_CUP; the subtitle is the distinguishing
         * value.
         */
        NO_LEAGUE_MATCHES(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_league_title,
                R.string.notifications_soon_message),
        /**
         * NO_GM_CUP and the two bundles after it share this subtitle, and their text ids are what
         * set them apart.
         */
        NO_GM_CUP(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_gm_cup_title,
                R.string.notifications_soon_message),
        /**
         * Same subtitle as NO_GM_CUP with its own text, so findByNotification separates the two
         * through the text id.
         */
        NO_GM_CUP_BEGINNING_OF_SESSION(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_gm_cup_title,
                R.string.notifications_no_gm_cup_beginning_of_season
        ),
        /**
         * The third bundle with the shared GM cup subtitle; only its text id differs from the
         * other two.
         */
        NO_GM_CUP_NO_GENERATED(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_gm_cup_title,
                R.string.notifications_no_gm_cup_message
        ),
        /**
         * Same character, background and empty button slot as the other no-match bundles; its own
         * subtitle and text separate it.
         */
        NO_COMPETITION_MATCHES(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                NotificationEmotionalEvent.NO_MATCHES,
                -1,
                R.string.notifications_no_competition_matches_title,
                R.string.notifications_no_competition_matches_message),
        /**
         * The three FINANCES bundles use FRANK and the FINANCES background, each with its own
         * subtitle and text.
         */
        AWAY_MATCH(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.FRANK,
                null,
                null,
                NotificationEmotionalEvent.FINANCES,
                -1,
                R.string.club_economy_next_match_away_title,
                R.string.club_finances_next_match_away_message),
        /**
         * Follows AWAY_MATCH's layout with its own subtitle and text; no button, since
         * callToAction is null.
         */
        FINANCES_NO_LEAGUE(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.FRANK,
                null,
                null,
                NotificationEmotionalEvent.FINANCES,
                -1,
                R.string.club_finances_information_no_league_title,
                R.string.club_finances_information_no_league_message),
        /**
         * Last FINANCES bundle; like the other two it has no call to action.
         */
        SPONSORS_FIRST_NO_LEAGUE(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.FRANK,
                null,
                null,
                NotificationEmotionalEvent.FINANCES,
                -1,
                R.string.club_sponsors_negotiating,
                R.string.club_sponsors_preseason_negotiating_sponsors_message),
        //endregion

        //region ---------- Season preview -----------
        BEFORE_MATCH(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.LENNY,
                null,
                null,
                NotificationEmotionalEvent.BEFORE_MATCH,
                -1,
                R.string.notifications_before_match_title,
                R.string.notifications_before_match_message),
        /**
         * LIVE_MATCH is the only bundle with the GO_TO_MATCH button and the LIVE_MATCH background.
         */
        LIVE_MATCH(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.LENNY,
                NotificationCallToAction.GO_TO_MATCH,
                null,
                NotificationEmotionalEvent.LIVE_MATCH,
                -1,
                R.string.notifications_live_match_title,
                R.string.notifications_live_match_message),
        /**
         * Full-screen with title -1 and a subtitle, but no emotional event and therefore no
         * background drawable, unlike the other full-screen subtitle bundles.
         */
        TRAINING_PLANNED(
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.LENNY,
                null,
                null,
                null,
                -1,
                R.string.trainings_assessor_congratulating_title,
                R.string.trainings_assessor_congratulating_message),
        /**
         * Half-screen alert with OK, using the usual title-and-text layout with subtitle -1.
         */
        TRAININGS_NOT_ENOUGH_TIME(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.trainings_assessor_not_enough_time_title,
                -1,
                R.string.trainings_assessor_not_enough_time_message
        ),
        /**
         * A half-screen preset that uses the subtitle layout (title -1) and has no button. It
         * shares its subtitle with INGOTS_API_ERROR, so the text id alone tells the two apart.
         */
        INGOTS_GENERIC_ERROR(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                null,
                null,
                null,
                -1,
                R.string.alignment_coins_packages_oops,
                R.string.alignment_coins_packages_error_prepare_buying
        ),
        /**
         * Differs from INGOTS_GENERIC_ERROR only in its text id.
         */
        INGOTS_API_ERROR(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                null,
                null,
                null,
                -1,
                R.string.alignment_coins_packages_oops,
                R.string.alignment_coins_packages_error_billing_api
        ),
        /**
         * Title and text are both -1 here, so findByNotification returns this bundle for any
         * half-screen notification whose title and text are both -1 and whose subtitle is this one.
         */
        INGOTS_RECEIVED(
                NotificationSize.HALF_SCREEN,
                NotificationType.CONFIRMATION,
                NotificationCharacter.FRANK,
                NotificationCallToAction.OK,
                null,
                null,
                -1,
                R.string.alignment_coins_packages_ingots_recieved,
                -1
        ),
        /**
         * Uses NotificationCharacter.NONE, so bundle.character.imageResource gives 0 here rather
         * than a drawable id.
         */
        LOGIN_SUPPORT(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.NONE,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.popups_signup_info_title,
                -1,
                R.string.popups_signup_info_message_1
        ),
        /**
         * Half-screen, yet it carries the BEFORE_MATCH emotional event and so gets the same
         * background drawable as the full-screen BEFORE_MATCH. Its different size already keeps
         * findByNotification from mixing the two.
         */
        BEFORE_MATCH_MYTEAM(
                NotificationSize.HALF_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.LENNY,
                null,
                null,
                NotificationEmotionalEvent.BEFORE_MATCH,
                -1,
                R.string.next_match_notification_warming_up_title,
                R.string.next_match_notification_warming_up_message
        ),
        /**
         * Shares its title with BEFORE_MATCH_LINEUP_CHANGED; the text id separates them, and type
         * INFORMATION versus ALERT changes only the colour.
         */
        BEFORE_MATCH_LINEUP(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.LENNY,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.popups_lineup_before_match_title,
                -1,
                R.string.popups_lineup_before_match_message
        ),
        /**
         * Same title as BEFORE_MATCH_LINEUP, with ALERT colouring and its own text.
         */
        BEFORE_MATCH_LINEUP_CHANGED(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.popups_lineup_before_match_title,
                -1,
                R.string.popups_lineup_before_match_changes_message
        ),
        /**
         * Start of the lineup group: all use LENNY, half-screen and the title-and-text layout, and
         * differ in type, button and strings.
         */
        LINEUP_FIRST_WRONG_POSITION(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.LENNY,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.popups_lineup_wrong_position_title,
                -1,
                R.string.popups_lineup_wrong_position_message
        ),
        /**
         * REPLACE button, shared with LINEUP_RED_CARD; the two differ in title and text.
         */
        LINEUP_ISSUES(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.REPLACE,
                null,
                null,
                R.string.popups_lineup_issues_title,
                -1,
                R.string.popups_lineup_issues_message
        ),
        /**
         * Same button and colour as LINEUP_ISSUES, with its own title and text.
         */
        LINEUP_RED_CARD(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.REPLACE,
                null,
                null,
                R.string.popups_lineup_red_card_title,
                -1,
                R.string.popups_lineup_red_card_message
        ),
        /**
         * TREAT button, used by no other bundle.
         */
        LINEUP_INJURY(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.TREAT,
                null,
                null,
                R.string.popups_lineup_injury_title,
                -1,
                R.string.popups_lineup_injury_message
        ),
        /**
         * TRAIN button, used by no other bundle.
         */
        LINEUP_STAMINA_RECOVERY(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.TRAIN,
                null,
                null,
                R.string.popups_lineup_stamina_under_80_title,
                -1,
                R.string.popups_lineup_stamina_under_80_message
        ),
        /**
         * SIGN_UP button, used by no other bundle.
         */
        LINEUP_SHORT_SQUAD(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.LENNY,
                NotificationCallToAction.SIGN_UP,
                null,
                null,
                R.string.warning_issue_short_squad,
                -1,
                R.string.popups_lineup_team_too_small_message
        ),
        //endregion

        //region ---------- Update & Login -----------
        VERSION_UPDATE_REQUIRED(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.JULIA,
                NotificationCallToAction.UPDATE,
                null,
                NotificationEmotionalEvent.UPDATE,
                R.string.popups_warning_update_title,
                -1,
                R.string.popups_warning_update_mandatory_text
        ),
        /**
         * Same title as VERSION_UPDATE_REQUIRED but with a second button (KEEP_PLAYING) and its
         * own text. The UPDATE emotional event carries -1 as background, so these half-screen
         * popups get no drawable from it.
         */
        VERSION_UPDATE_AVAILABLE(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.JULIA,
                NotificationCallToAction.UPDATE,
                NotificationExtraAction.KEEP_PLAYING,
                NotificationEmotionalEvent.UPDATE,
                R.string.popups_warning_update_title,
                -1,
                R.string.popups_warning_update_optional_text
        ),
        /**
         * One of three bundles with an extra action, here STAY_SIGNED_IN next to the LOGOUT
         * button.
         */
        LOGGING_OUT(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.JULIA,
                NotificationCallToAction.LOGOUT,
                NotificationExtraAction.STAY_SIGNED_IN,
                NotificationEmotionalEvent.LOGGING_OUT,
                R.string.popups_logging_out_title,
                -1,
                R.string.popups_logging_out_message
        ),
        /**
         * Uses the STAY_SIGNED_IN_CAPS extra label rather than STAY_SIGNED_IN; its LEAVE_WIZARD
         * emotional event also carries -1 as background.
         */
        LEAVE_WIZARD(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.JULIA,
                NotificationCallToAction.EXIT,
                NotificationExtraAction.STAY_SIGNED_IN_CAPS,
                NotificationEmotionalEvent.LEAVE_WIZARD,
                R.string.popups_leave_wizard_title,
                -1,
                R.string.popups_leave_wizard_message
        ),
        //endregion

        //region ---------- Player sell offer -----------
        PLAYER_OFFER(
                NotificationSize.HALF_SCREEN,
                NotificationType.INFORMATION,
                NotificationCharacter.BEN,
                NotificationCallToAction.ACCEPT,
                null,
                null,
                -1,
                R.string.popups_action_sell_offer_title,
                R.string.popups_action_sell_offer_body
        ),
        //endregion

        //region ---------- Gardeners ----------
        GARDENERS (
                null,
                null,
                NotificationCharacter.JULIA,
                null,
                null,
                NotificationEmotionalEvent.GARDENERS,
                -1,
                R.string.common_maintenance_title,
                R.string.common_maintenance_message
        ),
        //endregion

        //region --------- Signup ---------
        TEAM_SIGNUP_ERROR (
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.JULIA,
                NotificationCallToAction.TRY_AGAIN,
                null,
                null,
                R.string.signup_create_team_title_error,
                -1,
                R.string.signup_create_team_text_error
        ),
        /**
         * ERROR_GOOGLE_PLUS and ERROR_FACEBOOK share character, colour and the PLEASE_TRY_AGAIN
         * button, and differ only in title and text.
         */
        ERROR_GOOGLE_PLUS (
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.JULIA,
                NotificationCallToAction.PLEASE_TRY_AGAIN,
                null,
                null,
                R.string.popups_signup_cancel_google_title,
                -1,
                R.string.popups_signup_cancel_google_text
        ),
        /**
         * Same layout as ERROR_GOOGLE_PLUS, with its own title and text ids.
         */
        ERROR_FACEBOOK (
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.JULIA,
                NotificationCallToAction.PLEASE_TRY_AGAIN,
                null,
                null,
                R.string.popups_signup_cancel_facebook_title,
                -1,
                R.string.popups_signup_cancel_facebook_text
        ),
        /**
         * FRANK alert with OK, in the title-and-text layout.
         */
        NO_VIDEOS_AVAILABLES (
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                NotificationCallToAction.OK,
                null,
                null,
                R.string.gm_tv_no_available_videos_title,
                -1,
                R.string.gm_tv_no_available_videos
        ),
        //endregion

        //region --------- Status ---------
        FULL_SQUAD(
                NotificationSize.HALF_SCREEN,
                NotificationType.ALERT,
                NotificationCharacter.FRANK,
                NotificationCallToAction.BUY_INGOTS,
                null,
                null,
                R.string.popups_full_squad_title,
                -1,
                R.string.popups_full_squad_message),
        //endregion

        //region --------- History ---------
        HISTORY_NO_PURCHASES (
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                null,
                null,
                null,
                R.string.popups_market_history_title,
                -1,
                R.string.popups_market_history_text
                ),
        //endregion

        //region --------- No results ---------
        FILTER_NOT_FOUND (
                NotificationSize.FULL_SCREEN,
                NotificationType.NEUTRAL,
                NotificationCharacter.BEN,
                NotificationCallToAction.TRY_SEARCH,
                null,
                null,
                R.string.popups_market_filter_title,
                -1,
                R.string.popups_market_filter_text
        );
        //endregion

        public static NotificationEventBundle findByName(String name) {
            // Looks up a bundle by its constant name, ignoring case, so "vacation" returns
            // VACATION.
            for (NotificationEventBundle bundle : NotificationEventBundle.values()) {
                // name() is used here, while NotificationServerType.fromString uses toString; for
                // enums without an override both give the declared name.
                if (bundle.name().equalsIgnoreCase(name)) {
                    return bundle;
                }
            }
            // An unknown or null name ends here: equalsIgnoreCase(null) is false for every
            // constant. Unlike fromString there is no fallback constant, so callers must check for
            // null.
            return null;
        }

        /**
         * Matches on size, titleResource, subtitleResource and textResource only, and returns the
         * first bundle in declaration order whose four values all equal the notification's. Type,
         * character and actions are ignored, so bundles that agree on those four can't be told
         * apart, and reordering constants changes the result. A null notification throws on the
         * first iteration. When nothing matches the result is null.
         */
        public static NotificationEventBundle findByNotification(Notification notificationInstance) {
            for (NotificationEventBundle bundle : NotificationEventBundle.values()) {

                // Enums compare by identity, so == is exact; a notification whose size is null
                // matches only GARDENERS, the one bundle declared with a null size.
                boolean sameSize = bundle.size == notificationInstance.getNotificationSize();
                // Resource ids compare as plain ints, so an empty slot matches only when the
                // notification also carries exactly -1 there, not 0 or any other value.
                boolean sameTitle = bundle.titleResource == notificationInstance.getTitleResource();
                boolean sameText = bundle.textResource == notificationInstance.getTextResource();
                // The notification's getTextTitleResource value is the one paired with the
                // bundle's subtitle slot.
                boolean sameSubtitle = bundle.subtitleResource == notificationInstance.getTextTitleResource();
                if (sameSize && sameTitle && sameText && sameSubtitle) {
                    return bundle;
                }
            }
            return null;
        }

        /**
         * Null only for GARDENERS; every other bundle sets a size.
         */
        public final NotificationSize size;
        /**
         * Selects the colour; null only for GARDENERS.
         */
        public final NotificationType type;

        /**
         * Null for the three PLAYER_PURCHASED bundles; LOGIN_SUPPORT uses NONE instead.
         */
        public final NotificationCharacter character;
        /**
         * Main button label source; null in many bundles, so callers must check before reading
         * labelResource.
         */
        public final NotificationCallToAction callToAction;
        /**
         * Set only by VERSION_UPDATE_AVAILABLE, LOGGING_OUT and LEAVE_WIZARD; null in every other
         * bundle.
         */
        public final NotificationExtraAction extraAction;
        /**
         * Supplies the background through backgroundResource; null for most half-screen bundles
         * and for some full-screen ones, such as NO_TROPHIES and TRAINING_PLANNED.
         */
        public final NotificationEmotionalEvent emotionalEvent;

        /**
         * String resource ids, with -1 marking an unused slot; full-screen bundles usually fill
         * subtitle and text, half-screen ones title and text.
         */
        public final int titleResource;
        public final int subtitleResource;
        public final int textResource;

        /**
         * Stores each argument as given, with no checks: nulls and -1 pass straight into the
         * fields.
         */
        NotificationEventBundle(NotificationSize size, NotificationType type,
                                NotificationCharacter character, NotificationCallToAction callToAction,
                                NotificationExtraAction extraAction, NotificationEmotionalEvent emotionalEvent,
                                int titleResource, int subtitleResource, int textResource) {
            this.size = size;
            this.type = type;

            this.character = character;
            this.callToAction = callToAction;
            this.extraAction = extraAction;
            this.emotionalEvent = emotionalEvent;

            this.titleResource = titleResource;
            this.subtitleResource = subtitleResource;
            this.textResource = textResource;
        }
    }

    /**
     * Each constant stores the string id of the main button label, reached as
     * bundle.callToAction.labelResource.
     */
    public static enum NotificationCallToAction {
        BUY_INGOTS(R.string.dashboard_menu_ingots),
        GET_MONEY(R.string.popups_action_get_money),
        GO_TO_LINEUP(R.string.notifications_action_goto_lineup),
        OK(R.string.buttons_ok),
        ACCEPT(R.string.buttons_accept),
        SEE(R.string.common_action_see),                        /* see player (sell) offers */
        SEE_OFFERS(R.string.club_action_see_offer),             /* see sponsors offers */
        MOVE(R.string.common_action_move),                      /* move starting player before doing sell offer */
        GO_TO_MARKET(R.string.dashboard_menu_market),
        GO_TO_MATCH(R.string.dashboard_when_playing_title),
        UPDATE(R.string.popups_warning_update_action_1),
        REPLACE(R.string.common_action_replace),
        SIGN_UP(R.string.common_action_sign_up),
        TREAT(R.string.common_action_treat),
        TRAIN(R.string.popups_lineup_stamina_under_80_action),
        TRY_AGAIN(R.string.common_try_again_caps),
        PLEASE_TRY_AGAIN(R.string.popups_signup_try_again_action),
        LOGOUT(R.string.settings_logout),
        EXIT(R.string.popups_leave_wizard_exit_caps),
        TRY_SEARCH(R.string.popups_market_filter_action),
        BUY_IT(R.string.popups_market_player_purchase_action)
        ;

        /**
         * String resource id for the button label, fixed at construction.
         */
        public final int labelResource;

        NotificationCallToAction(int labelResource) {
            this.labelResource = labelResource;
        }
    }

    /**
     * Labels for an optional second button; only three bundles set one.
     */
    public static enum NotificationExtraAction {
        SHARE(R.string.common_action_buy_now),
        KEEP_PLAYING(R.string.popups_warning_update_optional_action_2),
        STAY_SIGNED_IN(R.string.popups_logging_out_stay_signed_in),
        STAY_SIGNED_IN_CAPS(R.string.popups_leave_wizard_stay_signed_in_caps);

        /**
         * String resource id for the second button's label.
         */
        public final int textResource;

        NotificationExtraAction(int textResource) {
            this.textResource = textResource;
        }
    }

    /**
     * Maps each emotional event to a background drawable id, read as
     * bundle.emotionalEvent.backgroundResource.
     */
    public static enum NotificationEmotionalEvent {

        /**
         * PLAYER_BOUGHT and NO_MATCHES point at the same drawable, so they share a background.
         */
        PLAYER_BOUGHT(R.drawable.stadium_night),
        VACATIONAL(R.drawable.vacation_bg),
        REGISTERING(R.drawable.stadium_zoomed_empty_bg),
        NO_MATCHES(R.drawable.stadium_night),
        BEFORE_MATCH(R.drawable.beforematch_bg),
        LIVE_MATCH(R.drawable.livematch_bg),
        FINANCES(R.drawable.wood_bg),
        GARDENERS(R.drawable.gardeners),
        /**
         * UPDATE, LOGGING_OUT and LEAVE_WIZARD carry -1 instead of a drawable id; they are used
         * only by half-screen bundles.
         */
        UPDATE(-1),
        LOGGING_OUT(-1),
        LEAVE_WIZARD(-1);

        /**
         * Background drawable id, or -1 for the three events that have none.
         */
        public final int backgroundResource;

        NotificationEmotionalEvent(int backgroundResource) {
            this.backgroundResource = backgroundResource;
        }
    }
    //endregion
}
