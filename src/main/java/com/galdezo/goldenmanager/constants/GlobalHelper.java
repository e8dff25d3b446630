/*
 * Holds fixed lookup tables as enums that pair each UI or game state with Android resource ids
 * (drawables, colors, strings) and with plain string or number keys. Each constant carries its
 * values in public final fields set once by its constructor, so callers read them directly and
 * nothing here changes at run time. Four enums also turn an incoming string back into a constant:
 * SignupWizardStep and RevalidateModelType match without regard to case and give null when nothing
 * matches, PlayerPosition has no such lookup, and LevelSettings matches exactly and falls back to
 * its lowest tier.
 */
package com.galdezo.goldenmanager.constants;

import com.galdezo.goldenmanager.R;

public class GlobalHelper {

    /**
     * Style set for a circular progress view; several slots hold -1 instead of a resource id, so a
     * reader of glowResource, titleResource or valueImageResource has to check for -1 before
     * passing the value to a resource call.
     */
    public enum CircularProgressType {
        NEUTRAL(R.drawable.circular_progress_neutral, -1, R.color.white, -1, -1),
        ATTACK(R.drawable.circular_progress_attack, R.drawable.glow_attack, R.color.white, -1, -1),
        PASS(R.drawable.circular_progress_pass, R.drawable.glow_pass, R.color.white, -1, -1),
        DEFENSE(R.drawable.circular_progress_defense, R.drawable.glow_defense, R.color.white, -1, -1),
        STAMINA(R.drawable.circular_progress_stamina, R.drawable.glow_stamina, R.color.white, -1, -1),
        STAMINA_TRAININGS(R.drawable.circular_progress_stamina_trainings, R.drawable.glow_stamina, R.color.white, -1, -1),
        /**
         * INCOMES reuses the stamina ring and glow and differs from STAMINA only in text color,
         * title and value image.
         */
        INCOMES(R.drawable.circular_progress_stamina, R.drawable.glow_stamina, R.color.light_green, R.string.club_finances_incomes, R.drawable.money),
        INCOMES_EXPENSES(R.drawable.circular_progress_expenses, R.color.transparent, R.color.light_green, R.string.club_finances_result, R.drawable.money),
        ASSISTANCE(R.drawable.circular_progress_defense, R.drawable.glow_defense, R.color.light_blue, R.string.club_finances_assistance, -1);

        public final int drawableResource;
        public final int glowResource;
        public final int textColorResource;
        public final int titleResource;
        public final int valueImageResource;

        CircularProgressType(int drawableResource, int glowResource, int textColorResource, int titleResource, int valueImageResource) {
            this.drawableResource = drawableResource;
            this.glowResource = glowResource;
            this.textColorResource = textColorResource;
            this.titleResource = titleResource;
            this.valueImageResource = valueImageResource;
        }
    }

    /**
     * Ordered signup steps; checkpointId values are not contiguous (2, 3, then 6 to 15), so they
     * can't be used as indexes into values().
     */
    public enum SignupWizardStep {
        WELCOME_JULIA(2, "welcome_julia"),
        CREATE_CLUB(3, "create_club"),
        GET_MONEY(6, "get_money"),
        ADVICE_MONEY(7, "advice_money"),
        OPEN_PLAYER_DETAIL(8, "open_player_detail"),
        ENTER_BID_SIGNUP(9, "enter_bid_signup"),
        RAISE_BID_SIGNUP(10, "raise_bid_signup"),
        WIN_BID_SIGNUP(11, "win_bid_signup"),
        SIGNED_PLAYER(12, "signed_player"),
        ADVICE_TRAINING(13, "advice_training"),
        GOOD_JOB(14, "good_job"),
        /**
         * The constant name and its tracking name differ here: getStep("landing_interaction")
         * returns END_SIGNUP, while getStep("end_signup") returns null.
         */
        END_SIGNUP(15, "landing_interaction");

        public final int checkpointId;
        public final String trackingName;

        SignupWizardStep(int checkpointId, String trackingName) {
            this.checkpointId = checkpointId;
            this.trackingName = trackingName;
        }

        /**
         * Walks values() in declaration order and returns the first step whose tracking name
         * matches ignoring case, so "GOOD_JOB" and "good_job" both give GOOD_JOB; an unknown or
         * null name matches nothing and returns null, so callers must handle null.
         */
        public static SignupWizardStep getStep(String trackingName) {
            for (SignupWizardStep step : SignupWizardStep.values()) {
                if (step.trackingName.equalsIgnoreCase(trackingName)) {
                    return step;
                }
            }
            return null;
        }
    }

    /**
     * Badge shown on an ingot pack in the store, giving its label string, rounded label shape,
     * banner and price background.
     */
    public enum IngotPackFlag {
        MOST_POPULAR(R.string.alignment_coins_packages_most_popular, R.drawable.shape_green_right_rounded, R.drawable.store_item_most_popular_banner, R.drawable.store_item_most_popular_bg),
        BEST_VALUE(R.string.alignment_coins_packages_best_value, R.drawable.shape_blue_right_rounded, R.drawable.store_item_best_offer_banner, R.drawable.store_item_best_offer_bg);

