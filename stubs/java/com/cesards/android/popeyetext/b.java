// Stand-in for popeyetext's builder holder under its one-letter name `b` (not served): b.a is the composer
// builder made from a TextView, as some callers name it.
package com.cesards.android.popeyetext;

import android.widget.TextView;

public class b {
    public static class a extends c {
        public a(TextView view) {
            super(view.getContext());
        }
    }
}
