/*
 * Draws two white lines over its children after they have been drawn, from the bottom center of
 * two labels to points near the left and right sides of a scoreboard view. The views are found by
 * position, not by id: the fifth child of this layout must be a ViewGroup whose first three
 * children are the left label, the right label and the scoreboard, in that order.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TrainingFeedbackLayout extends RelativeLayout {

    final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

    public TrainingFeedbackLayout(final Context context) {
        super(context);
        init();
    }

    public TrainingFeedbackLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainingFeedbackLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        leftPaint.setColor(Color.WHITE);
        leftPaint.setStrokeWidth(3f);

        rightPaint.setColor(Color.WHITE);
        rightPaint.setStrokeWidth(3f);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        final ViewGroup lytContainer = (ViewGroup) getChildAt(4);
        final View txtLeft = lytContainer.getChildAt(0);
        final View txtRight = lytContainer.getChildAt(1);
        final View lytScoreboard = lytContainer.getChildAt(2);

        int initX, initY, endX, endY, half;
        int leftContainer = lytContainer.getLeft();
        // halfY is half the scoreboard's height, and both line ends sit 40 px above that vertical
        // middle.
        int halfY = (lytScoreboard.getBottom() - lytScoreboard.getTop()) / 2;

        half = (txtLeft.getRight() - txtLeft.getLeft()) / 2;
        initX = leftContainer + half + txtLeft.getLeft();
        initY = txtLeft.getBottom();
        // End points are inset 20 px from the scoreboard's left and right edges; leftContainer
        // shifts x into this layout's coordinates, while y values get no container offset.
        // Example: container left 30 and scoreboard left 100 give endX 150.
        endX = lytScoreboard.getLeft() + leftContainer + 20;
        endY = lytScoreboard.getTop() + halfY - 40;

        canvas.drawLine(initX, initY, endX, endY, leftPaint);

        //DRAW RIGHT LINE
        half = (txtRight.getRight() - txtRight.getLeft()) / 2;
        initX = leftContainer + half + txtRight.getLeft();
        initY = txtRight.getBottom();
        endX = lytScoreboard.getRight() + leftContainer - 20;
        endY = lytScoreboard.getTop() + halfY - 40;

        canvas.drawLine(initX, initY, endX, endY, leftPaint);
    }
}
