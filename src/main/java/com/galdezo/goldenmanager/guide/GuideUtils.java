/*
 * Computes the smallest screen rectangle that covers every given view, using each view's on-screen
 * position and size.
 */
package com.galdezo.goldenmanager.guide;

import android.graphics.Rect;
import android.view.View;

public class GuideUtils {
  /**
   * Needs at least one view, because each helper seeds its value from views[0]. Example: a view at
   * (10,20) sized 30x40 and one at (50,5) sized 20x10 give left 10, top 5, right 70 and bottom 60.
   */
  public static Rect getRegion(View ... views) {
    return new Rect(getLeft(views), getTop(views), getRight(views), getBottom(views));
  }

  private static int getTop(View ... views) {
    // getLocationOnScreen writes the x and then the y of the view's top-left corner, so index 1
    // holds the top.
    int[] coords = new int[2];
    views[0].getLocationOnScreen(coords);
    int top = coords[1];

    for (View view : views) {
      coords = new int[2];
      view.getLocationOnScreen(coords);
      top = Math.min(coords[1], top);
    }
    return top;
  }

  private static int getLeft(View ... views) {
    int[] coords = new int[2];
    views[0].getLocationOnScreen(coords);
    int left = coords[0];

    for (View view : views) {
      coords = new int[2];
      view.getLocationOnScreen(coords);
      left = Math.min(coords[0], left);
    }
    return left;
  }

  private static int getRight(View ... views) {
    int[] coords = new int[2];
    View view = views[0];
    view.getLocationOnScreen(coords);
    int right = coords[0] + view.getWidth();

    for (View v : views) {
      coords = new int[2];
      v.getLocationOnScreen(coords);
      int viewRight = coords[0] + v.getWidth();
      right = Math.max(viewRight, right);
    }
    return right;
  }

  private static int getBottom(View ... views) {
    int[] coords = new int[2];
    View view = views[0];
    view.getLocationOnScreen(coords);
    int bottom = coords[1] + view.getHeight();

    for (View v : views) {
      coords = new int[2];
      v.getLocationOnScreen(coords);
      int viewBottom = coords[1] + v.getHeight();
      bottom = Math.max(viewBottom, bottom);
    }
    return bottom;
  }
}
