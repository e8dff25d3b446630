/*
 * Gives subclasses a final Context fixed at construction.
 */
package com.galdezo.goldenmanager.task;

import android.content.Context;

/**
 * Base class for tasks.
 */
public abstract class BaseTask {

    public BaseTask(Context context) {
        this.context = context;
    }

    protected final Context context;
}
