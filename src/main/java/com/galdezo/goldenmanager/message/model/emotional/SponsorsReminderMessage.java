/*
 * Sponsors reminder message: it builds styled help text and tags itself with the
 * SPONSORS_EMOTIONAL_REMINDER emotional type. It pairs with SponsorsReminderPresenter, which sends
 * the user to the sponsors screen, and it adds nothing of its own to the parcel.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.cesards.android.popeyetext.TextComposer;
import com.cesards.android.popeyetext.span.SpanForegroundColor;
import com.cesards.android.popeyetext.span.SpanSize;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.Emotional;

public class SponsorsReminderMessage extends EmotionalMessage implements Parcelable {

    public static final Parcelable.Creator<SponsorsReminderMessage> CREATOR =
            new Parcelable.Creator<SponsorsReminderMessage>() {
                public SponsorsReminderMessage createFromParcel(Parcel source) {
                    return new SponsorsReminderMessage(source);
                }

                public SponsorsReminderMessage[] newArray(int size) {
                    return new SponsorsReminderMessage[size];
                }
            };

    public SponsorsReminderMessage(Context context) {
        super();
        setEmotionalData(context);
    }

    public void setEmotionalData(Context context) {
        Spanned help;

        // Every numbered text piece is paired with a span call that uses the same number: pieces
        // text_3 and text_5 (numbers 1 and 3) are scaled by 1.2, and pieces text_4 and text_6
        // (numbers 2 and 4) get the white_transparent_50 colour. Pieces 1 and 2 have no span.
        TextComposer.Builder spanBuilder = new TextComposer.Builder(context)
                .text(R.string.notifications_sponsors_help_text_1).intro()
                .intro()
                .text(R.string.notifications_sponsors_help_text_2).intro()
                .intro()
                .text(R.string.notifications_sponsors_help_text_3, 1).span(new SpanSize(1.2f), 1).space()
                .text(R.string.notifications_sponsors_help_text_4, 2).span(new SpanForegroundColor(context.getResources().getColor(R.color.white_transparent_50)), 2)
                .intro().intro()
                .text(R.string.notifications_sponsors_help_text_5, 3).span(new SpanSize(1.2f), 3).space()
                .text(R.string.notifications_sponsors_help_text_6, 4).span(new SpanForegroundColor(context.getResources().getColor(R.color.white_transparent_50)), 4);

        help = spanBuilder.compose().getSpanned();

        // The base data is set before setHelp, so the composed help text is applied after the base
        // call.
        super.setEmotionalData(context, Emotional.SPONSORS_EMOTIONAL_REMINDER);
        setHelp(help);
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView emotionalView, MobileAnalyticsManager amazonAnalyticsManager) {
        // Any EmotionalView is accepted here, since the sponsors presenter needs no special view
        // type.
        return new SponsorsReminderPresenter(this, emotionalView, amazonAnalyticsManager);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Only base fields are read back; the help text is not rebuilt here.
     */
    protected SponsorsReminderMessage(Parcel in) {
        super(in);
    }
}
