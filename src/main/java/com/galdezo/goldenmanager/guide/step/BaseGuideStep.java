/*
 * Base for steps that finish when one exact trigger code arrives. The comparison is case-sensitive
 * string equality.
 */
package com.galdezo.goldenmanager.guide.step;

public abstract class BaseGuideStep implements GuideStep {

  private final String triggerCode;

  public BaseGuideStep(String triggerCode) {
    this.triggerCode = triggerCode;
  }

  @Override
  public boolean isCompleted(String triggerCode){
    return this.triggerCode.equals(triggerCode);
  }

}
