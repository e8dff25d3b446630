package com.galdezo.goldenmanager.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import lombok.Data;

/**
 * Base of every message the server sends: inbox entries, popups and emotional screens. A plain
 * instance stands for a banner message.
 */
@Data
public class Message implements Parcelable {
    private String id;
    private Date created;
    private MessageMetadata metadata;

    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date travels as its time in milliseconds, with -1 for null.
        dest.writeString(this.id);
        dest.writeLong(this.created == null ? -1 : this.created.getTime());
        dest.writeParcelable(this.metadata, flags);
    }

    protected Message(Parcel in) {
        this.id = in.readString();
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
        this.metadata = in.readParcelable(MessageMetadata.class.getClassLoader());
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
