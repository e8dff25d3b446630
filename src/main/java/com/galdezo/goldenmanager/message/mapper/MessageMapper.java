/*
 * Converts domain MessageModel objects into the app's displayable Message objects. transform first
 * picks a concrete class from the model's display type and then its message category. It then
 * copies the id, creation time and metadata onto that object. Emotional messages get the held
 * Context, and the purchase and award categories also get a player, award or kit mapped from their
 * category-specific model subclass. Inbox messages get only the model's read flag. Promotional
 * messages in either display type are built field by field from metadata, and an in-app navigation
 * URI is preferred over an external link.
 */
package com.galdezo.goldenmanager.message.mapper;

import android.content.Context;
import android.net.Uri;

import com.galdezo.goldenmanager.club.mapper.AwardMapper;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.domain.message.model.AwardMessageModel;
import com.galdezo.goldenmanager.domain.message.model.KitPurchaseMessageModel;
import com.galdezo.goldenmanager.domain.message.model.MessageMetadataModel;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;
import com.galdezo.goldenmanager.domain.message.model.PlayerPurchaseMessageModel;
import com.galdezo.goldenmanager.kits.mapper.KitMapper;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;
import com.galdezo.goldenmanager.market.mapper.PlayerMapper;
import com.galdezo.goldenmanager.message.inbox.CompetitionGroupStageInboxMessage;
import com.galdezo.goldenmanager.message.inbox.CompetitionPrizeInboxMessage;
import com.galdezo.goldenmanager.message.inbox.CompetitionReportInboxMessage;
import com.galdezo.goldenmanager.message.inbox.FriendsLeagueReadyInboxMessage;
import com.galdezo.goldenmanager.message.inbox.FriendsLeagueReportInboxMessage;
import com.galdezo.goldenmanager.message.inbox.FriendsLeagueUnlockedInboxMessage;
import com.galdezo.goldenmanager.message.inbox.FullSquadInboxMessage;
import com.galdezo.goldenmanager.message.inbox.InboxMessage;
import com.galdezo.goldenmanager.message.inbox.LeaguePromotionInboxMessage;
import com.galdezo.goldenmanager.message.inbox.LeagueRelegationInboxMessage;
import com.galdezo.goldenmanager.message.inbox.LeagueReportInboxMessage;
import com.galdezo.goldenmanager.message.inbox.PlayerBannedInboxMessage;
import com.galdezo.goldenmanager.message.inbox.PlayerInjuredInboxMessage;
import com.galdezo.goldenmanager.message.inbox.PromotionalInboxMessage;
import com.galdezo.goldenmanager.message.inbox.SeasonGoalInboxMessage;
import com.galdezo.goldenmanager.message.inbox.ShortSquadInboxMessage;
import com.galdezo.goldenmanager.message.inbox.SponsorsReadyInboxMessage;
import com.galdezo.goldenmanager.message.inbox.WrongPositionInboxMessage;
import com.galdezo.goldenmanager.message.model.Message;
import com.galdezo.goldenmanager.message.model.MessageMetadata;
import com.galdezo.goldenmanager.message.model.emotional.AwardMessage;
import com.galdezo.goldenmanager.message.model.emotional.ClaimSponsorsMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.KitPurchaseMessage;
import com.galdezo.goldenmanager.message.model.emotional.PlayerPurchaseMessage;
import com.galdezo.goldenmanager.message.model.emotional.SponsorsReminderMessage;
import com.galdezo.goldenmanager.message.model.emotional.friends_league.FriendsLeagueReminder2ndEmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.friends_league.FriendsLeagueReminderEmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.promotional.PromotionalEmotionalMessage;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.navigation.ExternalNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

public class MessageMapper {

    /**
     * These prefixes are joined to a promotion's tracking id to form the second argument of
     * Navigation.valueOf, so emotional and inbox promotions pass different strings. For example,
     * tracking id "abc" gives "emotional_promotional_abc" or "inbox_promotional_abc"; a null
     * tracking id gives "emotional_promotional_null", because Java string concatenation writes
     * null as that text.
     */
    private static final String EMOTIONAL_PROMOTIONAL = "emotional_promotional_";
    private static final String INBOX_PROMOTIONAL = "inbox_promotional_";

    /**
     * Passed only into the emotional message constructors; inbox messages are built without it.
     */
    private final Context context;

    public MessageMapper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when getMessageType finds no class: an unlisted display type, or an INBOX model
     * whose category getInboxMessage does not handle. An EMOTIONAL model with an unlisted category
     * still yields a plain EmotionalMessage, and BANNER always yields a plain Message, so these
     * are never null here.
     */
    public Message transform(MessageModel model) {
        boolean unknownMessage;

        Message message = getMessageType(model);
        unknownMessage = (message == null);
        if(unknownMessage) {
            return null;
        } else {
            return getFillMessage(model, message);
        }
    }

