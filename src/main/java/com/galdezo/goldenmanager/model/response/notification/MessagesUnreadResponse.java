/*
 * Holds a list of Message objects with value-based equality, hashing and text form, and passes the
 * list through a Parcel by serializing the whole ArrayList. equals compares only the lists, and
 * canEqual lets a subclass refuse equality so the comparison stays symmetric.
 */
package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.message.model.Message;

import java.util.ArrayList;

public class MessagesUnreadResponse implements Parcelable {
    private ArrayList<Message> messages = new ArrayList<>();

    /**
     * A subclass that overrides this to demand its own type keeps a.equals(b) and b.equals(a) in
     * agreement.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MessagesUnreadResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessagesUnreadResponse)) return false;
        final MessagesUnreadResponse other = (MessagesUnreadResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$messages = this.getMessages();
        final Object other$messages = other.getMessages();
        // Two null lists count as equal; otherwise ArrayList.equals compares element by element in
        // order.
        if (this$messages == null ? other$messages != null : !this$messages.equals(other$messages)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with a null list the result is 1 * 59 + 43 = 102; with an empty list, whose
        // hashCode is 1, it is 1 * 59 + 1 = 60.
        final int PRIME = 59;
        int result = 1;
        final Object $messages = this.getMessages();
        result = result * PRIME + ($messages == null ? 43 : $messages.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MessagesUnreadResponse(messages=" + this.getMessages() + ")";
    }

    @SuppressWarnings("unchecked")
    private MessagesUnreadResponse(Parcel in) {
        this.messages = (ArrayList<Message>) in.readSerializable();
    }

    public static final Creator<MessagesUnreadResponse> CREATOR =
            new Creator<MessagesUnreadResponse>() {
                public MessagesUnreadResponse createFromParcel(Parcel source) {
                    return new MessagesUnreadResponse(source);
                }

                public MessagesUnreadResponse[] newArray(int size) {
                    return new MessagesUnreadResponse[size];
                }
            };

    public ArrayList<Message> getMessages() {
        return messages;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.messages);
    }

}