        public final int messageId;
        public final int bgDrawableId;
        public final int flagBackground;
        public final int priceBackground;

        IngotPackFlag(int messageId, int bgDrawableId, int flagBackground, int priceBackground) {
            this.messageId = messageId;
            this.bgDrawableId = bgDrawableId;
            this.flagBackground = flagBackground;
            this.priceBackground = priceBackground;
        }
    }



    /**
     * Background to draw behind a field slot for each highlight state.
     */
    public enum FieldSlotType {
        DEFAULT(R.drawable.bg_transparent_golden),
        AVAILABLE(R.drawable.available_bg),
        COMPATIBLE(R.drawable.compatible_bg),
        STAR(R.drawable.star_bg);

        public final int backgroundResource;

        FieldSlotType(int backgroundResource) {
            this.backgroundResource = backgroundResource;
        }
    }

    public enum RolesType {
        CAPTAIN, FREE_KICK_TAKER, PENALTY_TAKER;
    }



    /**
     * Maps how well a player fits a slot to a string resource that is rendered as an icon glyph.
     */
    public enum PositionType {
        STAR(R.string.gmfont_star),
        COMPATIBLE(R.string.gmfont_space),
        WRONG(R.string.gmfont_warning);

        public final int textResource;

        PositionType(int textResource) {
            this.textResource = textResource;
        }
    }

    /**
     * League tiers from highest (1A) to lowest (3C); each step down removes 3 training slots and
     * 12500 stadium seats, e.g. 3C has 6 slots and 20000 seats, and 1A has 6 + 8 × 3 = 30 slots
     * and 20000 + 8 × 12500 = 120000 seats.
     */
    public enum LevelSettings {
        GOLDEN_FIRST("1A", 30, 120000, R.drawable.slots_golden1),
        GOLDEN_SECOND("1B", 27, 107500, R.drawable.slots_golden2),
        GOLDEN_THIRD("1C", 24, 95000, R.drawable.slots_golden3),
        SILVER_FIRST("2A", 21, 82500, R.drawable.slots_silver1),
        SILVER_SECOND("2B", 18, 70000, R.drawable.slots_silver2),
        SILVER_THIRD("2C", 15, 57500, R.drawable.slots_silver3),
        BRONZE_FIRST("3A", 12, 45000, R.drawable.slots_bronze1),
        BRONZE_SECOND("3B", 9, 32500, R.drawable.slots_bronze2),
        BRONZE_THIRD("3C", 6, 20000, R.drawable.slots_bronze3);

        public final String level;
        public final int trainingSlots;
        public final int stadiumCapacity;
        public final int slotResource;

        LevelSettings(String level, int trainingSlots, int stadiumCapacity, int slotResource) {
            this.level = level;
            this.trainingSlots = trainingSlots;
            this.stadiumCapacity = stadiumCapacity;
            this.slotResource = slotResource;
        }

        /**
         * Compares level codes exactly with equals, so "1a" does not match "1A"; any unmatched or
         * null code returns BRONZE_THIRD rather than null, so callers always get a usable tier.
         */
        public static LevelSettings getByLevel(String level) {
            for (LevelSettings levelsSetting : values()) {
                if (levelsSetting.level.equals(level)) {
                    return levelsSetting;
                }
            }
            return BRONZE_THIRD;
        }
    }

    public enum MatchesCalendarState {
        JUST_REGISTERED, HAS_NEXT, PRE_MATCH, PLAYING_NOW, MATCH_FINISHED, PRESEASON, UNASSIGNED
    }

    /**
     * Icon for each match event; every type from INJURY on shares the injury drawable.
     */
    public enum MatchEventType {
        GOAL(R.drawable.football_ball),
        YELLOW_CARD(R.drawable.yellow_card),
        DOUBLE_YELLOW_CARD(R.drawable.double_yellow_card),
        RED_CARD(R.drawable.red_card),
        INJURY(R.drawable.injury),
        ASSIST(R.drawable.injury),
        RECOVERY(R.drawable.injury),
        SAVE(R.drawable.injury),
        PENALTY_SAVE(R.drawable.injury),
        SUBSTITUTION(R.drawable.injury),
        PLAYER_PERFORMANCE(R.drawable.injury),
        MVP(R.drawable.injury);

        public final int imgResource;

        MatchEventType(int imgResource) {
            this.imgResource = imgResource;
        }
    }

    /**
     * Issue badge for a player; positionInViewFlipper is the child index to show in a ViewFlipper,
     * so all three card types share index 2, INJURED uses 1, and NONE uses 0 with 0 as its
     * drawable value.
     */
    public enum PlayerIssueType {
        NONE(0, 0),
        INJURED(R.drawable.injury, 1),
        SHOWN_RED_CARD(R.drawable.red_card, 2),
        SHOWN_YELLOW_CARD(R.drawable.yellow_card, 2),
        SHOWN_DOUBLE_YELLOW_CARD(R.drawable.double_yellow_card, 2);

        public final int backgroundResource;
        public final int positionInViewFlipper;

