package com.galdezo.goldenmanager.activity;

import android.view.View;

/**
 * Click listener that hands the click to the captured OverlayActivity's onConfirmClick.
 */
final class WizardClickListener implements View.OnClickListener {
    private final OverlayActivity activity;

    private WizardClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    static View.OnClickListener create(OverlayActivity activity) {
        return new WizardClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
