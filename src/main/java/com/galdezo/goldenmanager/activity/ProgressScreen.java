/*
 * The contract for screens that switch between a loading view and their content.
 */
package com.galdezo.goldenmanager.activity;

public interface ProgressScreen {
    void hideProgress();
    void showProgress();
}
