/*
 * Defines a fixed catalogue of in-app popup messages and the small enums that describe how each
 * one looks. Each PopupMessageBundle constant combines a layout size, a colour type, a character
 * portrait, a main button, an optional second button and an optional background event with Android
 * string resource ids for its texts. A popup id string, given directly or taken from a
 * PopUpMessage, is resolved to a constant by case-insensitive name match, with NONE as the
 * fallback. Every other enum wraps a single Android resource id (colour, drawable, string or raw
 * sound), except MessageSize, which holds none. There is no state beyond the enum constants
 * themselves, and no call order is required.
 */
package com.galdezo.goldenmanager.message;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.PopUpMessage;

/**
 * Serves only as a container for the nested enums; it has no fields or methods of its own.
 */
public class MessageSettings {
	
	/**
	 * Each constant is a ready-made popup description. Callers pick a constant, directly or
	 * through get, and read its public fields instead of building the popup's parts themselves.
	 */
	public enum PopupMessageBundle {
		
		/**
		 * The only constant built with the no-argument constructor. Its reference fields are
		 * therefore null and its three int fields are 0, not the -1 used elsewhere to mean "no
		 * resource". It is also what both get overloads return when no name matches.
		 */
		NONE,
		
		/**
		 * Arguments follow the constructor order: size, type, character, main button, extra
		 * button, background event, titleResource, textTitleResource, textResource. Every constant
		 * with arguments fills exactly one of the two title slots and puts -1 in the other. This
		 * one uses the titleResource slot.
		 */
		INGOTS_NEEDED(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.FRANK,
				MessageCallToAction.BUY_INGOTS, 
				null,
				null,
				R.string.popups_buy_money_not_enough_ingots_title, 
				-1, 
				R.string.popups_buy_money_not_enough_ingots_message),
		
		MONEY_NEEDED(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.FRANK,
				MessageCallToAction.OK,
				null,
				null,
				R.string.popups_buy_money_not_enough_money_title, 
				-1, 
				R.string.popups_buy_money_not_enough_money_message),
		
		FULL_SQUAD(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.BEN,
				MessageCallToAction.SELL_PLAYER,
				null,
				null,
				R.string.popups_full_squad_title, 
				-1, 
				R.string.popups_full_squad_message),
		
		SELL_STARTER_PLAYER(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.BEN,
				MessageCallToAction.MOVE,
				null,
				null,
				R.string.warning_issue_starting_lineup, 
				-1, 
				R.string.warning_squad_sell_starting),
				
		NO_TRAINING_TIME(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.TOM,
				MessageCallToAction.OK,
				null,
				null,
				R.string.trainings_assessor_not_enough_time_title, 
				-1, 
				R.string.trainings_assessor_not_enough_time_message),
				
		/**
		 * Uses the same title and body strings as ONGOING_MATCH. It differs in being half-screen
		 * with an INFORMATION colour, no background event, and the title in the titleResource
		 * slot.
		 */
		ONGOING_MATCH_HALF_SCREEN(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION,
				MessageCharacter.TOM, 
				MessageCallToAction.GO_TO_MATCH,
				null,
				null,
				R.string.notifications_live_match_title, 
				-1, 
				R.string.notifications_live_match_message),
				
		/**
		 * The full-screen form of the live-match message. The title moves to the textTitleResource
		 * slot, titleResource is -1, and LIVE_MATCH supplies the background drawable.
		 */
		ONGOING_MATCH(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.TOM,
				MessageCallToAction.GO_TO_MATCH, 
				null,
				MessageEmotionalEvent.LIVE_MATCH,				
				-1,
				R.string.notifications_live_match_title,
				R.string.notifications_live_match_message),
				
		ONGOING_PREMATCH(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.TOM,
				MessageCallToAction.OK,
				null,
				null,
				R.string.popups_friendly_match_near_match_title, 
				-1, 
				R.string.popups_friendly_match_near_match_message),
				
		TOUR_LOCKED(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.BEN,
				MessageCallToAction.ACCEPT,
				null,
				null,
				R.string.world_tour_state_tour_locked_title, 
				-1, 
				R.string.world_tour_state_tour_locked_text),
		
