/*
 * Full-screen overlay that draws guide hints over other views: a single message view, glowing
 * squares and pulsing circles placed over target views. Each target's screen rectangle is built
 * from its on-screen location and size, and positions are turned into this overlay's coordinates
 * by subtracting the overlay's own screen location. A target that has not been measured yet is
 * handled by a global layout listener that waits until it has a nonzero size. Touches reaching the
 * overlay itself are consumed unless they fall inside a pulse target's rectangle. setGuideActivity
 * must be called before a message button is clicked, since that click goes through the activity.
 */
package com.galdezo.goldenmanager.guide.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.GuideUtils;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.OverlayGuideViewHolder;
import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.ArrayList;

public class OverlayGuideView extends FrameLayout implements View.OnTouchListener, OverlayGuideViewHolder {

    /**
     * Created lazily on the first setMessage and reset to null once its exit animation ends in
     * clearAll; null means no message is on screen.
     */
    private MessageGuideView messageView;
    /**
     * Pulse views currently shown; kept in step with touchableViews, as both are filled by
     * addPulse(Rect) and emptied by clearPulses.
     */
    private ArrayList<PulseView> pulses;
    /**
     * Square views currently shown; unlike pulses they add no pass-through rectangle, so touches
     * over a square are still consumed.
     */
    private ArrayList<View> squares;
    /**
     * Screen-coordinate rectangles of the pulse targets, not of the enlarged pulse views; a touch
     * inside one is not consumed by this overlay.
     */
    private ArrayList<Rect> touchableViews;
    /**
     * Set by setGuideActivity; the message button's click listener calls it, so it must be set
     * before such a button is clicked.
     */
    private GuideActivity guideActivity;

    public OverlayGuideView(Context context) {
        super(context);
        initData(context);
    }

    public OverlayGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public OverlayGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Shared by all three constructors so the lists exist before any add or clear call; the
     * overlay fills its parent and handles its own touches.
     */
    private void initData(Context context) {
        touchableViews = new ArrayList<>();
        pulses = new ArrayList<>();
        squares = new ArrayList<>();

        // Initial params
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setOnTouchListener(this);
    }

    //********************************************************************************************
    //  Messages management
    //********************************************************************************************
    public void setMessage(final MessageSettings.MessageCharacter character, final String text, final boolean showButton, final Animator.AnimatorListener animatorListener) {
        // The first call creates the view and defers the text until it has been measured; later
        // calls update the existing view directly.
        if (messageView == null) {
            createMessage(character, text, showButton, animatorListener);
        } else {
            // With showButton false a null listener is passed; otherwise a click sends the
            // onMessageButtonClicked trigger through guideActivity.
            View.OnClickListener listener = showButton ? v -> guideActivity.sendTrigger("onMessageButtonClicked") : null;
            messageView.setMessage(character, text, listener, animatorListener);
        }
    }

    /**
     * The layout listener calls setMessage again, which now finds messageView set and takes the
     * update branch, then unregisters itself so this only happens on the first layout.
     */
    private void createMessage(final MessageSettings.MessageCharacter character, final String text, final boolean showButton, final Animator.AnimatorListener animatorListener) {
        // First set measured view visible
        setVisibility(VISIBLE);

        // Create instance
        messageView = new MessageGuideView(getContext());

        // Wait until message view could be measured
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Set message here, after measured
                setMessage(character, text, showButton, animatorListener);
                messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Add to container
        addView(messageView);
    }

    //********************************************************************************************
    //  Glowing squares management
    //********************************************************************************************

    public void addSquareOverView(final View... bottomView) {
        // A single view may not be measured yet, so its size is checked first; several views are
        // merged into one region by GuideUtils.getRegion and added at once without that check.
        if (bottomView.length == 1) {
            final View view = bottomView[0];
            if (isViewOnLayout(view)) {
                addSquare(view);
            } else {
                waitToOnLayoutAndAddSquare(view);
            }
        } else {
            final Rect region = GuideUtils.getRegion(bottomView);
            addSquare(region);
        }
    }

    /**
     * Builds the target's rectangle in screen coordinates, e.g. a 50x40 view at screen (100,200)
     * gives Rect(100,200,150,240).
     */
    private void addSquare(View bottomView) {
        setVisibility(VISIBLE);

        int bottomViewWidth = bottomView.getWidth();
        int bottomViewHeight = bottomView.getHeight();
        int[] bottomViewLocation = new int[2];
        bottomView.getLocationOnScreen(bottomViewLocation);

        Rect rect = new Rect(bottomViewLocation[0], bottomViewLocation[1], bottomViewLocation[0] + bottomViewWidth, bottomViewLocation[1] + bottomViewHeight);
        addSquare(rect);
    }

