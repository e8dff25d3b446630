/*
 * Header block with a title, an optional subtitle and a LinearLayout container. It has only the
 * attribute-set constructor, so it is created from XML layouts. The constructor inflates and
 * binds, and the setters change the header's text and color and the subtitle's text and
 * visibility.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchView extends FrameLayout {

    @Bind(R.id.txt_header)
    CustomFontTextView txtHeader;
    @Bind(R.id.txt_sub_header)
    CustomFontTextView txtSubHeader;
    @Bind(R.id.lyt_container)
    LinearLayout lytContainer;


    public MatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children here, so
        // ButterKnife.bind(this) can then find them inside this view.
        inflate(getContext(), R.layout.match_view, this);
        ButterKnife.bind(this);
    }


    public void setHeader(String text) {
        txtHeader.setText(text);
    }


    public void setHeaderColor(int color) {
        txtHeader.setTextColor(color);
    }


    /**
     * Setting text always makes the sub-header visible again, even after setSubHeaderVisibility
     * has hidden it.
     */
    public void setSubHeader(String text) {
        txtSubHeader.setVisibility(VISIBLE);
        txtSubHeader.setText(text);
    }


    public void setSubHeaderVisibility(int visibility) {
        txtSubHeader.setVisibility(visibility);
    }
}