		BUY_MONEY(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION, 
				MessageCharacter.FRANK,
				MessageCallToAction.BUY_MONEY,
				null,
				null,
				R.string.popups_buy_money_confirmation_title, 
				-1, 
				R.string.popups_buy_money_confirmation_description),
				
		/**
		 * Has no main or extra button, so both button fields stay null. The
		 * HALF_SCREEN_ACCEPT_DISCARD size is what distinguishes it from the plain half-screen
		 * alerts.
		 */
		LINEUP_CHANGES(
				MessageSize.HALF_SCREEN_ACCEPT_DISCARD,
				MessageType.ALERT,
				MessageCharacter.TOM,
				null,
				null,
				null,
				R.string.popups_error_edit_lineup_title,
				-1,
				R.string.popups_error_edit_lineup_text),

        /**
         * Reuses exactly the lineup-edit strings and size of LINEUP_CHANGES. Only the character
         * differs (JULIA instead of TOM).
         */
        CLUB_PROFILE_CHANGES(
                MessageSize.HALF_SCREEN_ACCEPT_DISCARD,
                MessageType.ALERT,
                MessageCharacter.JULIA,
                null,
                null,
                null,
                R.string.popups_error_edit_lineup_title,
                -1,
                R.string.popups_error_edit_lineup_text),
				
		TRAININGS_UNPLANNED(
				MessageSize.HALF_SCREEN_ACCEPT_DISCARD,
				MessageType.ALERT,
				MessageCharacter.TOM,
				null,
				null,
				null,
				R.string.popups_trainings_planner_unstarted_title,
				-1, 
				R.string.popups_trainings_planner_unstarted_message),
				
		SPONSOR_UNSIGNED(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.FRANK,
				MessageCallToAction.SIGN_NOW, 
				null,
				null,
				R.string.notifications_sponsors_unsigned_offer, 
				-1, 
				R.string.notifications_sponsors_unsigned_message),
				
		DIRECT_PURCHASE(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.FRANK, 
				MessageCallToAction.BUY_IT, 
				null,
				null,
				R.string.popups_market_player_purchase_title, 
				-1, 
				R.string.popups_market_player_purchase_text), 
				
		/**
		 * One of the constants that sets both buttons: NO_THANKS as the main action and RATE_NOW
		 * as the extra one. APP_RATE_NO below swaps the extra button for SEND_FEEDBACK.
		 */
		APP_RATE_YES(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.JULIA,
				MessageCallToAction.NO_THANKS,
				MessageExtraAction.RATE_NOW,
				null,
				R.string.rating_thank_you,
				-1,
				R.string.rating_popup_yes_text),
				
		APP_RATE_NO(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.JULIA,
				MessageCallToAction.NO_THANKS,
				MessageExtraAction.SEND_FEEDBACK,
				null,
				R.string.rating_why_not,
				-1,
				R.string.rating_popup_no_text),
				
		/**
		 * Carries a LEAVE_WIZARD background event whose backgroundResource is -1. A caller reading
		 * that drawable id therefore gets -1 here, not a real drawable.
		 */
		LEAVE_WIZARD(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.EXIT,
				MessageExtraAction.STAY_SIGNED_IN_CAPS,
				MessageEmotionalEvent.LEAVE_WIZARD,
				R.string.popups_leave_wizard_title,
				-1,
				R.string.popups_leave_wizard_message),
				
		QUIT_TOUR_MATCH(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.TOM, 
				MessageCallToAction.QUIT_MATCH, 
				MessageExtraAction.RESUME_MATCH,
				null,
				R.string.popups_world_tour_match_quit_match_title, 
				-1, 
				R.string.popups_world_tour_match_quit_match_message),
		
		FINISH_NOW_MATCH(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.TOM, 
				MessageCallToAction.FINISH_MATCH, 
				MessageExtraAction.KEEP_PLAYING_MATCH,
				null,
				R.string.world_tour_match_end_match, 
				-1, 
				R.string.world_tour_match_end_match_confirmation_text),
		
		/**
		 * Its main button FINISH_MATCH_WITH_VIDEOS has stringResource -1, so there is no label
		 * resource to read for it. It also has no extra button, unlike FINISH_NOW_MATCH.
		 */
		FINISH_NOW_MATCH_WITH_VIDEO(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.TOM,
				MessageCallToAction.FINISH_MATCH_WITH_VIDEOS, 
				null,
				null,
				R.string.world_tour_match_end_match, 
				-1, 
				R.string.world_tour_match_end_with_video_match_confirmation_text),
		
