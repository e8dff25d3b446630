/*
 * Shows the market tutorial in up to two stages, switched by the usingDefaultContent flag. The
 * first stage uses the bundle's main overlay images and description. When the user dismisses it
 * and the bundle has extra overlay images, dismiss clears the flag and calls showTutorial again.
 * That second call strips the container down to its panel header and rebuilds the views from the
 * extra images and extra description. Each helper reads the flag to pick text, rotation, margins
 * and layout rules, and every view is added only after the views whose ids its rules name.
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

import unnamed.BitmapUtils;
import unnamed.TutorialPreferences;

public class MarketInGameTutorialActivity extends BaseInGameTutorialActivity {

    /**
     * True during the first stage. Only dismiss sets it to false, to switch to the extra content,
     * and nothing sets it back to true.
     */
    private boolean usingDefaultContent = true;

    /**
     * Uses the same extra key string as the other tutorial intents, and the reader must use it
     * too.
     */
    public static Intent createIntent(Context context, InGameInfoBundle infoBundle) {
        Intent intent = new Intent(context, MarketInGameTutorialActivity.class);
        intent.putExtra("intent.extra.param.ingame.info.bundle", infoBundle);
        return intent;
    }

    @Override
    protected void prepareTutorial(InGameInfoBundle infoBundle) {
        // Records through TutorialPreferences that the market tutorial was shown.
        new TutorialPreferences(this).setMarketTutorialShown(true);
    }

    @Override public void dismiss() {
        //Check if there is other tutorial stage available
        if (infoBundle.getOverlayImagesExtras().size() != 0 && (usingDefaultContent)) {
            usingDefaultContent = false;
            showTutorial(infoBundle); // Iterate through the next stages
        } else { //End the tutorial
            finishTutorial();
        }
    }

    @Override
    protected void showTutorial(InGameInfoBundle infoBundle) {
        // The header is looked up before any removal so it can be put back after removeAllViews.
        View panelHeaderBackground = lytRootContainer.findViewById(R.id.rl_panel);

        if (!usingDefaultContent) {
            //Remove all views except the panel header
            lytRootContainer.removeAllViews();
            lytRootContainer.addView(panelHeaderBackground);
        }

        lytRootContainer.setInGameTutorial(infoBundle.getInGameTutorial());
        // Stage one reads getOverlayImages and stage two reads getOverlayImagesExtras. Only entry
        // 0 is used in either stage.
        ArrayList<OverlayImage> overlayImages = usingDefaultContent ? infoBundle.getOverlayImages() : infoBundle.getOverlayImagesExtras();

        Resources resources = getResources();
        int pointerMargin = resources.getDimensionPixelSize(2131362104);
        TransitionDrawable lineupDrawable = (TransitionDrawable) resources.getDrawable(2130838183);
        View frameOverlay = addOverlayView(lineupDrawable, addFirstOverlayImage(overlayImages), R.id.view_tutorial_ingame_lineup_frame);
        View descriptionView = addDescriptionText(infoBundle, resources, frameOverlay);
        // The background overlay gets a null drawable and is anchored to the description instead
        // of an image. The pointer's rules use its id.
        View backgroundOverlay = addOverlayView(null, descriptionView, R.id.view_tutorial_ingame_lineup_background);
        View pointerView = addPointerImage(loadPointerBitmap(), frameOverlay, backgroundOverlay, pointerMargin, resources);
        //Start the animations
        descriptionView.animate().alpha(1f).setDuration(1500L).start();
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
        // Only the frame cover has a transition to run. It cross-fades over the same 1.5 s as the
        // view fades.
        lineupDrawable.startTransition(1500);
    }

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

    private View addPointerImage(Bitmap pointerBitmap, View frameOverlay, View backgroundOverlay, int pointerMargin, Resources resources) {
        ImageView pointerView = new ImageView(this);
        pointerView.setImageBitmap(pointerBitmap);
        pointerView.setAlpha(0f);
        // Stage one tilts the pointer by 40 degrees, and stage two leaves it upright.
        pointerView.setRotation(usingDefaultContent ? 40 : 0);
        pointerView.setId(R.id.iv_pointer_tutorial);
        RelativeLayout.LayoutParams rlp_pointer = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // In stage one the left margin is the description width divided by 1.5 and truncated, so
        // for example 300 px gives 200. Stage two uses pointerMargin. getDimension returns a
        // float, so the casts on the next two lines also truncate.
        int leftmargin = usingDefaultContent ? (int) (getResources().getDimensionPixelSize(2131362008) / 1.5) : pointerMargin;
        int topmargin = (int) resources.getDimension(usingDefaultContent ? 2131361816 : 2131361817);
        int rightmargin = usingDefaultContent ? (int) resources.getDimension(2131361815) : pointerMargin;

        rlp_pointer.addRule(RelativeLayout.ALIGN_TOP, frameOverlay.getId());
        rlp_pointer.addRule(RelativeLayout.ALIGN_LEFT, backgroundOverlay.getId());
        rlp_pointer.addRule(RelativeLayout.ABOVE, backgroundOverlay.getId());
        // Stage one places the pointer to the left of the frame cover. Stage two stretches it
        // between the background overlay's left and right edges.
        if (usingDefaultContent) {
            rlp_pointer.addRule(RelativeLayout.LEFT_OF, frameOverlay.getId()); //part 1 only
        } else {
            rlp_pointer.addRule(RelativeLayout.ALIGN_RIGHT, backgroundOverlay.getId()); //part 2 only
        }
        // The bottom margin is pointerMargin in both stages.
        rlp_pointer.setMargins(leftmargin, topmargin, rightmargin, pointerMargin);
        lytRootContainer.addView(pointerView, rlp_pointer);
        return pointerView;
    }

    private View addDescriptionText(InGameInfoBundle infoBundle, Resources resources, View frameOverlay) {
        TextView descriptionView = (TextView) getLayoutInflater().inflate(2130903299, null);
        descriptionView.setId(2131558406);
        descriptionView.setAlpha(0);
        descriptionView.setText(usingDefaultContent ? infoBundle.getTutorialDescription() : infoBundle.getTutorialDescriptionExtra());
        int descriptionWidth = resources.getDimensionPixelSize(2131362008);
        RelativeLayout.LayoutParams rlp_description = new RelativeLayout.LayoutParams(descriptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp_description.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Stage one pins the text to the top of the frame cover with an extra top margin. Stage
        // two centres it vertically in the container. In both stages it is centred horizontally at
        // a fixed width.
        if (usingDefaultContent) {
            rlp_description.addRule(RelativeLayout.ALIGN_TOP, frameOverlay.getId());
            rlp_description.topMargin = resources.getDimensionPixelSize(2131361818);
        } else {
            rlp_description.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        lytRootContainer.addView(descriptionView, rlp_description);
        return descriptionView;
    }

    /**
     * Decodes the pointer drawable as a bitmap. Only stage one passes it through
     * BitmapUtils.transform with argument 1; stage two uses it as decoded.
     */
    private Bitmap loadPointerBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130837504);
        return usingDefaultContent ? BitmapUtils.transform(bitmap, 1) : bitmap;
    }
}
