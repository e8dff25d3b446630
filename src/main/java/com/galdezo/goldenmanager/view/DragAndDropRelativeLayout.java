/*
 * RelativeLayout that hands drag and drop to a DragAndDropViewGroupDelegate. Touch interception,
 * touch events, scroll computation, inflation and layout all go through the delegate. The public
 * methods register or remove the views that can be dragged and the targets they can be dropped on,
 * each target with a priority.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragAndDropRelativeLayout extends RelativeLayout {
    private DragAndDropViewGroupDelegate delegate;

    public DragAndDropRelativeLayout(Context context) {
        super(context);
        // Every constructor creates the delegate, so it exists before inflation finishes or any
        // touch arrives.
        init();
    }

    public DragAndDropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragAndDropRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        delegate = new DragAndDropViewGroupDelegate(this);
    }

    @Override protected void onFinishInflate() {
        // The delegate sees the inflated children before the superclass's own onFinishInflate
        // runs.
        delegate.onFinishInflate();
        super.onFinishInflate();
    }

    @Override public boolean onInterceptTouchEvent(final MotionEvent event) {
        // The delegate alone decides whether touches are taken from the children.
        return delegate.onInterceptTouchEvent(event);
    }

    @Override public boolean onTouchEvent(final MotionEvent event) {
        delegate.onTouchEvent(event);
        // Always returns true, so after the down event the layout keeps getting the rest of the
        // gesture.
        return true;
    }

    @Override public void computeScroll() {
        // super is not called, so scrolling here is driven only by the delegate.
        delegate.computeScroll();
    }

    /**
     * RelativeLayout places the children first, then the delegate moves the shadow back to its drag
     * position.
     */
    @Override protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        delegate.onLayout(changed, left, top, right, bottom);
    }

    public void setDragListener(final DragAndDropViewGroupDelegate.DragListener dragListener) {
        delegate.setDragListener(dragListener);
    }

    public void addDragView(View view) {
        delegate.addDragView(view);
    }

    /**
     * The priority goes to the delegate unchanged; it decides how targets are ranked.
     */
    public void addTargetView(final View view, final int priority) {
        delegate.addTargetView(view, priority);
    }

    public void removeDragView(View view) {
        delegate.removeDragView(view);
    }

    public void removeTargetView(View view) {
        delegate.removeTargetView(view);
    }
}
