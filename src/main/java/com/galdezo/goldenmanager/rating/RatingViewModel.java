/*
 * Relays rating events through two static subjects that every instance shares. A rate passed to
 * onRateClick reaches all subscribers of getRateObservable, from any instance.
 */
package com.galdezo.goldenmanager.rating;

import com.galdezo.goldenmanager.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RatingViewModel extends BaseViewModel {

    private static final PublishSubject<Void> showRatingCommand = PublishSubject.create();

    private static final PublishSubject<Integer> rateCommand = PublishSubject.create();

    public Observable<Void> getRatingObservable() {
        return showRatingCommand.asObservable();
    }

    public void onRateClick(int rate) {
        rateCommand.onNext(rate);
    }

    public Observable<Integer> getRateObservable() {
        // throttleFirst passes the first rate and drops any further rates for two seconds. For
        // example, rates at 0 s, 1 s and 2.5 s emit the first and third values.
        return rateCommand.asObservable().throttleFirst(2, TimeUnit.SECONDS);
    }

}