		MAKE_LEAGUE_PUBLIC(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.JULIA, 
				MessageCallToAction.OPEN, 
				null,
				null,
				R.string.friends_league_make_public_confirmation_title, 
				-1, 
				R.string.friends_league_make_public_confirmation_text),

		ROOM_NOT_AVAILABLE(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.JULIA, 
				MessageCallToAction.OK, 
				null,
				null,
				R.string.common_not_available, 
				-1, 
				R.string.friends_league_error_room_no_longer_available),
				
		ROOM_DIFFERENT_TIMEZONE(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.JULIA, 
				MessageCallToAction.OK, 
				null,
				null,
				R.string.friends_league_different_timezone, 
				-1, 
				R.string.friends_league_error_timezone),
				
		/**
		 * Pairs YES as the main action with the extra action NO.
		 */
		LEAVE_ROOM(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.YES,
				MessageExtraAction.NO,
				null,
				R.string.friends_league_leave_confirmation_title,
				-1,
				R.string.friends_league_leave_confirmation_text),
				
		ALREADY_IN_A_FRIENDS_LEAGUE(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION, 
				MessageCharacter.JULIA, 
				MessageCallToAction.OK, 
				null,
				null,
				R.string.friends_league_simultaneous_leagues, 
				-1, 
				R.string.friends_league_error_already_assigned),
				
		LINEUP_FIRST_WRONG_POSITION(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.TOM,
				MessageCallToAction.OK,
				null,
				null,
				R.string.popups_lineup_wrong_position_title,
				-1,
				R.string.popups_lineup_wrong_position_message),
		
		LINEUP_STAMINA_RECOVERY(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.TOM,
				MessageCallToAction.TRAIN,
				null,
				null,
				R.string.popups_lineup_stamina_under_80_title,
				-1,
				R.string.popups_lineup_stamina_under_80_message),
				
		NO_VIDEOS_AVAILABLES(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.FRANK,
				MessageCallToAction.OK,
				null,
				null,
				R.string.gm_tv_no_available_videos_title,
				-1,
				R.string.gm_tv_no_available_videos),
				
		TEAM_CREATION(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.TRY_AGAIN,
				null,
				null,
				R.string.signup_create_team_title_error,
				-1,
				R.string.signup_create_team_text_error),
		
		/**
		 * Shares the character, size, buttons and CONTACT_SUPPORT extra action with
		 * FACEBOOK_LOGIN. Only the two string resources differ.
		 */
		GOOGLE_PLUS_LOGIN(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.JULIA, 
				MessageCallToAction.PLEASE_TRY_AGAIN, 
				MessageExtraAction.CONTACT_SUPPORT,
				null,
				R.string.popups_signup_cancel_google_title, 
				-1, 
				R.string.popups_signup_cancel_google_text),
				
		FACEBOOK_LOGIN(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.JULIA, 
				MessageCallToAction.PLEASE_TRY_AGAIN, 
				MessageExtraAction.CONTACT_SUPPORT,
				null,
				R.string.popups_signup_cancel_facebook_title, 
				-1, 
				R.string.popups_signup_cancel_facebook_text),
				
		ERROR_LOGIN(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.OK,
				MessageExtraAction.CONTACT_SUPPORT,
				null,
				R.string.login_error,
				-1,
				R.string.purchase_error_code_message),
				
		/**
		 * Uses MessageCharacter.NONE, whose imageResource is 0. Code showing the portrait gets 0
		 * rather than a drawable id for this popup.
		 */
		FACEBOOK_LOGIN_BENEFITS(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.NONE,
				MessageCallToAction.OK,
				null,
				null,
				R.string.popups_signup_info_title,
				-1,
				R.string.popups_signup_info_message_1),
				
		/**
		 * Full-screen constants such as this one put their title in the textTitleResource slot and
		 * set titleResource to -1. They also usually name a background event; this one uses
		 * VACATIONAL.
		 */
		DASHBOARD_PRESEASON(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				MessageCallToAction.GO_TO_MARKET,
				null,
				MessageEmotionalEvent.VACATIONAL,
				-1,
				R.string.notifications_transfer_window_title,
				R.string.notifications_vacation_message),
				
