/*
 * Lets a tabbed screen be driven by page index or looked up by tab title.
 */
package com.galdezo.goldenmanager.tabs;

public interface PageContainer {
    int getCurrentPage();
    void setCurrentPage(int item);
    int getPageFor(String tabTitle);
}
