package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;

import com.cesards.android.CenteredIconTextButton;

public class SquareCenteredIconText extends CenteredIconTextButton {

  public SquareCenteredIconText(final Context context) {
    super(context);
  }

  public SquareCenteredIconText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareCenteredIconText(final Context context, final AttributeSet attrs,
                                final int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Both dimensions get the same spec, the one with the smaller size, so the view measures square.
   * An unspecified spec sets no bound, so the other one is taken.
   */
  @Override protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    int w = widthMeasureSpec;
    int h = heightMeasureSpec;
    if (MeasureSpec.getMode(h) != MeasureSpec.UNSPECIFIED
        && (MeasureSpec.getMode(w) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(w) > MeasureSpec.getSize(h))) w = h;
    super.onMeasure(w, w);
  }
}
