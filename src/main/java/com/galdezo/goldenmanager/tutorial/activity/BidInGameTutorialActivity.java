/*
 * Bid tutorial screen built on the base flow. Inside the root container it lays out a centered
 * description and the captured image at its recorded position. It adds an overlay over that image
 * with a white-to-blur transition, plus a blurred shadow image stretched between the description
 * and the overlay. The description and shadow fade in over 1.5 s. The shadow's listener keeps the
 * root unclickable while that runs, so neither a tap nor back can end the tutorial early. Ending
 * the tutorial records the bid tutorial as shown.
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
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameInfoBundle;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.BitmapUtils;
import unnamed.TutorialPreferences;

public class BidInGameTutorialActivity extends BaseInGameTutorialActivity {

    public static Intent createIntent(Context context, InGameInfoBundle infoBundle) {
        Intent intent = new Intent(context, BidInGameTutorialActivity.class);
        // The key must match the one the base class reads in readIntentBundle, or creation throws
        // MissingExtrasException.
        intent.putExtra("intent.extra.param.ingame.info.bundle", infoBundle);
        return intent;
    }

    @Override protected void prepareTutorial(InGameInfoBundle infoBundle) {
        TutorialPreferences preferences = new TutorialPreferences(this);
        // The bundle is unused; only the shown flag is written, each time finishTutorial runs.
        preferences.setBidTutorialShown(true);
    }

    @Override public void dismiss() {
        // Any tap on the root ends the tutorial at once, subject to the debounced click handling.
        finishTutorial();
    }

    @Override protected void showTutorial(InGameInfoBundle infoBundle) {
        // Configure the actual tutorial block.
        lytRootContainer.setInGameTutorial(infoBundle.getInGameTutorial());

        // Prepare some params.
        ArrayList<OverlayImage> overlayImages = infoBundle.getOverlayImages();
        Resources resources = getResources();
        // Applied to all four sides of the shadow view.
        int margin = getResources().getDimensionPixelSize(R.dimen.general_margin_2);
        TransitionDrawable transitionDrawable = (TransitionDrawable) ContextCompat.getDrawable(this, R.drawable.transition_white_to_blur);

        // Fire the child view animations.
        View descriptionView = createDescriptionView(infoBundle, resources);
        // Order matters. The overlay aligns to the image view's id, and the shadow refers to the
        // description and overlay ids, so each referenced view is added to the container before
        // the view placed against it.
        View overlayImageView = createOverlayImageView(overlayImages);
        View overlayView = addOverlayView(transitionDrawable, overlayImageView, 2131558403);
        View shadowView = createShadowView(createBlurBitmap(), descriptionView, overlayView, margin);
        descriptionView.animate().alpha(1f).setDuration(1500L).start();
        // The shadow fade drives the clickable gate, and the description fade has no listener.
        shadowView.animate().alpha(0.5f).setDuration(1500L).setListener(new Animator.AnimatorListener() {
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
        if (transitionDrawable != null) {
            // Runs alongside the two 1500 ms fades, so the overlay blurs in at the same pace.
            transitionDrawable.startTransition(1500);
        }
    }

    private View createDescriptionView(InGameInfoBundle infoBundle, Resources resources) {
        // Description view.
        TextView descriptionView = (TextView) inflater.inflate(R.layout.view_tutorial_textview, null);
        descriptionView.setId(2131558406);
        // Starts fully transparent so the alpha(1) animation in showTutorial fades it in.
        descriptionView.setAlpha(0.0f);
        descriptionView.setText(infoBundle.getTutorialDescription());
        int defaultWidth = resources.getDimensionPixelSize(R.dimen.tutorial_message_layout_width);
        // Fixed width from resources, height wrapping the text, centered both ways in the
        // container.
        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(defaultWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        descriptionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lytRootContainer.addView(descriptionView, descriptionLayoutParams);
        return descriptionView;
    }

    private View createOverlayImageView(ArrayList<OverlayImage> overlayImages) {
        // Overlay image view.
        Point imagePosition = overlayImages.get(0).getPosition();
        byte[] imageBytes = overlayImages.get(0).getImageBytes();
        Bitmap overlayBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        int width = overlayBitmap.getWidth();
        int height = overlayBitmap.getHeight();
        // The view is exactly the bitmap's pixel size. Its position becomes left and top margins,
        // so a position of (40, 300) puts the image 40 px from the container's left and 300 px
        // from its top.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width, height);
        imageLayoutParams.leftMargin = imagePosition.x;
        imageLayoutParams.topMargin = imagePosition.y;
        RoundedImageView overlayImageView = new RoundedImageView(this);
        overlayImageView.setId(2131558408);
        overlayImageView.setImageBitmap(overlayBitmap);
        overlayImageView.setCornerRadiusDimen(R.dimen.general_radius);
        lytRootContainer.addView(overlayImageView, imageLayoutParams);
        return overlayImageView;
    }

    private Bitmap createBlurBitmap() {
        // Loaded from resources and passed through BitmapUtils.transform to give the shadow's
        // bitmap.
        Bitmap original = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tutorial_bid_auction);
        return BitmapUtils.transform(original, 0);
    }

    private View createShadowView(Bitmap shadowBitmap, View refTopView, View refBottomView, int margin) {
        ImageView shadowView = new ImageView(this);
        shadowView.setImageBitmap(shadowBitmap);
        // Starts transparent and fades only to half opacity.
        shadowView.setAlpha(0.0f);
        shadowView.setId(R.id.tutorial_blur_effect_view);
        RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Vertically it fills the gap between the description's bottom and the overlay's top.
        // Horizontally it matches the overlay's edges, so the MATCH_PARENT and WRAP_CONTENT sizes
        // are overridden. The margin then insets it on every side.
        shadowLayoutParams.addRule(RelativeLayout.BELOW, refTopView.getId());
        shadowLayoutParams.addRule(RelativeLayout.ABOVE, refBottomView.getId());
        shadowLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, refBottomView.getId());
        shadowLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, refBottomView.getId());
        shadowLayoutParams.setMargins(margin, margin, margin, margin);
        lytRootContainer.addView(shadowView, shadowLayoutParams);
        return shadowView;
    }

}
