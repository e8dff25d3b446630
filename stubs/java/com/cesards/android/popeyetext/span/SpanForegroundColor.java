// Stand-in for popeyetext's SpanForegroundColor (not served): colours the text it covers.
package com.cesards.android.popeyetext.span;

import android.text.style.ForegroundColorSpan;

public class SpanForegroundColor extends ForegroundColorSpan {
    public SpanForegroundColor(int color) {
        super(color);
    }
}
