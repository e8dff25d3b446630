/*
 * Log entry for a screen lifecycle step: either constructor keeps the simple runtime class name of
 * the given activity or fragment, and getLog quotes that name together with the step name.
 */
package com.galdezo.goldenmanager.logger;

import android.app.Activity;
import android.app.Fragment;

public class NavigationLogItem extends LogItem {

  private String screenName;
  private String lifecycleStepName;

  public NavigationLogItem(Activity activity, String lifecycleStepName) {
    this.screenName = activity.getClass().getSimpleName();
    this.lifecycleStepName = lifecycleStepName;
  }

  public NavigationLogItem(Fragment fragment, String lifecycleStepName) {
    this.screenName = fragment.getClass().getSimpleName();
    this.lifecycleStepName = lifecycleStepName;
  }

  @Override public String getLog() {
    return "Class='" + screenName + "', LifecycleStep='" + lifecycleStepName + "'";
  }

}
