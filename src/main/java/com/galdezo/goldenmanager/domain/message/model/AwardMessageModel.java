/*
 * Message model that also carries its award. It is built by copying a plain MessageModel's fields,
 * and it shares the same metadata object rather than a copy.
 */
package com.galdezo.goldenmanager.domain.message.model;

import com.galdezo.goldenmanager.domain.club.model.AwardModel;

public class AwardMessageModel extends MessageModel {

    private AwardModel award;

    public AwardMessageModel(AwardModel award, MessageModel message) {
        super(message.getId(), message.getDisplayType(), message.getMessageCategory(), message.isRead(), message.getCreated(), message.getMetadata());
        this.award = award;
    }

    @Override
    public String toString() {
        return "AwardMessageModel(award=" + this.getAward() + ")";
    }

    public AwardModel getAward() {
        return this.award;
    }
}