        PlayerIssueType(int backgroundResource, int positionInViewFlipper) {
            this.backgroundResource = backgroundResource;
            this.positionInViewFlipper = positionInViewFlipper;
        }
    }

    /**
     * Visual set for each training type: rounded gradient, glow shadow, header text and header
     * gradient.
     */
    public enum TrainingTypeEnum {
        DEFENSE(R.drawable.gradient_defense_training_rounded, R.drawable.shadow_kerad, R.string.trainings_header_defense, R.drawable.gradient_defense_training),
        PASSING(R.drawable.gradient_passing_training_rounded, R.drawable.shadow_league, R.string.trainings_header_passing, R.drawable.gradient_passing_training),
        ATTACK(R.drawable.gradient_attack_training_rounded, R.drawable.shadow_challenge, R.string.trainings_header_attack, R.drawable.gradient_attack_training),
        STAMINA(R.drawable.gradient_stamina_training_rounded, R.drawable.shadow_gmcup, R.string.trainings_header_physical_recovery, R.drawable.gradient_stamina_training);

        public final int trainingBGResource;
        public final int trainingGlowResource;
        public final int trainingHeaderText;
        public final int trainingHeaderBG;

        TrainingTypeEnum(int trainingBGResource, int trainingGlowResource, int trainingHeaderText, int trainingHeaderBG) {
            this.trainingBGResource = trainingBGResource;
            this.trainingGlowResource = trainingGlowResource;
            this.trainingHeaderText = trainingHeaderText;
            this.trainingHeaderBG = trainingHeaderBG;
        }

        @Override
        public String toString() {
            return "TrainingTypeEnum{" +
                    "trainingBGResource=" + trainingBGResource +
                    ", trainingGlowResource=" + trainingGlowResource +
                    ", trainingHeaderText=" + trainingHeaderText +
                    '}';
        }
    }

    /**
     * Field positions with their short and full name strings; the position string equals the
     * constant name, and the background drawable is shared per group (GK alone, LB to RB, DM to
     * AM, LW to RW).
     */
    public enum PlayerPosition {
        GK("GK", R.string.positions_short_names_GK, R.string.positions_names_GK, R.drawable.shape_grad_dark_green_light_green_rounded),

        LB("LB", R.string.positions_short_names_LB, R.string.positions_names_LB, R.drawable.shape_grad_light_blue_dark_blue_rounded),
        CB("CB", R.string.positions_short_names_CB, R.string.positions_names_CB, R.drawable.shape_grad_light_blue_dark_blue_rounded),
        RB("RB", R.string.positions_short_names_RB, R.string.positions_names_RB, R.drawable.shape_grad_light_blue_dark_blue_rounded),

        DM("DM", R.string.positions_short_names_DM, R.string.positions_names_DM, R.drawable.shape_grad_light_orange_dark_orange_rounded),
        LM("LM", R.string.positions_short_names_LM, R.string.positions_names_LM, R.drawable.shape_grad_light_orange_dark_orange_rounded),
        CM("CM", R.string.positions_short_names_CM, R.string.positions_names_CM, R.drawable.shape_grad_light_orange_dark_orange_rounded),
        RM("RM", R.string.positions_short_names_RM, R.string.positions_names_RM, R.drawable.shape_grad_light_orange_dark_orange_rounded),
        AM("AM", R.string.positions_short_names_AM, R.string.positions_names_AM, R.drawable.shape_grad_light_orange_dark_orange_rounded),
        LW("LW", R.string.positions_short_names_LW, R.string.positions_names_LW, R.drawable.shape_grad_light_red_dark_red_rounded),

        CF("CF", R.string.positions_short_names_CF, R.string.positions_names_CF, R.drawable.shape_grad_light_red_dark_red_rounded),
        RW("RW", R.string.positions_short_names_RW, R.string.positions_names_RW, R.drawable.shape_grad_light_red_dark_red_rounded);

        public final String position;
        public final int shortTextPosRes;
        public final int textPosRes;
        public final int background;

        PlayerPosition(String position, int shortTextPosRes, int textPosRes, int background) {
            this.position = position;
            this.shortTextPosRes = shortTextPosRes;
            this.textPosRes = textPosRes;
            this.background = background;
        }
    }

    /**
     * Ties a model name to an integer default; the names mix case, with "Match" capitalized and
     * the others lower case.
     */
    public enum RevalidateModelType {
        LEAGUE("league", 1136060415),
        CHAMPIONSHIP("championship", 1135060415),
        LOCAL_CUP("local_cup", 1138060415),
        MATCH("Match", 1330130315);

        public final String modelName;
        public final int defaultRevalidationCall;

        RevalidateModelType(String modelName, int defaultRevalidationCall) {
            this.modelName = modelName;
            this.defaultRevalidationCall = defaultRevalidationCall;
        }

        /**
         * Matches ignoring case, so "match" and "MATCH" both return MATCH; an unknown or null name
         * returns null.
         */
        public static RevalidateModelType getByModelName(String modelName) {
            for (RevalidateModelType model : values()) {
                if (model.modelName.equalsIgnoreCase(modelName)) {
                    return model;
                }
            }
            return null;
        }
    }
}
