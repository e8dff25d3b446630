/*
 * Base for steps that work on one view holder, typed T and looked up by id.
 * execute(GuideController) stores the controller, fetches the holder and calls the subclass's
 * typed execute. Every helper reads the stored controller, so the helpers work only during or
 * after execute, never from a constructor. Message text comes from app resources, with the string
 * arguments filled into the format.
 */
package com.galdezo.goldenmanager.guide.step;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.view.View;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.guide.GuideController;
import com.galdezo.goldenmanager.guide.viewHolder.ActionbarGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.OverlayGuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.message.MessageSettings;

public abstract class SimpleGuideStep<T extends GuideViewHolder> implements GuideStep {

  /**
   * Exact code that marks this step done, compared in isCompleted.
   */
  private String triggerCode;
  private GuideViewHolder.Id id;
  /**
   * Null until execute runs, and every helper dereferences it.
   */
  private GuideController guideController;

  public SimpleGuideStep(String triggerCode, GuideViewHolder.Id id) {
    this.triggerCode = triggerCode;
    this.id = id;
  }

  @Override
  public boolean isCompleted(String triggerCode) {
    return this.triggerCode.equals(triggerCode);
  }

  public abstract void execute(GuideController guideController, T viewHolder);

  /**
   * The cast is unchecked. If the holder registered under id is not a T, the ClassCastException
   * appears when the typed execute is called, not here.
   */
  private T getViewHolder(GuideController guideController) {
    return (T) guideController.getGuideViewHolder(id);
  }

  /**
   * Passes a null listener, so the message becomes clickable when its animation ends. It is
   * disabled immediately after, which keeps it unclickable during the animation.
   */
  protected void setMessageWithButton(final MessageSettings.MessageCharacter character, final int message,
      String ...args) {
    setMessageWithButton(character, message, null, args);
    guideController.getGuideOverlayView().setMessageClickable(false);
  }

  /**
   * With a listener, that listener runs instead of the default and takes over enabling clicks.
   * Either way, the overlay's next button is pulsed afterwards when it exists.
   */
  protected void setMessageWithButton(final MessageSettings.MessageCharacter character, final int message,
      final Animator.AnimatorListener animatorListener, String ... args) {
    String text = getString(message, args);
    final OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.setMessage(character, text, true, new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (animatorListener != null) {
          animatorListener.onAnimationEnd(animation);
        } else {
          overlayView.setMessageClickable(true);
        }

        OverlayGuideViewHolder overlayGuideViewHolder =
            (OverlayGuideViewHolder) guideController.getGuideViewHolder(GuideViewHolder.Id.OVERLAY_GUIDE);
        View nextButton = overlayGuideViewHolder.getNextButton();
        if (nextButton != null) {
          overlayView.addPulseOverView(nextButton);
        }
      }
    });
  }

  protected void setMessage(MessageSettings.MessageCharacter character, int message, String... params) {
    setMessage(character, message, null, params);
  }

  protected void setMessage(final MessageSettings.MessageCharacter character, final int message,
      final Animator.AnimatorListener animatorListener, String... params) {
    String text = getString(message, params);
    final OverlayGuideView overlayView = guideController.getGuideOverlayView();
    // The false mirrors the true passed by setMessageWithButton, so this variant shows the message
    // without the button behaviour.
    overlayView.setMessage(character, text, false, animatorListener);
  }

  /**
   * The String array becomes the Object varargs itself, so each string fills one placeholder in
   * order, for example "%1$s vs %2$s" with two names.
   */
  private String getString(int id, String... args) {
    Resources res = BaseApplication.getInstance().getResources();
    return res.getString(id, args);
  }

  protected void addSquare(View... views) {
    OverlayGuideView overlayGuideView = guideController.getGuideOverlayView();
    overlayGuideView.addSquareOverView(views);
  }

  protected void addPulse(View... views) {
    OverlayGuideView overlayGuideView = guideController.getGuideOverlayView();
    overlayGuideView.addPulseOverView(views);
  }

  /**
   * Same as addPulse, but passes 7.0f to the overlay's sized overload.
   */
  protected void addBigPulse(View... views) {
    OverlayGuideView overlayGuideView = guideController.getGuideOverlayView();
    overlayGuideView.addPulseOverView(7.0f, views);
  }

  /**
   * Same effect as ClearIndicatorGuideStep, for use inside a step that also sets new indicators.
   */
  protected void clearIndicators() {
    OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.clearPulses();
    overlayView.clearSquares();
  }

  /**
   * Passes true, whereas FreedomGuideStep calls clearAll with false.
   */
  protected void clearAll() {
    OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.clearAll(true);
  }

  /**
   * Does nothing when no actionbar holder is registered.
   */
  protected void disableOpenMenuWithSwipe() {
    ActionbarGuideViewHolder actionbarGuideViewHolder = (ActionbarGuideViewHolder) guideController.getGuideViewHolder(
        GuideViewHolder.Id.ACTIONBAR);
    if (actionbarGuideViewHolder != null) actionbarGuideViewHolder.enableSwipeMenu(false);
  }

  protected void enableOpenMenuWithSwipe() {
    ActionbarGuideViewHolder actionbarGuideViewHolder = (ActionbarGuideViewHolder) guideController.getGuideViewHolder(
        GuideViewHolder.Id.ACTIONBAR);
    if (actionbarGuideViewHolder != null) actionbarGuideViewHolder.enableSwipeMenu(true);
  }

  protected void setMessageClickable(boolean state) {
    OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.setMessageClickable(state);
  }

  /**
   * The controller is stored before the typed call, so helpers used inside the subclass's execute
   * have it. Reversing these two lines would make them throw NullPointerException.
   */
  @Override
  public void execute(GuideController guideController) {
    this.guideController = guideController;
    execute(this.guideController, getViewHolder(guideController));
  }
}
