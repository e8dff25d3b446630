/*
 * Wraps an asynchronous image-caching call in an RxJava Observable that emits one Boolean and then
 * completes: true when the downloader reports success, false when it reports failure.
 */
package com.galdezo.goldenmanager.domain.images;

import com.galdezo.goldenmanager.domain.base.interactor.UseCase;

import rx.Observable;

public class CacheImageUseCase extends UseCase<Boolean> {

    private ImageDownloader imgDownloader;
    private String url;

    public CacheImageUseCase(ImageDownloader imgDownloader, String url) {
        this.imgDownloader = imgDownloader;
        this.url = url;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return Observable.create(subscriber -> {
            try {
                imgDownloader.cacheImage(url, new ImageDownloader.Callback() {
                    @Override
                    public void onSuccess() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError() {
                        // A download failure arrives as an ordinary false value rather than
                        // onError, so subscribers see onError only when cacheImage itself throws.
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }
}
