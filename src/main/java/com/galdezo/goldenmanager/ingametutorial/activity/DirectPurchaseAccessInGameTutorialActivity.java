/*
 * Variant of the market tutorial that reuses its drawTutorialViews flow but overrides three of its
 * drawing hooks: the description is centered on screen instead of placed under the top image, and
 * the arrow is unrotated, unflipped and anchored to the text's width below the top image's top
 * edge. Completion stores the direct purchase flag in TutorialPrefs. Because the inherited
 * drawTutorialViews calls these protected methods, the overrides take effect without overriding
 * it.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;

public class DirectPurchaseAccessInGameTutorialActivity extends MarketInGameTutorialActivity {

  /**
   * Same extra key the base class reads; the intent targets this subclass.
   */
  public static Intent getCallingIntent(final Context context, final InGameTutorialMessage inGameInfoBundle) {
    final Intent callingIntent = new Intent(context, DirectPurchaseAccessInGameTutorialActivity.class);

    callingIntent.putExtra("intent.extra.param.ingame.info.bundle", inGameInfoBundle);
    return callingIntent;
  }

  @Override protected void markTutorialAsShown(InGameTutorialMessage inGameInfoBundle) {
    new TutorialPrefs(this).setDirectPurchaseTutorialShown(true);
  }

  /**
   * Runs from topAuxView's top edge, pushed down by a step-specific top margin, to just above
   * bottomAuxView, and spans bottomAuxView's left-to-right width inset by margin.
   */
  protected View addArrowImage(Bitmap arrowImage, View topAuxView, View bottomAuxView, int margin, Resources res) {
    ImageView imgArrow = new ImageView(this);
    imgArrow.setImageBitmap(arrowImage);
    imgArrow.setAlpha(0.0f);
    // Unrotated, unlike the 40 degree tilt of the market version.
    imgArrow.setRotation(0);
    imgArrow.setId(R.id.ingame_arrow);

    RelativeLayout.LayoutParams arrowParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

    int leftMargin = margin;
    int topMargin = (int) res.getDimension(R.dimen.ingame_tutorial_arrow_top_margin_second_step);
    int rightMargin = margin;

    arrowParams.addRule(RelativeLayout.ALIGN_TOP, topAuxView.getId());
    arrowParams.addRule(RelativeLayout.ALIGN_LEFT, bottomAuxView.getId());

    arrowParams.addRule(RelativeLayout.ABOVE, bottomAuxView.getId());
    arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, bottomAuxView.getId());
    arrowParams.setMargins(leftMargin, topMargin, rightMargin, margin);

    lytRootContainer.addView(imgArrow, arrowParams);
    return imgArrow;
  }

  /**
   * topAuxView is not used here; the text is centered in the container whatever the top image's
   * position.
   */
  protected View addDescriptionText(InGameTutorialMessage inGameInfoBundle, Resources res,
                                    View topAuxView) {
    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_text_very_large, null);
    textView.setId(R.id.ingame_market_description);
    textView.setAlpha(0.0f);
    String tutorialDescription = inGameInfoBundle.getTutorialDescription();
    textView.setText(tutorialDescription);
    int descriptionWidth = res.getDimensionPixelSize(R.dimen.ingame_tutorial_description_width);
    RelativeLayout.LayoutParams textParams =
        new RelativeLayout.LayoutParams(descriptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    textParams.addRule(RelativeLayout.CENTER_VERTICAL);

    lytRootContainer.addView(textView, textParams);
    return textView;
  }

  protected Bitmap getFlippedArrow() {
    // Returns the arrow bitmap unflipped, replacing the market version that flips it.
    return BitmapFactory.decodeResource(getResources(), R.drawable.arrow_dotted);
  }
}
