/*
 * Base for inbox messages that open an extended detail view. Subclasses supply its text, image,
 * background, button label and gradient resource. The base adds null-safe access to the money and
 * ingot amounts, plus defaults for the gradient drawable, the title and the title highlight.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;

public abstract class ExtendedInboxMessage extends InboxMessage {

    public ExtendedInboxMessage(boolean readed) {
        super(readed);
    }

    public abstract String getExtendedInfo(Context context);

    public abstract int getExtendedImageResId(Context context);

    public abstract int getExtendedBackgroundResId(Context context);

    public abstract String getExtendedButtonText(Context context);

    public abstract int getExtendedGradientResId();

    public boolean hasExtendedTitleHighlight(){
        return false;
    }

    /**
     * A message without metadata reports 0 instead of throwing, and the same holds for getMoney.
     */
    public long getIngots() {
        return getMetadata() == null ? 0 : getMetadata().getIngots();
    }

    public long getMoney() {
        return getMetadata() == null ? 0 : getMetadata().getMoney();
    }

    public Drawable getExtendedGradientDrawable(Context context) {

        Drawable drawable = null;
        // Only a positive resource id is loaded. A subclass returning 0 gets null.
        int res = getExtendedGradientResId();
        if (res > 0) {
            drawable = context.getDrawable(res);
        }
        return drawable;
    }

    public String getExtendedTitle(Context context) {
        return getTitle(context);
    }


    public ExtendedInboxMessage(Parcel in) {
        super(in);
    }

    private static final String TAG = ExtendedInboxMessage.class.getSimpleName();
}