    /**
     * The square starts at double scale and fully transparent and, once laid out, shrinks to
     * normal size while fading in over 200 ms.
     */
    private void addSquare(Rect rect) {
        final View square = new View(getContext());
        square.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.glow_square));
        square.setScaleX(2f);
        square.setScaleY(2f);
        square.setAlpha(0);
        square.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                square.animate().scaleX(1).scaleY(1).alpha(1).setDuration(200);
                square.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        int bottomViewWidth = rect.width();
        int bottomViewHeight = rect.height();

        // The square is larger than the target by offsetPx in each dimension and shifted back by
        // half of it, so it frames the target evenly; the int cast truncates fractional pixels.
        float offsetPx = getResources().getDimension(R.dimen.guide_default_square_offset);
        square.setLayoutParams(new FrameLayout.LayoutParams((int) (bottomViewWidth + offsetPx), (int) (bottomViewHeight + offsetPx)));
        int[] containerLocation = new int[2];
        getLocationOnScreen(containerLocation);
        float offsetX = offsetPx / 2;
        float offsetY = offsetPx / 2;

        float squareXAbsPos = rect.left - offsetX;
        float squareYAbsPos = rect.top - offsetY;

        // Example: offset 20 px, target Rect(100,200,150,240), overlay at screen (0,80) gives a
        // 70x60 square at x = 100 - 10 - 0 = 90, y = 200 - 10 - 80 = 110.
        square.setX(squareXAbsPos - containerLocation[0]);
        square.setY(squareYAbsPos - containerLocation[1]);

        addView(square);
        squares.add(square);
    }

    /**
     * The listener stays registered through every layout pass until the view has a nonzero width
     * and height, then removes itself and adds the square once.
     */
    private void waitToOnLayoutAndAddSquare(final View bottomView) {
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isViewOnLayout(bottomView)) {
                    bottomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addSquare(bottomView);
                }
            }
        });
    }

    //********************************************************************************************
    //  Pulse management
    //********************************************************************************************

    public void addPulseOverView(final View... bottomView) {
        // Default pulse size is 2.5 times the target in each dimension.
        addPulseOverView(2.5f, bottomView);
    }

    public void addPulseOverView(float sizeFactor, final View... bottomView) {
        if (bottomView.length == 1) {
            final View view = bottomView[0];
            if (isViewOnLayout(view)) {
                addPulse(view, sizeFactor);
            } else {
                waitToOnLayoutAndAddPulse(view, sizeFactor);
            }
        } else {
            final Rect region = GuideUtils.getRegion(bottomView);
            addPulse(region, sizeFactor);
        }
    }

    /**
     * Same screen-rectangle construction as addSquare(View); visibility is set afterwards by
     * addPulse(Rect).
     */
    private void addPulse(View bottomView, float sizeFactor) {
        int bottomViewWidth = bottomView.getWidth();
        int bottomViewHeight = bottomView.getHeight();
        int[] bottomViewLocation = new int[2];
        bottomView.getLocationOnScreen(bottomViewLocation);

        Rect rect = new Rect(bottomViewLocation[0], bottomViewLocation[1], bottomViewLocation[0] + bottomViewWidth, bottomViewLocation[1] + bottomViewHeight);
        addPulse(rect, sizeFactor);
    }

    private void addPulse(Rect rect, final float sizeFactor) {
        setVisibility(VISIBLE);

        int bottomViewWidth = rect.width();
        int bottomViewHeight = rect.height();

        PulseView pulseView = new PulseView(getContext());
        // The pulse is sizeFactor times the target and is centred on it by shifting it back by
        // half the extra size.
        pulseView.setLayoutParams(new FrameLayout.LayoutParams((int) (bottomViewWidth * sizeFactor), (int) (bottomViewHeight * sizeFactor)));

        int[] containerLocation = new int[2];
        getLocationOnScreen(containerLocation);

        float sizeFactorOffsetX = (bottomViewWidth * sizeFactor - bottomViewWidth) / 2;
        float sizeFactorOffsetY = (bottomViewHeight * sizeFactor - bottomViewHeight) / 2;

        // Example: a 40x40 target at screen (100,200) with factor 2.5 gives a 100x100 pulse,
        // offsets of 30 and an absolute position of (70,170), before the overlay's screen location
        // is subtracted.
        float pulseXAbsPos = rect.left - sizeFactorOffsetX;
        float pulseYAbsPos = rect.top - sizeFactorOffsetY;

        pulseView.setX(pulseXAbsPos - containerLocation[0]);
        pulseView.setY(pulseYAbsPos - containerLocation[1]);

        addView(pulseView);
        // Only the unscaled target rectangle becomes touchable, so touches on the glow around the
        // target but outside it are still consumed.
        touchableViews.add(rect);
        pulses.add(pulseView);
    }

    /**
     * Same waiting scheme as waitToOnLayoutAndAddSquare, carrying sizeFactor through to the
     * deferred call.
     */
    private void waitToOnLayoutAndAddPulse(final View bottomView, final float sizeFactor) {
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isViewOnLayout(bottomView)) {
                    bottomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addPulse(bottomView, sizeFactor);
                }
            }
        });
    }

    //********************************************************************************************
    //  Clear elements
    //********************************************************************************************

    public void clearAll(final boolean filterEvents) {
        // Pulses and squares go at once, the message only after its exit animation. With
        // filterEvents true the overlay stays visible with no touchable rectangles left, so it
        // consumes every touch that reaches it; with false it is hidden.
        clearPulses();
        clearSquares();
        if (messageView != null) {
            messageView.exitAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(messageView);
                    messageView = null;

                    if (!filterEvents) {
                        setVisibility(GONE);
                    }
                }
            });
        } else {
            if (!filterEvents) {
                setVisibility(GONE);
            }
        }
    }

    public void clearPulses() {
        // Also drops every pass-through rectangle, since those come only from pulses.
        for (PulseView pulse : pulses) {
            removeView(pulse);
        }
        pulses.clear();
        touchableViews.clear();
    }

    public void clearSquares() {
        for (View square : squares) {
            removeView(square);
        }
        squares.clear();
    }

    //********************************************************************************************
    //  Setters
    //********************************************************************************************

    public void setMessageClickable(boolean clickable) {
        if (messageView != null) {
            messageView.setMessageClickable(clickable);
        }
    }

    //********************************************************************************************
    //  Helpers
    //********************************************************************************************

    private boolean isViewOnLayout(View bottomView) {
        // A view counts as laid out only when both width and height are nonzero, so a measured
        // view of zero size is treated as not yet laid out and waited on.
        int bottomViewWidth = bottomView.getWidth();
        int bottomViewHeight = bottomView.getHeight();
        return bottomViewHeight != 0 && bottomViewWidth != 0;
    }

    private boolean isViewUnder(Rect view, float x, float y) {
        if (view != null) {
            // Event coordinates are relative to this overlay, so adding its screen location puts
            // them in the same space as the stored rectangles; left and top are inclusive, right
            // and bottom exclusive. Example: overlay at (0,80), touch at (120,140) maps to
            // (120,220), inside Rect(100,200,150,240).
            int[] parentLocation = new int[2];
            getLocationOnScreen(parentLocation);
            int screenX = (int) (parentLocation[0] + x);
            int screenY = (int) (parentLocation[1] + y);
            return screenX >= view.left && screenX < view.right &&
                    screenY >= view.top && screenY < view.bottom;
        } else {
            return false;
        }
    }

    /**
     * Intercept touch events out touchable views.
     * If any touchable view is under the touch, the event will be propagated to the others views,
     * else, will be consumed
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if no touchable view is under the event, so it is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With touchableViews empty this always returns true, so an overlay with no pulses
        // consumes every touch it receives.
        return !isThereATouchableViewUnder(event);
    }

    private boolean isThereATouchableViewUnder(MotionEvent event) {
        // Stops at the first rectangle that contains the touch, so overlapping rectangles need no
        // special handling.
        for (Rect itemView : touchableViews)
            if (isViewUnder(itemView, event.getX(), event.getY()))
                return true;
        return false;
    }

    @Override
    public View getNextButton() {
        // Null whenever no message view exists, e.g. before the first setMessage or after
        // clearAll's exit animation.
        return messageView == null ? null : messageView.getNextButton();
    }

    public void setGuideActivity(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
        // Registers this overlay under the OVERLAY_GUIDE id so the activity can reach it.
        guideActivity.subscribeGuide(GuideViewHolder.Id.OVERLAY_GUIDE, this);
    }

}
