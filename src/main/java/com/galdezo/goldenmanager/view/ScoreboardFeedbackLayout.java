/*
 * Draws white connector lines over its children after they have been drawn: one from each of three
 * info labels to the matching training view in the scoreboard, and one vertical line from the
 * scoreboard's bottom up to a star image. Positions come from child bounds, which are relative to
 * their parent, so each container's left or top offset is added to bring them into this layout's
 * coordinates. In edit mode only the children are drawn.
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

import com.galdezo.goldenmanager.R;

public class ScoreboardFeedbackLayout extends RelativeLayout {

    /**
     * Each line has its own paint; init gives all of them the same white 3-pixel stroke.
     */
    final Paint attackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    final Paint passPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    final Paint physicalPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

    public ScoreboardFeedbackLayout(final Context context) {
        super(context);
        init();
    }

    public ScoreboardFeedbackLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreboardFeedbackLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        attackPaint.setColor(Color.WHITE);
        attackPaint.setStrokeWidth(3f);

        passPaint.setColor(Color.WHITE);
        passPaint.setStrokeWidth(3f);

        physicalPaint.setColor(Color.WHITE);
        physicalPaint.setStrokeWidth(3f);

        imagePaint.setColor(Color.WHITE);
        imagePaint.setStrokeWidth(3f);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // super draws the children first, so the lines end up on top of them.
        super.dispatchDraw(canvas);

        if (!isInEditMode()) {
            // These lookups run on every draw; if an id is missing, the result is null and the
            // coordinate reads below throw.
            final ViewGroup lytTable = (ViewGroup) findViewById(R.id.scoreboard_info_ll);
            final View txtAttack = lytTable.findViewById(R.id.txt_info_1);
            final View txtPass = lytTable.findViewById(R.id.txt_info_2);
            final View txtPhysical = lytTable.findViewById(R.id.txt_info_3);

            final ViewGroup lytScoreboard = (ViewGroup) findViewById(R.id.lyt_scoreboard);
            final View attackScore = lytScoreboard.findViewById(R.id.attack_training_view);
            final View passScore = lytScoreboard.findViewById(R.id.pass_training_view);
            final View staminaScore = lytScoreboard.findViewById(R.id.stamina_training_view);

            // Adding the containers' left and top converts child coordinates into this layout's,
            // which only holds when both containers are direct children.
            int initX, initY, endX, endY, halfText, halfScore;
            int topScoreboard = lytScoreboard.getTop();
            int leftScoreboard = lytScoreboard.getLeft();
            int leftTable = lytTable.getLeft();

            //DRAW ATTACK LINE
            halfText = (txtAttack.getRight() - txtAttack.getLeft()) / 2;
            // Example: with the table at left 40 and a label spanning 10 to 110, half is 50 and
            // the start x is 40 + 10 + 50 = 100, at the label's bottom edge.
            initX = leftTable + txtAttack.getLeft() + halfText;
            initY = lytTable.getTop() + txtAttack.getBottom();

            halfScore = (attackScore.getRight() - attackScore.getLeft()) / 2;
            // The end point is the top center of the attack training view, so the line runs from
            // under the label to the top of its score.
            endX = leftScoreboard + attackScore.getLeft() + halfScore;
            endY = topScoreboard + attackScore.getTop();

            canvas.drawLine(initX, initY, endX, endY, attackPaint);

            //DRAW PASS LINE
            halfText = (txtPass.getRight() - txtPass.getLeft()) / 2;
            initX = leftTable + txtPass.getLeft() + halfText;
            initY = lytTable.getTop() + txtPass.getBottom();

            halfScore = (passScore.getRight() - passScore.getLeft()) / 2;
            endX = leftScoreboard + passScore.getLeft() + halfScore;
            endY = topScoreboard + passScore.getTop();

            canvas.drawLine(initX, initY, endX, endY, passPaint);

            //DRAW PHYSICAL LINE
            halfText = (txtPhysical.getRight() - txtPhysical.getLeft()) / 2;
            initX = leftTable + txtPhysical.getLeft() + halfText;
            initY = lytTable.getTop() + txtPhysical.getBottom();

            halfScore = (staminaScore.getRight() - staminaScore.getLeft()) / 2;
            endX = leftScoreboard + staminaScore.getLeft() + halfScore;
            endY = topScoreboard + staminaScore.getTop();

            canvas.drawLine(initX, initY, endX, endY, physicalPaint);


            final View imgStar = findViewById(R.id.activity_scoreboard_feedback_img_star);
            // The star's left padding is subtracted before halving: a width of 100 with padding 20
            // gives an x offset of 40 from the star's left edge.
            halfText = ((imgStar.getRight() - imgStar.getLeft() - imgStar.getPaddingLeft())) / 2;
            int[] loc = new int[2];
            // The star's screen position is made relative to this layout.
            imgStar.getLocationOnScreen(loc);
            int[] ownLoc = new int[2];
            getLocationOnScreen(ownLoc);
            // Example: with the star at screen x 300 and this layout at 20, endX is 280 plus that
            // offset.
            endX = loc[0] - ownLoc[0] + halfText;
            endY = loc[1] - ownLoc[1];
            // Using the same x at both ends makes this line vertical, from the scoreboard's bottom
            // edge to the star's top.
            initX = endX;
            initY = lytScoreboard.getBottom();

            canvas.drawLine(initX, initY, endX, endY, attackPaint);
        }
    }
}
