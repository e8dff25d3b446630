// Stand-in for popeyetext's SpanSize (not served): scales the text it covers by the given factor.
package com.cesards.android.popeyetext.span;

import android.text.style.RelativeSizeSpan;

public class SpanSize extends RelativeSizeSpan {
    public SpanSize(float proportion) {
        super(proportion);
    }
}
