/*
 * Draws a tutorial step highlighting the first overlay image: the image at its given position, a
 * golden border over it, the description just under its top edge, and a tilted dotted arrow
 * between them. drawTutorialViews fixes the order, adding each view before any rule refers to its
 * id, and an invisible copy of the text's bounds gives the arrow a bottom anchor. Taps close the
 * tutorial once the arrow fade-in ends, and markTutorialAsShown stores nothing. The arrow, text
 * and arrow bitmap come from protected methods that DirectPurchaseAccessInGameTutorialActivity
 * overrides.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

import android.animation.Animator;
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
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MarketInGameTutorialActivity extends BaseInGameTutorialActivity {

  protected void markTutorialAsShown(InGameTutorialMessage inGameTutorialMessage) {
    // Nothing is stored for this tutorial; subclasses record their own state.
  }

  @Override public void onTutorialClick() {
    closeTutorial();
  }

  protected void drawTutorialViews(InGameTutorialMessage inGameTutorialMessage) {
    lytRootContainer.setInGameTutorial(inGameTutorialMessage.getInGameTutorial());

    ArrayList<OverlayImage> overlayImages = inGameTutorialMessage.getOverlayImages();

    Resources res = getResources();
    int margin = res.getDimensionPixelSize(R.dimen.spacing_large);
    TransitionDrawable transitionDrawable =
        (TransitionDrawable) res.getDrawable(R.drawable.transition_transparent_border_golden);

    View imgTop = addImageTopFromOverlays(overlayImages);
    // Border overlay on the image, id ingame_top, the anchor for both the text and the arrow.
    View topAuxView = addAuxiliaryView(transitionDrawable, imgTop, R.id.ingame_top);

    View txtDescription = addDescriptionText(inGameTutorialMessage, res, topAuxView);
    // With a null drawable this is an invisible view over the text's bounds, id ingame_bottom,
    // used only as the arrow's lower anchor.
    View bottomAuxView = addAuxiliaryView(null, txtDescription, R.id.ingame_bottom);
    Bitmap flippedArrow = getFlippedArrow();
    View imgArrow = addArrowImage(flippedArrow, topAuxView, bottomAuxView, margin, res);

    txtDescription.animate().alpha(1.0f).setDuration(1500L).start();
    // The container stays unclickable for the 1500 ms fade, so onScreenClick and onBackPressed do
    // nothing until it ends or is cancelled.
    imgArrow.animate().alpha(0.5f).setDuration(1500L).setListener(new Animator.AnimatorListener() {

      @Override public void onAnimationStart(Animator animator) {
        lytRootContainer.setClickable(false);
      }

      @Override public void onAnimationEnd(Animator animator) {
        lytRootContainer.setClickable(true);
      }

      @Override public void onAnimationCancel(Animator animator) {
        lytRootContainer.setClickable(true);
      }

      @Override public void onAnimationRepeat(Animator animator) {
      }
    }).start();

    // Border fade uses the same 1500 ms timing as the text and arrow.
    transitionDrawable.startTransition(1500);
  }

  private View addImageTopFromOverlays(ArrayList<OverlayImage> overlayImages) {
    // Only the first overlay is used; an empty list throws. Its position becomes left and top
    // margins from the container's top-left corner.
    Point topPosition = overlayImages.get(0).getPosition();
    byte[] topImage = overlayImages.get(0).getImage();
    Bitmap timeAuction = BitmapFactory.decodeByteArray(topImage, 0, topImage.length);

    // View size equals the bitmap size in pixels.
    int timeLayoutWidth = timeAuction.getWidth();
    int topPlayerHeight = timeAuction.getHeight();

    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(timeLayoutWidth, topPlayerHeight);
    topParams.leftMargin = topPosition.x;
    topParams.topMargin = topPosition.y;

    RoundedImageView imgTopPlayer = new RoundedImageView(this);
    imgTopPlayer.setId(R.id.ingame_player_top);
    imgTopPlayer.setImageBitmap(timeAuction);
    imgTopPlayer.setCornerRadiusDimen(R.dimen.corner_radius);

    lytRootContainer.addView(imgTopPlayer, topParams);
    return imgTopPlayer;
  }

  protected View addArrowImage(Bitmap arrowImage, View topAuxView, View bottomAuxView, int margin, Resources res) {
    ImageView imgArrow = new ImageView(this);
    imgArrow.setImageBitmap(arrowImage);
    imgArrow.setAlpha(0.0f);
    // Tilts the arrow 40 degrees clockwise around its center.
    imgArrow.setRotation(40);
    imgArrow.setId(R.id.ingame_arrow);

    RelativeLayout.LayoutParams arrowParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // Two thirds of the description width, truncated: a width of 300 px gives 300 / 1.5 = 200 px.
    int leftMargin =
        (int) (getResources().getDimensionPixelSize(R.dimen.ingame_tutorial_description_width) / 1.5);
    int topMargin = (int) res.getDimension(R.dimen.ingame_tutorial_arrow_top_margin_first_step);
    int rightMargin = (int) res.getDimension(R.dimen.ingame_tutorial_arrow_rigth_margin_first_step);

    // Vertically the arrow starts at topAuxView's top and ends above bottomAuxView; horizontally
    // it starts at bottomAuxView's left edge and ends left of topAuxView.
    arrowParams.addRule(RelativeLayout.ALIGN_TOP, topAuxView.getId());
    arrowParams.addRule(RelativeLayout.ALIGN_LEFT, bottomAuxView.getId());

    arrowParams.addRule(RelativeLayout.ABOVE, bottomAuxView.getId());
    arrowParams.addRule(RelativeLayout.LEFT_OF, topAuxView.getId());
    arrowParams.setMargins(leftMargin, topMargin, rightMargin, margin);

    lytRootContainer.addView(imgArrow, arrowParams);
    return imgArrow;
  }

  protected View addDescriptionText(InGameTutorialMessage inGameTutorialMessage, Resources res,
                                    View topAuxView) {
    // Inflated without a parent; the params below set its width and position.
    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_text_very_large, null);
    textView.setId(R.id.ingame_market_description);
    textView.setAlpha(0.0f);
    String tutorialDescription = inGameTutorialMessage.getTutorialDescription();
    textView.setText(tutorialDescription);
    int descriptionWidth = res.getDimensionPixelSize(R.dimen.ingame_tutorial_description_width);
    RelativeLayout.LayoutParams textParams =
        new RelativeLayout.LayoutParams(descriptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Top edge aligned with the image's top, pushed down by a step-specific margin, and centered
    // horizontally.
    textParams.addRule(RelativeLayout.ALIGN_TOP, topAuxView.getId());
    textParams.topMargin = res.getDimensionPixelSize(R.dimen.ingame_tutorial_text_top_margin_first_step);

    lytRootContainer.addView(textView, textParams);
    return textView;
  }

  protected Bitmap getFlippedArrow() {
    // Flip mode 1 for Utils.flipBitmap; the bid tutorial uses 0 and the direct purchase variant
    // skips flipping.
    return Utils.flipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_dotted), 1);
  }
}