		DASHBOARD_PRESEASON_FRIENDS_LEAGUE(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				MessageCallToAction.GO_TO_FRIENDS_LEAGUE,
				null,
				MessageEmotionalEvent.VACATIONAL,
				-1,
				R.string.notifications_vacation_title,
				R.string.notifications_friends_league_vacations),
				
		REGISTERING_CLUB(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				MessageCallToAction.GO_TO_MARKET,
				null,
				MessageEmotionalEvent.REGISTERING,
				-1,
				R.string.club_registering_club,
				R.string.notifications_registering_message),
		
		/**
		 * A half-screen constant that nonetheless takes the full-screen pattern: the title is in
		 * the textTitleResource slot, there is a background event, and there are no buttons.
		 */
		MATCH_TEAM_WARMUP(
				MessageSize.HALF_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.TOM,
				null,
				null,
				MessageEmotionalEvent.BEFORE_MATCH,
				-1,
				R.string.next_match_notification_warming_up_title,
				R.string.next_match_notification_warming_up_message),
		
		LINEUP_PRESEASON(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.TOM,
				MessageCallToAction.GO_TO_MARKET,
				null,
				MessageEmotionalEvent.VACATIONAL,
				-1,
				R.string.notifications_vacation_title,
				R.string.notifications_vacation_message),
				
		CHAMPIONSHIP_NEW_USER(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.popups_championship_new_competitions_title,
				R.string.popups_championship_new_competitions_text),
				
		LEAGUE_PRESEASON(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				MessageCallToAction.GO_TO_MARKET,
				null,
				MessageEmotionalEvent.REGISTERING,
				-1,
				R.string.notifications_no_forthcoming_matches_title,
				R.string.notifications_no_forthcoming_matches_message),
				
		/**
		 * NO_CHAMPIONS_OLD_USER, NO_CHALLENGE_OLD_USER and NO_KERAD_OLD_USER share the same body
		 * string. Each has its own title.
		 */
		NO_CHAMPIONS_OLD_USER(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.popups_championship_no_competition_champions,
				R.string.popups_championship_no_competition_text),
				
		NO_CHALLENGE_OLD_USER(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.popups_championship_no_competition_challenge,
				R.string.popups_championship_no_competition_text),
				
		NO_KERAD_OLD_USER(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.popups_championship_no_competition_kerad,
				R.string.popups_championship_no_competition_text),
				
		NO_LEAGUE_MATCHES(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.notifications_no_league_title,
				R.string.notifications_soon_message),
				
		NO_GM_CUP(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null,
				MessageEmotionalEvent.NO_MATCHES,
				-1,
				R.string.notifications_no_gm_cup_title,
				R.string.notifications_no_gm_cup_beginning_of_season),
		
		FINANCES_AWAY_MATCH(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.FRANK,
				null,
				null,
				MessageEmotionalEvent.FINANCES,
				-1,
				R.string.club_economy_next_match_away_title,
				R.string.club_finances_next_match_away_message),
				
		FINANCES_PRESEASON(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.FRANK,
				null,
				null,
				MessageEmotionalEvent.FINANCES,
				-1,
				R.string.club_finances_information_no_league_title,
				R.string.club_finances_information_no_league_message),
				
		/**
		 * A full-screen constant with no background event. messageEmotionalEvent is null here, so
		 * a background cannot be assumed for every FULL_SCREEN bundle.
		 */
		HISTORY_NO_PURCHASES(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null, 
				null,
				null, 
				-1, 
				R.string.popups_market_history_title, 
				R.string.popups_market_history_text),
				
		SPONSORS_PRESEASON(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.FRANK,
				null, 
				null,
				MessageEmotionalEvent.FINANCES,
				-1,
				R.string.club_sponsors_negotiating,
				R.string.club_sponsors_preseason_negotiating_sponsors_message),
				
		TRAININGS_PREMATCH(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.TOM,
				null,
				null,
				MessageEmotionalEvent.BEFORE_MATCH,
				-1,
				R.string.notifications_before_match_title,
				R.string.notifications_before_match_message),
				
