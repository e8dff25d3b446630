package com.galdezo.goldenmanager.activity;

/**
 * Runnable that closes the captured OverlayActivity if it is still active.
 */
final class LeaveWizardTask implements Runnable {
    private final OverlayActivity activity;

    private LeaveWizardTask(OverlayActivity activity) {
        this.activity = activity;
    }

    static Runnable create(OverlayActivity activity) {
        return new LeaveWizardTask(activity);
    }

    @Override public void run() {
        activity.closeIfActive();
    }
}
