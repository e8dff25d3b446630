/*
 * Fixed catalogue of illustrated notification templates, each constant bundling four Android
 * resource ids: a title string, a drawable image, a message string and a call-to-action string.
 * Consumers pick a constant and read its public final fields to fill in text and artwork, so the
 * enum holds no logic of its own. Many constants reuse the same strings and differ only in image
 * or in one text, so one event family can share wording while showing different art.
 */
package com.galdezo.goldenmanager.notification.model;

import com.galdezo.goldenmanager.R;

public enum Emotional {

    /**
     * Title, image, message and call to action are always passed in that order to match the
     * constructor; swapping two ints still compiles but shows the wrong resource.
     */
    SPONSOR_REMINDER(R.string.system_notification_sponsor_reminder_title,
                     R.drawable.manager_triste,
                     R.string.system_notification_sponsor_reminder_message,
                     R.string.system_notification_sponsor_reminder_cta),
    /**
     * The four purchase constants share title, message and call to action and differ only in
     * drawable; BRONZE and DEFAULT even share the same image, so they render identically.
     */
    PlAYER_PURCHASE_GOLD(R.string.emotional_player_purchase_title,
                         R.drawable.magno,
                         R.string.emotional_player_purchase_message,
                         R.string.system_notification_player_purchase_cta),
    PlAYER_PURCHASE_SILVER(R.string.emotional_player_purchase_title,
                           R.drawable.sorato,
                           R.string.emotional_player_purchase_message,
                           R.string.system_notification_player_purchase_cta),
    PlAYER_PURCHASE_BRONZE(R.string.emotional_player_purchase_title,
                           R.drawable.carolo,
                           R.string.emotional_player_purchase_message,
                           R.string.system_notification_player_purchase_cta),
    PlAYER_PURCHASE_DEFAULT(R.string.emotional_player_purchase_title,
                            R.drawable.carolo,
                            R.string.emotional_player_purchase_message,
                            R.string.system_notification_player_purchase_cta),
    /**
     * The READY constants for the league, cups and challenge all reuse emotional_league_ready_cta
     * as their button text.
     */
    LEAGUE_READY(R.string.emotional_league_ready_title,
                 R.drawable.liga_ready,
                 R.string.emotional_league_ready_message,
                 R.string.emotional_league_ready_cta),
    /**
     * LEAGUE_WINNER and LEAGUE_WINNER_GOLDEN differ only in message resource; title, image and
     * call to action are the same.
     */
    LEAGUE_WINNER(R.string.system_notification_competition_winner_title,
                  R.drawable.manager_1_general,
                  R.string.system_notification_league_winner_message,
                  R.string.system_notification_competition_winner_cta),
    LEAGUE_WINNER_GOLDEN(R.string.system_notification_competition_winner_title,
                         R.drawable.manager_1_general,
                         R.string.system_notification_league_winner_message_golden,
                         R.string.system_notification_competition_winner_cta),
    /**
     * Reuses the league winner message and call to action under a promoted title, so editing that
     * shared string changes both outcomes.
     */
    LEAGUE_PROMOTED(R.string.system_notification_competition_promoted_title,
                    R.drawable.manager_1_general,
                    R.string.system_notification_league_winner_message,
                    R.string.system_notification_competition_winner_cta),
    /**
     * Shares the golden winner message with LEAGUE_WINNER_GOLDEN while using its own title.
     */
    LEAGUE_PERMANENCE(R.string.system_notification_competition_murciegalos_title,
                      R.drawable.manager_1_general,
                      R.string.system_notification_league_winner_message_golden,
                      R.string.system_notification_competition_winner_cta),
    /**
     * The sad manager image here is also used by each KO constant below, and this constant, like
     * those, uses the competition winner call to action whatever the result.
     */
    LEAGUE_RELEGATION(R.string.system_notification_competition_eliminated_title,
                      R.drawable.manager_1_triste,
                      R.string.system_notification_league_relegation_message,
                      R.string.system_notification_competition_winner_cta),
    GMCUP_READY(R.string.emotional_gmcup_ready_title,
                R.drawable.gmcup_ready,
                R.string.emotional_gmcup_ready_message,
                R.string.emotional_league_ready_cta),
    GMCUP_WINNER(R.string.emotional_gmcup_winner_title,
                 R.drawable.manager_1_great,
                 R.string.system_notification_gmcup_winner_message,
                 R.string.system_notification_competition_winner_cta),
    /**
     * GMCUP_KO, CHAMPION_KO, KERAD_KO and CHALLENGE_KO all show emotional_competition_ko_message
     * with the same image, differing only in title.
     */
    GMCUP_KO(R.string.emotional_gmcup_ko_title,
             R.drawable.manager_1_triste,
             R.string.emotional_competition_ko_message,
             R.string.system_notification_competition_winner_cta),
    CHAMPIONS_READY(R.string.emotional_championsleague_ready_title,
                    R.drawable.championsmageo,
                    R.string.emotional_championsleague_ready_message,
                    R.string.emotional_league_ready_cta),
    CHAMPION_WINNER(R.string.emotional_championsleague_winner_title,
                    R.drawable.manager_champions_winner,
                    R.string.emotional_championsleague_winner_message,
                    R.string.system_notification_competition_winner_cta),
    CHAMPION_KO(R.string.emotional_championsleague_ko_title,
                R.drawable.manager_1_triste,
                R.string.emotional_competition_ko_message,
                R.string.system_notification_competition_winner_cta),
    KERAD_READY(R.string.emotional_keradleague_ready_title,
                R.drawable.keradmageo,
                R.string.emotional_keradleague_ready_message,
                R.string.emotional_league_ready_cta),
    KERAD_WINNER(R.string.emotional_keradleague_winner_title,
                 R.drawable.manager_kerad_winner,
                 R.string.emotional_keradleague_winner_message,
                 R.string.system_notification_competition_winner_cta),
    KERAD_KO(R.string.emotional_keradleague_ko_title,
             R.drawable.manager_1_triste,
             R.string.emotional_competition_ko_message,
             R.string.system_notification_competition_winner_cta),
    CHALLENGE_READY(R.string.emotional_challenge_ready_title,
                    R.drawable.challenge_man,
                    R.string.emotional_challenge_ready_message,
                    R.string.emotional_league_ready_cta),
    CHALLENGE_WINNER(R.string.emotional_challenge_winner_title,
                     R.drawable.challenge_winner,
                     R.string.emotional_challenge_winner_message,
                     R.string.system_notification_competition_winner_cta),
    CHALLENGE_KO(R.string.emotional_challenge_ko_title,
                 R.drawable.manager_1_triste,
                 R.string.emotional_competition_ko_message,
                 R.string.system_notification_competition_winner_cta),
    /**
     * FINAL_KICK_ADVERT, FINAL_KICK_REWARD, SPONSORS_EMOTIONAL_REMINDER and FINAL_KICK_GAME_LINKED
     * each own all four of their resources, so changing them affects no other constant.
     */
    FINAL_KICK_ADVERT(R.string.system_notification_final_kick_advert_title,
                      R.drawable.manager_final_kick,
                      R.string.system_notification_final_kick_start_advert_message,
                      R.string.system_notification_final_kick_advert_cta),
    FINAL_KICK_REWARD(R.string.system_notification_final_kick_reward_title,
                      R.drawable.manager_celebra,
                      R.string.system_notification_final_kick_reward_message,
                      R.string.system_notification_final_kick_reward_cta),
    SPONSORS_EMOTIONAL_REMINDER(R.string.system_notification_sponsors_emotional_reminder_title,
                                R.drawable.manager_miedo,
                                R.string.system_notification_sponsors_emotional_reminder_message,
                                R.string.system_notification_sponsors_emotional_reminder_cta),
    FINAL_KICK_GAME_LINKED(R.string.system_notification_final_kick_game_linked_title,
                           R.drawable.manager_quieto_1,
                           R.string.system_notification_final_kick_game_linked_message,
                           R.string.system_notification_final_kick_game_linked_cta),
    /**
     * Takes its title and message from popup string resources but uses the shared competition
     * winner call to action.
     */
    TOUR_WINNERS(R.string.title_popup_tour_winner,
                 R.drawable.manager_celebra_2,
                 R.string.message_popup_tour_winner,
                 R.string.system_notification_competition_winner_cta),
    /**
     * The only constant without a message: -1 is not a resource id, so code reading message must
     * check for it before any string lookup, which would otherwise throw
     * Resources.NotFoundException.
     */
    BLACK_FRIDAY_OFFER(R.string.title_popup_black_friday,
                       R.drawable.avatar,
                       -1,
                       R.string.message_popup_black_friday_cta),
    /**
     * The two EURO_2016 tour steps share title and call to action and differ in image and message.
     */
    EURO_2016_TOUR_ONE(R.string.EURO_2016_MESSAGE_TITLE,
                       R.drawable.euro2016_1,
                       R.string.EURO_2016_MESSAGE_1,
                       R.string.EURO_2016_MESSAGE_CTA),
    EURO_2016_TOUR_TWO(R.string.EURO_2016_MESSAGE_TITLE,
                       R.drawable.euro2016_2,
                       R.string.EURO_2016_MESSAGE_2,
                       R.string.EURO_2016_MESSAGE_CTA),
    /**
     * The three special offer steps share one title and borrow the Black Friday call to action;
     * the image offet_euro_3 goes with step TWO and offet_euro_2 with step THREE.
     */
    EURO_CUP_SPECIAL_OFFER_ONE(R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_TITLE,
                       R.drawable.offet_euro_1,
                       R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_STEP_1,
                       R.string.message_popup_black_friday_cta),
    EURO_CUP_SPECIAL_OFFER_TWO(R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_TITLE,
                               R.drawable.offet_euro_3,
                               R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_STEP_2,
                               R.string.message_popup_black_friday_cta),
    EURO_CUP_SPECIAL_OFFER_THREE(R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_TITLE,
                                 R.drawable.offet_euro_2,
                                 R.string.EURO_CUP_SPECIAL_OFFER_MESSAGE_STEP_3,
                                 R.string.message_popup_black_friday_cta);

    /**
     * Resource ids resolved by callers against the app's resources; title, imageRes and
     * callToAction are real ids in every constant, while message can be -1.
     */
    public final int title;
    public final int imageRes;
    public final int message;
    public final int callToAction;

    /**
     * Enum constructors run once per constant when the class loads, so these values stay fixed for
     * the life of the process.
     */
    Emotional(int title, int imageRes, int message, int callToAction) {
        this.title = title;
        this.imageRes = imageRes;
        this.message = message;
        this.callToAction = callToAction;
    }
}
