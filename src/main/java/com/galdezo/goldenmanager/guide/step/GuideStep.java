/*
 * One guide step: perform its effects, and say whether a trigger code finishes it.
 */
package com.galdezo.goldenmanager.guide.step;

import com.galdezo.goldenmanager.guide.GuideController;

public interface GuideStep {

  void execute(GuideController guideController);

  boolean isCompleted(String triggerCode);
}
