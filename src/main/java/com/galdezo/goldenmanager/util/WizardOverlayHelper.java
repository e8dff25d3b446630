package com.galdezo.goldenmanager.util;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.io.ByteArrayOutputStream;

/**
 * Captures a view's pixels and window position as an OverlayImage drawn above the rest of the
 * screen.
 */
public class WizardOverlayHelper {

    /**
     * Converts a view to a overlay view, ie, a view that will be displayed on top of everything
     *
     * @param rootView   View whose drawing cache is cropped
     * @param view       View to convert
     * @param desiredX   X of the view within the root view's drawing cache
     * @param desiredY   Y of the view within the root view's drawing cache
     * @return An overlay view containing the view as a bitmap
     */
    public static OverlayImage convertViewToOverlayView(View rootView, View view, int desiredX, int desiredY) {
        //Get position of view in the window
        int[] location = new int[2];
        // pos is in window coordinates, while the crop below uses desiredX/desiredY in the root
        // view's cache. The two are independent and must be kept consistent by the caller.
        view.getLocationInWindow(location);
        Point pos = new Point(location[0], location[1]);

        //Get a view of the screen content from the root view
        rootView.setDrawingCacheEnabled(true);
        // The crop rectangle must lie inside the root view's cache, or createBitmap throws
        // IllegalArgumentException.
        Bitmap cache = Bitmap.createBitmap(rootView.getDrawingCache(), desiredX,desiredY, view.getWidth(), view.getHeight());
        // The cache is released and disabled right after cropping so the root view does not keep
        // holding it.
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument.
        cache.compress(Bitmap.CompressFormat.PNG, 100, bs);

        return new OverlayImage(pos, bs.toByteArray());
    }
}
