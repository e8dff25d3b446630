/*
 * Competition tutorial screen. It picks a background transition drawable by the bundle's
 * competition type. When one is found, it lays out the captured image at its position over that
 * drawable, an overlay view with no background covering the image, an icon below and a description
 * below the icon. The description and icon fade in over 1.5 s while the image's background
 * transition runs. The icon's listener keeps the root unclickable until its fade ends or is
 * cancelled. Finishing records, per competition type, that its tutorial was shown.
 */
package com.galdezo.goldenmanager.tutorial.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameInfoBundle;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.CompetitionType;
import unnamed.TutorialPreferences;

public class DashboardInGameTutorialActivity extends BaseInGameTutorialActivity {

    public static Intent createIntent(Context context, InGameInfoBundle infoBundle) {
        Intent intent = new Intent(context, DashboardInGameTutorialActivity.class);
        // The key must match the one the base class reads, or creation throws
        // MissingExtrasException.
        intent.putExtra("intent.extra.param.ingame.info.bundle", infoBundle);
        return intent;
    }

    @Override public void dismiss() {
        // A tap on the root ends the tutorial at once.
        finishTutorial();
    }

    @Override protected void showTutorial(InGameInfoBundle infoBundle) {
        CompetitionType competitionType = infoBundle.getCompetitionType();
        // The competition type is passed to the container even when no layout follows.
        lytRootContainer.setCompetitionType(competitionType);

        Resources resources = getResources();
        // Stays 0 for any type not listed below, which skips the whole layout; the screen then
        // shows only the window background and still finishes on tap.
        int backgroundResId = 0;
        switch (competitionType) {
            case LEAGUE:
                backgroundResId = 2130838186;
                break;
            case CHAMPIONS_LEAGUE:
                backgroundResId = 2130838188;
                break;
            case GM_CUP:
                backgroundResId = 2130838185;
                break;
            case CHALLENGE_LEAGUE:
                backgroundResId = 2130838187;
                break;
            case KERAD_TOURNEY:
                backgroundResId = 2130838184;
                break;
        }

        // Configure the special case.
        if (backgroundResId > 0) {
            // The resource must be a TransitionDrawable for this cast to succeed.
            showCompetitionTutorial(resources, (TransitionDrawable) resources.getDrawable(backgroundResId), infoBundle);
        }
    }

    @Override protected void prepareTutorial(InGameInfoBundle infoBundle) {
        TutorialPreferences preferences = new TutorialPreferences(this);
        // Types not listed here write no preference.
        switch (infoBundle.getCompetitionType()) {
            case LEAGUE:
                preferences.setLeagueTutorialShown(true);
                break;
            case CHAMPIONS_LEAGUE:
                preferences.setChampionsLeagueTutorialShown(true);
                break;
            case GM_CUP:
                preferences.setCupTutorialShown(true);
                break;
            case CHALLENGE_LEAGUE:
                preferences.setChallengeLeagueTutorialShown(true);
                break;
            case KERAD_TOURNEY:
                preferences.setTourneyTutorialShown(true);
                break;
        }
    }

    private void showCompetitionTutorial(Resources resources, TransitionDrawable drawable, InGameInfoBundle infoBundle) {
        // Overlay image view.
        ArrayList<OverlayImage> overlayImages = infoBundle.getOverlayImages();
        View overlayImageView = createOverlayImageView(overlayImages, drawable);
        // Passing null gives a plain overlay with no background. It serves as the anchor below
        // which the icon is placed.
        View overlayView = addOverlayView(null, overlayImageView, 2131558409);

        // Offset params.
        int margin = resources.getDimensionPixelSize(R.dimen.general_margin_2);

        // Icon size.
        View iconView = createIconView(resources, margin, overlayView);

        // Description message.
        View descriptionView = createDescriptionView(resources, infoBundle, iconView, margin);

        // Animate.
        descriptionView.animate().alpha(1f).setDuration(1500L).start();
        // The icon fade drives the clickable gate, and the description fade has no listener.
        iconView.animate().alpha(0.5f).setDuration(1500L).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                lytRootContainer.setClickable(false);
            }

