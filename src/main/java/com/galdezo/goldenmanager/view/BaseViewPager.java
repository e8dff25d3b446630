/*
 * Adapts a ViewPager so that its page scrolls always last 400 ms on a decelerating curve, and
 * gives it a locked flag that XML or setLocked can set. The fixed duration comes from swapping the
 * pager's private scroller through reflection during construction. If that field cannot be found
 * or written, the error is logged and the stock scroller stays in place.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.Logger;

import java.lang.reflect.Field;

public class BaseViewPager extends ViewPager {

	/**
	 * Defaults to false. It is protected so subclasses can read it.
	 */
	protected boolean locked = false;

    /**
     * This constructor reads no attributes, so locked stays false until setLocked is called.
     */
    public BaseViewPager(Context context) {
        super(context);
        initScroller();
    }


    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
        readAttributes(attrs);
    }

    // Replaces the pager's private scroller with one that uses a fixed duration
    private void initScroller() {
        try {
            // Reflection depends on the support ViewPager still declaring a field with this exact
            // name.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new SmoothScroller(getContext(), new DecelerateInterpolator()));
        } catch (NoSuchFieldException e) {
            Logger.e("ERROR", e.toString());
        } catch (IllegalAccessException e) {
            Logger.e("ERROR", e.toString());
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BaseViewPager);
        // Reads the first attribute of the BaseViewPager styleable, which is false when the XML
        // omits it.
        locked = array.getBoolean(0, false);
        // Recycling returns the array to the shared pool, so it must not be read after this call.
        array.recycle();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }


    private class SmoothScroller extends Scroller {

        public SmoothScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Whatever duration the pager requests is ignored, so every page change, short or
            // long, animates for 400 ms.
            super.startScroll(startX, startY, dx, dy, 400);
        }
    }
}