		NO_MATCH_SUMMARY(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.TOM,
				null,
				null, 
				null,
				-1,
				R.string.match_summary_no_summary_title,
				R.string.match_summary_no_summary_body),
				
		NO_TEAM_STATS(
				MessageSize.FULL_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.BEN,
				null,
				null, 
				null,
				-1,
				R.string.stats_stats_title,
				R.string.stats_notification_empty_stats),
		
		NO_INBOX_MESSAGES(
				MessageSize.HALF_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.JULIA,
				null,
				null, 
				null,
				-1,
				R.string.inbox_embedded_empty_title,
				R.string.inbox_embedded_empty_description),
		
		FILTER_NOT_FOUND(
				MessageSize.FULL_SCREEN, 
				MessageType.NEUTRAL, 
				MessageCharacter.BEN, 
				MessageCallToAction.TRY_SEARCH,
				null,
				null, 
				-1, 
				R.string.popups_market_filter_title, 
				R.string.popups_market_filter_text),
				
		FULLY_TRAINED(
				MessageSize.FULL_SCREEN, 
				MessageType.NEUTRAL, 
				MessageCharacter.TOM, 
				null,
				null,
				null, 
				-1, 
				R.string.trainings_assessor_congratulating_title, 
				R.string.trainings_assessor_congratulating_message),
				
		/**
		 * A full-screen ALERT with a TRY_AGAIN button. Most other full-screen constants are
		 * NEUTRAL.
		 */
		COMMON_ERROR_CONNECTION_TRY_AGAIN(
				MessageSize.FULL_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.TRY_AGAIN,
				null,
				null,
				-1,
				R.string.common_error_connection_title,
				R.string.common_error_connection_try_again),
				
		/**
		 * Half-screen, yet it uses the textTitleResource slot and has no buttons. INGOTS_API,
		 * OFFERS_GENERIC and the KITS errors follow the same layout and share the same title
		 * string.
		 */
		INGOTS_GENERIC(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.FRANK,
				null,
				null,
				null, 
				-1, 
				R.string.alignment_coins_packages_oops, 
				R.string.alignment_coins_packages_error_prepare_buying),
				
		/**
		 * This and OFFERS_BUNDLE_ALREADY_IN_LINEUP share the title resource and differ only in the
		 * body string.
		 */
		OFFERS_BUNDLE_ALREADY_BIDDING(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.FRANK,
				MessageCallToAction.OK,
				null,
				null,
				R.string.offer_bundle_error_text,
				-1,
				R.string.popups_error_already_bidding),
				
		OFFERS_BUNDLE_ALREADY_IN_LINEUP(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.FRANK,
				MessageCallToAction.OK,
				null,
				null,
				R.string.offer_bundle_error_text,
				-1,
				R.string.popups_error_already_purchased),
				
		OFFERS_GENERIC(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.FRANK,
				null,
				null,
				null, 
				-1, 
				R.string.alignment_coins_packages_oops, 
				R.string.alignment_offers_packages_error_prepare_buying),
		
		INGOTS_API(
				MessageSize.HALF_SCREEN, 
				MessageType.ALERT, 
				MessageCharacter.FRANK,
				null,
				null,
				null, 
				-1, 
				R.string.alignment_coins_packages_oops, 
				R.string.alignment_coins_packages_error_billing_api),
				
		KITS_GENERIC_ERROR(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				null,
				null,
				null,
				-1,
				R.string.alignment_coins_packages_oops,
				R.string.kits_error_text),
				
		KITS_API_ERROR(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				null,
				null,
				null,
				-1,
				R.string.alignment_coins_packages_oops,
				R.string.alignment_coins_packages_error_billing_api),
				
		/**
		 * Has a NEUTRAL type and no buttons at all, so both button fields are null.
		 */
		FRIENDS_LEAGUE_LOCKED(
				MessageSize.HALF_SCREEN,
				MessageType.NEUTRAL,
				MessageCharacter.JULIA,
				null,
				null,
				null,
				-1,
				R.string.common_feature_locked,
				R.string.friends_league_feature_locked_info),
				
		FRIENDS_LEAGUE_ROOM_EXPIRED(
				MessageSize.HALF_SCREEN, 
				MessageType.NEUTRAL, 
				MessageCharacter.JULIA, 
				MessageCallToAction.OK, 
				null,
				null, 
				-1, 
				R.string.friends_league_room_expired_title, 
				R.string.friends_league_room_expired_info),
				
