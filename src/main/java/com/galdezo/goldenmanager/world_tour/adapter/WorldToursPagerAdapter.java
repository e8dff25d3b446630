/*
 * Builds the pages of a pager with one world tour per page. Each page has a rotating flash behind
 * a colored pin, a numbered title with a flag, a background image, a lock overlay for locked
 * tours, and a countdown for unlocked tours that end within 48 hours. instantiateItem inflates and
 * fills each page through the setup helpers. destroyItem cancels the page's countdown timer and
 * flash rotation before it removes the view. When a TourUnlockedBundle is given, the page for its
 * new tour is first drawn still locked; on its first pre-draw the unlock animation plays, the
 * bundle is cleared, and the pin fades in at the end.
 */
package com.galdezo.goldenmanager.world_tour.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.android.common.Time;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.model.TourUnlockedBundle;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorldToursPagerAdapter extends PagerAdapter {
    private final List<WorldTour> worldTours;
    private final OnTourSelectedListener onTourSelectedListener;
    /**
     * Running countdowns keyed by page position, so destroyItem can cancel the one that belongs to
     * the page being removed.
     */
    private SparseArray<TourCountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Non-null only until the unlock animation starts; animateUnlock sets it to null so the
     * animation plays once and later pages treat the tour as a normal unlocked tour.
     */
    private TourUnlockedBundle tourUnlockedBundle;
    private AnimatorSet unlockAnimation;

    public WorldToursPagerAdapter(Collection<WorldTour> worldTours, OnTourSelectedListener onTourSelectedListener,
                                  TourUnlockedBundle tourUnlockedBundle) {
        this.onTourSelectedListener = onTourSelectedListener;
        // The caller must pass a List at runtime, or this cast throws ClassCastException;
        // positions index straight into it.
        this.worldTours = (List<WorldTour>) worldTours;
        this.tourUnlockedBundle = tourUnlockedBundle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View containerView = inflateWorldTourView(container, position);
        // The page's id is its position.
        containerView.setId(position);
        container.addView(containerView);

        if (tourUnlockedBundle != null) {
            // The check waits until the page is about to be drawn, so the unlock animation starts
            // on a page that is already laid out.
            containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the check and the animation run only
                    // once for this page.
                    containerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    WorldTour worldTour = worldTours.get(position);
                    if (worldTour != null && worldTour.equals(tourUnlockedBundle.getNewTour())) {
                        animateUnlock(containerView, worldTour, position);
                    }
                    return true;
                }
            });
        }
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return containerView;
    }

    private View inflateWorldTourView(ViewGroup container, int position) {
        final WorldTour worldTour = worldTours.get(position);

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View containerView = inflater.inflate(R.layout.view_tour, container, false);

        ImageView imgFlash = setupFlash(containerView);
        // The pin gets the 1-based position (page 0 is passed as 1) and no fade-in.
        setupPin(containerView, imgFlash, worldTour, position + 1, false);
        setupTitle(containerView, context, worldTour, position);
        setupLockScreen(containerView, worldTour);
        setBackground(containerView, context, worldTour);
        setCountDownTimer(containerView, worldTour, position);

        return containerView;
    }

    private void setCountDownTimer(View containerView, WorldTour worldTour, int position) {
        // A countdown is shown only for unlocked tours whose end lies under 48 hours away;
        // setWorldTourCounterTime also stores the remaining time on the tour.
        if (worldTour.isUnlocked() && setWorldTourCounterTime(worldTour)) {
            View lytCountdown = containerView.findViewById(R.id.lyt_countdown);
            lytCountdown.setVisibility(View.VISIBLE);
            final TextView txtCountdown = (TextView) containerView.findViewById(R.id.txt_countdown);

            // Ticks arrive every 50 ms, but TourCountDownTimer passes text on only when the
            // rounded second changes.
            TourCountDownTimer countDownTimer = new TourCountDownTimer(worldTour.getCountdownTime(), 50,
                    (time, round) -> txtCountdown.setText(time));
            countDownTimers.put(position, countDownTimer);
            countDownTimer.start();
        }
    }

    /**
     * Stores on the tour the difference that Time.getDiffTimeInMillis returns for the tour's end
     * time and the server time. It returns true when that difference is under 48 whole hours.
     * toHours truncates, so 47 h 59 min gives 47 and shows a countdown, while exactly 48 h gives
     * 48 and shows none.
     */
    private boolean setWorldTourCounterTime(WorldTour worldTour) {
        boolean result = false;
        long serverTime = BaseApplication.getInstance().getServerTime();
        try {
            long diff = Time.getDiffTimeInMillis(worldTour.getEndTime(), serverTime);
            worldTour.setCountdownTime(diff);
            if (TimeUnit.MILLISECONDS.toHours(diff) < 48) {
                result = true;
            }
        } catch (Exception e) {
            Crashlytics.log(WorldToursPagerAdapter.this.getClass().getSimpleName() + "\n" + e.toString());
        }
        return result;
    }

    private void setupLockScreen(View containerView, WorldTour worldTour) {
        final View lockBackground = containerView.findViewById(R.id.v_lock_background);
        final CustomFontTextView txtLock = (CustomFontTextView) containerView.findViewById(R.id.view_tour_lock_cftv);

        // The tour being unlocked right now keeps its lock visible so the unlock animation can
        // break it. No click handler is attached, because the tour is no longer locked.
        if (isNewTourUnlocked(worldTour)) {
            lockBackground.setVisibility(View.VISIBLE);
            txtLock.setVisibility(View.VISIBLE);
        } else if (worldTour.isUnlocked()) {
            lockBackground.setVisibility(View.GONE);
            txtLock.setVisibility(View.GONE);
        } else {
            lockBackground.setVisibility(View.VISIBLE);
            txtLock.setVisibility(View.VISIBLE);
            // throttleFirst lets the first tap through and ignores further taps for 2 seconds, so
            // rapid taps do not repeat the shake, the sound and the callback.
            RxView.clickEvents(txtLock).throttleFirst(2, TimeUnit.SECONDS).subscribe(ignored -> onLockedTourSelected(worldTour, txtLock));
        }
    }

    private boolean isNewTourUnlocked(WorldTour worldTour) {
        return tourUnlockedBundle != null && worldTour.equals(tourUnlockedBundle.getNewTour());
    }

    /**
     * A tap on a locked tour shakes the lock, plays the accept sound, then notifies the listener.
     */
    private void onLockedTourSelected(WorldTour worldTour, CustomFontTextView txtLock) {
        animateLockClick(txtLock);
        MusicManager.playFX(R.raw.aceptar);
        onTourSelectedListener.onLockedTourSelected(worldTour);
    }

    /**
     * A single 250 ms shake: the lock swings to +28.65° at about 42 ms, to -28.65° at 125 ms, back
     * to +28.65° at about 208 ms, and returns to 0 at 250 ms.
     */
    private void animateLockClick(CustomFontTextView txtLock) {
        final float halfARadianInDegrees = 28.65f;
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.16666667f, halfARadianInDegrees);
        Keyframe kf2 = Keyframe.ofFloat(.5f, -halfARadianInDegrees);
        Keyframe kf3 = Keyframe.ofFloat(.83333333f, halfARadianInDegrees);
        Keyframe kf4 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe("rotation", kf0, kf1, kf2, kf3, kf4);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(txtLock, pvh).setDuration(250);
        rotationAnimator.start();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Timers are stored by position in setCountDownTimer, so the lookup finds this page's
        // timer if one was started.
        TourCountDownTimer tourCountDownTimer = countDownTimers.get(position);
        if(tourCountDownTimer != null) {
            tourCountDownTimer.cancel();
            countDownTimers.remove(position);
        }
        View imgFlash = ((View) object).findViewById(R.id.img_flash);
        Object flashRotate = imgFlash != null ? imgFlash.getTag(R.id.img_flash) : null;
        // The flash rotation repeats forever, so it has to be cancelled here; it was stored as a
        // tag on the flash view in setupFlash.
        if (flashRotate instanceof Animator) {
            ((Animator) flashRotate).cancel();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return worldTours.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Local tours use a bundled drawable named "bg_" plus the sanitized code. Other tours load
     * their navigation background with Picasso, using the application context.
     */
    private void setBackground(View containerView, Context context, WorldTour worldTour) {
        ImageView imgBackground = (ImageView) containerView.findViewById(R.id.img_world);
        if (worldTour.isLocalTour()) {
            imgBackground.setImageDrawable(Utils.getDrawableResourceByName(context, "bg_" + worldTour.getSanitizedCode()));
        } else {
            Picasso.with(BaseApplication.getInstance()).load(worldTour.getNavigationBackground()).into(imgBackground);
        }
    }

    /**
     * Spins the flash a full turn every 15 seconds at constant speed with no end. The animator is
     * kept as a view tag under the R.id.img_flash key so destroyItem can cancel it.
     */
    private ImageView setupFlash(View containerView) {
        final ImageView imgFlash = (ImageView) containerView.findViewById(R.id.img_flash);
        ObjectAnimator flashRotate = ObjectAnimator.ofFloat(
                imgFlash, "rotation", 0f, 360f);
        flashRotate.setRepeatCount(ObjectAnimator.INFINITE);
        flashRotate.setDuration(15000);
        flashRotate.setInterpolator(new LinearInterpolator());
        imgFlash.setTag(R.id.img_flash, flashRotate);
        flashRotate.start();
        return imgFlash;
    }

    /**
     * tourPosition is only passed on to the click listener. With animateShow true, the pin, its
     * shadow and the flash fade from alpha 0 to 1 over 300 ms.
     */
    private void setupPin(View containerView, ImageView imgFlash, WorldTour worldTour, int tourPosition, boolean animateShow) {
        ImageView imgPin = (ImageView) containerView.findViewById(R.id.img_pin);
        ImageView imgPinShadow = (ImageView) containerView.findViewById(R.id.img_pin_shadow);

        String pinRes = "pin_" + worldTour.getPinColor();
        Drawable pinDrawable = Utils.getDrawableResourceByName(imgPin.getContext(), pinRes);
        imgPin.setImageDrawable(pinDrawable);

        // The pin is shown only for unlocked tours other than the pending new tour. INVISIBLE
        // keeps the pin's space in the layout so it can appear later without shifting the page.
        if (worldTour.isUnlocked() && !isNewTourUnlocked(worldTour)) {
            imgPin.setVisibility(View.VISIBLE);
            imgFlash.setVisibility(View.VISIBLE);
            imgPinShadow.setVisibility(View.VISIBLE);
            if(animateShow) {
                imgPin.setAlpha(0);
                imgPinShadow.setAlpha(0);
                imgFlash.setAlpha(0);
                imgPin.animate().setDuration(300).alpha(1.0f);
                imgPinShadow.animate().setDuration(300).alpha(1.0f);
                imgFlash.animate().setDuration(300).alpha(1.0f);
            }
        } else {
            imgPin.setVisibility(View.INVISIBLE);
            imgFlash.setVisibility(View.INVISIBLE);
            imgPinShadow.setVisibility(View.INVISIBLE);
        }

        // The pin and the flash share one touch handler, so pressing either one grows the same
        // flash and fires the same click.
        PinTouchAnimationWrapper onTouchListener = new PinTouchAnimationWrapper(imgFlash, new OnTourPinClickListener(worldTour, onTourSelectedListener, tourPosition));
        imgPin.setOnTouchListener(onTouchListener);
        imgFlash.setOnTouchListener(onTouchListener);
    }

    private void setupTitle(View containerView, Context context, WorldTour worldTour, int position) {
        ImageView imgTitle = (ImageView) containerView.findViewById(R.id.img_world_tour_title);
        ImageView imgIndex = (ImageView) containerView.findViewById(R.id.img_world_tour_index);
        CustomFontTextView txtTitle = (CustomFontTextView) containerView.findViewById(R.id.txt_world_tour_title);
        CustomFontTextView txtIndex = (CustomFontTextView) containerView.findViewById(R.id.txt_world_tour_index);

        // The title and index backgrounds are drawables chosen by the tour's pin color, the same
        // key used for the pin image.
        String titleBackgroundRes = "bg_tour_title_" + worldTour.getPinColor();
        Drawable titleBackground = Utils.getDrawableResourceByName(context, titleBackgroundRes);
        imgTitle.setImageDrawable(titleBackground);

        String indexBackgroundRes = "bg_tour_index_" + worldTour.getPinColor();
        Drawable indexBackground = Utils.getDrawableResourceByName(context, indexBackgroundRes);
        imgIndex.setImageDrawable(indexBackground);

        String title;
        // Local tours take their country name from a string resource built from the sanitized
        // code. Other tours use the name carried by the model.
        if(worldTour.isLocalTour()) {
            String titleResource = "world_tour." + worldTour.getSanitizedCode() + ".country";
            title = Utils.getStringResourceByName(context, titleResource);
        } else {
            title = worldTour.getCountryName();
        }
        txtTitle.setText(title);
        txtIndex.setText(String.valueOf(position + 1));

        // The flag drawable is named from the lower-cased country code and placed to the left of
        // the title text, with large spacing between them.
        String flagResource = "zz_flag_" + worldTour.getCountryCode().toLowerCase();
        Drawable flag = Utils.getDrawableResourceByName(context, flagResource);
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
        txtTitle.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.spacing_large));
    }

    /**
     * Plays the full unlock sequence after a 1650 ms delay. First the lock shakes three times (its
     * own 300 ms delay plus 3 × 250 ms), then a 200 ms screen flash, then the broken lock grows
     * and fades while the lock background fades, over 1000 ms. That is about 3.9 s in total.
     */
    public void animateUnlock(View containerView, WorldTour worldTour, int tourPosition) {
        // Clearing the bundle first makes isNewTourUnlocked false from here on, so the setupPin
        // call at the end shows the pin.
        tourUnlockedBundle = null;
        CustomFontTextView lock = (CustomFontTextView) containerView.findViewById(R.id.view_tour_lock_cftv);
        ImageView brokenLock = (ImageView) containerView.findViewById(R.id.view_tour_broken_lock_iv);
        View fullScreenFlashView = containerView.findViewById(R.id.view_tour_full_screen_flash_v);
        View background = containerView.findViewById(R.id.v_lock_background);

        ObjectAnimator lockRotation = animateLock(lock);
        Animator fullScreenFlash = animateFullScreenFlash(fullScreenFlashView);
        Animator scaleAndFadeOut = animateScaleFadeOut(lock, brokenLock, background);

        unlockAnimation = new AnimatorSet();
        unlockAnimation.playSequentially(lockRotation, fullScreenFlash, scaleAndFadeOut);
        unlockAnimation.setStartDelay(1650);
        // The pin appears only after the whole set has ended.
        unlockAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimateUnlockEnd(containerView, worldTour, tourPosition);
            }
        });
        unlockAnimation.start();
    }

    /**
     * Runs setupPin again with animateShow true. Now that the bundle is cleared, the pin, shadow
     * and flash become visible and fade in.
     */
    private void onAnimateUnlockEnd(View containerView, WorldTour worldTour, int tourPosition) {
        final ImageView imgFlash = (ImageView) containerView.findViewById(R.id.img_flash);
        setupPin(containerView, imgFlash, worldTour, tourPosition, true);
    }

    /**
     * Uses the same keyframes as animateLockClick, but repeats twice (three plays in all) after a
     * 300 ms delay, and is returned unstarted for the AnimatorSet to run.
     */
    private ObjectAnimator animateLock(CustomFontTextView txtLock) {
        final float halfARadianInDegrees = 28.65f;
        Keyframe kf0 = Keyframe.ofFloat(0, 0);
        Keyframe kf1 = Keyframe.ofFloat(.16666667f, halfARadianInDegrees);
        Keyframe kf2 = Keyframe.ofFloat(.5f, -halfARadianInDegrees);
        Keyframe kf3 = Keyframe.ofFloat(.83333333f, halfARadianInDegrees);
        Keyframe kf4 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe("rotation", kf0, kf1, kf2, kf3, kf4);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(txtLock, pvh).setDuration(250);
        rotationAnimator.setRepeatCount(2);
        rotationAnimator.setStartDelay(300);
        return rotationAnimator;
    }

    private Animator animateFullScreenFlash(View fullScreenFlash) {
        // Alpha goes 0 → 1 → 0 over 200 ms, so the flash is brightest at about 100 ms.
        return ObjectAnimator.ofFloat(fullScreenFlash, "alpha", 0f, 1f, 0f).setDuration(200);
    }

    /**
     * The broken lock grows from 1.0 to 1.99 times its size. Over the same 1000 ms it fades along
     * keyframes 1 → 0.9 → 0.75 → 0.55 → 0.2 → 0 at fifths of the run, slowed by a decelerate
     * curve. The lock background follows the same alpha curve in parallel.
     */
    private Animator animateScaleFadeOut(CustomFontTextView lock, View brokenLock, View background) {
        Keyframe kfX0 = Keyframe.ofFloat(0f, 1.0f);
        Keyframe kfX5 = Keyframe.ofFloat(1f, 1.99f);
        Keyframe kfY0 = Keyframe.ofFloat(0f, 1.0f);
        Keyframe kfY5 = Keyframe.ofFloat(1f, 1.99f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", kfX0, kfX5);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY", kfY0, kfY5);

        Keyframe kfAlpha0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kfAlpha1 = Keyframe.ofFloat(.2f, .9f);
        Keyframe kfAlpha2 = Keyframe.ofFloat(.4f, .75f);
        Keyframe kfAlpha3 = Keyframe.ofFloat(.6f, .55f);
        Keyframe kfAlpha4 = Keyframe.ofFloat(.8f, .2f);
        Keyframe kfAlpha5 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", kfAlpha0,
                kfAlpha1, kfAlpha2, kfAlpha3, kfAlpha4, kfAlpha5);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(brokenLock, pvhX, pvhY, pvhAlpha).setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                lock.setVisibility(View.INVISIBLE);
                brokenLock.setVisibility(View.VISIBLE);
            }
        });

        // The background gets its own PropertyValuesHolder built from the same keyframes, since
        // each animator is given its own holder.
        PropertyValuesHolder pvhBackgroundAlpha = PropertyValuesHolder.ofKeyframe("alpha", kfAlpha0,
                kfAlpha1, kfAlpha2, kfAlpha3, kfAlpha4, kfAlpha5);
        ObjectAnimator animatorBg = ObjectAnimator.ofPropertyValuesHolder(background, pvhBackgroundAlpha).setDuration(1000);
        animatorBg.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorBg);

        return animatorSet;
    }

    /**
     * onTourSelected is called from pin taps; onLockedTourSelected is called from taps on a locked
     * tour's lock.
     */
    public interface OnTourSelectedListener {
        void onTourSelected(WorldTour worldTour, int position);
        void onLockedTourSelected(WorldTour worldTour);
    }

    /**
     * Wraps CountDownTimer to pass on only whole-second changes instead of every tick.
     */
    static class TourCountDownTimer extends CountDownTimer {
        private final CountDownListener countDownListener;
        /**
         * Starts at -1 so the first tick always passes through.
         */
        private int lastSecondValue = -1;

        public TourCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener countDownListener) {
            super(millisInFuture, countDownInterval);
            this.countDownListener = countDownListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is rounded to the nearest second. For example, 3,499 ms gives 3 and
            // 3,520 ms gives 4. With 50 ms ticks, about one tick in twenty reaches the listener.
            float div = ((float) millisUntilFinished) / 1000;
            int round = Math.round(div);
            if (round != lastSecondValue) {
                String timeToFinish = Time.getCounterTimeInHours(millisUntilFinished);
                countDownListener.onTick(timeToFinish, round);
            }
            lastSecondValue = round;
        }

        @Override
        public void onFinish() {
            // The final call always shows zero, whatever the last tick displayed.
            countDownListener.onTick("00:00:00", 0);
        }

        interface CountDownListener {
            void onTick(String time, int round);
        }
    }

    private static class OnTourPinClickListener implements View.OnClickListener {
        private final WorldTour worldTour;
        private final OnTourSelectedListener onTourSelectedListener;
        private final int index;

        public OnTourPinClickListener(WorldTour worldTour, OnTourSelectedListener onTourSelectedListener, int index) {
            this.worldTour = worldTour;
            this.onTourSelectedListener = onTourSelectedListener;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Plays the selection sound before notifying the listener, with the index given at
            // construction.
            MusicManager.playFX(R.raw.selection_2);
            onTourSelectedListener.onTourSelected(worldTour, index);
        }
    }

    /**
     * Turns raw touches on the pin into press feedback on the flash and a click on release.
     */
    private static class PinTouchAnimationWrapper implements View.OnTouchListener {
        private View imgFlash;
        private View.OnClickListener clickListener;

        private PinTouchAnimationWrapper(View imgFlash, View.OnClickListener clickListener) {
            this.imgFlash = imgFlash;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean consumed = true;
            float eventY = event.getY();

            // Only the vertical coordinate is checked. Any event above or below the pin shrinks
            // the flash and is consumed without a click.
            boolean pointerOutsidePin = eventY < 0 || eventY > view.getHeight();
            if (pointerOutsidePin) {
                animateUnselected();
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animateSelected();
                        break;
                    case MotionEvent.ACTION_UP:
                        animateUnselected();
                        clickListener.onClick(view);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        animateUnselected();
                        break;
                    // Other actions, such as moves inside the pin, return false.
                    default:
                        consumed = false;
                }
            }
            return consumed;
        }

        private void animateSelected() {
            // Pressing grows the flash to 1.8 times its size over 500 ms. Release and cancel
            // shrink it back to 1.0 over 250 ms.
            imgFlash.animate().scaleX(1.8f).scaleY(1.8f).setDuration(500);
        }

        private void animateUnselected() {
            imgFlash.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250);
        }
    }
}
