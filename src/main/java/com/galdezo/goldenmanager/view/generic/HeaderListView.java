/*
 * Stacks a list, a pinned header container and a drawn scrollbar in one RelativeLayout, with the
 * header floating over the list's top and the scrollbar on the right edge. Every scroll event from
 * the inner list goes to a single listener. It finds the row under the pinned header's bottom,
 * asks the SectionAdapter which section that row belongs to, and then swaps, pushes or resizes the
 * pinned header to match. The listener's fields carry state from one event to the next, so results
 * depend on the order of scroll events. It calls the adapter without a null check, so setAdapter
 * must come before the list has rows.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.SectionAdapter;

public class HeaderListView extends RelativeLayout {

    private InternalListView listView;
    private RelativeLayout headerContainer;
    private FrameLayout scrollbarContainer;
    private SectionAdapter adapter;

    public HeaderListView(Context context) {
        super(context);
        init(context, null);
    }

    public HeaderListView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attr) {

        //The ListView object
        listView = new InternalListView(getContext(), attr);
        RelativeLayout.LayoutParams listViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listViewLayoutParams.addRule(ALIGN_PARENT_TOP);
        listView.setLayoutParams(listViewLayoutParams);
        listView.setOnScrollListener(new HeaderListViewOnScrollListener());
        // The platform scrollbar is turned off because scrollbarContainer draws a replacement that
        // stays above the pinned header.
        listView.setVerticalScrollBarEnabled(false);

        // Handle clicks on section cells
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks that arrive before an adapter is set are dropped.
                if (adapter != null) adapter.onItemClick(adapterView, view, position, id);
            }
        });

        addView(listView);

        // A container that floats at the top with the header contents
        headerContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams headerContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerContainerLayoutParams.addRule(ALIGN_PARENT_TOP);
        headerContainer.setLayoutParams(headerContainerLayoutParams);
        // Bottom gravity keeps a shrinking header anchored to the container's lower edge.
        headerContainer.setGravity(Gravity.BOTTOM);
        addView(headerContainer);

        Drawable scrollbarDrawable = getResources().getDrawable(R.drawable.scrollbar_handle_holo_light);

        scrollbarContainer = new FrameLayout(getContext());
        // The container is as wide as the handle drawable's natural width and fills the full
        // height; its padding later places the handle.
        LayoutParams scrollbarContainerLayoutParams = new LayoutParams(scrollbarDrawable.getIntrinsicWidth(), LayoutParams.MATCH_PARENT);
        scrollbarContainerLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        // On a screen with density 2.0, this 2 dp margin becomes 4 px.
        scrollbarContainerLayoutParams.rightMargin = (int) dpToPx(2);
        scrollbarContainer.setLayoutParams(scrollbarContainerLayoutParams);

        ImageView scrollbarHandle = new ImageView(context);
        LayoutParams scrollbarHandleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollbarHandle.setLayoutParams(scrollbarHandleLayoutParams);
        scrollbarHandle.setImageDrawable(scrollbarDrawable);
        scrollbarHandle.setScaleType(ImageView.ScaleType.FIT_XY);

        scrollbarContainer.addView(scrollbarHandle);
        addView(scrollbarContainer);
    }

    public void setAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
        // Both references must stay the same object, since the listener reads the field while the
        // list displays the adapter.
        listView.setAdapter(adapter);
    }

    public ListView getListView() { return listView; }

    private float dpToPx(float dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }


    /**
     * Overriding these protected scroll metrics in a class of this package lets updateScrollbar
     * call them on the list.
     */
    protected class InternalListView extends ListView {

        public InternalListView(Context context, AttributeSet attr) {
            super(context, attr);
        }

        @Override
        protected int computeVerticalScrollExtent() {
            return super.computeVerticalScrollExtent();
        }

        @Override
        protected int computeVerticalScrollOffset() {
            return super.computeVerticalScrollOffset();
        }

        @Override
        protected int computeVerticalScrollRange() {
            return super.computeVerticalScrollRange();
        }

    }

    private class HeaderListViewOnScrollListener implements AbsListView.OnScrollListener {

        /**
         * Starting at -1 makes the first computed section always count as a change.
         */
        private int currentSection = -1;
        /**
         * This is +1 or -1 after the first section change; it stays 0 before then, while sticky
         * mode is still off.
         */
        private int scrollDirection = 0;
        private int headerHeight;
        private int sectionIndex = 0;
        private View currentHeader;
        private View nextHeader;
        private int pinnedHeight;
        private boolean stickyEnabled = false;
        private boolean headerVisible = false;
        /**
         * Holds the section whose header was last pinned by showSection or by the last-row
         * workaround, or -1 after a reset.
         */
        private int pendingSection = -1;
        private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        private boolean needsScrollFix = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) { }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // count is the adapter position of the first visible row; it is negative while the
            // list's own header views are on screen, and then no section header is pinned.
            int count = firstVisibleItem - listView.getHeaderViewsCount();
            if (count < 0) {
                headerContainer.removeAllViews();
                return;
            }

            updateScrollbar();

            if (totalItemCount > 0 && count == 0) {
                // While the first row is at the top, the header for section 0 is rebuilt on every
                // scroll event.
                setHeaderView(0);
            }

            // Get the current calculated visible section header
            int section = computeSection(count, visibleItemCount);

            if (totalItemCount > 0 && section != currentSection) {

                // detect the scroll direction
                scrollDirection = Integer.signum(section - currentSection);

                // Define the items in the current header cell section
                sectionIndex = adapter.getSection(section);

                // Detect if we are at the start/edge of the section
                boolean isHeaderShown = adapter.isSectionHeader(section);

                // Detect if there are previous cells with header
                boolean isPrevSection = adapter.hasSectionHeaderView(sectionIndex - 1);

                // Detect if there are more cells with header
                boolean isNextSection = adapter.hasSectionHeaderView(sectionIndex + 1);

                // See if the current cell iterated has a header
                boolean isCurrentSection = adapter.hasSectionHeaderView(sectionIndex);

                // We get the last item in the current section
                boolean isLastItemInSection = adapter.getRowInSection(section) == adapter.getRowCount(sectionIndex) - 1;

                // Detect if we scroll in the middle of a section
                boolean isPushingHeader = adapter.getRowInSection(section) == 0 && !isCurrentSection && isPrevSection && section != count;

                // Special case, the calculated section is the last one but the view is still displaying the previous cell
                boolean isLastItemScrolling = isLastItemInSection && isCurrentSection && !isNextSection && section == count && Math.abs(listView.getChildAt(0).getTop()) >= listView.getChildAt(0).getHeight() / 2;

                // Reset the workarounds
                needsScrollFix = false;

                // The chain stops at the first matching case, so these checks must stay in this
                // order.
                if (isHeaderShown && !isPrevSection && count >= 0) {
                    // Scrolling at the start of a section, we hide the header and wait for the scroll to reach the bounds
                    showSection(scrollDirection < 0 ? sectionIndex - 1 : sectionIndex);
                }

                else if ((isHeaderShown && count > 0) || isPushingHeader) {
                    // Reset the sticky section values when pushing the header
                    resetState();
                }

                else if (isLastItemScrolling) {
                    // Do the workaround for the last items, we set a flag to animate the header once we scroll back
                    needsScrollFix = true;
                }

                // If we are not in the first cell of the section, we show the header view
                else if (pendingSection != sectionIndex) {
                    showSection(sectionIndex);
                }

                currentSection = section;
            }

            // stickyEnabled is only turned on by resetState, which runs inside the section-change
            // block, so scrollDirection is already nonzero here.
            if (stickyEnabled) {

                // Defines the current top offset to analise and sync with the stikcy header
                int offset = 0;

                if (section >= count) {
                    // offset is the top of the row under the header's bottom, taken from
                    // visible-child coordinates.
                    offset = listView.getChildAt(section - count).getTop();
                }

                // Iteration step, detect the header layout changes for stickiness
                if (!headerVisible) {
                    updateHeaderLayout(section, count);
                }

                // Calculates the dynamic active header height
                int headerSize = 0;

                if (headerVisible) {
                    // headerVisible guarantees both heights are positive, so neither divisor below
                    // is zero. Example: pinned 60, incoming 40, direction +1 and offset 30 give a
                    // gap of 20, an offset of 30*20/60 = 10 with integer division, and a size of
                    // 10 + 40 = 50.
                    int heightGap = (pinnedHeight - headerHeight) * scrollDirection;
                    int heightOffset = (Math.abs(offset) * heightGap) / (scrollDirection < 0 ? headerHeight : pinnedHeight);
                    int headerRestHeight = scrollDirection > 0 ? headerHeight : pinnedHeight;
                    headerSize = heightOffset + headerRestHeight;
                }

                // Apply the header offset
                headerContainer.scrollTo(0, -Math.min(0, offset - headerSize));

                // Force the size of the header to animate it
                if (headerVisible && headerSize != headerContainer.getLayoutParams().height) {

                    // When scrolling up, the incoming previous-section header is moved; otherwise
                    // the currently pinned one is.
                    RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) ((scrollDirection < 0) ? nextHeader.getLayoutParams() : currentHeader.getLayoutParams());

                    // Force the new position for the header
                    frame.topMargin = headerSize - frame.height;

                    // Force the container height according to the scroll position
                    headerContainer.getLayoutParams().height = headerSize;
                    headerContainer.requestLayout();
                }
            }

            if (needsScrollFix) {
                // Apply the last workaround
                if (pendingSection != sectionIndex) {
                    setHeaderView(sectionIndex);
                    pendingSection = sectionIndex + 1;
                }

                // This slides the header up by its height minus the first row's visible bottom.
                // Example: height 60, and a row of height 50 at top -20, give a scroll of 60 - 30
                // = 30.
                headerContainer.scrollTo(0, headerContainer.getLayoutParams().height - (listView.getChildAt(0).getHeight() + listView.getChildAt(0).getTop()));
            }
        }

        /**
         * Hands control to the sticky branch, which rebuilds the header sizes on the next event
         * because headerVisible is now false.
         */
        private void resetState() {
            stickyEnabled = true;
            headerVisible = false;
            pendingSection = -1;
        }

        /**
         * Pins a section's header at full size and turns sticky mode off until resetState runs
         * again.
         */
        private void showSection(int section) {
            stickyEnabled = false;
            setHeaderView(section);
            headerContainer.requestLayout();
            pendingSection = section;
        }

        /**
         * When scrolling down, the incoming height is the measured height of the row under the
         * header. When scrolling up, the previous section's header is swapped in, unless it is
         * already pending, and scrolled fully out by pinnedHeight so it can slide back in.
         */
        private void updateHeaderLayout(int section, int count) {

            if (scrollDirection > 0) {
                headerHeight = (section >= count) ? listView.getChildAt(section - count).getMeasuredHeight() : 0;
            }
            currentHeader = headerContainer.getChildAt(0);
            pinnedHeight = currentHeader != null ? currentHeader.getMeasuredHeight() : headerContainer.getHeight();

            if (scrollDirection < 0) {

                if (pendingSection != sectionIndex - 1) {
                    setHeaderView(Math.max(0, sectionIndex - 1));
                    nextHeader = headerContainer.getChildAt(0);
                }
                headerHeight = (headerContainer.getChildCount() > 0) ? headerContainer.getChildAt(0).getMeasuredHeight() : 0;
                headerContainer.scrollTo(0, pinnedHeight);
            }

            // Sticky resizing runs only once a pinned view exists and both heights are known to be
            // positive.
            headerVisible = currentHeader != null && pinnedHeight > 0 && headerHeight > 0;
        }

        private void updateScrollbar() {
            if (headerContainer != null && listView != null && scrollbarContainer != null) {

                int offset = listView.computeVerticalScrollOffset();
                int range = listView.computeVerticalScrollRange();
                int extent = listView.computeVerticalScrollExtent();

                // The handle is hidden whenever all the content fits on screen.
                scrollbarContainer.setVisibility(extent >= range ? View.INVISIBLE : View.VISIBLE);

                if (extent < range) {

                    // Top and bottom padding squeeze the handle to the visible share of the
                    // content. Example: with height 1000, range 4000, offset 1000 and extent 1000,
                    // top is 250 and bottom is 1000 - 500 = 500.
                    int top = range == 0 ? listView.getHeight() : (listView.getHeight() * offset) / range;
                    int bottom = range == 0 ? 0 : listView.getHeight() - (listView.getHeight() * (offset + extent) / range);

                    scrollbarContainer.setPadding(0, top, 0, bottom);

                    // The fade restarts on each scroll, so the handle stays opaque for 1 s after
                    // the last event, fades over 2 s, and then stays transparent because of
                    // fillAfter.
                    fadeAnimation.reset();
                    fadeAnimation.setFillBefore(true);
                    fadeAnimation.setFillAfter(true);
                    fadeAnimation.setStartOffset(1000);
                    fadeAnimation.setDuration(2000);
                    scrollbarContainer.clearAnimation();
                    scrollbarContainer.startAnimation(fadeAnimation);
                }
            }
        }

        /**
         * The container holds at most one header, at index 0. Its height is set to the new
         * header's measured height at the container's width, or to 0 when the section has no
         * header.
         */
        private void setHeaderView(int section) {

            if (headerContainer.getChildAt(0) != null) {
                headerContainer.removeViewAt(0);
            }

            if (adapter.hasSectionHeaderView(section)) {
                View header = adapter.getSectionHeaderView(section, null, null);
                header.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                header.measure(MeasureSpec.makeMeasureSpec(headerContainer.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                headerContainer.getLayoutParams().height = header.getMeasuredHeight();
                header.scrollTo(0, 0);
                headerContainer.scrollTo(0, 0);
                headerContainer.addView(header, 0);
            }

            else {
                headerContainer.getLayoutParams().height = 0;
                headerContainer.scrollTo(0, 0);
            }

            // This keeps the scrollbar as the last child, so it draws above the header container.
            scrollbarContainer.bringToFront();
        }

        /**
         * Returns the adapter position of the row under the header's bottom edge, or -1 when
         * nothing is visible.
         */
        private int computeSection(int count, int visibleItemCount) {

            int calculatedSection;

            if (visibleItemCount == 0) {
                calculatedSection = -1;
            }

            else {

                // Take the top of the first item displayed in the list
                int top = listView.getChildAt(0).getTop();
                int visibleItemIndex = 0;

                // Row heights are added until the running edge passes the header's height.
                // Example: with a first top of -10, rows of 50 and a header of 60, the loop stops
                // at index 2, giving count + 1.
                while ((visibleItemIndex < visibleItemCount) && (top < headerContainer.getHeight())) {
                    top += listView.getChildAt(visibleItemIndex).getHeight();
                    visibleItemIndex++;
                }

                calculatedSection = Math.max(count, count + visibleItemIndex - 1);
            }

            return calculatedSection;
        }
    }
}
