/*
 * Runs the dashboard step of the in-game tutorial for one competition. setupTutorial tells the
 * root container the competition type and picks a border transition for it. It then builds a chain
 * of views in the root RelativeLayout: the first overlay image with that border, a dotted arrow
 * below it, and a description below the arrow. The description and arrow fade in while the border
 * transition plays, and the root stays unclickable until the arrow's fade ends or is cancelled.
 * trackTutorial records through TutorialHelper which competition's tutorial was shown.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.view.signup.OverlayImage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.Competition;
import unnamed.TutorialHelper;

public class DashboardInGameTutorialActivity extends BaseInGameTutorialActivity {

	/**
	 * Returns Dashboard in-game tutorial custom intent.
	 *
	 * @param context Calling context.
	 * @param tutorialMessage In-game tutorial message.
	 */
	public static Intent createIntent(Context context, InGameTutorialMessage tutorialMessage) {
		Intent intent = new Intent(context, DashboardInGameTutorialActivity.class);
		// LineupInGameTutorialActivity stores its message under this same key.
		intent.putExtra("intent.extra.param.ingame.info.bundle", tutorialMessage);
		return intent;
	}

	/**
	 * Any competition type not listed in the switch keeps 0, and no tutorial views are added for
	 * it.
	 */
	@Override protected void setupTutorial(InGameTutorialMessage tutorialMessage) {
		Competition.Type competition = tutorialMessage.getCompetitionType();
		lytRootContainer.setCompetitionType(competition);

		Resources resources = getResources();
		int backgroundResourceId = 0;

		switch (competition) {
			case LEAGUE:
				backgroundResourceId = R.drawable.transition_tutorial_orange_border;
				break;
			case CHAMPIONS_LEAGUE:
				backgroundResourceId = R.drawable.transition_tutorial_violet_border;
				break;
			case CHALLENGE_LEAGUE:
				backgroundResourceId = R.drawable.transition_tutorial_red_border;
				break;
			case GM_CUP:
				backgroundResourceId = R.drawable.transition_tutorial_green_border;
				break;
			case KERAD_TOURNEY:
				backgroundResourceId = R.drawable.transition_tutorial_blue_border;
				break;
		}

		if (backgroundResourceId > 0) {
			// The cast requires each chosen drawable resource to be a TransitionDrawable; any
			// other kind throws ClassCastException here.
			showTutorial(resources,
					(TransitionDrawable) resources.getDrawable(backgroundResourceId), tutorialMessage);
		}
	}

	/**
	 * Each listed competition sets its own helper flag to true; other types record nothing.
	 */
	@Override protected void trackTutorial(InGameTutorialMessage tutorialMessage) {
		TutorialHelper helper = new TutorialHelper(this);
		switch (tutorialMessage.getCompetitionType()) {
			case KERAD_TOURNEY:
				helper.showKeradTourney(true);
				break;
			case GM_CUP:
				helper.showGmCup(true);
				break;
			case CHALLENGE_LEAGUE:
				helper.showChallengeLeague(true);
				break;
			case CHAMPIONS_LEAGUE:
				helper.showChampionsLeague(true);
				break;
			case LEAGUE:
				helper.showLeague(true);
				break;
		}
	}

	@Override public void startTutorial() {
		showTutorialFrame();
	}

	/**
	 * The views are created in dependency order. The arrow refers to the top image's id and the
	 * description refers to the arrow's id, so each must exist before the next. All three
	 * animations run for 1500 ms together.
	 */
	private void showTutorial(Resources resources, TransitionDrawable tutorialDrawable,
			InGameTutorialMessage tutorialMessage) {
		View topImage = createBackground(null, createTopImage(tutorialMessage.getOverlayImages(), tutorialDrawable), R.id.ingame_top);
		int topMargin = resources.getDimensionPixelSize(R.dimen.spacing_large);
		View arrowView = createArrowView(resources, topMargin, topImage);
		View descriptionView = createDescriptionView(resources, tutorialMessage, arrowView, topMargin);

		// Launch images animation.
		descriptionView.animate().alpha(1f).setDuration(1500).start();
		// Clicks on the root are disabled while the arrow fades to half opacity. They are
		// re-enabled on both end and cancel, so a cancelled fade does not leave the screen
		// unresponsive.
		arrowView.animate().alpha(0.5f).setDuration(1500).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				lytRootContainer.setClickable(false);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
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
		tutorialDrawable.startTransition(1500);
	}

	/**
	 * Only the first overlay image is used, so the list must not be empty. The transition drawable
	 * is set as the background behind the bitmap, and the view's margins place it at the image's
	 * position.
	 */
	private View createTopImage(ArrayList<OverlayImage> images, TransitionDrawable background) {
		Point point = images.get(0).getPosition();
		byte[] srcImage = images.get(0).getImageBytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.length);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				bitmap.getWidth(), bitmap.getHeight());
		params.leftMargin = point.x;
		params.topMargin = point.y;
		RoundedImageView imageView = new RoundedImageView(this);
		imageView.setId(R.id.ingame_dashboard_indicator);
		imageView.setImageBitmap(bitmap);
		imageView.setBackground(background);
		imageView.setCornerRadiusDimen(R.dimen.corner_radius);
		lytRootContainer.addView(imageView, params);

		return imageView;
	}

	/**
	 * Inflating with a null root ignores the layout's own root parameters; the width, BELOW rule
	 * and top margin set here replace them.
	 */
	private View createDescriptionView(Resources resources, InGameTutorialMessage tutorialMessage, View referenceView, int
			topMargin) {
		TextView descriptionView = (TextView) inflater.inflate(R.layout.view_text_very_large, null);
		descriptionView.setId(R.id.ingame_dashboard_description);
		descriptionView.setAlpha(0f);
		String description = tutorialMessage.getTutorialDescription();
		// For LEAGUE, extras[0] must occur in the description, or indexOf returns -1 and setSpan
		// throws. For example, in "You finished 5th" with extras[0] "5th", indexOf gives 13 and
		// the span covers 13..16, drawn at three times the size.
		if (tutorialMessage.getCompetitionType() == Competition.Type.LEAGUE) {
			String positionText = tutorialMessage.getExtras()[0];
			// Enlarge the position text.
			int emphasisPosition = description.indexOf(positionText);
			int emphasisCharacters = positionText.length();
			Spannable boldSpannable = new SpannableString(description);
			boldSpannable.setSpan(new RelativeSizeSpan(3), emphasisPosition,
					emphasisPosition + emphasisCharacters, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			descriptionView.setText(boldSpannable, TextView.BufferType.SPANNABLE);
		} else {
			descriptionView.setText(description);
		}

		int tutorialDescriptionWidth = resources.getDimensionPixelSize(
				R.dimen.ingame_tutorial_description_width);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tutorialDescriptionWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.BELOW, referenceView.getId());
		params.topMargin = topMargin;

		lytRootContainer.addView(descriptionView, params);

		return descriptionView;
	}

	/**
	 * The arrow starts fully transparent for the fade-in. It is placed below the reference view,
	 * and aligning both its left and right edges to the reference makes its width match the
	 * reference.
	 */
	private View createArrowView(Resources resources, int topMargin, View referenceView) {
		ImageView arrowView = new ImageView(this);
		arrowView.setImageDrawable(resources.getDrawable(R.drawable.arrow_dotted));
		arrowView.setAlpha(0f);
		arrowView.setId(R.id.ingame_arrow);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		params.addRule(RelativeLayout.BELOW, referenceView.getId());
		params.addRule(RelativeLayout.ALIGN_LEFT, referenceView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, referenceView.getId());
		lytRootContainer.addView(arrowView, params);
		return arrowView;
	}

}
