/*
 * A ProgressBar whose progress drawable switches between a normal and an inverted resource. init
 * applies the normal one from every constructor, so each instance starts non-inverted until
 * setInverted(true) is called.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galdezo.goldenmanager.R;

public class SummaryProgressBar extends ProgressBar {

		public SummaryProgressBar(Context context) {
				super(context);
				init();
		}

		public SummaryProgressBar(Context context, AttributeSet attrs) {
				super(context, attrs);
				init();
		}

		public SummaryProgressBar(Context context, AttributeSet attrs, int defStyle) {
				super(context, attrs, defStyle);

				init();
		}

		/**
		 * Init props here
		 */
		private void init() {
				setInverted(false);
		}

		/**
		 * Set Inverted
		 *
		 * @param isInverted Is Inverted
		 */
		public void setInverted(boolean isInverted) {
				// Each call replaces the current progress drawable with the chosen resource.
				Drawable progressDrawable = getResources().getDrawable(isInverted ? R.drawable.summary_progress_inverted : R.drawable.summary_progress);

				setProgressDrawable(progressDrawable);
		}
}
