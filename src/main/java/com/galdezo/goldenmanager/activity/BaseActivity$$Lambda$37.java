/*
 * Binds a BaseActivity to a TourStep, an int and three Strings, all fixed when the action is
 * created. When it receives a MatchCalendarBundle, it passes all of them to the activity's
 * _lambda$requestTourMatch$26.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$37 implements Action1 {
    private final BaseActivity arg$1;
    /**
     * These fields are set once in the constructor and never change, so each emitted bundle is
     * paired with the same captured values.
     */
    private final TourStep arg$2;
    private final int arg$3;
    private final String arg$4;
    private final String arg$5;
    private final String arg$6;

    /**
     * The three Strings share one type, so swapping deleteToStepEndpoint, played or canceled here
     * would still compile but would pass the wrong values.
     */
    private BaseActivity$$Lambda$37(BaseActivity baseActivity, TourStep tourStep, int finalStepOrder, String deleteToStepEndpoint, String played, String canceled) {
        this.arg$1 = baseActivity;
        this.arg$2 = tourStep;
        this.arg$3 = finalStepOrder;
        this.arg$4 = deleteToStepEndpoint;
        this.arg$5 = played;
        this.arg$6 = canceled;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity, TourStep tourStep, int finalStepOrder, String deleteToStepEndpoint, String played, String canceled) {
        return new BaseActivity$$Lambda$37(baseActivity, tourStep,finalStepOrder, deleteToStepEndpoint, played, canceled);
    }

    @Override
    public void call(Object obj) {
        // The captured values go first, in constructor order, and the emitted item is cast to
        // MatchCalendarBundle and passed last.
        this.arg$1._lambda$requestTourMatch$26(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, (MatchCalendarBundle) obj);
    }
}
