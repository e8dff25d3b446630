/*
 * Lists each kind of emotional message as a fixed bundle of Android resource ids: title, image,
 * message text and button text. Each constant also has an event name string and two raw resources
 * held as inMusicRes and outMusicRes. All fields are public, final and set once by one of two
 * constructors. The seven-argument constructor is used by every constant except one, and the
 * five-argument one fills in both raw resources with defaults. Nothing here reads the values;
 * callers take them straight from the constant.
 */
package com.galdezo.goldenmanager.message.model;

import com.galdezo.goldenmanager.R;

public enum Emotional {

    /**
     * The three purchase tiers share their title, text, button, event name and both sounds, and
     * differ only in the drawable.
     */
    PlAYER_PURCHASE_GOLD(
            R.string.notifications_player_purchase_title,
            R.drawable.player_purchase_gold,
            R.string.notifications_player_purchase_text,
            R.string.notifications_action_goto_lineup,
            "player_purchased", R.raw.fichajes, R.raw.cancelar_y_cerrar
    ),
    PlAYER_PURCHASE_SILVER(
            R.string.notifications_player_purchase_title,
            R.drawable.player_purchase_silver,
            R.string.notifications_player_purchase_text,
            R.string.notifications_action_goto_lineup,
            "player_purchased", R.raw.fichajes, R.raw.cancelar_y_cerrar
    ),
    PlAYER_PURCHASE_BRONZE(
            R.string.notifications_player_purchase_title,
            R.drawable.player_purchase_bronze,
            R.string.notifications_player_purchase_text,
            R.string.notifications_action_goto_lineup,
            "player_purchased", R.raw.fichajes, R.raw.cancelar_y_cerrar
    ),
    /**
     * The only constant built with the five-argument constructor, so its sounds come from the
     * defaults set there rather than from its own arguments. It reuses the bronze drawable.
     */
    PlAYER_PURCHASE_UNSTARRED(
            R.string.notifications_player_purchase_title,
            R.drawable.player_purchase_bronze,
            R.string.notifications_player_purchase_text,
            R.string.notifications_action_goto_lineup,
            "player_purchased"
    ),
    LEAGUE_WINNER(
            R.string.notifications_emotional_league_winners,
            R.drawable.emotional_award_league_bg,
            R.string.notification_emotional_promotion_message,
            R.string.awards_popup_visit,
            "league_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    /**
     * Identical to LEAGUE_WINNER except for the message string, so the two can share an event name
     * and background.
     */
    LEAGUE_WINNER_GOLDEN(
            R.string.notifications_emotional_league_winners,
            R.drawable.emotional_award_league_bg,
            R.string.notification_emotional_permanence_message,
            R.string.awards_popup_visit,
            "league_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    FRIENDS_LEAGUE_WINNER(
            R.string.notifications_emotional_league_winners,
            R.drawable.emotional_award_friends_league_bg,
            R.string.message_inbox_competition_detail_info,
            R.string.awards_popup_visit,
            "friends_league_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    GMCUP_WINNER(
            R.string.notifications_emotional_local_cup_winners,
            R.drawable.emotional_award_gmcup_bg,
            R.string.notifications_emotional_local_cup_winner,
            R.string.awards_popup_visit,
            "cup_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    CHAMPION_WINNER(
            R.string.notifications_emotional_champions_winners,
            R.drawable.emotional_award_champions_bg,
            R.string.notifications_emotional_champions_winner,
            R.string.awards_popup_visit,
            "champions_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    KERAD_WINNER(
            R.string.notifications_emotional_kerad_winners,
            R.drawable.emotional_award_kerad_bg,
            R.string.notifications_emotional_kerad_winner,
            R.string.awards_popup_visit,
            "kerad_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    CHALLENGE_WINNER(
            R.string.notifications_emotional_challenge_winners,
            R.drawable.emotional_award_challenge_bg,
            R.string.notifications_emotional_challenge_winner,
            R.string.awards_popup_visit,
            "challenge_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    /**
     * -1 is stored in place of a resource id for the image and the message. KIT_PURCHASE does the
     * same, and STORE_PURCHASE also does it for the title, so code that uses these fields cannot
     * assume a valid resource id.
     */
    CLAIM_SPONSORS_REWARD(
            R.string.club_finances_sponsor_claim_title,
            -1,
            -1,
            R.string.buttons_ok,
            "claim_sponsors", R.raw.desplegar_pestana, R.raw.caja_registradora
    ),
    SPONSORS_EMOTIONAL_REMINDER(
            R.string.notifications_sponsors,
            R.drawable.sponsors_reminder_emo_bg,
            R.string.notifications_sponsors_sign,
            R.string.notifications_sponsors_sign_now,
            "sponsors_reminder", R.raw.desplegar_pestana, R.raw.caja_registradora
    ),
    TOUR_WINNERS(
            R.string.notifications_emotional_winners,
            R.drawable.emotional_award_worldtour_bg,
            R.string.notifications_emotional_world_tour_winner,
            R.string.awards_popup_visit,
            "tour_award", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    KIT_PURCHASE(
            R.string.kits_notification_bought_title,
            -1,
            -1,
            R.string.kits_selected_kit_wear_text,
            "kit_unlocked", R.raw.aplauso, R.raw.cancelar_y_cerrar
    ),
    STORE_PURCHASE(
            -1,
            -1,
            -1,
            R.string.common_collect,
            "store_purchase", R.raw.desplegar_pestana, R.raw.cancelar_y_cerrar
    ),
    FRIENDS_LEAGUE_UNLOCK_REMINDER(
            R.string.friends_league_emotional_reminder_title,
            R.drawable.friends_league_reminder_bg,
            R.string.friends_league_feature_available,
            R.string.dashboard_menu_friends_league,
            "friends_league_reminder_three_days", R.raw.desplegar_pestana, R.raw.cancelar_y_cerrar
    ),
    FRIENDS_LEAGUE_UNLOCK_REMINDER_2nd(
            R.string.friends_league_defeat_friends,
            R.drawable.friends_league_reminder_2nd_bg,
            R.string.friends_league_emotional_2nd_reminder_text,
            R.string.dashboard_menu_friends_league,
            "friends_league_reminder_ten_days", R.raw.desplegar_pestana, R.raw.cancelar_y_cerrar
    );

    /**
     * Resource ids from the generated R class, except where a constant passes -1.
     */
    public final int title;
    public final int imageRes;
    public final int message;
    public final int buttonText;

    public final int inMusicRes;
    public final int outMusicRes;
    /**
     * Not unique across constants: "player_purchased" is used by all four purchase entries and
     * "league_award" by both league winner entries, so it cannot be used to tell constants apart.
     */
    public final String eventName;

    /**
     * The argument order differs from the field order: the event name comes before the two raw
     * resource ids.
     */
    Emotional(int title, int imageRes, int message, int buttonText, String eventName,
              int inMusicRes, int outMusicRes) {
        this.title = title;
        this.imageRes = imageRes;
        this.message = message;
        this.buttonText = buttonText;
        this.eventName = eventName;
        this.inMusicRes = inMusicRes;
        this.outMusicRes = outMusicRes;
    }

    /**
     * Sets the sounds to desplegar_pestana and cancelar_y_cerrar. This is the same pair passed
     * explicitly by the friends league reminders and by STORE_PURCHASE, but not the pair used by
     * the other purchase tiers.
     */
    Emotional(int title, int imageRes, int message, int buttonText, String eventName) {
        this.title = title;
        this.imageRes = imageRes;
        this.message = message;
        this.buttonText = buttonText;
        this.eventName = eventName;
        this.inMusicRes = R.raw.desplegar_pestana;
        this.outMusicRes = R.raw.cancelar_y_cerrar;
    }

}
