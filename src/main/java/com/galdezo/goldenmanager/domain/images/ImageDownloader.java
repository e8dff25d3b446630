/*
 * Contract for caching an image by URL and reporting the outcome through a callback.
 */
package com.galdezo.goldenmanager.domain.images;

public interface ImageDownloader {

    void cacheImage(String url, Callback imageDownloadCallback);

    interface Callback {
        void onSuccess();

        void onError();
    }
}
