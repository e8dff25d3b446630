/*
 * Starts or loads a video for a named ad network, reporting errors and request start through
 * callbacks.
 */
package com.galdezo.goldenmanager.video.interfaces;

import rx.Notification;
import rx.functions.Action1;

public interface OnVideoRequestListener {
    void startOrLoadVideo(String adNetwork, Action1<Throwable> errorCallback, Action1<Notification<? super Void>> onRequestStarted);
}
