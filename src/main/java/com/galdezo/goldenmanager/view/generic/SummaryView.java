package com.galdezo.goldenmanager.view.generic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * Summary view
 */
public class SummaryView extends RelativeLayout {

		@Bind(R.id.txt_home) CustomFontTextView txtHome;
		@Bind(R.id.txt_away) CustomFontTextView txtAway;
		@Bind(R.id.txt_icon) CustomFontTextView txtIcon;
		@Bind(R.id.txt_title) CustomFontTextView txtTitle;
		@Bind(R.id.progress_bar) SummaryProgressBar progressBar;

		private boolean summaryAnimated = false;

		public SummaryView(Context context) {
				super(context);

				init();
		}

		public SummaryView(Context context, AttributeSet attrs) {
				super(context, attrs);

				init();
				// Attributes are applied after init because setTitle and setIcon need the bound
				// views.
				setAttributes(attrs);
		}

		public SummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
				super(context, attrs, defStyleAttr);

				init();
				setAttributes(attrs);
		}

		/**
		 * Sets summary attributes from xml
		 *
		 * @param attrs shared attributes
		 */
		private void setAttributes(AttributeSet attrs) {
				if (attrs != null) {
						TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SummaryView);

						String title = a.getString(0);

						// A missing attribute clears the label instead of keeping the layout's
						// text.
						if (title == null) {
								title = "";
						}

						setTitle(title);

						String icon = a.getString(1);

						if (icon == null) {
								icon = "";
						}

						setIcon(icon);

						a.recycle();
				}
		}

		/**
		 * Init properties of summary view
		 */
		private void init() {
				inflate(getContext(), R.layout.summary_view, this);
				ButterKnife.bind(this);

				progressBar.setProgress(500);
				// Max 1000 is ten times the 0-100 scale used by setProgress and
				// setAnimatedProgress.
				progressBar.setMax(1000);
		}

		/**
		 * Sets text on home view
		 *
		 * @param homeText text desc
		 */
		public void setHomeText(String homeText) {
				txtHome.setText(homeText);
		}

		/**
		 * Sets text on away view
		 *
		 * @param awayText text desc
		 */
		public void setAwayText(String awayText) {
				txtAway.setText(awayText);
		}

		/**
		 * Sets font typed icon from string
		 *
		 * @param textIcon font like
		 */
		public void setIcon(String textIcon) {
				txtIcon.setText(textIcon);
		}

		/**
		 * Sets title to label
		 *
		 * @param text text to set
		 */
		public void setTitle(String text) {
				txtTitle.setText(text);
		}

		/**
		 * Get if summary animation has been executed on screen or not
		 *
		 * @return boolean
		 */
		public boolean isSummaryAnimated() {
				return summaryAnimated;
		}

		/**
		 * Sets progress without animation
		 *
		 * @param progress progress to set without animation
		 */
		public void setProgress(int progress) {
				// Input is on a 0-100 scale; for example, 37 becomes 370 of 1000.
				progressBar.setProgress(progress * 10);
		}

		/**
		 * Sets progress form animation
		 *
		 * @param progress progress
		 */
		public void setAnimatedProgress(int progress) {
				// Set before the animation starts, so this is already true during the start delay.
				summaryAnimated = true;
				// Animates through ProgressBar's "progress" setter, from the current value to
				// progress * 10.
				ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress * 10);

				int animationTime = getResources().getInteger(R.integer.animation_time_x_long);
				int delayTime = getResources().getInteger(R.integer.animation_time_medium);
				animation.setDuration(animationTime);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.setStartDelay(delayTime);
				animation.start();
		}

		/**
		 * Sets value from away perspective
		 *
		 * @param inverted are inverted
		 */
		public void setProgressInverted(boolean inverted) {
				// Changes only the drawable; the current progress value stays as it is.
				progressBar.setInverted(inverted);
		}
}
