/*
 * Binds the tutorial container into BaseInGameTutorialActivity's lytRootContainer field through
 * ButterKnife's finder, and routes clicks on that view to onScreenClick.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.tutorial.widget.TutorialLayout;

public class BaseInGameTutorialActivity$$ViewBinder<T extends BaseInGameTutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_ingame_tutorial_container, "field 'lytRootContainer' and method 'onScreenClick'");
    target.lytRootContainer = finder.castView(view, R.id.lyt_ingame_tutorial_container, "field 'lytRootContainer'");
    // DebouncingOnClickListener collapses rapid repeated taps, so quick double taps reach
    // onScreenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScreenClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener set in bind stays on the view.
    target.lytRootContainer = null;
  }
}
