// Stand-in for popeyetext's TextComposer (not served): builds one styled text from pieces. A piece added with a
// number gets every span given for that number.
package com.cesards.android.popeyetext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder appends text, recording start, end and number of each numbered piece, and queues spans
 * by number; compose sets each span over every piece of that number, wrapping CharacterStyle spans
 * after the first, since setSpan on an already attached object moves it.
 */
public class TextComposer {
    private final Spanned spanned;

    TextComposer(Spanned spanned) {
        this.spanned = spanned;
    }

    public Spanned getSpanned() {
        return spanned;
    }

    /** Same as getSpanned. */
    public Spanned a() {
        return spanned;
    }

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /** Start, end and number of each numbered piece. */
        private final List<int[]> pieces = new ArrayList<>();
        private final List<Object> spans = new ArrayList<>();
        private final List<Integer> spanNumbers = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(TextView view) {
            this(view.getContext());
        }

        public Builder text(int resId) {
            text.append(context.getString(resId));
            return this;
        }

        public Builder text(int resId, int number) {
            return text(context.getString(resId), number);
        }

        Builder text(String piece, int number) {
            pieces.add(new int[]{text.length(), text.length() + piece.length(), number});
            text.append(piece);
            return this;
        }

        Builder text(String piece) {
            text.append(piece);
            return this;
        }

        public Builder intro() {
            text.append('\n');
            return this;
        }

        public Builder space() {
            text.append(' ');
            return this;
        }

        public Builder span(Object span, int number) {
            spans.add(span);
            spanNumbers.add(number);
            return this;
        }

        public TextComposer compose() {
            SpannableStringBuilder result = new SpannableStringBuilder(text);
            for (int i = 0; i < spans.size(); i++) {
                Object span = spans.get(i);
                boolean used = false;
                for (int[] piece : pieces) {
                    if (piece[2] != spanNumbers.get(i)) continue;
                    Object s = used && span instanceof CharacterStyle ? CharacterStyle.wrap((CharacterStyle) span) : span;
                    result.setSpan(s, piece[0], piece[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    used = true;
                }
            }
            return new TextComposer(result);
        }
    }
}
