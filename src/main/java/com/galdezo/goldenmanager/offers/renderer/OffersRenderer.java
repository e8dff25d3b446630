/*
 * Renders one offer row. inflate creates the row layout, binds the annotated view fields and saves
 * the container's original background; bind then fills the row for one offer. Welcome-pack offers
 * get a bordered background and a label, and other offers get the saved background back, which
 * matters when a row view is reused. bind also sets the price, loads the offer image with Picasso
 * and starts a countdown when less than 48 hours remain. inflate must run before bind, since bind
 * needs the bound views and the saved background.
 */
package com.galdezo.goldenmanager.offers.renderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Time;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

/**
 * Renderer for Offer model.
 */
public class OffersRenderer implements MultiWonder<Offer, OffersRenderer> {

    @Bind(R.id.lyt_container)
    ViewGroup container;
    @Bind(R.id.img_background)
    RoundedImageView background;
    @Bind(R.id.txt_offer_price)
    CustomFontTextView priceView;
    @Bind(R.id.txt_welcome_pack)
    CustomFontTextView txtWelcomePack;
    @Bind(R.id.lyt_countdown)
    LinearLayout lytCountDownContainer;
    @Bind(R.id.txt_countdown)
    CustomFontTextView txtCountDown;

    /**
     * Holds at most one running timer, keyed by the position it was started for, because
     * setCountDownTimer empties it before adding a new one.
     */
    private SparseArray<OfferCountDownTimer> countDownTimers = new SparseArray<>();

    /**
     * Captured in inflate so non-welcome offers can restore the layout's own background after a
     * reused row showed the welcome-pack border.
     */
    private Drawable defaultContainerBackground;

    public OffersRenderer() {
        super();
    }

    /**
     * Returns a fresh renderer, so each caller gets separate bound views and timer state.
     */
    @Override
    public OffersRenderer newInstance() {
        return new OffersRenderer();
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_offer, parent, false);
        // Assigns the @Bind fields through OffersRenderer$$ViewBinder; container is null before
        // this, so its background has to be read afterwards.
        ButterKnife.bind(this, view);
        defaultContainerBackground = container.getBackground();
        return view;
    }

    @Override
    public void bind(Context context, Offer offer, int viewType, int position) {
        Resources resources = context.getResources();
        if (offer.isWelcomePack()) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_border_light_gray));
            txtWelcomePack.setText(resources.getString(R.string.alignment_offers_packages_welcome_pack));
            txtWelcomePack.setVisibility(View.VISIBLE);
        } else {
            container.setBackground(defaultContainerBackground);
            txtWelcomePack.setVisibility(View.GONE);
        }
        // A null price becomes the text null here instead of throwing.
        String price = String.valueOf(offer.getPrice());
        priceView.setText(price);

        // The stored image path is appended to a fixed base address, and Picasso loads the result
        // into the background view.
        Picasso.with(context).load("https://offers-cdn.example/" + offer.getImageUrl()).into(background);

        // Runs last so the countdown state matches this offer even if the row last showed a
        // different one.
        setCountDownTimer(offer, position);
    }

    @Override
    public int getViewTypeCount() {
        // One layout serves every offer, so there is a single view type and getViewType always
        // returns 0.
        return 1;
    }

    @Override
    public int getViewType(Offer item) {
        return 0;
    }

    private void setCountDownTimer(Offer offer, int position) {
        // Cancels before clearing so no earlier timer keeps writing into txtCountDown after the
        // row is bound to another offer.
        for (int i = 0; i < countDownTimers.size(); i++) {
            countDownTimers.valueAt(i).cancel();
        }
        countDownTimers.clear();
        if (setOfferCounterTime(offer)) {
            lytCountDownContainer.setVisibility(View.VISIBLE);
            // Ticks every 50 ms, but OfferCountDownTimer forwards a tick only when the rounded
            // second changes; the lambda uses just the formatted text.
            OfferCountDownTimer countDownTimer = new OfferCountDownTimer(offer.getCountdownTime(), 50, (timeDown, round) -> txtCountDown.setText(timeDown));
            countDownTimers.put(position, countDownTimer);
            countDownTimer.start();
        } else {
            lytCountDownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the offer ends in under 48 whole hours. endTime is scaled from seconds to
     * milliseconds, and the result of Time.getDiffTimeInMillis is stored as countdownTime. toHours
     * truncates, so 47 h 59 min (172,740,000 ms) gives 47 and shows the countdown, while exactly
     * 48 h gives 48 and hides it.
     */
    private boolean setOfferCounterTime(Offer offer) {
        boolean setCountDownOffer = false;
        final long serverTime = BaseApplication.getInstance().getServerTime();
        try {
            long offerDiffTime = Time.getDiffTimeInMillis(offer.getEndTime() * 1000, serverTime);
            offer.setCountdownTime(offerDiffTime);
            setCountDownOffer = TimeUnit.MILLISECONDS.toHours(offerDiffTime) < 48;
        } catch (Exception e) {
            Crashlytics.log(this.getClass().getSimpleName() + "\n" + e.toString());
        }
        return setCountDownOffer;
    }

    /**
     * Wraps Android's CountDownTimer so the listener hears about whole-second changes instead of
     * every tick.
     */
    static class OfferCountDownTimer extends CountDownTimer {

        private final CountDownListener countDownListener;
        /**
         * -1 matches no rounded value, so the first tick always reaches the listener.
         */
        private int lastSecondValue = -1;

        public OfferCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener countDownListener) {
            super(millisInFuture, countDownInterval);
            this.countDownListener = countDownListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts to fractional seconds and rounds to nearest: 12,449 ms gives 12 and 12,500
            // ms gives 13, so the shown second changes at each half-second mark.
            float tenthsOfSecond = millisUntilFinished / 1000f;
            int roundSeconds = Math.round(tenthsOfSecond);
            if (roundSeconds != lastSecondValue) {
                String timeToFinish = Time.getCounterTimeInHours(millisUntilFinished);
                countDownListener.onTick(timeToFinish, roundSeconds);
            }
            lastSecondValue = roundSeconds;
        }

        @Override
        public void onFinish() {
            // Sends a zero reading when the timer ends so the text finishes at all zeros whatever
            // the last tick displayed.
            countDownListener.onTick("00:00:00", 0);
        }

        /**
         * Receives the formatted remaining time from Time.getCounterTimeInHours and the rounded
         * seconds it was computed for.
         */
        interface CountDownListener {
            void onTick(String time, int value);
        }
    }
}
