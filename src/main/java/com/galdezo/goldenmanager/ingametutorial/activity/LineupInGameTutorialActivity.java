/*
 * Runs the lineup step of the in-game tutorial, highlighting two player images taken from the
 * first two overlay images. Each image gets a plain view matched to its bounds that carries its
 * own golden border transition. A description sits above the first border, and a dotted arrow
 * stretches between the two borders. All of these hang off each other's ids in the root
 * RelativeLayout, so the creation order in setupTutorial matters. trackTutorial marks the lineup
 * tutorial as shown.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.TutorialHelper;

public class LineupInGameTutorialActivity extends BaseInGameTutorialActivity {

	/**
	 * Returns Lineup in-game tutorial custom intent.
	 *
	 * @param context Calling context.
	 * @param tutorialMessage In-game tutorial message.
	 */
	public static Intent createIntent(Context context, InGameTutorialMessage tutorialMessage) {
		Intent intent = new Intent(context, LineupInGameTutorialActivity.class);
		intent.putExtra("intent.extra.param.ingame.info.bundle", tutorialMessage);
		return intent;
	}

	/**
	 * The lineup flag is set regardless of the message contents.
	 */
	@Override protected void trackTutorial(InGameTutorialMessage tutorialMessage) {
		TutorialHelper helper = new TutorialHelper(this);
		helper.showLineup(true);
	}

	@Override protected void startTutorial() {
		showTutorialFrame();
	}

	/**
	 * The message must hold at least two overlay images, because indexes 0 and 1 are read. Each
	 * image is added before its border view, since the border aligns to the image's id. Both
	 * borders exist before the description and arrow that refer to them. Each border has its own
	 * drawable so both transitions can be started.
	 */
	@Override protected void setupTutorial(InGameTutorialMessage tutorialMessage) {
		lytRootContainer.setInGameTutorial(tutorialMessage.getInGameTutorial());
		ArrayList<OverlayImage> images = tutorialMessage.getOverlayImages();
		Resources resources = getResources();
		int topMargin = resources.getDimensionPixelSize(R.dimen.spacing_large);

		TransitionDrawable tutorialDrawable1 = (TransitionDrawable) resources.getDrawable(
				R.drawable.transition_transparent_border_golden);
		View topBackground = createTopBackground(tutorialDrawable1, createTopImage(images));

		TransitionDrawable tutorialDrawable2 = (TransitionDrawable) resources.getDrawable(
				R.drawable.transition_transparent_border_golden);
		View bottomBackground = createBottomBackground(tutorialDrawable2, createBottomImage(images));

		View descriptionView = createDescriptionView(tutorialMessage, resources, topBackground);
		View arrowView = createArrowView(resources, topBackground, bottomBackground, topMargin);

		// Launch images animation.
		descriptionView.animate().alpha(1f).setDuration(1500).start();
		// Clicks on the root are disabled during the arrow fade and restored on end or cancel, so
		// a cancelled fade cannot leave the root unclickable.
		arrowView.animate().alpha(0.5f).setDuration(1500).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				lytRootContainer.setClickable(false);
			}

			@Override public void onAnimationEnd(Animator animator) {
				lytRootContainer.setClickable(true);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				lytRootContainer.setClickable(true);
			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		}).start();
		// Both transitions run for 1500 ms, alongside the 1500 ms view fades.
		if (tutorialDrawable2 != null) {
			tutorialDrawable2.startTransition(1500);
		}
		if (tutorialDrawable1 != null) {
			tutorialDrawable1.startTransition(1500);
		}
	}

	/**
	 * MATCH_PARENT height is bounded by the BELOW and ABOVE rules, so the arrow fills the gap
	 * between the two borders minus equal margins. Its horizontal span runs from the bottom
	 * border's left edge to the top border's right edge. For example, with the top border at x
	 * 100..300 and the bottom at 60..260, the arrow spans 60..300. It is tilted 3 degrees.
	 */
	private View createArrowView(Resources resources, View topLeftReferenceView,
			View bottomReferenceView, int topMargin) {
		ImageView arrowView = new ImageView(this);
		arrowView.setImageDrawable(resources.getDrawable(R.drawable.arrow_dotted));
		arrowView.setAlpha(0f);
		arrowView.setRotation(3f);
		arrowView.setId(R.id.ingame_arrow);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.topMargin = topMargin;
		params.bottomMargin = topMargin;
		params.addRule(RelativeLayout.BELOW, topLeftReferenceView.getId());
		params.addRule(RelativeLayout.ALIGN_LEFT, bottomReferenceView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, topLeftReferenceView.getId());
		params.addRule(RelativeLayout.ABOVE, bottomReferenceView.getId());
		lytRootContainer.addView(arrowView, params);
		return arrowView;
	}

	/**
	 * Placed above the first border and centred horizontally, with a 4x-large gap below it.
	 * Inflating with a null root means these parameters are the only ones applied.
	 */
	private View createDescriptionView(InGameTutorialMessage tutorialMessage, Resources resources,
			View parentView) {
		TextView descriptionView = (TextView) inflater.inflate(R.layout.view_text_very_large, null);
		descriptionView.setId(R.id.ingame_dashboard_description);
		descriptionView.setAlpha(0f);
		String description = tutorialMessage.getTutorialDescription();
		descriptionView.setText(description);

		int tutorialDescriptionWidth = resources.getDimensionPixelSize(
				R.dimen.ingame_tutorial_description_width);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tutorialDescriptionWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ABOVE, parentView.getId());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_4x_large);

		lytRootContainer.addView(descriptionView, params);

		return descriptionView;
	}

	/**
	 * The four ALIGN rules override MATCH_PARENT, so this view takes exactly the given image's
	 * bounds. Because it is added after the image, its border is drawn on top of the image.
	 */
	private View createBottomBackground(TransitionDrawable background, View topParentView) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		View parentView = new View(this);
		parentView.setId(R.id.ingame_bottom);
		parentView.setBackground(background);
		params.addRule(RelativeLayout.ALIGN_TOP, topParentView.getId());
		params.addRule(RelativeLayout.ALIGN_LEFT, topParentView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, topParentView.getId());
		params.addRule(RelativeLayout.ALIGN_BOTTOM, topParentView.getId());
		lytRootContainer.addView(parentView, params);
		return parentView;
	}

	/**
	 * Reads the second overlay image and sizes the rounded view to the decoded bitmap, using the
	 * image position as margins.
	 */
	private View createBottomImage(ArrayList<OverlayImage> images) {
		Point point = images.get(1).getPosition();
		byte[] srcImage = images.get(1).getImageBytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.length);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		RelativeLayout.LayoutParams params
				= new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = point.x;
		params.topMargin = point.y;
		RoundedImageView holeForeground = new RoundedImageView(this);
		holeForeground.setId(R.id.ingame_player_bottom);
		holeForeground.setImageBitmap(bitmap);
		holeForeground.setCornerRadiusDimen(R.dimen.corner_radius);
		lytRootContainer.addView(holeForeground, params);

		return holeForeground;
	}

	/**
	 * The four ALIGN rules override MATCH_PARENT, so this view covers exactly the given image. Its
	 * id is what the description and the arrow refer to.
	 */
	private View createTopBackground(TransitionDrawable background, View bottomParentView) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		View parentView = new View(this);
		parentView.setId(R.id.ingame_top);
		parentView.setBackground(background);
		params.addRule(RelativeLayout.ALIGN_TOP, bottomParentView.getId());
		params.addRule(RelativeLayout.ALIGN_LEFT, bottomParentView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, bottomParentView.getId());
		params.addRule(RelativeLayout.ALIGN_BOTTOM, bottomParentView.getId());
		lytRootContainer.addView(parentView, params);
		return parentView;
	}

	/**
	 * Reads the first overlay image. Its id is the one that createTopBackground aligns to.
	 */
	private View createTopImage(ArrayList<OverlayImage> images) {
		Point point = images.get(0).getPosition();
		byte[] srcImage = images.get(0).getImageBytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.length);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		RelativeLayout.LayoutParams params
				= new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = point.x;
		params.topMargin = point.y;
		RoundedImageView holeForeground = new RoundedImageView(this);
		holeForeground.setId(R.id.ingame_player_top);
		holeForeground.setImageBitmap(bitmap);
		holeForeground.setCornerRadiusDimen(R.dimen.corner_radius);
		lytRootContainer.addView(holeForeground, params);
		return holeForeground;
	}

}
