/*
 * Carries one Message and makes it Parcelable by writing it as a nested parcelable and rebuilding
 * it through CREATOR and the private constructor.
 */
package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.message.model.Message;

public class MessageMarkedReadResponse implements Parcelable {
    @Override
    public String toString() {
        return "MessageMarkedReadResponse(message=" + getMessage() + ")";
    }

    /**
     * Nothing in this class assigns it except the Parcel constructor, so a default-constructed
     * instance returns null from getMessage.
     */
    private Message message;

    public Message getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.message, 0);
    }

    public MessageMarkedReadResponse() {
    }

    private MessageMarkedReadResponse(Parcel in) {
        this.message = in.readParcelable(Message.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageMarkedReadResponse> CREATOR = new Parcelable.Creator<MessageMarkedReadResponse>() {
        @Override
        public MessageMarkedReadResponse createFromParcel(Parcel source) {
            return new MessageMarkedReadResponse(source);
        }

        @Override
        public MessageMarkedReadResponse[] newArray(int size) {
            return new MessageMarkedReadResponse[size];
        }
    };
}
