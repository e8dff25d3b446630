/*
 * ViewPager whose swiping can be switched off. While locked it neither intercepts nor handles
 * touches, so they go to its children or parents. Page changes made in code still work.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager {

    private boolean swipeEnabled = true;


    public LockableViewPager(Context context) {
        super(context);
        init();
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Repeats the field initializer, so swiping starts enabled either way.
        swipeEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked turns the gesture down, so the pager never starts a drag.
        return swipeEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    /**
     * The flag is read on each touch event, so the change applies from the next event on.
     */
    public void setSwipeable(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }


}
