/*
 * Implements ImageDownloader by fetching the URL into Picasso's cache with the application
 * context, without displaying it. It forwards Picasso's success or error callback to the caller's
 * callback.
 */
package com.galdezo.goldenmanager.util;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.domain.images.ImageDownloader;
import com.squareup.picasso.Picasso;

/**
 * Caches images with Picasso.
 */
public class PicassoImageDownloader implements ImageDownloader {

    @Override
    public void cacheImage(String url, final ImageDownloader.Callback imageDownloadCallback) {
        Picasso.with(BaseApplication.getInstance()).load(url).fetch(new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                imageDownloadCallback.onSuccess();
            }

            @Override
            public void onError() {
                imageDownloadCallback.onError();
            }
        });
    }
}
