/*
 * Pages of a ViewPager carousel are scaled, faded and shifted according to their offset from the
 * centre page. At position 0 with sizeMultiplier 2.1 a page gets scale 2.1 and alpha 1.3; at
 * position ±1 it gets scale |0.4 - 2.1| = 1.7 and alpha 0.3.
 */
package com.galdezo.goldenmanager.lineup.renderer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdezo.goldenmanager.util.ScreenUtils;

public class StrategyCarouselPageTransformer implements ViewPager.PageTransformer {

    /**
     * The initial 2.1f is always overwritten by the only constructor.
     */
    private float sizeMultiplier = 2.1f;
    private final int screenOffsetX;

    public StrategyCarouselPageTransformer(Context context, float sizeMultiplier) {
        this.screenOffsetX = ScreenUtils.getScreenWidth(context) / 2;
        this.sizeMultiplier = sizeMultiplier;
    }

    @Override
    public void transformPage(View page, float position) {

        final float SIZE_MAX_DISTORTION = 0.4f;
        float transformValueSize = Math.abs(Math.abs(position * SIZE_MAX_DISTORTION) - sizeMultiplier);
        
        final float ALPHA_MAX_DISTORTION = 1.3f;
        float transformValueAlpha = Math.abs(Math.abs(position) - ALPHA_MAX_DISTORTION);
        page.setAlpha(transformValueAlpha);
        page.setScaleX(transformValueSize);
        page.setScaleY(transformValueSize);
        // Moves each page toward the centre by half the screen width per unit of position. At
        // position 1 the shift is -screenOffsetX, which overlaps neighbours onto the centre page.
        float translateValue = position * -screenOffsetX;
        page.setTranslationX(translateValue);
    }
}
