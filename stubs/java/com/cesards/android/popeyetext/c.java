// Stand-in for popeyetext's composer builder under its one-letter name `c` (not served), as some callers name it:
// a(text or string id [, number]) adds a piece, a(span, number) a span, a() a line break, c() composes.
package com.cesards.android.popeyetext;

import android.content.Context;

public class c extends TextComposer.Builder {
    public c(Context context) {
        super(context);
    }

    public c a(int resId) {
        text(resId);
        return this;
    }

    public c a(String piece) {
        text(piece);
        return this;
    }

    public c a(int resId, int number) {
        text(resId, number);
        return this;
    }

    public c a(String piece, int number) {
        text(piece, number);
        return this;
    }

    public c a(Object span, int number) {
        span(span, number);
        return this;
    }

    public c a() {
        intro();
        return this;
    }

    public TextComposer c() {
        return compose();
    }
}
