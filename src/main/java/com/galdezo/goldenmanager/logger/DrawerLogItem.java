/*
 * Log entry for an action in a named drawer; getLog quotes the drawer name and appends the action
 * unquoted.
 */
package com.galdezo.goldenmanager.logger;

public class DrawerLogItem extends LogItem {

  private String drawer;
  private String action;

  public DrawerLogItem(String drawer, String action) {
    this.drawer = drawer;
    this.action = action;
  }

  @Override protected String getLog() {
    return "Drawer='" + drawer + "', Action=" + action;
  }
}
