/*
 * Plays the slider sound effect when a ViewPager moves to a different page, keeping the last page
 * index and scroll state between callbacks. While the user drags, onPageScrolled records a new
 * page index unless the offset is past 0.9, and plays the sound if a page was already known.
 * onPageSelected plays the sound when the selected index differs from the recorded one.
 */
package com.galdezo.goldenmanager.interfaces;

import android.support.v4.view.ViewPager;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.MusicManager;

public class OnCustomPageChangeListener implements ViewPager.OnPageChangeListener {
  /**
   * -1 means no page has been recorded yet, so the first page seen plays no sound.
   */
  private int lastPosition= -1;
  private int lastState= ViewPager.SCROLL_STATE_SETTLING;

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (lastState == ViewPager.SCROLL_STATE_DRAGGING) {
      // An offset above 0.9 counts as the page having almost settled, so neither the sound nor the
      // recorded index changes here.
      boolean samePageOrAlmostScrolled = lastPosition == position || positionOffset > 0.9;
      boolean positionChanged = lastPosition != position;
      boolean hasLastPosition = lastPosition != -1;
      if (positionChanged && hasLastPosition && !samePageOrAlmostScrolled) {
        MusicManager.playFX(R.raw.slider);
      }
      if (!samePageOrAlmostScrolled) {
        lastPosition = position;
      }
    }
  }

  @Override
  public void onPageSelected(int position) {
    boolean positionChanged = lastPosition != position;
    boolean hasLastPosition = lastPosition != -1;

    if (positionChanged && hasLastPosition) {
      MusicManager.playFX(R.raw.slider);
    }
    lastPosition = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    lastState = state;
  }
}
