/*
 * Shows the lineup tutorial as an overlay on the inherited lytRootContainer. Two images are
 * decoded from the info bundle and placed at their given positions, and each is covered by a view
 * whose transition drawable cross-fades. A description and a pointer are then laid out relative to
 * those covers. showTutorial builds the views in a fixed order, because each later view's layout
 * rules name ids of views added before it, and views added later draw above earlier ones.
 * prepareTutorial only stores the shown flag, and dismiss ends the tutorial in one step.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameInfoBundle;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.TutorialPreferences;

public class LineupInGameTutorialActivity extends BaseInGameTutorialActivity {


    /**
     * Builds the launch intent. The bundle is stored under this exact key string, so whatever
     * reads it back must use the same key.
     */
    public static Intent createIntent(Context context, InGameInfoBundle infoBundle) {
        Intent intent = new Intent(context, LineupInGameTutorialActivity.class);
        intent.putExtra("intent.extra.param.ingame.info.bundle", infoBundle);
        return intent;
    }

    @Override
    protected void prepareTutorial(InGameInfoBundle infoBundle) {
        // Records through TutorialPreferences that the lineup tutorial has been shown. It takes no
        // content from the bundle.
        new TutorialPreferences(this).setLineupTutorialShown(true);
    }

    @Override
    protected void showTutorial(InGameInfoBundle infoBundle) {
        lytRootContainer.setInGameTutorial(infoBundle.getInGameTutorial());
        // The list needs at least two entries: index 0 feeds the frame overlay and index 1 the
        // background overlay. Fewer entries make get throw IndexOutOfBoundsException.
        ArrayList<OverlayImage> overlayImages = infoBundle.getOverlayImages();
        Resources resources = getResources();
        int pointerMargin = resources.getDimensionPixelSize(2131362104);
        TransitionDrawable lineupDrawable = (TransitionDrawable) resources.getDrawable(2130838183);
        // The image must be added before its cover, because the cover's align rules name the
        // image's id. Being added later, the cover also draws on top of the image.
        View frameOverlay = addFrameOverlay(lineupDrawable, addFirstOverlayImage(overlayImages));
        TransitionDrawable backgroundTransparentDrawable = (TransitionDrawable) resources.getDrawable(2130838183);
        View backgroundOverlay = addBackgroundOverlay(backgroundTransparentDrawable, addSecondOverlayImage(overlayImages));
        // The description and pointer come last because their rules reference the ids of the frame
        // and background overlays.
        View descriptionView = addDescriptionText(infoBundle, resources, frameOverlay);
        View pointerView = addPointerImage(resources, frameOverlay, backgroundOverlay, pointerMargin);
        //Start the animations
        descriptionView.animate().alpha(1f).setDuration(1500L).start();
        // The pointer fades only to half opacity. Its listener blocks taps on the root container
        // while the fade runs, and both end and cancel restore clickability so the screen is not
        // left unresponsive.
        pointerView.animate().alpha(0.5f).setDuration(1500L).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                //Block clicks while the animation runs
                lytRootContainer.setClickable(false);
            }

            @Override public void onAnimationEnd(Animator animation) {
                lytRootContainer.setClickable(true);
            }

            @Override public void onAnimationCancel(Animator animation) {
                lytRootContainer.setClickable(true);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        // startTransition(1500) cross-fades each drawable from its first layer to its second, over
        // the same 1.5 s as the fades above.
        if (backgroundTransparentDrawable != null)
            backgroundTransparentDrawable.startTransition(1500);
        if (lineupDrawable != null) lineupDrawable.startTransition(1500);
    }

    @Override
    protected void dismiss() {
        // There is only one stage, so any dismiss goes straight to finishTutorial.
        finishTutorial();
    }

    /**
     * The pointer sits in the vertical gap between the two covers: BELOW the frame and ABOVE the
     * background overlay. Its left edge lines up with the background's left and its right edge
     * with the frame's right. Those rules bound the MATCH_PARENT height, pointerMargin is kept at
     * top and bottom, and the pointer starts invisible and tilted by 3 degrees.
     */
    private View addPointerImage(Resources resources, View frameOverlay, View backgroundOverlay, int pointerMargin) {
        ImageView pointerView = new ImageView(this);
        pointerView.setImageDrawable(resources.getDrawable(2130837504));
        pointerView.setAlpha(0f);
        pointerView.setRotation(3);
        pointerView.setId(R.id.iv_pointer_tutorial);
        RelativeLayout.LayoutParams rlp_pointer = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlp_pointer.topMargin = pointerMargin;
        rlp_pointer.bottomMargin = pointerMargin;
        rlp_pointer.addRule(RelativeLayout.BELOW, frameOverlay.getId());
        rlp_pointer.addRule(RelativeLayout.ALIGN_LEFT, backgroundOverlay.getId());
        rlp_pointer.addRule(RelativeLayout.ALIGN_RIGHT, frameOverlay.getId());
        rlp_pointer.addRule(RelativeLayout.ABOVE, backgroundOverlay.getId());
        lytRootContainer.addView(pointerView, rlp_pointer);
        return pointerView;
    }

    private View addDescriptionText(InGameInfoBundle infoBundle, Resources resources, View frameOverlay) {
        // The layout is inflated with a null parent, so the layout params set here in code decide
        // its placement.
        TextView descriptionView = (TextView) inflater.inflate(2130903299, null);
        descriptionView.setId(R.id.tv_description_tutorial);
        descriptionView.setAlpha(0);
        descriptionView.setText(infoBundle.getTutorialDescription());
        int descriptionWidth = resources.getDimensionPixelSize(2131362008);
        // The text has a fixed width from a dimension resource and a wrapped height. It sits above
        // the frame cover, centred horizontally, with a bottom margin separating it from the
        // cover.
        RelativeLayout.LayoutParams rlp_description = new RelativeLayout.LayoutParams(descriptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp_description.addRule(RelativeLayout.ABOVE, frameOverlay.getId());
        rlp_description.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp_description.bottomMargin = resources.getDimensionPixelSize(2131362099);
        lytRootContainer.addView(descriptionView, rlp_description);
        return descriptionView;
    }

    /**
     * Builds a cover view over the second image. The four ALIGN rules make its bounds match the
     * image exactly, overriding MATCH_PARENT, and since it is added later it draws above the
     * image.
     */
    private View addBackgroundOverlay(TransitionDrawable backgroundTransparentDrawable, View secondFloatingimage) {
        View backgroundView;
        RelativeLayout.LayoutParams rlp_background = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView = new View(this);
        backgroundView.setId(R.id.view_tutorial_ingame_lineup_background);
        backgroundView.setBackground(backgroundTransparentDrawable);
        rlp_background.addRule(RelativeLayout.ALIGN_TOP, secondFloatingimage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_LEFT, secondFloatingimage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_RIGHT, secondFloatingimage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_BOTTOM, secondFloatingimage.getId());
        lytRootContainer.addView(backgroundView, rlp_background);
        return backgroundView;
    }

    private View addSecondOverlayImage(ArrayList<OverlayImage> overlayImages) {
        View secondFloatingImage;
        // get(1) is the second overlay image, and its position becomes the view's left and top
        // margins.
        Point secondPoint = overlayImages.get(1).getPosition();
        byte[] secondImageByteData = overlayImages.get(1).getImageData();
        // decodeByteArray returns null for bytes it cannot decode, and getWidth on the next line
        // then throws.
        Bitmap secondBitmap = BitmapFactory.decodeByteArray(secondImageByteData, 0, secondImageByteData.length);
        int secondImageWidth = secondBitmap.getWidth();
        int secondImageHeight = secondBitmap.getHeight();
        // The view is sized to the bitmap's own pixels. For example, position (120, 340) and a
        // 200x80 bitmap give a view spanning x 120 to 320 and y 340 to 420 in the container.
        RelativeLayout.LayoutParams rlp_imageview2 = new RelativeLayout.LayoutParams(secondImageWidth, secondImageHeight);
        rlp_imageview2.leftMargin = secondPoint.x;
        rlp_imageview2.topMargin = secondPoint.y;
        RoundedImageView secondOverlayImage = new RoundedImageView(this);
        // The background overlay's ALIGN rules look up this id, so it must be set before that
        // overlay is built.
        secondOverlayImage.setId(R.id.riv_tutorial_ingame_lineup2);
        secondOverlayImage.setImageBitmap(secondBitmap);
        secondOverlayImage.setCornerRadiusDimen(2131361954);
        secondFloatingImage = secondOverlayImage;
        lytRootContainer.addView(secondOverlayImage, rlp_imageview2);
        return secondFloatingImage;
    }

    /**
     * Works like addBackgroundOverlay, but covers the first image and uses lineupDrawable. The
     * description and pointer are anchored to the id of the view returned here.
     */
    private View addFrameOverlay(TransitionDrawable lineupDrawable, View firstFloatingImage) {
        View frameView;
        RelativeLayout.LayoutParams rlp_background = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameView = new View(this);
        frameView.setId(R.id.view_tutorial_ingame_lineup_frame);
        frameView.setBackground(lineupDrawable);
        rlp_background.addRule(RelativeLayout.ALIGN_TOP, firstFloatingImage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_LEFT, firstFloatingImage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_RIGHT, firstFloatingImage.getId());
        rlp_background.addRule(RelativeLayout.ALIGN_BOTTOM, firstFloatingImage.getId());
        lytRootContainer.addView(frameView, rlp_background);
        return frameView;
    }

    /**
     * Mirrors addSecondOverlayImage for entry 0, giving the frame overlay its anchor id.
     */
    private View addFirstOverlayImage(ArrayList<OverlayImage> overlayImages) {
        View firstFloatingImage;
        Point firstPoint = overlayImages.get(0).getPosition();
        byte[] firstImageByteData = overlayImages.get(0).getImageData();
        Bitmap firstBitmap = BitmapFactory.decodeByteArray(firstImageByteData, 0, firstImageByteData.length);
        int firstImageWidth = firstBitmap.getWidth();
        int firstimageHeight = firstBitmap.getHeight();
        RelativeLayout.LayoutParams rlp_imageview = new RelativeLayout.LayoutParams(firstImageWidth, firstimageHeight);
        rlp_imageview.leftMargin = firstPoint.x;
        rlp_imageview.topMargin = firstPoint.y;
        RoundedImageView firstOverlayImage = new RoundedImageView(this);
        firstOverlayImage.setId(R.id.riv_tutorial_ingame_lineup1);
        firstOverlayImage.setImageBitmap(firstBitmap);
        firstOverlayImage.setCornerRadiusDimen(2131361954);
        firstFloatingImage = firstOverlayImage;
        lytRootContainer.addView(firstOverlayImage, rlp_imageview);
        return firstFloatingImage;
    }
}
