/*
 * Shows the bid tutorial: a centered description, a rounded copy of the first overlay image at its
 * given position framed by a golden border overlay, and a dotted arrow running from the text down
 * to that frame. drawTutorialViews builds these in this order because the arrow's rules refer to
 * ids of views already added. While the arrow fades in, the container is unclickable, so neither
 * taps nor back close it; any tap afterwards closes the tutorial and stores the bid flag in
 * TutorialPrefs.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class BidInGameTutorialActivity extends BaseInGameTutorialActivity {

  /**
   * Packs the message under the key the base class reads in loadResources.
   */
  public static Intent getCallingIntent(final Context context, final InGameTutorialMessage inGameTutorialMessage) {
    final Intent callingIntent = new Intent(context, BidInGameTutorialActivity.class);

    callingIntent.putExtra("intent.extra.param.ingame.info.bundle", inGameTutorialMessage);
    return callingIntent;
  }

  protected void markTutorialAsShown(InGameTutorialMessage inGameTutorialMessage) {
    // The message argument is ignored; only the bid flag is stored.
    new TutorialPrefs(this).setBidTutorialShown(true);
  }

  @Override public void onTutorialClick() {
    closeTutorial();
  }

  protected void drawTutorialViews(InGameTutorialMessage inGameTutorialMessage) {
    lytRootContainer.setInGameTutorial(inGameTutorialMessage.getInGameTutorial());

    ArrayList<OverlayImage> overlayImages = inGameTutorialMessage.getOverlayImages();

    Resources res = getResources();
    int margin = getResources().getDimensionPixelSize(R.dimen.spacing_large);
    TransitionDrawable bottomTransitionDrawable =
        (TransitionDrawable) ContextCompat.getDrawable(this, R.drawable.transition_transparent_border_golden);

    View txtDescription = addDescriptionText(inGameTutorialMessage, res);
    View imgBottom = addImageBottomFromOverlays(overlayImages);
    // The border overlay sits over imgBottom and gets id ingame_bottom, so the arrow can be laid
    // out above it.
    View bottomAuxView = addAuxiliaryView(bottomTransitionDrawable, imgBottom, R.id.ingame_bottom);
    Bitmap flippedArrow = getVerticalFlippedArrow();
    View imgArrow = addArrowImage(flippedArrow, txtDescription, bottomAuxView, margin);

    txtDescription.animate().alpha(1.0f).setDuration(1500L).start();
    // Only the arrow's animation toggles clickability; both fades last 1500 ms so they finish
    // together.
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

    // A null drawable is tolerated here and in addAuxiliaryView, which then skips the background.
    if (bottomTransitionDrawable != null) {
      bottomTransitionDrawable.startTransition(1500);
    }
  }

  private View addDescriptionText(InGameTutorialMessage inGameTutorialMessage, Resources res) {
    // Inflated without a parent, so the RelativeLayout params below alone set its size and
    // position.
    TextView textView = (TextView) layoutInflater.inflate(R.layout.view_text_very_large, null);
    textView.setId(R.id.ingame_market_description);
    textView.setAlpha(0.0f);
    String tutorialDescription = inGameTutorialMessage.getTutorialDescription();
    textView.setText(tutorialDescription);
    // Fixed width from a dimension, height wraps the text, centered both ways in the container.
    int descriptionWidth = res.getDimensionPixelSize(R.dimen.ingame_tutorial_description_width);
    RelativeLayout.LayoutParams textParams =
        new RelativeLayout.LayoutParams(descriptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.CENTER_VERTICAL);
    textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

    lytRootContainer.addView(textView, textParams);

    return textView;
  }

  private View addImageBottomFromOverlays(ArrayList<OverlayImage> overlayImages) {
    // Only the first overlay is used; an empty list throws IndexOutOfBoundsException. Its position
    // becomes left and top margins, an offset from the container's top-left corner.
    Point topPosition = overlayImages.get(0).getPosition();
    byte[] image = overlayImages.get(0).getImage();
    Bitmap participantsBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

    int timeLayoutWidth = participantsBitmap.getWidth();
    int topPlayerHeight = participantsBitmap.getHeight();

    // View size equals the decoded bitmap's pixel size, e.g. a 300x120 image gives a 300x120 view.
    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(timeLayoutWidth, topPlayerHeight);
    topParams.leftMargin = topPosition.x;
    topParams.topMargin = topPosition.y;

    RoundedImageView participantsLayout = new RoundedImageView(this);
    participantsLayout.setId(R.id.ingame_player_top);
    participantsLayout.setImageBitmap(participantsBitmap);
    participantsLayout.setCornerRadiusDimen(R.dimen.corner_radius);

    lytRootContainer.addView(participantsLayout, topParams);
    return participantsLayout;
  }

  private Bitmap getVerticalFlippedArrow() {
    // Flip mode 0 here, whereas MarketInGameTutorialActivity passes 1 and the direct purchase
    // variant does not flip.
    return Utils.flipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_dotted), 0);
  }

  /**
   * topAuxView here is the description text; the arrow fills the vertical gap between it and
   * bottomAuxView, matches bottomAuxView's width, and is inset on all sides by margin.
   */
  private View addArrowImage(final Bitmap bitmap, final View topAuxView, final View bottomAuxView,
      final int margin) {
    ImageView imgArrow = new ImageView(this);
    imgArrow.setImageBitmap(bitmap);
    imgArrow.setAlpha(0.0f);
    imgArrow.setId(R.id.ingame_arrow);

    RelativeLayout.LayoutParams arrowParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    arrowParams.addRule(RelativeLayout.BELOW, topAuxView.getId());
    arrowParams.addRule(RelativeLayout.ABOVE, bottomAuxView.getId());
    arrowParams.addRule(RelativeLayout.ALIGN_LEFT, bottomAuxView.getId());
    arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, bottomAuxView.getId());
    arrowParams.setMargins(margin, margin, margin, margin);

    lytRootContainer.addView(imgArrow, arrowParams);
    return imgArrow;
  }
}
