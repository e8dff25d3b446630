/*
 * A clickable vertical LinearLayout that shows a title text and a left part, which is either an
 * icon text or an image, and can replace that content with a loading indicator. Construction
 * inflates the layout, binds the child views, then applies the XML attributes to the title and the
 * left part. The field image points at whichever left view is active. showProgress saves the title
 * and image visibility into txtVisibility and imgVisibility, and hideProgress restores them, so
 * the two calls are meant to be paired.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class LoadingButton extends LinearLayout {

		@Bind(R.id.txt_title) CustomFontTextView txtTitle;
		@Bind(R.id.img_left) ImageView imgLeft;
		@Bind(R.id.txt_icon) CustomFontTextView txtIcon;
		private View image = imgLeft;
		Context context;
		private int txtVisibility = View.VISIBLE;
		private int imgVisibility = View.GONE;

		public LoadingButton(Context context) {
				super(context);
				init(context, null);
		}

		public LoadingButton(Context context, AttributeSet attrs) {
				super(context, attrs);
				init(context, attrs);
		}

		public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
				super(context, attrs, defStyleAttr);
				init(context, attrs);
		}

		/**
		 * Init params
		 *
		 * @param context context
		 * @param attrs   attrs
		 */
		private void init(Context context, AttributeSet attrs) {
				// Stored first because setButtonBackground below reads this field to resolve the
				// drawable; swapping the order would pass a null context.
				this.context = context;

				setOrientation(LinearLayout.VERTICAL);
				setGravity(Gravity.CENTER);
				setClickable(true);
				setButtonBackground(R.drawable.bg_grad_light_gray_selector);

				LayoutInflater.from(context).inflate(R.layout.view_loading_button, this, true);

				// Binding has to follow inflation, since each bound view is looked up among the
				// inflated children.
				ButterKnife.bind(this);
				// the field initializer runs before binding, so default to the bound image here
				image = imgLeft;

				// Null for the one-argument constructor, in which case the title and the left part
				// keep their layout defaults.
				if (attrs != null) {
						TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);

						setTextProperties(a);
						setImageProperties(a);

						a.recycle();
				}
		}

		/**
		 * Sets drawable background
		 *
		 * @param backgroundId background drawable id
		 */
		public void setButtonBackground(int backgroundId) {
				Drawable bgColor = ContextCompat.getDrawable(context, backgroundId);
				setBackground(bgColor);
		}

		@Override
		public void setBackground(Drawable drawable) {
				super.setBackground(drawable);
		}

		/**
		 * Sets button title text
		 *
		 * @param text text
		 */
		public void setText(String text) {
				txtTitle.setText(text);
		}

		/**
		 * Shows loading progress
		 */
		public void showProgress() {
				// The guard stops a second call from overwriting the saved visibilities with the
				// values forced below, which would make hideProgress restore the wrong state.
				if (!txtTitle.isShowingProgress()) {
						txtVisibility = txtTitle.getVisibility();
						txtTitle.setVisibility(View.VISIBLE);
						txtTitle.showProgress();

						imgVisibility = image.getVisibility();
						image.setVisibility(View.GONE);

						setClickable(false);
				}
		}

		/**
		 * Hides loading progress
		 */
		public void hideProgress() {
				txtTitle.hideProgress();

				// Only a visible title is restored. For example, a title hidden by attribute saved
				// GONE in showProgress, was forced VISIBLE there, and goes back to GONE here.
				if (txtTitle.getVisibility() == View.VISIBLE) {
						txtTitle.setVisibility(txtVisibility);
				}

				image.setVisibility(imgVisibility);
				setClickable(true);
		}

		/**
		 * Sets default text properties from config
		 *
		 * @param a TypedArray
		 */
		private void setTextProperties(TypedArray a) {
				boolean isHidden = a.getBoolean(8, false);

				if (isHidden) {
						txtTitle.setVisibility(View.GONE);
						txtVisibility = View.GONE;

				} else {

						txtVisibility = View.VISIBLE;
						String text = a.getString(3);

						if (!TextUtils.isEmpty(text)) {
								txtTitle.setText(text);
						}

						// -1 marks an absent attribute and leaves the layout's text size in place;
						// a present size is in pixels, hence COMPLEX_UNIT_PX.
						int textSize = a.getDimensionPixelSize(0, -1);

						if (textSize != -1) {
								txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
						}

						int textColor = a.getColor(1, Color.BLACK);
						txtTitle.setTextColor(textColor);

						boolean allCaps = a.getBoolean(4, false);

						txtTitle.setAllCaps(allCaps);

						// The value is used as a path inside the app's assets.
						String customTypeface = a.getString(5);

						if (!TextUtils.isEmpty(customTypeface)) {
								Typeface typeface = Typeface.createFromAsset(context.getAssets(), customTypeface);
								txtTitle.setTypeface(typeface);
						}
				}
		}

		/**
		 * Sets default image properties from config
		 *
		 * @param a TypedArray
		 */
		private void setImageProperties(TypedArray a) {
				Drawable background = a.getDrawable(2);

				if (background != null) {
						setBackground(background);
				}

				image = getLeftImage(a);

				// Padding and the title width change apply only when the chosen left view is
				// visible. imgVisibility is recorded here so that hideProgress shows the left view
				// again.
				if (image.getVisibility() == View.VISIBLE) {
						imgVisibility = View.VISIBLE;

						int imgPaddingInPx = a.getDimensionPixelSize(7, -1);

						if (imgPaddingInPx != -1) {
								image.setPadding(imgPaddingInPx, imgPaddingInPx, imgPaddingInPx, imgPaddingInPx);
						}
						ViewGroup.LayoutParams params = txtTitle.getLayoutParams();
						params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
						txtTitle.setLayoutParams(params);
				}
		}

		/**
		 * Gets the left part of button
		 *
		 * @param a TypedArray
		 * @return gets view
		 */
		private View getLeftImage(TypedArray a) {
				View txtIcon;
				String text = a.getString(9);
				// A non-empty icon text takes priority over a drawable. With neither, imgLeft is
				// returned untouched, so its visibility comes from the layout.
				if (!TextUtils.isEmpty(text)) {
						this.txtIcon.setText(text);
						this.txtIcon.setVisibility(View.VISIBLE);
						txtIcon = this.txtIcon;
				} else {
						Drawable drawableLeft = a.getDrawable(6);
						if (drawableLeft != null) {
								imgLeft.setImageDrawable(drawableLeft);
								imgLeft.setVisibility(View.VISIBLE);
								txtIcon = imgLeft;
						} else {
								txtIcon = imgLeft;
						}
				}
				return txtIcon;
		}

		/**
		 * A disabled button only stops taking clicks and drops to half opacity.
		 */
		@Override public void setEnabled(boolean isEnabled) {
				setClickable(isEnabled);
				this.setAlpha(isEnabled ? 1f : 0.5f);
		}

		/**
		 * Gets text from buttion
		 *
		 * @return button text in string
		 */
		public String getText() {
				// Falls back to an empty string when the field is null, as it is after unbinding.
				return txtTitle != null ? txtTitle.getText().toString() : "";
		}

		public TextView getTextTitle() {
				return txtTitle;
		}

		/**
		 * Makes the image the active left part and records it as visible, so a later hideProgress
		 * shows the image rather than the icon text.
		 */
		public void setImageDrawable(Context context, int id) {
				imgLeft.setImageDrawable(ContextCompat.getDrawable(context, id));
				imgLeft.setVisibility(View.VISIBLE);
				imgVisibility = View.VISIBLE;
				image = imgLeft;
				txtIcon.setVisibility(GONE);
		}
}
