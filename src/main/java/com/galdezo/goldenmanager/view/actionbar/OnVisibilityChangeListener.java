/*
 * A callback a view implements to act whenever it is shown.
 */
package com.galdezo.goldenmanager.view.actionbar;

public interface OnVisibilityChangeListener {
    void onViewShown();
}
