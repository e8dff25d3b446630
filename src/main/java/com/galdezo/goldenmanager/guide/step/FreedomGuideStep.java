/*
 * Final step that returns control to the user. It clears the overlay, stops consuming back presses
 * and re-enables opening the menu by swiping. Unlike SimpleGuideStep, it needs no particular view
 * holder and only touches the controller passed in.
 */
package com.galdezo.goldenmanager.guide.step;

import com.galdezo.goldenmanager.guide.GuideController;
import com.galdezo.goldenmanager.guide.viewHolder.ActionbarGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;

public class FreedomGuideStep extends BaseGuideStep {

  public FreedomGuideStep(String triggerCode) {
    super(triggerCode);
  }

  @Override
  public void execute(GuideController guideController) {
    OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.clearAll(false);
    guideController.consumeBackEvents(false);
    enableOpenMenuWithSwipe(guideController);
  }

  /**
   * If no actionbar holder is registered, it quietly does nothing, and the rest of execute still
   * runs.
   */
  protected void enableOpenMenuWithSwipe(GuideController guideController) {
    ActionbarGuideViewHolder actionbarGuideViewHolder = (ActionbarGuideViewHolder) guideController.getGuideViewHolder(
        GuideViewHolder.Id.ACTIONBAR);
    if (actionbarGuideViewHolder != null) {
      actionbarGuideViewHolder.enableSwipeMenu(true);
    }
  }
}
