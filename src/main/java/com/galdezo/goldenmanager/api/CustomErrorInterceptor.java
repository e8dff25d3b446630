/*
 * Turns a failing Retrofit call into a GMError built from the first error in the server's error
 * body. If the cast, the body parse or the list lookup fails, the original throwable is passed on.
 */
package com.galdezo.goldenmanager.api;

import com.galdezo.goldenmanager.model.pojos.generic.ErrorResponse;
import com.galdezo.goldenmanager.model.pojos.generic.GMError;

import retrofit.RetrofitError;

import rx.Observable;

public class CustomErrorInterceptor {

  public static <T> Observable<T> checkForErrors(Observable<T> call) {
    return call.onErrorResumeNext(throwable -> {
      Observable<T> gmError;
      try {
        final RetrofitError retrofitError = ((RetrofitError) throwable);
        final ErrorResponse error = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
        // Only the first error is kept. A null or empty list throws here, which ends in the
        // fallback below.
        final GMError firstError = error.getErrors().get(0);
        gmError = Observable.error(new GMError(firstError));
      } catch (Exception e) {
        gmError = Observable.error(throwable);
      }
      return gmError;
    });
  }
}
