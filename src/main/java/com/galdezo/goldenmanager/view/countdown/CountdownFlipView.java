/*
 * Shows a remaining time as six flip digits, inflated from view_flip_countdown and bound in init.
 * It converts milliseconds with Time.getCounterTimeInHours and feeds the first six non-colon
 * characters to digit1 through digit6 in order.
 */
package com.galdezo.goldenmanager.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.android.common.Time;
import com.galdezo.goldenmanager.R;

public class CountdownFlipView extends LinearLayout {

    @Bind(R.id.view_flip_countdown_1_fdv) FlipDigitView digit1;
    @Bind(R.id.view_flip_countdown_2_fdv) FlipDigitView digit2;
    @Bind(R.id.view_flip_countdown_3_fdv) FlipDigitView digit3;
    @Bind(R.id.view_flip_countdown_4_fdv) FlipDigitView digit4;
    @Bind(R.id.view_flip_countdown_5_fdv) FlipDigitView digit5;
    @Bind(R.id.view_flip_countdown_6_fdv) FlipDigitView digit6;

    public CountdownFlipView(Context context) {
        super(context);
        init();
    }

    public CountdownFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_flip_countdown, this, true);
        ButterKnife.bind(this);
    }

    public void setRemainingTime(long millis) {
        this.setRemainingTime(millis, true);
    }

    /**
     * After the colons are removed, the string needs at least six characters or charAt throws. A
     * string like 01:02:03 becomes 010203 and sets the digits 0,1,0,2,0,3. A letter or punctuation
     * mark yields a value outside 0 to 9, which FlipDigitView.setDigit ignores, so that digit
     * stays as it was.
     */
    public void setRemainingTime(long millis, boolean animate) {
        String timeToFinish = Time.getCounterTimeInHours(millis).replace(":", "");

        digit1.setDigit(Character.getNumericValue(timeToFinish.charAt(0)), animate);
        digit2.setDigit(Character.getNumericValue(timeToFinish.charAt(1)), animate);
        digit3.setDigit(Character.getNumericValue(timeToFinish.charAt(2)), animate);
        digit4.setDigit(Character.getNumericValue(timeToFinish.charAt(3)), animate);
        digit5.setDigit(Character.getNumericValue(timeToFinish.charAt(4)), animate);
        digit6.setDigit(Character.getNumericValue(timeToFinish.charAt(5)), animate);
    }
}
