/*
 * Base for inbox entries: it adds a read flag to Message, leaves image, title, info, navigation
 * and analytics id to subclasses, and orders messages newest first by creation date. equals and
 * hashCode extend the superclass versions with the read flag, so the same message in read and
 * unread state compares unequal.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.galdezo.goldenmanager.message.model.Message;
import com.galdezo.goldenmanager.navigation.Navigation;

import java.util.Date;

public abstract class InboxMessage extends Message implements Parcelable, Comparable<InboxMessage> {
    private boolean read;

    public InboxMessage(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public abstract int getImage(Context context);

    public abstract String getTitle(Context context);

    public abstract String getInfo(Context context);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void loadImage(Context context, ImageView imageView) {
    }

    public abstract Navigation getNavigation();

    public abstract String getAnalyticsEventId();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass fields must match as well; read is compared last.
        if (!super.equals(o)) return false;

        InboxMessage that = (InboxMessage) o;

        return read == that.read;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the read flag into the hash, so changing read also changes the hash and the
        // adapter row id derived from it.
        result = 31 * result + (read ? 1 : 0);
        return result;
    }

    @Override
    public int compareTo(InboxMessage another) {
        Date date = getCreated();
        Date dateAnother = another.getCreated();
        // A missing date sorts after any present date; two missing dates compare as equal.
        if (date == null || dateAnother == null) {
            if (date == dateAnother) return 0;
            return date == null ? 1 : -1;
        }
        // Newer first; equal dates give 0.
        return dateAnother.compareTo(date);
    }

    /**
     * Restores only the superclass state from the parcel; read keeps its default value of false.
     */
    protected InboxMessage(Parcel in) {
        super(in);
    }
}
