/*
 * Base for full-screen tutorial overlays: onCreate sets a translucent window background, inflates
 * the container layout, binds it, then reads the InGameTutorialMessage from the intent and hands
 * it to the subclass's drawTutorialViews before fading the background in over 1500 ms. Subclasses
 * draw their views into lytRootContainer, decide what a tap does in onTutorialClick, and record
 * completion in markTutorialAsShown, which closeTutorial calls before finishing with RESULT_OK.
 * Back presses close the tutorial only while the container is clickable, so subclasses can block
 * closing during their animations.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.tutorial.widget.TutorialLayout;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;

public abstract class BaseInGameTutorialActivity extends RootActivity {

  public InGameTutorialMessage inGameTutorialMessage;
  /**
   * Static, so shared by every instance; this class only clears it, in onDestroy.
   */
  public static boolean PRESENTING_INGAME_TUTORIAL = false;
  @Bind(R.id.lyt_ingame_tutorial_container) protected TutorialLayout lytRootContainer;
  protected LayoutInflater layoutInflater;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final TransitionDrawable transitionDrawable =
        (TransitionDrawable) getResources().getDrawable(R.drawable.transition_transparent_black_80);
    getWindow().setBackgroundDrawable(transitionDrawable);
    setContentView(R.layout.activity_ingame_tutorial);
    ButterKnife.bind(this);
    layoutInflater = getLayoutInflater();
    // Must come after ButterKnife.bind and the layoutInflater assignment, because subclasses draw
    // into lytRootContainer and may inflate with layoutInflater.
    loadResources(transitionDrawable);
  }

  protected abstract void markTutorialAsShown(InGameTutorialMessage inGameTutorialMessage);

  @OnClick(R.id.lyt_ingame_tutorial_container) public void onScreenClick() {
    onTutorialClick();
  }

  protected void closeTutorial() {
    markTutorialAsShown(inGameTutorialMessage);
    setResult(RESULT_OK);

    // Calls the superclass back handling directly, skipping this class's override and its
    // clickable check.
    super.onBackPressed();
    overridePendingTransition(0, android.R.anim.fade_out);
  }

  private void loadResources(TransitionDrawable transitionDrawable) {
    // The extra key must match the one each subclass's getCallingIntent writes.
    inGameTutorialMessage = (InGameTutorialMessage) getIntent().getExtras().get("intent.extra.param.ingame.info.bundle");

    if (inGameTutorialMessage == null) {
      throw new EmptyArgumentsException();
    }

    drawTutorialViews(inGameTutorialMessage);
    transitionDrawable.startTransition(1500);
  }

  /**
   * Override the default onBackPressed of the activity. Closes the tutorial only while the
   * tutorial container is clickable.
   */
  @Override public void onBackPressed() {
    if (lytRootContainer.isClickable()) {
      closeTutorial();
    }
  }

  /**
   * Adds a child covering exactly the bounds of view through four align rules, with an optional
   * drawable background and the given id so later rules can refer to it. view must already be a
   * child of lytRootContainer and have an id.
   */
  public View addAuxiliaryView(final TransitionDrawable transitionDrawable, final View view, final int id) {
    RelativeLayout.LayoutParams auxiliaryViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    auxiliaryViewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, view.getId());
    auxiliaryViewLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
    auxiliaryViewLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
    auxiliaryViewLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());

    final View viewAbove = new View(this);
    viewAbove.setId(id);
    if (transitionDrawable != null) {
      viewAbove.setBackground(transitionDrawable);
    }
    lytRootContainer.addView(viewAbove, auxiliaryViewLayoutParams);
    return viewAbove;
  }

  protected abstract void drawTutorialViews(InGameTutorialMessage inGameTutorialMessage);

  protected abstract void onTutorialClick();

  @Override public void onDestroy() {
    super.onDestroy();
    PRESENTING_INGAME_TUTORIAL = false;
  }
}
