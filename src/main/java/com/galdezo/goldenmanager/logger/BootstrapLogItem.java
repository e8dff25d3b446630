/*
 * Log entry for a bootstrap step; getLog prints "Bootstrap, Action=" followed by the given action.
 */
package com.galdezo.goldenmanager.logger;

public class BootstrapLogItem extends LogItem {

  private String action;

  public BootstrapLogItem(String action) {
    this.action = action;
  }

  @Override protected String getLog() {
    return "Bootstrap, Action=" + action;
  }
}
