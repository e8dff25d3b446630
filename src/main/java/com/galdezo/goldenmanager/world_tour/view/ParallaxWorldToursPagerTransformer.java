/*
 * Page transformer for a ViewPager of world-tour pages. As pages scroll, it darkens pages moving
 * left, shrinks a flash image, moves a pin and its shadow with parallax, shifts the world image
 * sideways and fades two arrow views. transformPage is the entry point: it ignores positions
 * beyond ±1 and records the page at position 0 as current. It then derives clamped progress values
 * from the absolute offset and passes them to the helpers. Per-page state is indexed by the page
 * view's id: the last position seen and any running pin bounce. Ids must therefore run from 0 to
 * items - 1.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;

public class ParallaxWorldToursPagerTransformer implements ViewPager.PageTransformer {

    /**
     * Id of the page last seen at exactly position 0; it starts as the first page.
     */
    private int currentPage = 0;
    private final int items;
    private final View txtArrowLeft, txtArrowRight;
    private final Context context;
    /**
     * Last position seen per page id, used to detect real movement; it is filled with -10 as a
     * never-seen marker, outside the -1..1 range that transformPage processes.
     */
    private final float[] lastPositions;

    /**
     * For each page, the pin bounce and the shadow animator set started when it settled at 0, or
     * null.
     */
    private final Pair[] animations;

    public ParallaxWorldToursPagerTransformer(int items, View txtArrowLeft, View txtArrowRight, Context context) {
        this.items = items;
        this.txtArrowLeft = txtArrowLeft;
        this.txtArrowRight = txtArrowRight;
        this.context = context;
        lastPositions = new float[items];

        for (int i = 0; i < lastPositions.length; i++) {
            lastPositions[i] = -10.0f;
        }

        animations = new Pair[items];
    }

    @Override
    public void transformPage(View view, float position) {

        // Pages more than a full width away are left untouched and keep whatever state the last
        // call gave them.
        if (Math.abs(position) > 1.0) {
            return;
        }
        int pageId = view.getId();

        float lastPosition = lastPositions[pageId];

        // On first sight the stored slot is seeded, but the local lastPosition stays -10, so this
        // call still counts as movement in setupPinAnimations.
        if (lastPosition == -10.0f) {
            lastPositions[pageId] = position;
        }


        // Only an exact 0 makes a page current, so during a swipe currentPage stays the page the
        // swipe started from.
        if (position == 0) {
            currentPage = pageId;
        }
        float absPosition = Math.abs(position);

        setupArrowsBounds(pageId, absPosition);

        View lytForeground = view.findViewById(R.id.lyt_foreground);

        if ((currentPage == pageId && position < 0) || (currentPage != pageId && position < 0)) {
            double alpha = Math.round(absPosition * 100) / 100.0;
            int color = Color.argb((int) Math.round(255.0 * alpha), 0, 0, 0);
            lytForeground.setBackgroundColor(color);
        }

        setupAlphaForegroundAnimation(view, position, pageId, absPosition);

        float YELLOW_POSITION = 10.0f;
        // The flash shrinks ten times as fast as the offset: absPosition 0.05 gives 0.5, and
        // anything from 0.1 on gives 0.
        float valueFlashAnim = 1.0f - YELLOW_POSITION * absPosition;


        if (valueFlashAnim > 1.0f) {
            valueFlashAnim = 1.0f;
        } else if (valueFlashAnim < 0.0f) {
            valueFlashAnim = 0.0f;
        }

        float FASTER_VALUE_PIN_SHADOW_ANIM = 2.7F;
        // Shadow alpha reaches 0 at absPosition ≈ 0.37; for example 0.2 gives 1 - 0.54 = 0.46.
        float fastValuePinShadowAnim = 1.0f - FASTER_VALUE_PIN_SHADOW_ANIM * absPosition;


        if (fastValuePinShadowAnim > 1.0f) {
            fastValuePinShadowAnim = 1.0f;
        } else if (fastValuePinShadowAnim < 0.0f) {
            fastValuePinShadowAnim = 0.0f;
        }

        // The pin logic needs the position from before this call, so it must run before
        // lastPositions is overwritten below.
        View parallaxView = setupPinAnimations(view, position, pageId, lastPosition, fastValuePinShadowAnim);

        setupFlashAnimation(view, valueFlashAnim);

        lastPositions[pageId] = position;

        setupPageAnimation(view, position, parallaxView);

    }

    private void setupPageAnimation(View view, float position, View parallaxView) {

        // The world image drifts against the scroll by 30% of its own width: position 0.5 on a
        // 1000 px image gives -150 px.
        if (position > -1 && position < 1) {//Visible views
            float width = parallaxView.getWidth();
            parallaxView.setTranslationX(-(position * width * 0.3f));

            float scale = view.getWidth() / (float) view.getWidth();
            if (position == 0) {
                view.setScaleX(1f);
                view.setScaleY(1f);
            } else {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    private void setupAlphaForegroundAnimation(View view, float position, int pageId, float absPosition) {
        View lytForeground = view.findViewById(R.id.lyt_foreground);

        // The condition holds for any negative position; pages at 0 or to the right lose their
        // overlay.
        if ((currentPage == pageId && position < 0) || ((currentPage != pageId) && position < 0)) {

            // Rounded to two decimals before use: position -0.256 gives alpha 0.26 and an argb
            // alpha of 66.
            double alpha = Math.round(absPosition * 100) / 100.0;

            int color = Color.argb((int) Math.round(255.0 * alpha), 0, 0, 0);

            lytForeground.setBackgroundColor(color);
        } else {
            lytForeground.setBackground(null);
        }
    }

    private View setupPinAnimations(View view, float position, int pageId, float lastPosition, float fastValuePinShadowAnim) {
        View parallaxView = view.findViewById(R.id.img_world);

        View imgPinShadow = view.findViewById(R.id.img_pin_shadow);
        View imgPin = view.findViewById(R.id.img_pin);

        Pair<ObjectAnimator, AnimatorSet> anims = animations[pageId];

        float height = parallaxView.getHeight();
        // Both offsets scale the world image height by position and so carry its sign.
        float parallaxOffset1 = position * height * 0.3f;
        float parallaxOffset2 = position * height * 0.7f;

        // A bounce starts only when the current page arrives at exactly 0 from a different
        // position and none is stored yet; pin and shadow bounce vertically and the shadow also
        // sways sideways.
        if ((anims == null) && (currentPage == pageId) && (position == 0) && lastPosition != position) {
            ObjectAnimator pinAnimation = (ObjectAnimator) AnimatorInflater.loadAnimator(this.context, R.animator.bounce_up_down_pin);
            pinAnimation.setInterpolator(new DecelerateInterpolator(1.3f));
            pinAnimation.setTarget(imgPin);
            pinAnimation.start();

            ObjectAnimator pinAnimationY = (ObjectAnimator) AnimatorInflater.loadAnimator(this.context, R.animator.bounce_up_down_pin);
            pinAnimationY.setInterpolator(new DecelerateInterpolator(1.3f));
            pinAnimationY.setTarget(imgPinShadow);

            ObjectAnimator pinShadowAnimation = (ObjectAnimator) AnimatorInflater.loadAnimator(this.context, R.animator.bounce_right_left_pin_shadow);
            pinShadowAnimation.setInterpolator(new DecelerateInterpolator(1.3f));
            pinShadowAnimation.setTarget(imgPinShadow);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(pinShadowAnimation, pinAnimationY);
            animatorSet.start();

            anims = new Pair<>(pinAnimation, animatorSet);
            animations[pageId] = anims;


        } else if ((anims != null) && (currentPage == pageId) && (lastPosition != position)) {
            anims.first.cancel();
            anims.second.cancel();
            animations[pageId] = null;
        } else if (currentPage == pageId && lastPosition != position && parallaxOffset2 < 0) {
            imgPin.setTranslationY(parallaxOffset2);
            imgPinShadow.setTranslationY(parallaxOffset2);
            imgPinShadow.setTranslationX(-parallaxOffset1);
            imgPinShadow.setAlpha(fastValuePinShadowAnim);
        } else if (currentPage == pageId && lastPosition != position) {
            imgPin.setTranslationY(-parallaxOffset2);
            imgPinShadow.setTranslationY(-parallaxOffset2);
            imgPinShadow.setTranslationX(parallaxOffset1);
            imgPinShadow.setAlpha(fastValuePinShadowAnim);
        } else if (currentPage != pageId && parallaxOffset2 < 0 && lastPosition != position) {
            imgPin.post(() -> imgPin.setTranslationY(parallaxOffset2));
            imgPinShadow.post(() -> {
                imgPinShadow.setTranslationY(parallaxOffset2);
                imgPinShadow.setTranslationX(-parallaxOffset1);
                imgPinShadow.setAlpha(fastValuePinShadowAnim);
            });
        } else if (lastPosition != position) {
            if (currentPage == pageId)
                Log.d("ANIM", "ANIM: NO TENDRIA QUE PASAR POR AQUI!!!! CURRENT PAGE");


            imgPin.post(() -> imgPin.setTranslationY(-parallaxOffset2));
            imgPinShadow.post(() -> {
                imgPinShadow.setTranslationY(-parallaxOffset2);
                imgPinShadow.setTranslationX(parallaxOffset1);
                imgPinShadow.setAlpha(fastValuePinShadowAnim);
            });
        }
        return parallaxView;
    }

    private void setupFlashAnimation(View view, float valueFlashAnim) {

        View imgFlash = view.findViewById(R.id.img_flash);
        imgFlash.setScaleX(valueFlashAnim);
        imgFlash.setScaleY(valueFlashAnim);
    }

    /**
     * Only the current page's calls change the arrows. On the first page the left arrow is hidden,
     * and on the last page the right one is. While the page is dragged, visible arrows fade by 1 -
     * 2·absPosition, so 0.25 gives 0.5 and half a page hides them.
     */
    private void setupArrowsBounds(int pageId, float absPosition) {


        float ARROW_VALUE_SWIPE_ANIM = 2.0f;
        float valueSwipeAnim = 1.0f - ARROW_VALUE_SWIPE_ANIM * absPosition;

        if (valueSwipeAnim > 1.0f) {
            valueSwipeAnim = 1.0f;
        } else if (valueSwipeAnim < 0.0f) {
            valueSwipeAnim = 0.0f;
        }

        if (currentPage == pageId && currentPage == 0 && absPosition == 0) {
            txtArrowLeft.setAlpha(0.0f);
            txtArrowRight.setAlpha(1.0f);

        } else if (currentPage == pageId && currentPage == items - 1 && absPosition == 0) {
            txtArrowLeft.setAlpha(1.0f);
            txtArrowRight.setAlpha(0.0f);

        } else if (currentPage == pageId && currentPage == items - 1 && absPosition < 0.5f) {
            txtArrowLeft.setAlpha(valueSwipeAnim);
            txtArrowRight.setAlpha(0.0f);
        } else if (currentPage == pageId && currentPage == 0 && absPosition < 0.5f) {
            txtArrowLeft.setAlpha(0.0f);
            txtArrowRight.setAlpha(valueSwipeAnim);
        } else if (currentPage == pageId) {
            txtArrowLeft.setAlpha(valueSwipeAnim);
            txtArrowRight.setAlpha(valueSwipeAnim);
        }
    }
}
