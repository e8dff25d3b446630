/*
 * Binds ScoreView's two score text views by resource id. The right-hand view goes to scoreAway and
 * the left-hand view to scoreHome. Both are required lookups, so binding fails if either is
 * missing.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class ScoreView$$ViewBinder<T extends ScoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreRight, "field 'scoreAway'");
    target.scoreAway = (CustomFontTextView) finder.castView(view, R.id.scoreRight, "field 'scoreAway'");
    view = finder.findRequiredView(source, R.id.scoreLeft, "field 'scoreHome'");
    target.scoreHome = (CustomFontTextView) finder.castView(view, R.id.scoreLeft, "field 'scoreHome'");
  }

  /**
   * Clears both fields so ScoreView no longer holds its text views.
   */
  @Override public void unbind(T target) {
    target.scoreAway = null;
    target.scoreHome = null;
  }
}
