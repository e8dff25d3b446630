/*
 * Draws a horizontally scrolling row of text tabs, one per page of a ViewPager's adapter, with a
 * bar under the tab of the current page. setViewPager registers an adapter observer and a page
 * listener; each adapter change rebuilds all tabs through notifyDataSetChanged, and page events
 * refresh the selected state, center the chosen tab and pass on to an optional delegate listener.
 * Styling setters store their values and reapply them to existing tabs, and a rebuild applies them
 * to new tabs, so they work before or after the pager is set.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager, with a line under the current one. Clicking a tab
 * shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick();
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Receives every page event after the strip has handled it; null means no delegate.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener onTabClickListener;
    /**
     * When true, tabs share the width equally (width 0, weight 1); when false, each tab wraps its
     * text.
     */
    private boolean shouldExpand = false;
    private int tabPadding;
    /**
     * Pixels, applied to the tabs with COMPLEX_UNIT_PX.
     */
    private int textSize;
    private ColorStateList textColor;
    private Typeface typeface;
    private int typefaceStyle = Typeface.BOLD;
    private int indicatorHeight;

    /**
     * Keeps the tab count and titles in step with the adapter by rebuilding on every reported
     * change.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, which expanded tabs need in order
        // to fill it.
        setFillViewport(true);
        // Ensures onDraw runs, since the indicator bar is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // Defaults in density-independent units, converted to pixels, e.g. 24dp at density 2.0 is
        // 48px.
        tabPadding = dp(24);
        textSize = dp(12);
        indicatorHeight = dp(3);
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    private int dp(int value) {
        // The cast truncates, e.g. 3dp at density 1.5 gives 4.5 and then 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // An adapter is needed up front, because both the observer registration and the first tab
        // build use it.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Each call adds one more observer and one more page listener; this class removes none of
        // them.
        pager.getAdapter().registerDataSetObserver(dataSetObserver);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws during the swipe; the bar itself moves only when the current item
                // changes, since onDraw reads getCurrentItem.
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStates();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the selected tab, e.g. a 100px tab at left 500 in a 400px strip
                    // scrolls to 500 - (400 - 100) / 2 = 350.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again from the pager's page titles.
     */
    public void notifyDataSetChanged() {
        // Rebuilt from scratch, so each click listener captures its current position and the
        // layout params follow shouldExpand as it is now.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy of the loop index for the click lambda.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(v -> {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick();
                }
                // onTabClick fires before setCurrentItem, so it runs while the old page is still
                // current.
                pager.setCurrentItem(position);
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
        updateTabStates();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
        }
    }

    private void updateTabStates() {
        // -1 matches no tab, so without a pager every tab ends up unselected.
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The selected state is what switches a ColorStateList text color, when one is set.
            tabsContainer.getChildAt(i).setSelected(i == current);
        }
        // Invalidates so onDraw moves the bar to the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || tabsContainer.getChildCount() == 0) {
            return;
        }
        // Clamps the index to the last tab, e.g. current item 5 with 3 tabs draws under tab 2.
        View tab = tabsContainer.getChildAt(Math.min(pager.getCurrentItem(), tabsContainer.getChildCount() - 1));
        // Tab bounds are in the scrolled content's coordinates, the same space the canvas uses
        // here, so the bar scrolls with the tabs; it fills the bottom indicatorHeight pixels.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Without a pager there are no tabs yet; setViewPager reads the flag when it builds them.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * The style goes to every tab with the typeface; it is BOLD until this is called.
     */
    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }
}
