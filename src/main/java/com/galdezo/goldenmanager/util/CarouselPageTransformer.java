/*
 * Page transformer for a ViewPager that scales, fades and shifts each page based on its offset
 * from the centred position 0. Scale is the absolute value of |position*0.4| minus sizeMultiplier.
 * Alpha is the absolute value of |position| minus 1.3. With sizeMultiplier 1.3, position 0 gives
 * scale 1.3, and position 1 gives scale 0.9 and alpha 0.3.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CarouselPageTransformer implements ViewPager.PageTransformer {

    private final int screenOffsetX;
    private float sizeMultiplier = 1.3f;


    public CarouselPageTransformer(Context context, float sizeMultiplier) {
        // This is half the screen width in pixels and is fixed when the transformer is built.
        screenOffsetX = ScreenUtils.getScreenWidth(context) / 2;
        this.sizeMultiplier = sizeMultiplier;
    }

    @Override
    public void transformPage(View view, float position) {


        float SIZE_MAX_DISTORTION = 0.4f;
        float transformValueSize = Math.abs(Math.abs(position * SIZE_MAX_DISTORTION) - sizeMultiplier);
        float ALPHA_MAX_DISTORTION = 1.3f;
        float transformValueAlpha = Math.abs(Math.abs(position) - ALPHA_MAX_DISTORTION);
        view.setAlpha(transformValueAlpha);

        view.setScaleX(transformValueSize);
        view.setScaleY(transformValueSize);

        // With a 1080-pixel screen, the offset is 540, and position 0.5 gives a shift of -270. At
        // position 1 the value equals -540, so the else branch applies and the translation is
        // reset to 0. The same happens for any position above 1.
        float translateValue = position * -screenOffsetX;
        if (translateValue > -screenOffsetX) {
            view.setTranslationX(translateValue);
        } else {
            view.setTranslationX(0);
        }
    }
}
