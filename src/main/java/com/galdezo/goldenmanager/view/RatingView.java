/*
 * A vertical two-choice prompt that plays a sound on each click and reports the choice to a
 * listener. init inflates view_rating and binds its container; addButtons must then be called to
 * relabel the first and third children of that container and connect their clicks. Each click is
 * mapped back to yes or no by the view id that addButtons assigned.
 */
package com.galdezo.goldenmanager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.MusicManager;

import rx.android.schedulers.AndroidSchedulers;

public class RatingView extends LinearLayout {

    @Bind(R.id.rating_container) LinearLayout container;

    public RatingView(Context context) {
        super(context);
        init();
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        this.setClickable(false);

        inflate(getContext(), R.layout.view_rating, this);
        ButterKnife.bind(this);
    }

    public void addButtons(RatingClickListener ratingClickListener) {
        // Children 0 and 2 are the two choices, so the container must hold at least three children
        // and both of those must be TextViews; the child at index 1 is not touched.
        final TextView leftChoice = (TextView) container.getChildAt(0);
        final TextView rightChoice = (TextView) container.getChildAt(2);

        // These ids are what onRatingClick later switches on to choose the callback.
        leftChoice.setId(R.id.btn_rate_app_no);
        rightChoice.setId(R.id.btn_rate_app_yes);

        leftChoice.setText(getResources().getString(R.string.rating_no));
        rightChoice.setText(getResources().getString(R.string.rating_yes));

        bindClicks(ratingClickListener, leftChoice, rightChoice);
    }

    private void bindClicks(final RatingClickListener ratingClickListener, final TextView leftChoice, final TextView rightChoice) {
        // The sound plays in doOnNext for every click, before the listener is called on the main
        // thread.
        RxView.clicks(leftChoice).doOnNext(onClickEvent -> MusicManager.playFX(R.raw.selection_2)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((ignore) -> onRatingClick(leftChoice.getId(), ratingClickListener));

        RxView.clicks(rightChoice).doOnNext(onClickEvent -> MusicManager.playFX(R.raw.selection_2)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((ignore) -> onRatingClick(rightChoice.getId(), ratingClickListener));
    }

    private void onRatingClick(final int id, RatingClickListener ratingClickListener) {
        switch (id) {
            case R.id.btn_rate_app_yes:
                ratingClickListener.onAffirmativeClick();
                break;
            // Any id other than the yes id falls through to the negative callback.
            default:
            case R.id.btn_rate_app_no:
                ratingClickListener.onNegativeClick();
                break;
        }
    }

    public interface RatingClickListener {
        void onAffirmativeClick();
        void onNegativeClick();
    }
}