		FRIENDS_LEAGUE_NEXT_MATCH(
				MessageSize.HALF_SCREEN, 
				MessageType.NEUTRAL,
				MessageCharacter.FRANK,
				null, 
				null,
				null, 
				-1, 
				R.string.notifications_request_title, 
				R.string.friends_league_ticket_prizes_info),
				
		/**
		 * The only constant whose size and type are null. Code reading messageSize or messageType,
		 * or a type's colour, must handle null for this popup. Its TWITTER button also has
		 * stringResource -1.
		 */
		GARDENERS(
				null,
				null,
				MessageCharacter.JULIA,
				MessageCallToAction.TWITTER,
				null,
				MessageEmotionalEvent.GARDENERS, 
				-1, 
				R.string.common_maintenance_title, 
				R.string.common_maintenance_message),
				
		/**
		 * Offers two sign-in choices as buttons: FACEBOOK as the main action and GOOGLE_PLUS as
		 * the extra one.
		 */
		ACCOUNT_CONFLICT(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.JULIA,
				MessageCallToAction.FACEBOOK,
				MessageExtraAction.GOOGLE_PLUS,
				null,
				R.string.signup_new_club_game_center_already_title,
				-1,
				R.string.signup_new_club_google_plus_already_description),
				
		/**
		 * The mandatory form has only an UPDATE button. VERSION_UPDATE_AVAILABLE adds KEEP_PLAYING
		 * as a second choice and uses the optional text.
		 */
		VERSION_UPDATE_REQUIRED(
				MessageSize.HALF_SCREEN,
				MessageType.ALERT,
				MessageCharacter.JULIA,
				MessageCallToAction.UPDATE,
				null,
				MessageEmotionalEvent.UPDATE,
				R.string.popups_warning_update_title, 
				-1, 
				R.string.popups_warning_update_mandatory_text),
				
		VERSION_UPDATE_AVAILABLE(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.JULIA,
				MessageCallToAction.UPDATE,
				MessageExtraAction.KEEP_PLAYING,
				MessageEmotionalEvent.UPDATE,
				R.string.popups_warning_update_title, 
				-1, 
				R.string.popups_warning_update_optional_text),
				
		LOGGING_OUT(
				MessageSize.HALF_SCREEN,
				MessageType.INFORMATION,
				MessageCharacter.JULIA,
				MessageCallToAction.LOGOUT,
				MessageExtraAction.STAY_SIGNED_IN,
				MessageEmotionalEvent.LOGGING_OUT,
				R.string.popups_logging_out_title,
				-1,
				R.string.popups_logging_out_message),
				
		/**
		 * A half-screen constant that puts its title in the textTitleResource slot, not
		 * titleResource.
		 */
		PLAYER_OFFER(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.BEN, 
				MessageCallToAction.ACCEPT, 
				null,
				null,
				-1, 
				R.string.popups_action_sell_offer_title, 
				R.string.popups_action_sell_offer_body),
		
		MATCH_ONGOING_TRAININGS(
				MessageSize.HALF_SCREEN, 
				MessageType.INFORMATION, 
				MessageCharacter.TOM, 
				MessageCallToAction.COMPLETE_TRAININGS, 
				null,
				null,
				R.string.popups_friendly_match_training_active_title, 
				-1, 
				R.string.popups_friendly_match_training_active_message);

		/**
		 * The nine fields are public and not final. Any assignment changes the single shared
		 * constant for every reader.
		 */
		public MessageSize messageSize;
		public MessageType messageType;
		public MessageCharacter messageCharacter;
		public MessageCallToAction messageCallToAction;
		public MessageExtraAction messageExtraAction;
		public MessageEmotionalEvent messageEmotionalEvent;
		/**
		 * Holds a string resource id, or -1 when the title is given through textTitleResource
		 * instead. It is 0 for NONE.
		 */
		public int titleResource;
		/**
		 * The alternative title slot. It holds -1 whenever titleResource is used, and 0 for NONE.
		 */
		public int textTitleResource;
		/**
		 * Body text resource. Every constant with arguments sets it to a real resource.
		 */
		public int textResource;

