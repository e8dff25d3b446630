/*
 * Step that removes every pulse and square from the guide overlay when executed. It completes when
 * its trigger code arrives, so it can wait between two highlighting steps.
 */
package com.galdezo.goldenmanager.guide.step;

import com.galdezo.goldenmanager.guide.GuideController;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;

public class ClearIndicatorGuideStep extends BaseGuideStep {

  public ClearIndicatorGuideStep(String triggerCode) {
    super(triggerCode);
  }

  @Override
  public void execute(GuideController guideController) {
    OverlayGuideView overlayView = guideController.getGuideOverlayView();
    overlayView.clearPulses();
    overlayView.clearSquares();
  }
}
