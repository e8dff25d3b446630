/*
 * Lays out a square, clickable tile holding an icon glyph, a label and a badge count. init
 * inflates the tile layout, binds the four fields and pads the content horizontally. When
 * attributes are given, parseAttributes then seeds the icon and label from XML. onMeasure forces a
 * square using the smaller offered size, and the setters change text, visibility and badge count
 * directly.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Wrapper layout for a square menu icon with an optional label and a badge.
 */
public class MenuIconView extends FrameLayout {

    @Bind(R.id.text) TextView textView;
    @Bind(R.id.icon) TextView iconView;
    @Bind(R.id.menu_icon_badge) CustomFontTextView badge;
    @Bind(R.id.menu_icon_content_ll) LinearLayout content;

    /**
     * No attribute set is read here, so icon and label keep what the layout defines until a setter
     * is called.
     */
    public MenuIconView(Context context) {
        super(context);
        init();
    }

    public MenuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseAttributes(attrs);
    }

    public MenuIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        parseAttributes(attrs);
    }

    private void init() {
        setClickable(true);
        inflate(getContext(), R.layout.menu_icon, this);
        ButterKnife.bind(this);
        //Horizontal padding only
        final int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.spacing_x_small);
        content.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    private void parseAttributes(AttributeSet attrs) {
        // In the layout editor's preview the attributes are skipped, so the tile shows only the
        // inflated defaults there.
        if (!isInEditMode()) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.MenuIconView);

            final String iconText = styledAttrs.getString(0);
            if (!TextUtils.isEmpty(iconText)) iconView.setText(iconText);

            final String labelText = styledAttrs.getString(1);
            // The label is made visible only for non-empty text; otherwise its visibility stays as
            // the layout sets it.
            if (!TextUtils.isEmpty(labelText)) {
                textView.setText(labelText);
                textView.setVisibility(VISIBLE);
            }

            styledAttrs.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Retrieve the sizes
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        //Get the minimum size and set them up
        final int size = Math.min(width, height);
        // The spec of the smaller axis is used for both axes. For example, width 200 and height
        // 120 passes the height spec twice, and the view measures 120 by 120. A tie takes the
        // width spec.
        widthMeasureSpec = width <= height ? widthMeasureSpec : heightMeasureSpec;
        //Measure the children with the same spec on both axes
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        //Finish the measure process
        setMeasuredDimension(size, size);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIcon(String text) {
        iconView.setText(text);
    }

    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    public void setAttributes(MenuIconData menuIconData) {
        textView.setText(menuIconData.getTextResId());
        iconView.setText(menuIconData.getIconResId());
    }

    /**
     * The count is shown as plain decimal text, so 0 or negative values appear as written; hiding
     * the badge is left to setBadgeVisibility.
     */
    public void setBadgeNumber(int elements) {
        badge.setText(String.valueOf(elements));
    }

    public void setBadgeVisibility(int visibility) {
        badge.setVisibility(visibility);
    }
}
