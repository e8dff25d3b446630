/*
 * Describes a pop-up message whose look and behaviour come from MessageSettings enums and string
 * resource ids, plus a free-form string map of extras. Instances are made either through Builder,
 * which copies its settings from a PopupMessageBundle constant, or from a Parcel written by
 * writeToParcel. Parceling first hands off to Message for its own fields, then writes this class's
 * fields in a fixed order that the Parcel constructor reads back. Enum fields travel as ordinals,
 * with -1 standing for null.
 */
package com.galdezo.goldenmanager.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.HashMap;

import lombok.Getter;

public class PopUpMessage extends Message implements Parcelable {
    /**
     * Starts empty for built instances; the Parcel constructor replaces it with the map
     * deserialized from the parcel.
     */
    private HashMap<String, String> extras = new HashMap<>();
    @Getter private String popupId;
    @Getter private MessageSettings.MessageSize messageSize;
    @Getter private MessageSettings.MessageType messageType;
    @Getter private MessageSettings.MessageCharacter messageCharacter;
    @Getter private MessageSettings.MessageCallToAction messageCallToAction;
    @Getter private MessageSettings.MessageExtraAction messageExtraAction;
    @Getter private MessageSettings.MessageEmotionalEvent messageEmotionalEvent;
    @Getter private int titleResource;
    @Getter private int textTitleResource;
    @Getter private int textResource;
    private String playerUrl;
    private String extraText;

    /**
     * super(in) must come first because writeToParcel writes Message's fields ahead of these; each
     * read below then matches one write, in order.
     */
    protected PopUpMessage(Parcel in) {
        super(in);
        popupId = in.readString();
        int tmpMessageSize = in.readInt();
        // Ordinal -1 restores null; any other value indexes values(), so the enum's constant order
        // must be the same where the parcel is read as where it was written. For example, ordinal
        // 2 becomes the third constant.
        messageSize = tmpMessageSize == -1 ? null : MessageSettings.MessageSize.values()[tmpMessageSize];
        int tmpMessageType = in.readInt();
        messageType = tmpMessageType == -1 ? null : MessageSettings.MessageType.values()[tmpMessageType];
        int tmpMessageCharacter = in.readInt();
        messageCharacter = tmpMessageCharacter == -1 ? null : MessageSettings.MessageCharacter.values()[tmpMessageCharacter];
        int tmpMessageCallToAction = in.readInt();
        messageCallToAction = tmpMessageCallToAction == -1 ? null : MessageSettings.MessageCallToAction.values()[tmpMessageCallToAction];
        int tmpMessageExtraAction = in.readInt();
        messageExtraAction = tmpMessageExtraAction == -1 ? null : MessageSettings.MessageExtraAction.values()[tmpMessageExtraAction];
        int tmpMessageEmotionalEvent = in.readInt();
        messageEmotionalEvent = tmpMessageEmotionalEvent == -1 ? null : MessageSettings.MessageEmotionalEvent.values()[tmpMessageEmotionalEvent];
        titleResource = in.readInt();
        textTitleResource = in.readInt();
        textResource = in.readInt();
        playerUrl = in.readString();
        extraText = in.readString();
        // readSerializable returns a Serializable, cast raw to HashMap; this matches because
        // writeToParcel passes the HashMap field itself.
        extras = (HashMap)in.readSerializable();
    }

    /**
     * Copies the bundle-derived settings only; extraText stays null and extras stays the empty map
     * until addExtraToMap is called.
     */
    private PopUpMessage(Builder builder) {
        this.popupId = builder.popupId;
        this.messageSize = builder.messageSize;
        this.messageType = builder.messageType;
        this.messageCharacter = builder.messageCharacter;
        this.messageCallToAction = builder.messageCallToAction;
        this.messageExtraAction = builder.messageExtraAction;
        this.messageEmotionalEvent = builder.messageEmotionalEvent;
        this.titleResource = builder.titleResource;
        this.textTitleResource = builder.textTitleResource;
        this.textResource = builder.textResource;
        this.playerUrl = builder.playerUrl;
    }

    /**
     * Follows HashMap put rules: a repeated key overwrites the earlier value, and null keys and
     * values are accepted.
     */
    public void addExtraToMap(String key, String value) {
        this.extras.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public String getExtraFromMap(String key) {
        return this.extras.get(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.popupId);
        // All six enum fields use the same null-to--1 encoding, matching the ternaries in the
        // Parcel constructor.
        dest.writeInt(this.messageSize == null ? -1 : this.messageSize.ordinal());
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeInt(this.messageCharacter == null ? -1 : this.messageCharacter.ordinal());
        dest.writeInt(this.messageCallToAction == null ? -1 : this.messageCallToAction.ordinal());
        dest.writeInt(this.messageExtraAction == null ? -1 : this.messageExtraAction.ordinal());
        dest.writeInt(this.messageEmotionalEvent == null ? -1 : this.messageEmotionalEvent.ordinal());
        dest.writeInt(this.titleResource);
        dest.writeInt(this.textTitleResource);
        dest.writeInt(this.textResource);
        dest.writeString(this.playerUrl);
        dest.writeString(this.extraText);
        // Written last, after extraText, so the constructor reads it last too.
        dest.writeSerializable(this.extras);
    }

    public static final Parcelable.Creator<PopUpMessage> CREATOR = new Parcelable.Creator<PopUpMessage>() {
        @Override
        public PopUpMessage createFromParcel(Parcel source) {
            return new PopUpMessage(source);
        }

        @Override
        public PopUpMessage[] newArray(int size) {
            return new PopUpMessage[size];
        }
    };

    /**
     * Takes all of its settings from one PopupMessageBundle in the constructor and has no setters,
     * so a built message reflects that bundle.
     */
    public static class Builder {
        private final String popupId;
        private final MessageSettings.MessageSize messageSize;
        private final MessageSettings.MessageType messageType;
        private MessageSettings.MessageCharacter messageCharacter;
        private final MessageSettings.MessageCallToAction messageCallToAction;
        private MessageSettings.MessageExtraAction messageExtraAction;
        private final int titleResource;
        private int textTitleResource;
        private final int textResource;
        private String playerUrl;
        private MessageSettings.MessageEmotionalEvent messageEmotionalEvent;

        public Builder(MessageSettings.PopupMessageBundle popupMessageBundle) {
            // The popup id is the bundle constant's name; for example, a constant named WELCOME
            // gives popupId "WELCOME".
            this.popupId = popupMessageBundle.name();
            this.messageSize = popupMessageBundle.messageSize;
            this.messageType = popupMessageBundle.messageType;
            this.messageCharacter = popupMessageBundle.messageCharacter;
            this.messageCallToAction = popupMessageBundle.messageCallToAction;
            this.messageExtraAction = popupMessageBundle.messageExtraAction;
            this.titleResource = popupMessageBundle.titleResource;
            this.textTitleResource = popupMessageBundle.textTitleResource;
            this.textResource = popupMessageBundle.textResource;
            this.messageEmotionalEvent = popupMessageBundle.messageEmotionalEvent;
        }

        /**
         * Each call returns a new PopUpMessage built from the same settings.
         */
        public PopUpMessage build() {
            return new PopUpMessage(this);
        }
    }
}
