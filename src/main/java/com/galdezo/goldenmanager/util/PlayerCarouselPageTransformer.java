/*
 * Fades and shrinks ViewPager pages by their distance from the centre.
 */
package com.galdezo.goldenmanager.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PlayerCarouselPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float positionAux = Math.abs(position) + 1;
        // Position 0 gives 1, and position ±1 gives 0.5.
        float coef = 1 / positionAux;
        view.setAlpha(coef);
        view.setScaleX(coef);
        view.setScaleY(coef);
    }
}
