/*
 * Feeds every touch on a view to a GestureDetector and turns its callbacks into hooks: onSingleTap
 * for taps, onSwipeLeft and onSwipeRight for horizontal flings. Subclasses override the hooks they
 * need; the defaults do nothing and report taps as unhandled.
 */
package com.galdezo.goldenmanager.interfaces;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal swipes and single taps.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch return true for ACTION_DOWN; otherwise the view
                // stops getting the rest of the gesture and no tap or fling is seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSingleTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // A swipe needs mostly horizontal travel above 100 px and horizontal speed above
                // 100 px/s; e.g. 150 right, 40 down at 300 px/s calls onSwipeRight, while 80 right
                // does not.
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
