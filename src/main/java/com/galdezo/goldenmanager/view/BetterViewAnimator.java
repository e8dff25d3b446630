/*
 * Lets callers switch the shown child of a ViewAnimator by the child's view id instead of its
 * index: children are scanned in order, the first with a matching id is shown, and an unknown id
 * throws.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * ViewAnimator whose displayed child is chosen by view id.
 */
public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayedChildId(int id) {
        // An id that is already shown returns before the scan, so nothing is set again.
        if (getDisplayedChildId() == id) {
            return;
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i).getId() == id) {
                setDisplayedChild(i);
                return;
            }
        }
        throw new IllegalArgumentException("No view with ID " + id);
    }

    public int getDisplayedChildId() {
        return getChildAt(getDisplayedChild()).getId();
    }
}
