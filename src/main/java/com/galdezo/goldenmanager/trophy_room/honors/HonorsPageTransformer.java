/*
 * Shapes carousel pages as they slide: the centred page is largest, fully opaque and lowest. Pages
 * fade and shrink down to their limits half a page from centre and keep rising further out.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class HonorsPageTransformer implements ViewPager.PageTransformer {

    private float maxTranslation;
    private float minTranslation;
    private float minAlpha  = 0.5f;
    private float maxScale = 0.9f;
    private float minScale = 0.7f;

    private float accelerationFactor = 1.1f;

    public HonorsPageTransformer(int heightOfView) {

        float yOffsetBottom = -0.08f;
        float yOffsetTop = 0.1f;
        minTranslation = yOffsetBottom * heightOfView;
        maxTranslation = yOffsetTop * heightOfView;
    }

    @Override
    public void transformPage(View view, float position) {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(accelerationFactor);

        // For a 1000-pixel-tall carousel at position 0.25: 2 × 0.25 = 0.5, interpolated to 0.5^2.2
        // ≈ 0.22, giving alpha ≈ 0.89, scale ≈ 0.86 and a downward shift of about 80 - 180 × 0.22
        // ≈ 41 pixels.
        float positionTemp = Math.abs(2*position);

        // This approach generates a parabolic acceleration from minTranslation to maxTranslation
        // and down again
        float translation = accelerateInterpolator.getInterpolation(positionTemp);

        float interpolation = Math.max(0, 1 - translation);
        view.setAlpha(minAlpha + (interpolation * (1-minAlpha)));
        float scale = minScale + (interpolation * (maxScale-minScale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        float relativeTranslation = (maxTranslation-minTranslation)*translation +minTranslation;
        view.setTranslationY(-relativeTranslation);
    }
}
