/*
 * Message model that also carries the purchased kit. It is built by copying a plain MessageModel's
 * fields, with the metadata object shared rather than copied. toString prints only the kit and
 * leaves out the base fields.
 */
package com.galdezo.goldenmanager.domain.message.model;

import com.galdezo.goldenmanager.domain.kit.model.KitModel;

public class KitPurchaseMessageModel extends MessageModel {

    public KitModel kitModel;

    public KitPurchaseMessageModel(KitModel kitModel, MessageModel message) {
        super(message.getId(), message.getDisplayType(), message.getMessageCategory(), message.isRead(), message.getCreated(), message.getMetadata());
        this.kitModel = kitModel;
    }

    @Override
    public String toString() {
        return "KitPurchaseMessageModel(kitModel=" + this.getKitModel() + ")";
    }

    public KitModel getKitModel() {
        return this.kitModel;
    }
}
