/*
 * Runs long-press drag and drop inside a container, where a ViewDragHelper only ever moves a
 * bitmap copy of the pressed view, the shadow. Registered drag views get a touch listener that,
 * after a 150 ms hold within a small movement threshold, snapshots the view into the shadow and
 * marks the long press. Only after that does the container intercept touches and feed them to the
 * helper. The shadow's center is tested against priority-ordered targets to report enter and exit,
 * and a release reports the drop and the end of the drag. onFinishInflate must run before any
 * touch arrives, because it creates the shadow and the helper.
 */
package com.galdezo.goldenmanager.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;

public class DragAndDropViewGroupDelegate {

    /**
     * Kept in descending priority order by SortedArrayList.add, so where targets overlap, the
     * first one containing a point wins.
     */
    private SortedArrayList<PriorityViewWrapper> targetViews;
    private ViewDragHelper dragHelper;

    // general data
    private ViewGroup container;
    private DragListener dragListener;
    private ImageView shadowView;

    // touch gesture data
    private Point initialEventPoint;
    /**
     * Movement in pixels, equal to 10 dp, beyond which a pending long press is cancelled; at
     * density 2.0 this is 20 px.
     */
    private final float LONG_PRESS_CANCEL_THRESHOLD;
    /**
     * Set only by the long-press runnable; while it is false, the container neither intercepts
     * touches nor passes them to the drag helper.
     */
    private boolean originViewLongPressed;
    /**
     * The pending long-press action, or null once it has run or been cancelled; the move checks
     * treat non-null as a long press still pending.
     */
    Runnable longPressedCallback;
    final Handler handler = new Handler();

    // drag view position info
    private View originView; // dragged view
    /**
     * The target under the shadow's center at the last position change, used to emit exit and
     * enter only when the target changes.
     */
    private View lastViewUnder;
    /**
     * True while the shadow settles back to its origin, so that touch-up does not hide it and the
     * idle state can finish the drag.
     */
    private boolean animatingShadowPosition;
    /**
     * Container-relative shadow position, reapplied in onLayout so that a relayout does not move
     * the shadow.
     */
    private int currentLeft;
    private int currentTop;