		/**
		 * Used by NONE alone. Leaving the fields unassigned gives them Java defaults (null and 0).
		 */
		PopupMessageBundle(){
			
		}
		
		/**
		 * Stores each argument as given, without checks. Null enum parts and -1 resource ids are
		 * accepted and passed on to readers unchanged.
		 */
		PopupMessageBundle(MessageSize messageSize, MessageType messageType, MessageCharacter messageCharacter,
						   MessageCallToAction messageCallToAction, MessageExtraAction messageExtraAction,
						   MessageEmotionalEvent messageEmotionalEvent, int titleResource, int textTitleResource,
						   int textResource){
			
			this.messageSize = messageSize;
			this.messageType = messageType;
			this.messageCharacter = messageCharacter;
			this.messageCallToAction = messageCallToAction;
			this.messageExtraAction = messageExtraAction;
			this.messageEmotionalEvent = messageEmotionalEvent;
			this.titleResource = titleResource;
			this.textTitleResource = textTitleResource;
			this.textResource = textResource;
		}
		
		// Case-insensitive lookup by constant name; NONE when nothing matches
		public static PopupMessageBundle get(String typename) {
			// Scans a fresh copy of values() in declaration order and compares whole names,
			// ignoring case. For example, "ongoing_match" returns ONGOING_MATCH, never
			// ONGOING_MATCH_HALF_SCREEN. A null typename never matches, because
			// String.equalsIgnoreCase(null) is false.
			for (PopupMessageBundle type : values())
				if (type.name().equalsIgnoreCase(typename))
					return type;
			
			// Reached for null, empty or unknown names. Passing "none" returns NONE earlier, from
			// inside the loop.
			return NONE;
		}
		
		/**
		 * Looks up by the message's popup id through the String overload, so an unknown id gives
		 * NONE. A null popUpMessage throws NullPointerException before any lookup.
		 */
		public static PopupMessageBundle get(PopUpMessage popUpMessage) {
			return PopupMessageBundle.get(popUpMessage.getPopupId());
		}
	
	}
	
	/**
	 * Maps each kind of system notification to a raw sound resource.
	 */
	public enum SystemNotificationType{
		
		/**
		 * -1 marks "no sound". Any code that plays soundResource must skip this value.
		 */
		NONE(-1),
		LEAGUE_CREATION(R.raw.aplauso),
		MATCH(R.raw.silbato),
		AUCTION(R.raw.final_count_loop);
		
		public final int soundResource;
		
		SystemNotificationType(int soundResource){
			
			this.soundResource = soundResource;
		}
	}
	
	/**
	 * Each message type selects a translucent background colour resource, read through
	 * colorResource.
	 */
	public enum MessageType {
		
		ALERT(R.color.red_transparent_90),
		CONFIRMATION(R.color.light_green_transparent_90),
		INFORMATION(R.color.light_blue_transparent_90),
		NEUTRAL(R.color.dark_gray_transparent_90);
		
		public final int colorResource;
		
		MessageType(int colorResource){
			
			this.colorResource = colorResource;
		}
	}
	
	/**
	 * Maps each character to the drawable shown as the popup's portrait.
	 */
	public enum MessageCharacter {
		
		BEN(R.drawable.ben_hd),
		TOM(R.drawable.tom_hd),
		JULIA(R.drawable.julia_hd),
		FRANK(R.drawable.frank_hd),
		/**
		 * Uses 0 rather than -1 for "no image", unlike the other enums in this container.
		 */
		NONE(0);
		
		public final int imageResource;
		
		MessageCharacter(int imageResource){
			
			this.imageResource = imageResource;
		}
	}
	
	/**
	 * Carries no resource id. The constant itself is the value callers switch on to choose a
	 * layout.
	 */
	public enum MessageSize{
		
		HALF_SCREEN,
		HALF_SCREEN_ACCEPT_DISCARD,
		HALF_SCREEN_VIDEO_INGOTS,
		FULL_SCREEN,
		WRAP
	}
	
	/**
	 * The main button of a popup. stringResource is the label text resource, or -1 when there is
	 * none.
	 */
	public enum MessageCallToAction {
		
