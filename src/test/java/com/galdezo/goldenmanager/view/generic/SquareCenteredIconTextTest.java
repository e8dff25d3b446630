/*
 * Checks under Robolectric that a SquareCenteredIconText measured with an exact width of 300 and
 * no height bound comes out 300 by 300.
 */
package com.galdezo.goldenmanager.view.generic;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square button takes the side that bounds it for both sides. */
@RunWith(RobolectricTestRunner.class)
public class SquareCenteredIconTextTest {

    @Test
    public void exactWidthWithUnboundedHeightMeasuresSquareOnTheWidth() {
        SquareCenteredIconText view = new SquareCenteredIconText(RuntimeEnvironment.getApplication());
        // UNSPECIFIED sets no height limit, so only the exact 300 px width can decide the side.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
    }
}