    public DragAndDropViewGroupDelegate(final ViewGroup container) {
        targetViews = new SortedArrayList<>();
        this.container = container;
        LONG_PRESS_CANCEL_THRESHOLD = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, container.getResources().getDisplayMetrics());
    }

    public void onFinishInflate() {
        // add drag view(shadow view)
        shadowView = new ImageView(container.getContext());
        shadowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(shadowView);

        // A sensitivity far above the normal 1.0 makes the helper detect the start of a drag after
        // very little movement.
        dragHelper = ViewDragHelper.create(container, 100, new DragHelperCallback());
    }

    public void setDragListener(final DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialEventPoint = new Point((int) ev.getX(), (int) ev.getY());
                lastViewUnder = null;
                originViewLongPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past the threshold on either axis before the long press fires turns the
                // gesture into an ordinary touch that the children keep.
                if (initialEventPoint != null && longPressedCallback != null) {
                    float xdiff = Math.abs(initialEventPoint.x - ev.getX());
                    float ydiff = Math.abs(initialEventPoint.y - ev.getY());
                    if (xdiff > LONG_PRESS_CANCEL_THRESHOLD || ydiff > LONG_PRESS_CANCEL_THRESHOLD) {
                        cancelLongPressRunnable();
                        return false;
                    }
                }
                if (!originViewLongPressed) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Touch-up or cancel ends any drag or pending long press; the helper still sees
                // this event below, so it can reset its own state.
                shadowView.setVisibility(View.GONE);
                originViewLongPressed = false;
                cancelLongPressRunnable();
                break;
        }
        // Reached for down, up, cancel, and for moves after a long press; the helper intercepts
        // once it has captured the shadow.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(final MotionEvent event) {
        // Events are not forwarded before a long press, so a plain touch cannot start a drag.
        if (originViewLongPressed)
            dragHelper.processTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // While the shadow settles back, hiding it is left to onViewDragStateChanged, which
            // runs when the helper goes idle.
            if (!animatingShadowPosition)
                shadowView.setVisibility(View.GONE);

            originViewLongPressed = false;
            cancelLongPressRunnable();
        }

        return true;
    }

    public void computeScroll() {
        // Advances the settle animation one step and keeps requesting frames until the animation
        // stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(container);
        }
    }

    /**
     * Uses the shadow's measured size with currentLeft and currentTop, which the long-press
     * runnable and each shadow move keep current; before onFinishInflate there is no shadow, so
     * nothing happens.
     */
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // if we don't override the layout, the shadow view will draw once in the top-left position. We override the position when onLayout is called
        if (shadowView != null)
            shadowView.layout(currentLeft, currentTop, currentLeft + shadowView.getMeasuredWidth(), currentTop + shadowView.getMeasuredHeight());
    }

    public void addDragView(View view) {
        // Replaces any touch listener already set on the view with one that starts the long-press
        // timer.
        view.setOnTouchListener(new DragViewOnTouchListener());
    }

    public void addTargetView(final View view, final int priority) {
        // A view that is already registered is ignored even if the priority differs, so its first
        // priority stays in effect.
        if (!viewIsInList(view, targetViews))
            targetViews.add(new PriorityViewWrapper(priority, view));
    }

    public void removeDragView(View view) {
        view.setOnTouchListener(null);
    }

    public void removeTargetView(View view) {
        // Removal matches on the view alone, because PriorityViewWrapper.equals ignores priority,
        // so the 0 here has no effect.
        PriorityViewWrapper priorityViewWrapper = new PriorityViewWrapper(0, view);
        targetViews.remove(priorityViewWrapper);
    }

    private View findTargetViewChild(int x, int y) {
        return findViewUnder(x, y, targetViews);
    }

    /**
     * Meant for onViewReleased, because the helper accepts settleCapturedViewAt only during that
     * callback. The target is the origin's screen position minus the container's: an origin at
     * (300, 500) and a container at (0, 200) settle the shadow to (300, 300).
     */
    public void animateShadowToOriginalPosition() {
        int[] viewLocation = new int[2];
        originView.getLocationOnScreen(viewLocation);

        int[] parentLocation = new int[2];
        container.getLocationOnScreen(parentLocation);

        // Set before settling, so onViewDragStateChanged finishes the drag when the helper returns
        // to idle.
        animatingShadowPosition = true;
        if (dragHelper.settleCapturedViewAt(viewLocation[0] - parentLocation[0], viewLocation[1] - parentLocation[1])) {
            ViewCompat.postInvalidateOnAnimation(container);
        }
    }

    /**
     * @return Returns the view located in that position. Returns null otherwise.
     */
    private View findViewUnder(int x, int y, SortedArrayList<PriorityViewWrapper> views) {
        // Converts the container-relative point to screen coordinates so it can be compared with
        // targets anywhere in the hierarchy. Bounds are half-open: with the container at (0, 200),
        // the point (50, 60) becomes (50, 260), which lies inside a 20 by 20 target at (40, 250),
        // whose right edge x = 60 is excluded.
        final int[] parentLocation = new int[2];
        container.getLocationOnScreen(parentLocation);

        final int screenX = parentLocation[0] + x;
        final int screenY = parentLocation[1] + y;
        for (PriorityViewWrapper priorityViewWrapper : views) {
            View view = priorityViewWrapper.view;
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);

            int viewLeft = viewLocation[0];
            int viewRight = viewLocation[0] + view.getMeasuredWidth();
            int viewTop = viewLocation[1];
            int viewBottom = viewLocation[1] + view.getMeasuredHeight();
            boolean isXInsideView = screenX >= viewLeft && screenX < viewRight;
            boolean isYInsideView = screenY >= viewTop && screenY < viewBottom;
            if (isXInsideView && isYInsideView)
                return view;
        }
        return null;
    }

    private boolean viewIsInList(View v, SortedArrayList<PriorityViewWrapper> list) {
        for (PriorityViewWrapper priorityViewWrapper : list) {
            if (v.equals(priorityViewWrapper.view))
                return true;
        }
        return false;
    }

    /**
     * Builds the action that runs 150 ms after a press on a drag view. If the listener allows
     * capture, it snapshots the view into the shadow, puts the shadow over the view and marks the
     * long press. The runnable clears longPressedCallback either way.
     */
    Runnable createLongPressedRunnable(final View targetView) {
        return () -> {
            if (dragListener == null || dragListener.shouldCaptureView(targetView)) {
                originView = targetView;
                // INVISIBLE rather than GONE, because tryCaptureView accepts the shadow only when
                // it is not GONE; the shadow stays hidden until onViewCaptured shows it.
                shadowView.setVisibility(View.INVISIBLE);

                targetView.setDrawingCacheEnabled(true);
                targetView.buildDrawingCache();
                Bitmap copyViewBg = Bitmap.createBitmap(targetView.getDrawingCache());
                targetView.setDrawingCacheEnabled(false);

                shadowView.setImageBitmap(copyViewBg);
                int[] viewLocation = new int[2];
                originView.getLocationOnScreen(viewLocation);
                int[] parentLocation = new int[2];
                container.getLocationOnScreen(parentLocation);
                currentLeft = viewLocation[0] - parentLocation[0];
                currentTop = viewLocation[1] - parentLocation[1];
                // Offsetting by the difference moves the already laid-out shadow at once, without
                // waiting for a layout pass.
                int dLeft = currentLeft - shadowView.getLeft();
                int dTop = currentTop - shadowView.getTop();
                if (dLeft != 0)
                    ViewCompat.offsetLeftAndRight(shadowView, dLeft);
                if (dTop != 0)
                    ViewCompat.offsetTopAndBottom(shadowView, dTop);
                Utils.vibrate(container.getContext());
                originViewLongPressed = true;

                // Stops ancestors such as scrolling containers from taking over the gesture once
                // the drag has begun.
                ViewParent parent = container.getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
            }

            this.longPressedCallback = null;
        };
    }

    private void cancelLongPressRunnable() {
        handler.removeCallbacks(longPressedCallback);
        longPressedCallback = null;
    }

    /**
     * One listener per drag view; targetView and previousPoint come from that view's own
     * ACTION_DOWN, in the view's coordinates.
     */
    class DragViewOnTouchListener implements View.OnTouchListener {
        private View targetView = null;
        private Point previousPoint;

        private DragViewOnTouchListener() {
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    originViewLongPressed = false;
                    this.targetView = v;
                    longPressedCallback = createLongPressedRunnable(targetView);
                    handler.postDelayed(longPressedCallback, 150);
                    previousPoint = new Point((int) ev.getX(), (int) ev.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (longPressedCallback != null && previousPoint != null) {
                        float xdiff = Math.abs(previousPoint.x - ev.getX());
                        float ydiff = Math.abs(previousPoint.y - ev.getY());
                        if (xdiff > LONG_PRESS_CANCEL_THRESHOLD || ydiff > LONG_PRESS_CANCEL_THRESHOLD) {
                            cancelLongPressRunnable();
                            break;
                        }
                    }
                    // The view consumes moves within the threshold; once the threshold is
                    // exceeded, the move is left unconsumed.
                    return true;
                case MotionEvent.ACTION_UP:
                    cancelLongPressRunnable();
                    break;
            }
            // Returning false on down and up lets the view's own touch handling, such as clicks,
            // still run.
            return false;
        }
    }

    /**
     * Callbacks for the drag life cycle; the two non-abstract hooks default to no animation back
     * and to allowing every view to be captured.
     */
    public static abstract class DragListener {
        protected abstract void onDrop(View viewDroppedOn, View originView);

        protected abstract void onDragEnded(View viewDraggedOverPreviously, View originView);

        protected abstract void onDragStarted(View originView);

        protected abstract void onDragEntered(View viewDraggedOver, View originView, int x, int y, int dx, int dy);

        protected abstract void onDragExited(View viewDraggedOff, View originView, int x, int y, int dx, int dy);

        protected boolean shouldAnimateShadowToOriginalPosition() {
            return false;
        }

        protected boolean shouldCaptureView(View v) {
            return true;
        }
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(final View child, final int pointerId) {
            // Only the shadow can be captured, and only after a long press, so the registered
            // views themselves never move.
            boolean isViewAShadowView = child == shadowView;
            boolean isShadowVisible = shadowView.getVisibility() != View.GONE;
            return isViewAShadowView && isShadowVisible && originViewLongPressed;
        }

        @Override
        public void onViewCaptured(final View capturedChild, final int activePointerId) {
            shadowView.setVisibility(View.VISIBLE);
            if (dragListener != null)
                dragListener.onDragStarted(originView);
        }

        // In case we need to animate the shadow position to its origin, the ViewDragHelper will not notify the dragListener
        // when the drag has ended
        @Override
        public void onViewDragStateChanged(final int state) {
            // Reaching idle after a settle back is where the drag ends in that mode; after a plain
            // release nothing happens here, because onViewReleased has already ended the drag.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (animatingShadowPosition) {
                    notifyDragEnded();
                    animatingShadowPosition = false;
                    shadowView.setVisibility(View.GONE);
                    originView = null;
                }
            }
        }

        @Override
        public void onViewPositionChanged(final View changedView, final int left, final int top, final int dx, final int dy) {
            currentLeft = left;
            currentTop = top;

            // The shadow's center selects the target: left 100, top 40 and a 60 by 80 shadow give
            // (130, 80).
            int viewx = left + changedView.getWidth() / 2;
            int viewy = top + changedView.getHeight() / 2;
            View viewUnder = findTargetViewChild(viewx, viewy);
            // Exit for the old target is reported before enter for the new one, so moving directly
            // between targets produces both.
            if (lastViewUnder != viewUnder) {
                if (lastViewUnder != null && dragListener != null)
                    dragListener.onDragExited(lastViewUnder, originView, left, top, dx, dy);
                if (viewUnder != null && dragListener != null)
                    dragListener.onDragEntered(viewUnder, originView, left, top, dx, dy);

                lastViewUnder = viewUnder;
            }
        }

        @Override
        public void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
            // The drop goes only to the target under the shadow's center at its last move; a
            // release over no target sends no drop.
            if (lastViewUnder != null && dragListener != null)
                dragListener.onDrop(lastViewUnder, originView);

            if (dragListener != null && dragListener.shouldAnimateShadowToOriginalPosition()) {
                animateShadowToOriginalPosition();
            } else {
                // Without the animation the drag ends at once, and every registered target
                // receives onDragEnded, not only the one dropped on.
                notifyDragEnded();
                originView = null;
            }
        }

        @Override
        public int getViewHorizontalDragRange(final View child) {
            // A nonzero range lets the helper treat movement on this axis as a drag; it does not
            // limit the movement, since the clamp methods return positions unchanged.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(final View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(final View child, final int left, final int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(final View child, final int top, final int dy) {
            return top;
        }

        private void notifyDragEnded() {
            if (dragListener != null) {
                for (PriorityViewWrapper target : targetViews)
                    dragListener.onDragEnded(target.view, originView);
            }
        }

        @Override
        public int getOrderedChildIndex(final int index) {
            // Every index the helper probes resolves to the shadow, so the shadow is the only
            // child the helper can find under a touch; if the shadow is not a child, indices pass
            // through unchanged.
            final int count = container.getChildCount();

            for (int i = 0; i < count; ++i) {
                View childAt = container.getChildAt(i);

                if (childAt == shadowView)
                    return i;
            }

            return index;
        }
    }

    /**
     * Insertion keeps descending order: each new item goes before the first item that compares to
     * it as zero or less. With priorities [5, 3], adding 4 stops at 3 (3 - 4 < 0), which gives [5,
     * 4, 3], and a second 3 goes ahead of the existing one. Only add(T) sorts.
     */
    private static class SortedArrayList<T extends Comparable> extends ArrayList<T> {
        @Override public boolean add(final T object) {
            int index = size();
            for (int i = 0; i < size(); i++) {
                T currentItem = get(i);
                if (currentItem.compareTo(object) <= 0) {
                    index = i;
                    break;
                }
            }
            add(index, object);
            return true;
        }
    }

    /**
     * Pairs a target view with its priority; equality follows the view alone, while ordering
     * follows the priority.
     */
    private static class PriorityViewWrapper implements Comparable<PriorityViewWrapper> {
        public PriorityViewWrapper(final int priority, final View view) {
            this.priority = priority;
            this.view = view;
        }

        int priority;
        View view;


        @Override
        public boolean equals(final Object o) {
            // A wrapper also equals its bare View, so lookups can match either form.
            if (o instanceof PriorityViewWrapper)
                return view.equals(((PriorityViewWrapper) o).view);
            if (o instanceof View) {
                return view.equals(o);
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            int result = priority;
            result = 31 * result + view.hashCode();
            return result;
        }

        @Override
        public int compareTo(final PriorityViewWrapper another) {
            // Positive when this priority is higher, which SortedArrayList uses to decide where to
            // insert.
            return priority - another.priority;
        }
    }
}