		BUY_INGOTS(R.string.dashboard_menu_ingots),
		SELL_PLAYER(R.string.popups_action_sell_player),
		GET_MONEY(R.string.popups_action_get_money),
		GO_TO_LINEUP(R.string.notifications_action_goto_lineup),
		OK(R.string.buttons_ok),
		ACCEPT(R.string.buttons_accept),
		SEE(R.string.common_action_see),
		SIGN_NOW(R.string.notifications_sponsors_sign_now),
		MOVE(R.string.common_action_move),
		GO_TO_MARKET(R.string.dashboard_menu_market),
		GO_TO_MATCH(R.string.dashboard_when_playing_title),
		GO_TO_FRIENDS_LEAGUE(R.string.dashboard_menu_friends_league),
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
		BUY_IT(R.string.popups_market_player_purchase_action),
		BUY_MONEY(R.string.common_action_buy_now),
		FACEBOOK(R.string.signup_create_team_facebook),
		NO_THANKS(R.string.rating_no_thanks),
		LATER(R.string.rating_later),
		COMPLETE_TRAININGS(R.string.popups_friendly_match_training_active_action),
		JOIN_MATCH(R.string.popups_friendly_match_playing_now_action),
		QUIT_MATCH(R.string.popups_friendly_match_quit_match_action_quit),
		FINISH_MATCH(R.string.world_tour_match_end_match_confirmation_action_end_now),
		/**
		 * -1 means this action has no label resource to read.
		 */
		FINISH_MATCH_WITH_VIDEOS(-1),
		YES(R.string.rating_yes),
		COMMENT(R.string.world_tour_coming_soon_give_feedback_comment),
		OPEN(R.string.common_open_caps),
		/**
		 * Also -1. GARDENERS is the bundle that uses this action.
		 */
		TWITTER(-1);
		
		public final int stringResource;
		
		MessageCallToAction(int stringResource){
			
			this.stringResource = stringResource;
		}
	}
	
	/**
	 * The optional second button of a popup. It holds a string resource for its label; in the
	 * bundles it is null when a popup has only one button.
	 */
	public enum MessageExtraAction {
		
		SHARE(R.string.common_action_buy_now),
		KEEP_PLAYING(R.string.popups_warning_update_optional_action_2),
		STAY_SIGNED_IN(R.string.popups_logging_out_stay_signed_in),
		STAY_SIGNED_IN_CAPS(R.string.popups_leave_wizard_stay_signed_in_caps),
		GOOGLE_PLUS(R.string.signup_create_team_g_plus),
		RATE_NOW(R.string.rating_rate),
		SEND_FEEDBACK(R.string.rating_send_feedback),
		RESUME_MATCH(R.string.popups_friendly_match_quit_match_action_1),
		KEEP_PLAYING_MATCH(R.string.world_tour_match_end_match_confirmation_action_keep_playing),
		/**
		 * Its label resource is shared with the rating prompts. LEAVE_ROOM uses it as the second
		 * choice next to YES.
		 */
		NO(R.string.rating_no),
		CONTACT_SUPPORT(R.string.help_center_contact_support_button_title);
		
		public final int stringResource;
		
		MessageExtraAction(int stringResource){
			
			this.stringResource = stringResource;
		}
		
	}
	
	/**
	 * Supplies the background drawable for a popup. PLAYER_BOUGHT and NO_MATCHES point to the same
	 * image.
	 */
	public enum MessageEmotionalEvent {
		
		PLAYER_BOUGHT(R.drawable.stadium_night),
		VACATIONAL(R.drawable.vacation_bg),
		REGISTERING(R.drawable.stadium_zoomed_empty_bg),
		NO_MATCHES(R.drawable.stadium_night),
		BEFORE_MATCH(R.drawable.beforematch_bg),
		LIVE_MATCH(R.drawable.livematch_bg),
		FINANCES(R.drawable.wood_bg),
		GARDENERS(R.drawable.gardeners),
		/**
		 * UPDATE, LOGGING_OUT and LEAVE_WIZARD carry -1, meaning the event has no background
		 * drawable.
		 */
		UPDATE(-1),
		LOGGING_OUT(-1),
		LEAVE_WIZARD(-1);
		
		public final int backgroundResource;
		
		MessageEmotionalEvent(int backgroundResource){
			
			this.backgroundResource = backgroundResource;
		}
	}
	
}