    /**
     * Runs only after getMessageType has built the object, so subclass-specific fields set there
     * are kept and only the id, creation time and metadata are added on top.
     */
    private Message getFillMessage(MessageModel messageModel, Message message) {
        message.setId(messageModel.getId());
        message.setCreated(messageModel.getCreated());

        // Metadata
        MessageMetadataModel metadataModel = messageModel.getMetadata();
        // A new metadata object is attached even when the model has none, so every message
        // returned by transform has non-null metadata, with its fields left at their defaults in
        // that case.
        MessageMetadata metadata = new MessageMetadata();
        if (metadataModel != null) {
            metadata.setPlayerId(metadataModel.getPlayerId());
            metadata.setAwardId(metadataModel.getAwardId());
            metadata.setIngots(metadataModel.getIngots());
            metadata.setMoney(metadataModel.getMoney());
            metadata.setTeamKitId(metadataModel.getTeamKitId());
            metadata.setLevel(metadataModel.getLevel());
            metadata.setPlace(metadataModel.getPlace());
            metadata.setCompetitionType(metadataModel.getCompetitionType());
            metadata.setStage(metadataModel.getStage());
            metadata.setPlayerTeamId(metadataModel.getPlayerTeamId());
            metadata.setTeamKitId(metadataModel.getTeamKitId());
            metadata.setGoal(metadataModel.getGoal());
            metadata.setCompetitionName(metadataModel.getCompetitionName());
        }

        message.setMetadata(metadata);

        return message;
    }

    /**
     * Switching on a null display type throws NullPointerException, because a Java enum switch
     * calls ordinal() on the value. Only INBOX can give null from a known display type, through
     * the default branch of getInboxMessage.
     */
    private Message getMessageType(MessageModel model) {
        Message message;
        switch (model.getDisplayType()) {
            case INBOX:
                message = getInboxMessage(model);
                break;
            case EMOTIONAL:
                message = getEmotionalMessage(model);
                break;
            // Banners get no subclass and no category check; only the id, creation time and
            // metadata set by getFillMessage are filled in.
            case BANNER:
                message = new Message();
                break;
            default:
                message = null;
                break;
        }
        return message;
    }

    /**
     * Every category here returns a non-null message. The purchase and award branches map a nested
     * model through a new mapper instance and hand the result to the message constructor together
     * with the Context.
     */
    private EmotionalMessage getEmotionalMessage(MessageModel model) {
        EmotionalMessage message;
        switch (model.getMessageCategory()) {
            case PLAYER_PURCHASE:
                // The category must agree with the model's runtime class; a PLAYER_PURCHASE, AWARD
                // or KIT_PURCHASE category on any other MessageModel subclass makes this cast
                // throw ClassCastException.
                Player player = new PlayerMapper()
                        .transform(((PlayerPurchaseMessageModel) model).getPlayer());
                message = new PlayerPurchaseMessage(context, player);
                break;
            case AWARD:
                Award award = new AwardMapper()
                        .transform(((AwardMessageModel) model).getAward());
                message = new AwardMessage(context, award);
                break;
            case KIT_PURCHASE:
                Kit kit = new KitMapper()
                        .transform(((KitPurchaseMessageModel) model).getKitModel());
                message = new KitPurchaseMessage(context, kit);
                break;
            case SPONSORS_REMINDER:
                message = new SponsorsReminderMessage(context);
                break;
            case SPONSORS_REWARD:
                message = new ClaimSponsorsMessage(context);
                break;
            case PROMOTION:
                message = transformPromotionalMessage(model);
                break;
            case FRIENDS_LEAGUE_REMINDER_THREE_DAYS:
                message = new FriendsLeagueReminderEmotionalMessage(context);
                break;
            case FRIENDS_LEAGUE_REMINDER_TEN_DAYS:
                message = new FriendsLeagueReminder2ndEmotionalMessage(context);
                break;
            // Categories with no case here, including inbox-only ones such as LEAGUE_REPORT, fall
            // back to a bare EmotionalMessage instead of null.
            default:
                message = new EmotionalMessage();
                break;
        }
        return message;
    }

    /**
     * Requires the model to carry metadata, because getMetadata() is dereferenced with no null
     * check, unlike in getFillMessage. Every visual, sound and link field is copied as is, and
     * absent values stay null.
     */
    private PromotionalEmotionalMessage transformPromotionalMessage(MessageModel model) {
        PromotionalEmotionalMessage promotionalMessage = new PromotionalEmotionalMessage();
        MessageMetadataModel metadata = model.getMetadata();
        // Read once because it is used twice: it is stored on the message and it is also appended
        // to the navigation prefix.
        String trackingId = metadata.getTrackingId();
        promotionalMessage.setTrackingId(trackingId);
        promotionalMessage.setTitle(metadata.getTitle());
        promotionalMessage.setMessage(metadata.getBody());
        promotionalMessage.setButtonTitle(metadata.getButton());
        promotionalMessage.setBackgroundUrl(metadata.getBackgroundUrl());
        promotionalMessage.setBackgroundColor(metadata.getBackgroundColor());
        promotionalMessage.setActionWebViewUrl(metadata.getActionWebView());
        promotionalMessage.setActionExternalUrl(metadata.getActionExternalLink());
        promotionalMessage.setCentralImageUrl(metadata.getMainImageUrl());
        promotionalMessage.setSoundInput(metadata.getSoundInput());
        promotionalMessage.setSoundOutput(metadata.getSoundOutput());
        promotionalMessage.setFlashColor(metadata.getFlashColor());

        // An in-app URI takes priority. If both a URI and an external link are present, only the
        // URI becomes the action navigation, although the external link is still stored through
        // setActionExternalUrl above. If neither is present, the action navigation is left unset.
        Uri navigation = metadata.getActionNavigation();
        String actionExternalLink = metadata.getActionExternalLink();
        if (navigation != null) {
            promotionalMessage.setActionNavigation(Navigation.valueOf(navigation,
                EMOTIONAL_PROMOTIONAL + trackingId));
        } else if (metadata.getActionExternalLink() != null) {
            promotionalMessage.setActionNavigation(new ExternalNavigation(actionExternalLink));
        }
        return promotionalMessage;
    }

