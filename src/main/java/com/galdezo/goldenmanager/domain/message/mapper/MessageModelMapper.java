/*
 * Converts a stored message entity into the domain MessageModel, flattening its nested metadata
 * parts (texts, background, action, main image, sound, flash, prize badge) into one
 * MessageMetadataModel. transform is the public entry point, and it calls getNavigation only for
 * deep-link actions to turn them into a Uri on the app's own scheme. Each nested part is optional,
 * and a missing part leaves the model's defaults in place. Display type and category strings go
 * through the enums' lenient lookups, and the creation time is converted from seconds to a Date.
 */
package com.galdezo.goldenmanager.domain.message.mapper;

import android.net.Uri;

import com.galdezo.goldenmanager.data.message.entity.MessageActionEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageBackgroundEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageFlashEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageMainImageEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageMetadataEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagePrizeBadgeEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageSoundEntity;
import com.galdezo.goldenmanager.data.message.entity.MessageTextsEntity;
import com.galdezo.goldenmanager.domain.message.model.DisplayType;
import com.galdezo.goldenmanager.domain.message.model.MessageCategory;
import com.galdezo.goldenmanager.domain.message.model.MessageMetadataModel;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;

import java.sql.Timestamp;
import java.util.Date;

public class MessageModelMapper {

  private Uri getNavigation(MessageActionEntity actionEntity) {
    String deepLink = "goldenmanager://";

    String path = actionEntity.getAction() != null ? actionEntity.getAction() : "";
    String params = actionEntity.getParams() != null ? actionEntity.getParams() : "";

    path += params;
    deepLink = deepLink + path;

    return Uri.parse(deepLink);
  }

  /**
   * messageEntity must not be null. If its metadata is null, the result still holds a default
   * MessageMetadataModel rather than null.
   */
  public MessageModel transform(MessageEntity messageEntity) {
    MessageModel messageModel = new MessageModel();

    MessageMetadataEntity metadataEntity = messageEntity.getMetadata();
    MessageMetadataModel metadataModel = new MessageMetadataModel();

    if (metadataEntity != null) {
      metadataModel.setPlayerId(metadataEntity.getPlayerId());
      metadataModel.setAwardId(metadataEntity.getAwardId());
      metadataModel.setIngots(metadataEntity.getIngots());
      metadataModel.setMoney(metadataEntity.getMoney());
      metadataModel.setTeamKitId(metadataEntity.getTeamKitId());
      metadataModel.setLevel(metadataEntity.getLevel());
      metadataModel.setPlace(metadataEntity.getPlace());
      metadataModel.setCompetitionType(metadataEntity.getCompetitionType());
      metadataModel.setStage(metadataEntity.getStage());
      metadataModel.setPlayerTeamId(metadataEntity.getPlayerTeamId());
      metadataModel.setTrackingId(metadataEntity.getTrackingId());
      metadataModel.setGoal(metadataEntity.getGoal());
      metadataModel.setCompetitionName(metadataEntity.getCompetitionName());

      MessageTextsEntity textsEntity = metadataEntity.getTexts();
      if (textsEntity != null) {
        metadataModel.setTitle(textsEntity.getTitle());
        metadataModel.setBody(textsEntity.getBody());
        metadataModel.setButton(textsEntity.getButton());
      }

      MessageBackgroundEntity backgroundEntity = metadataEntity.getBackground();
      if (backgroundEntity != null) {
        metadataModel.setBackgroundUrl(backgroundEntity.getUrl());
        metadataModel.setBackgroundColor(backgroundEntity.getColor());
      }

      MessageActionEntity messageActionEntity = metadataEntity.getAction();
      if (messageActionEntity != null) {
        String actionType = messageActionEntity.getType();
        // "none" is matched in any case, but the three handled types must match exactly, so
        // "Webview" or an unknown type sets no action field. Only deep links use params; webview
        // and external link take the bare action string.
        if (actionType != null && !actionType.equalsIgnoreCase("none")) {
          String action = messageActionEntity.getAction();
          if (actionType.equals("deep_link")) {
            metadataModel.setActionNavigation(getNavigation(messageActionEntity));
          } else if (actionType.equals("webview")) {
            metadataModel.setActionWebView(action);
          } else if (actionType.equals("external_link")) {
            metadataModel.setActionExternalLink(action);
          }
        }
      }

      MessageMainImageEntity mainImageEntity = metadataEntity.getMainImage();
      if (mainImageEntity != null) {
        metadataModel.setMainImageUrl(mainImageEntity.getUrl());
      }

      MessageSoundEntity soundEntity = metadataEntity.getSound();
      if (soundEntity != null) {
        metadataModel.setSoundInput(soundEntity.getInput());
        metadataModel.setSoundOutput(soundEntity.getOutput());
      }

      MessageFlashEntity flashEntity = metadataEntity.getFlash();
      if (flashEntity != null) {
        metadataModel.setFlashColor(flashEntity.getColor());
      }

      // This must stay after the plain money and ingots copy above: an enabled badge overwrites
      // those two values, and a disabled or missing badge leaves them.
      MessagePrizeBadgeEntity prizeBadgeEntity = metadataEntity.getPrizeBadge();
      if (prizeBadgeEntity != null && prizeBadgeEntity.isEnabled()) {
        metadataModel.setMoney(prizeBadgeEntity.getMoney());
        metadataModel.setIngots(prizeBadgeEntity.getIngots());
      }
    }

    messageModel.setId(messageEntity.getId());
    messageModel.setDisplayType(DisplayType.get(messageEntity.getDisplayType()));
    messageModel.setMessageCategory(MessageCategory.get(messageEntity.getCategory()));
    messageModel.setRead(messageEntity.isRead());
    // createdAt is in seconds, and the long multiplier turns it into milliseconds, so
    // 1,700,000,000 becomes 1,700,000,000,000.
    Timestamp timestamp = new Timestamp(messageEntity.getCreatedAt() * 1000L);
    messageModel.setCreated(new Date(timestamp.getTime()));
    messageModel.setMetadata(metadataModel);

    return messageModel;
  }

}
