/*
 * Shows a full-screen overlay built from an Overlay parcelable. Each of its images becomes a
 * clickable view with a tinted copy above it that is animated away. When there is text, a hint is
 * shown, plus an arrow if there is exactly one image. Back does not close the screen; it opens a
 * leave popup whose answer returns through onEvent and may schedule LeaveWizardTask on the
 * handler. The animators and pending handler tasks are shared state, and both the confirm path and
 * onDestroy stop them.
 */
package com.galdezo.goldenmanager.activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.signup.Overlay;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OverlayActivity extends RootActivity {

	@Bind(R.id.lyt_wizard) RelativeLayout lytWizard;
	@Bind(R.id.txt_hint) CustomFontTextView txtHint;
	@Bind(R.id.img_arrow) ImageView imgArrow;
	@Bind(R.id.img_arrow_down) ImageView imgArrowDown;

	private Overlay overlay;
	private ImageView anchorImageView;
	private AnimatorSet overlayAnimator, hintAnimator;
	/**
	 * Bound to the main looper, so the delayed leave task runs on the UI thread. onDestroy removes
	 * its pending callbacks so the task cannot run after the activity is gone.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wizard);
		ButterKnife.bind(this);

		// Callers must supply the parcelable under "overlay_param" with a non-null image list, or
		// onCreate throws before anything is drawn.
		overlay = getIntent().getParcelableExtra("overlay_param");
		if (overlay == null || overlay.getImages() == null) {
			throw new IllegalArgumentException(getString(R.string.activity_arguments));
		}

		// Runs after ButterKnife.bind because setupOverlay writes to lytWizard and txtHint.
		setupOverlay();
	}

	/**
	 * Request type 113708024 carries a PopUpMessage. Only the LEAVE_WIZARD emotion acts,
	 * scheduling the leave task after the platform's medium animation time; any other emotion, or
	 * null, is ignored. Request type 113612124 acts only while the hint is visible: it recolours
	 * the hint and fades it. Any other request type does nothing.
	 */
	@Override public void onEvent(GenericEvent event) {
		switch (event.getRequestType()) {
			case 113708024:
				MessageSettings.MessageEmotionalEvent emotion = ((PopUpMessage) event.getResponseObject()).getMessageEmotionalEvent();
				if (emotion != null && emotion == MessageSettings.MessageEmotionalEvent.LEAVE_WIZARD) {
					handler.postDelayed(LeaveWizardTask.create(this),
							getResources().getInteger(android.R.integer.config_mediumAnimTime));
				}
				break;
			case 113612124:
				if (txtHint.getVisibility() == View.VISIBLE) {
					txtHint.setVisibility(View.GONE);
					txtHint.setTextColor(getResources().getColor(R.color.main_yellow));
					// The animator is stored in the field so cancelAnimations can stop it on
					// confirm or destroy.
					hintAnimator = AnimationUtils.fade(txtHint, 1f, .5f);
					hintAnimator.start();
					txtHint.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Checking isFinishing keeps finish from being requested twice.
	 */
	@SuppressWarnings("unused") void closeIfActive() {
		if (!isFinishing()) {
			finish();
		}
	}

	/**
	 * Both views get the decoded bitmap's size and sit at the image's position through margins.
	 * For example, a 200x80 image at (30, 400) yields two 200x80 views with leftMargin 30 and
	 * topMargin 400. The tinted view is added second, so it is drawn above the clickable image
	 * until its fade runs. Only the returned foreground carries the click listener.
	 */
	private ImageView addImageOverlay(OverlayImage overlayImage) {
		Point point = overlayImage.getPosition();
		byte[] srcImage = overlayImage.getImage();
		Bitmap bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.length);
		BitmapDrawable foreground = new BitmapDrawable(getResources(), bitmap);
		ImageView holeBackground = new ImageView(this);
		ImageView holeForeground = new ImageView(this);
		holeForeground.setBackground(foreground);
		holeBackground.setBackgroundColor(getResources().getColor(R.color.light_blue));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				bitmap.getWidth(), bitmap.getHeight());
		params.leftMargin = point.x;
		params.topMargin = point.y;
		holeForeground.setOnClickListener(WizardClickListener.create(this));
		lytWizard.addView(holeForeground, params);
		lytWizard.addView(holeBackground, params);
		overlayAnimator = AnimationUtils.fade(holeBackground, .6f, .0f);
		overlayAnimator.start();

		return holeForeground;
	}

	/**
	 * The order is: play the sound, stop the animators, set RESULT_OK, then finish. The success
	 * event is posted after finish, which only schedules the shutdown, so the post still runs.
	 */
	@SuppressWarnings("unused") void onConfirmClick(View view) {
		MusicManager.playFX(R.raw.selection_2);
		cancelAnimations();
		setResult(Activity.RESULT_OK);
		finish();
		GenericEvent ok = new GenericEvent("on_success");
		ok.setRequestType(122119124);
		EventBus.getDefault().post(ok);
	}

	/**
	 * anchorImageView is set only when there is exactly one image. With several images, or none,
	 * it stays null and showHint adds no arrow.
	 */
	private void setupOverlay() {
		ArrayList<OverlayImage> overlayImages = overlay.getImages();
		if (overlayImages.size() == 1) {
			anchorImageView = addImageOverlay(overlayImages.get(0));
		} else {
			for (OverlayImage overlayImage : overlayImages) {
				addImageOverlay(overlayImage);
			}
		}

		String hint = overlay.getHint();
		if (!TextUtils.isEmpty(hint)) {
			showHint(hint);
		}

		if (overlay.isDarkBackground()) {
			lytWizard.setBackgroundColor(getResources().getColor(R.color.black_transparent_80));
		}
	}

	/**
	 * The anchor gets id 1 so the RelativeLayout rules in positionArrow have an id to refer to.
	 */
	private void showHint(String hint) {
		txtHint.setText(hint);
		txtHint.setVisibility(View.VISIBLE);

		if (anchorImageView != null) {
			anchorImageView.setId(1);
			positionArrow();
		}
	}

	/**
	 * At angle 180, the down arrow is aligned to the anchor's bottom with a bottom margin equal to
	 * the first image's height. For an image 80px tall, this puts the arrow's bottom 80px up, at
	 * the anchor's top edge. Any other angle places imgArrow directly below the anchor.
	 */
	private void positionArrow() {
		if (overlay.getArrowAngle() == 180) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgArrowDown.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorImageView.getId());
			byte[] srcImage = overlay.getImages().get(0).getImage();
			Bitmap bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.length);
			params.bottomMargin = bitmap.getHeight();
			imgArrowDown.setLayoutParams(params);
			imgArrowDown.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgArrow.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, anchorImageView.getId());
			imgArrow.setLayoutParams(params);
			imgArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * unbind nulls the bound views, and removing the handler's callbacks cancels a leave task
	 * still waiting on its delay.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		handler.removeCallbacksAndMessages(null);
		cancelAnimations();
	}

	/**
	 * Either animator may still be null if it was never created.
	 */
	private void cancelAnimations() {
		if (overlayAnimator != null) {
			overlayAnimator.cancel();
		}
		if (hintAnimator != null) {
			hintAnimator.cancel();
		}
	}

	/**
	 * Back only shows the leave popup, under request code 124225114. Whether the screen closes
	 * depends on the popup's answer arriving in onEvent.
	 */
	@Override public void onBackPressed() {
		//noinspection unchecked
		Navigator.showScreenMessageWithResult(this, new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LEAVE_WIZARD).build(),
				124225114);
	}
}
