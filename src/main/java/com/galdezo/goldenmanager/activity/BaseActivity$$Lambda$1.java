/*
 * Wraps a BaseActivity.CustomDrawerToggleListener in a Runnable, so that its syncState call can be
 * handed to any code that takes a Runnable and run later.
 */
package com.galdezo.goldenmanager.activity;

final /* synthetic */ class BaseActivity$$Lambda$1 implements Runnable {
    private final BaseActivity.CustomDrawerToggleListener arg$1;

    private BaseActivity$$Lambda$1(BaseActivity.CustomDrawerToggleListener customDrawerToggleListener) {
        this.arg$1 = customDrawerToggleListener;
    }

    /**
     * Each call builds a new wrapper that holds a reference to the given listener, so later
     * changes to that listener's state show up when run executes.
     */
    public static Runnable lambdaFactory$(BaseActivity.CustomDrawerToggleListener customDrawerToggleListener) {
        return new BaseActivity$$Lambda$1(customDrawerToggleListener);
    }

    @Override
    public void run() {
        this.arg$1.syncState();
    }
}
