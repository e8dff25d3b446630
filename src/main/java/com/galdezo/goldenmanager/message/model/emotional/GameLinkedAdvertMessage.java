/*
 * Builds the final-kick advert emotional message, its text split around a keyword plus a fixed
 * help text, and lets it travel through a Parcel. The constructor runs setEmotionalData at once,
 * and getPresenter pairs the message with a view.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;

import com.galdezo.goldenmanager.message.model.Emotional;

import unnamed.TextColorSpan;

public class GameLinkedAdvertMessage extends EmotionalMessage implements Parcelable {
    public GameLinkedAdvertMessage(Context context) {
        super();
        setEmotionalData(context);
    }

    public void setEmotionalData(Context context) {
        final String keyword = context.getString(2131230958);
        String advertMessage = context.getString(Emotional.FINAL_KICK_ADVERT.message);
        // String.split treats the keyword as a regular expression and drops trailing empty
        // strings: with message "A K B" and keyword "K" the parts are "A " and " B", while "A K"
        // gives only "A ", so the else branch uses the whole message; only the first two parts are
        // ever passed on.
        String[] splits = advertMessage.split(keyword);
        Spanned messageBeforeKeyword;
        if (splits.length > 1) {
            messageBeforeKeyword = new com.cesards.android.popeyetext.c(context)
                    .a(splits[0])
                    .a(keyword, 2131230958)
                    .a(splits[1])
                    .a(new TextColorSpan(context.getResources().getColor(2131492998)), 2131230958)
                    .c().a();
        } else {
            messageBeforeKeyword = new com.cesards.android.popeyetext.c(context)
                    .a(advertMessage)
                    .c().a();
        }
        Spanned help = new com.cesards.android.popeyetext.c(context)
                .a(2131231618)
                .a(2131231619)
                .a(2131231620)
                .a(2131231621)
                .c().a();
        super.setEmotionalData(context, Emotional.FINAL_KICK_ADVERT);
        setMessage(new SpannableString(messageBeforeKeyword));
        setHelp(help);
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView rootView) {
        return new GameLinkedAdvertPresenter(this, rootView);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GameLinkedAdvertMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GameLinkedAdvertMessage> CREATOR = new GameLinkedAdvertMessage$1();
}
