/*
 * Fills a pie wedge whose sweep follows the drawable level, like a hand sweeping from twelve
 * o'clock. onBoundsChange supplies the oval, onLevelChange the sweep, and draw combines them.
 */
package com.galdezo.goldenmanager.view.trainings;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ClockDrawable extends Drawable {

  final float START_ANGLE = -360;

  RectF bounds;
  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  float mDrawTo;

  public void setColor(int color) {
    paint.setColor(color);
  }

  @Override public void draw(Canvas canvas) {
    int saveCount = canvas.save();
    // Rotating by -90 about the center moves angle zero (the same as -360) from three o'clock to
    // twelve o'clock.
    canvas.rotate(-90, getBounds().centerX(), getBounds().centerY());
    paint.setStyle(Paint.Style.FILL);
    canvas.drawArc(bounds, START_ANGLE, mDrawTo, true, paint);
    canvas.restoreToCount(saveCount);
  }

  @Override protected void onBoundsChange(Rect bounds) {
    this.bounds = new RectF(bounds);
  }

  @Override protected boolean onLevelChange(int level) {
    // Level 50 gives -360 + 180 = -180 and level 0 gives -360. Level 100 gives 0, the initial
    // mDrawTo, so changed is false there.
    float drawTo = START_ANGLE + (360 * level) / 100f;
    boolean changed = drawTo != mDrawTo;
    mDrawTo = drawTo;
    invalidateSelf();
    return changed;
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
