/*
 * Message model that also carries the purchased player. It inherits equals and hashCode from
 * MessageModel, so those compare only the base fields and ignore the player; toString here prints
 * only the player.
 */
package com.galdezo.goldenmanager.domain.message.model;

import com.galdezo.goldenmanager.domain.market.model.PlayerModel;

public class PlayerPurchaseMessageModel extends MessageModel {

    private PlayerModel player;

    public PlayerPurchaseMessageModel(PlayerModel player, MessageModel message) {
        super(message.getId(), message.getDisplayType(), message.getMessageCategory(), message.isRead(), message.getCreated(), message.getMetadata());
        this.player = player;
    }

    @Override
    public String toString() {
        return "PlayerPurchaseMessageModel(player=" + this.getPlayer() + ")";
    }

    public PlayerModel getPlayer() {
        return this.player;
    }
}