    /**
     * Unlike the emotional branch, this returns null for an unlisted category, which makes
     * transform return null and drops the message.
     */
    private InboxMessage getInboxMessage(MessageModel model) {
        InboxMessage inboxMessage;
        // The read flag is the only model state that non-promotional inbox messages receive here.
        // Their metadata is attached later by getFillMessage.
        boolean read = model.isRead();
        switch (model.getMessageCategory()) {
            case PROMOTION:
                inboxMessage = getPromotionInboxMessage(read, model);
                break;
            case COMPETITION_PRIZE:
                inboxMessage = new CompetitionPrizeInboxMessage(read);
                break;
            case LEAGUE_PROMOTION:
                inboxMessage = new LeaguePromotionInboxMessage(read);
                break;
            case LEAGUE_RELEGATION:
                inboxMessage = new LeagueRelegationInboxMessage(read);
                break;
            case SPONSORS_READY:
                inboxMessage = new SponsorsReadyInboxMessage(read);
                break;
            case FULL_SQUAD:
                inboxMessage = new FullSquadInboxMessage(read);
                break;
            case SHORT_SQUAD:
                inboxMessage = new ShortSquadInboxMessage(read);
                break;
            case PLAYER_WRONG_POSITION:
                inboxMessage = new WrongPositionInboxMessage(read);
                break;
            case PLAYER_SANCTIONED:
                inboxMessage = new PlayerBannedInboxMessage(read);
                break;
            case PLAYER_INJURED:
                inboxMessage = new PlayerInjuredInboxMessage(read);
                break;
            case COMPETITION_GROUP_STAGE:
                inboxMessage = new CompetitionGroupStageInboxMessage(read);
                break;
            case LEAGUE_REPORT:
                inboxMessage = new LeagueReportInboxMessage(read);
                break;
            case FRIENDS_LEAGUE_REPORT:
                inboxMessage = new FriendsLeagueReportInboxMessage(read);
                break;
            case COMPETITION_REPORT:
                inboxMessage = new CompetitionReportInboxMessage(read);
                break;
            case COMPETITION_GOAL:
                inboxMessage = new SeasonGoalInboxMessage(read);
                break;
            case FRIENDS_LEAGUE_UNLOCKED:
                inboxMessage = new FriendsLeagueUnlockedInboxMessage(read);
                break;
            case FRIENDS_LEAGUE_READY:
                inboxMessage = new FriendsLeagueReadyInboxMessage(read);
                break;
            // Categories that exist only for emotional display, such as PLAYER_PURCHASE or AWARD,
            // end here when they arrive with the INBOX display type.
            default:
                inboxMessage = null;
                break;
        }
        return inboxMessage;
    }

    /**
     * Has the same metadata precondition and navigation rule as transformPromotionalMessage, but
     * it copies only the title, body, icon and tracking id. It also uses the inbox prefix, so the
     * same tracking id gives a different Navigation.valueOf argument here.
     */
    private InboxMessage getPromotionInboxMessage(boolean read, MessageModel model) {
        PromotionalInboxMessage promotionalInboxMessage = new PromotionalInboxMessage(read);
        MessageMetadataModel metadata = model.getMetadata();
        String trackingId = metadata.getTrackingId();
        promotionalInboxMessage.setTrackingId(trackingId);
        promotionalInboxMessage.setTitle(metadata.getTitle());
        promotionalInboxMessage.setInfo(metadata.getBody());
        // The inbox icon is taken from the metadata's background URL; no separate icon field is
        // read.
        promotionalInboxMessage.setIconUrl(metadata.getBackgroundUrl());

        // If neither a URI nor an external link is present, the navigation stays unset.
        Uri navigation = metadata.getActionNavigation();
        String actionExternalLink = metadata.getActionExternalLink();
        if (navigation != null) {
            promotionalInboxMessage.setNavigation(Navigation.valueOf(navigation,
                    INBOX_PROMOTIONAL + trackingId));
        } else if (metadata.getActionExternalLink() != null) {
            promotionalInboxMessage.setNavigation(new ExternalNavigation(actionExternalLink));
        }

        return promotionalInboxMessage;
    }

}
