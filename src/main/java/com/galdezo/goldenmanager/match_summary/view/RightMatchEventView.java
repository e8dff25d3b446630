/*
 * Right-aligned variant of MatchEventView: every constructor forwards unchanged to the base class,
 * and renderView supplies the right-hand event layout, inflated directly into this view.
 */
package com.galdezo.goldenmanager.match_summary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.MatchEventView;

public class RightMatchEventView extends MatchEventView {

    public RightMatchEventView(Context context) {
        super(context);
    }

    public RightMatchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightMatchEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RightMatchEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View renderView() {
        // Passing this view as the root attaches the inflated layout as its child, so the View
        // returned here is this view itself, not the layout's top element.
        return inflate(getContext(), R.layout.view_match_summary_event_right, RightMatchEventView.this);
    }
}
