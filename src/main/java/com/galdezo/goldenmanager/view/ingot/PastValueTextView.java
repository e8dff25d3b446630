/*
 * Draws the inherited text, then strikes a red diagonal line over it from corner to corner, using
 * one paint built once at construction.
 */
package com.galdezo.goldenmanager.view.ingot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * textview with a diagonal red line struck through it
 */
public class PastValueTextView extends CustomFontTextView {

  Paint strikePaint;

  public PastValueTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    strikePaint = new Paint();
    strikePaint.setColor(Color.RED);
    strikePaint.setStrokeWidth(2f);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Runs after super.onDraw so the line lies over the text; a measured size of 100x40 gives a
    // line from (0,40) to (100,0).
    canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), 0, strikePaint);
  }
}
