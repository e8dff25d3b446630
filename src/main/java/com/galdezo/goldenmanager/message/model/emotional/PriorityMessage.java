package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;

/**
 * Comparable so instances can be sorted against each other, e.g. by getPriority.
 */
public interface PriorityMessage extends Comparable<PriorityMessage> {

    int getPriority();

    String getMessageIdToMarkAsRead();

    /**
     * Special EmotionalMessage method to show this message.
     */
    void show(Activity activity);


}