            @Override public void onAnimationEnd(Animator animation) {
                lytRootContainer.setClickable(true);
            }

            @Override public void onAnimationCancel(Animator animation) {
                // Cancelling also restores clickability, so an interrupted fade does not leave the
                // screen unable to close.
                lytRootContainer.setClickable(true);
            }

            @Override public void onAnimationRepeat(Animator animation) {}
        }).start();
        // The transition plays on the image view's background and takes the same 1500 ms as the
        // fades.
        drawable.startTransition(1500);
    }

    private View createOverlayImageView(ArrayList<OverlayImage> overlayImages, TransitionDrawable transition) {
        // Overlay image view.
        Point imagePosition = overlayImages.get(0).getPosition();
        byte[] imageBytes = overlayImages.get(0).getImageBytes();
        Bitmap overlayBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        int width = overlayBitmap.getWidth();
        int height = overlayBitmap.getHeight();
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width, height);
        imageLayoutParams.leftMargin = imagePosition.x;
        imageLayoutParams.topMargin = imagePosition.y;
        RoundedImageView overlayImageView = new RoundedImageView(this);
        overlayImageView.setId(2131558405);
        overlayImageView.setImageBitmap(overlayBitmap);
        // The transition drawable becomes the view background, so it runs behind the bitmap rather
        // than replacing it.
        overlayImageView.setBackground(transition);
        overlayImageView.setCornerRadiusDimen(R.dimen.general_radius);
        lytRootContainer.addView(overlayImageView, imageLayoutParams);
        return overlayImageView;
    }

    private View createDescriptionView(Resources resources, InGameInfoBundle infoBundle, View refView, int margin) {
        // Description view.
        TextView descriptionView = (TextView) inflater.inflate(R.layout.view_tutorial_textview, null);
        descriptionView.setId(2131558404);
        // Starts transparent so the alpha(1) animation fades it in.
        descriptionView.setAlpha(0.0f);

        String descriptionMessage = infoBundle.getTutorialDescription();

        // Configure the special case.
        if (infoBundle.getCompetitionType() == CompetitionType.LEAGUE) {
            String highlightText = infoBundle.getExtras()[0];
            int startIndex = descriptionMessage.indexOf(highlightText);
            int size = highlightText.length();
            Spannable spannable = new SpannableString(descriptionMessage);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take on
            // the larger size.
            spannable.setSpan(new RelativeSizeSpan(3.0f), startIndex, startIndex + size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The SPANNABLE buffer type keeps the size span on the displayed text.
            descriptionView.setText(spannable, TextView.BufferType.SPANNABLE);

        } else {
            descriptionView.setText(descriptionMessage);
        }

        int defaultWidth = resources.getDimensionPixelSize(R.dimen.tutorial_message_layout_width);
        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(defaultWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed below the icon, offset by the margin, with a fixed width from resources.
        descriptionLayoutParams.addRule(RelativeLayout.BELOW, refView.getId());
        descriptionLayoutParams.topMargin = margin;
        lytRootContainer.addView(descriptionView, descriptionLayoutParams);
        return descriptionView;
    }

    private View createIconView(Resources resources, int margin, View refView) {
        ImageView iconView = new ImageView(this);
        // Uses the same drawable as the bid shadow, and the same id,
        // R.id.tutorial_blur_effect_view.
        iconView.setImageDrawable(resources.getDrawable(R.drawable.bg_tutorial_bid_auction));
        iconView.setAlpha(0.0f);
        iconView.setId(R.id.tutorial_blur_effect_view);
        // Layout params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Below the overlay and offset by the margin. Aligning both left and right edges to the
        // overlay makes the icon as wide as the overlay despite WRAP_CONTENT.
        layoutParams.topMargin = margin;
        layoutParams.addRule(RelativeLayout.BELOW, refView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, refView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, refView.getId());
        lytRootContainer.addView(iconView, layoutParams);
        return iconView;
    }



}
