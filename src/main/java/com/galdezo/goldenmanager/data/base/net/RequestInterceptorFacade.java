/*
 * Supplies the Retrofit interceptor that adds to each outgoing request: JSON content headers,
 * device details, app version, feature list, language and user identity. Identity and login state
 * live in public static fields that are set elsewhere. The interceptor reads them when each
 * request is made, so every instance sends the latest values. Device name and screen size are also
 * held in static fields. The Accept header is per instance and switches to the versioned form once
 * useVersioning is called.
 */
package com.galdezo.goldenmanager.data.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galdezo.goldenmanager.data.base.hardware.Phone;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class RequestInterceptorFacade {

  private String acceptHeader = "application/json";

  public static String deviceId;
  public static String authToken;
  public static String googleId;
  public static String globalUserId;
  public static String registrationId;
  public static String parsedFeatures;
  public static boolean isUserFacebookLoggedIn;
  public static boolean isUserGooglePlusLoggedIn;

  private static String deviceName = "";
  private static String deviceSize;

  private final Context context;

  public RequestInterceptorFacade(Context context) {
    this.context = context;
  }

  public RequestInterceptor intercept() {
    // The lambda runs once per request and reads acceptHeader and the static fields at that
    // moment, not when intercept() is called.
    return request -> {
      addAcceptHeader(request);
      request.addHeader("Content-Type", "application/json");
      request.addHeader("Cache-Control", "public, max-age=640000");
      request.addHeader("X-Device-Type", "android");

      // A null or empty id is replaced with "android" and stored back, so later requests send the
      // same value.
      if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
        deviceId = "android";
      }
      request.addHeader("X-Device-Id", deviceId);

      // The current static name is passed in, and the returned name replaces it on every request.
      deviceName = new Phone().getDeviceName(deviceName);
      request.addHeader("X-Device-Name", deviceName);
      request.addHeader("X-Device-Platform", "Android " + Build.VERSION.RELEASE);
      request.addHeader("X-Device-Resolution", getResolution());
      request.addHeader("X-App-Version", "1.13.3");
      request.addHeader("X-Features", parsedFeatures);

      // The auth token is added only when either login flag is set, while the Google, device token
      // and global user id headers are always added.
      if (isUserGooglePlusLoggedIn || isUserFacebookLoggedIn) {
        request.addHeader("X-Auth-Token", authToken);
      }

      request.addHeader("X-Google-Plus-Id", googleId);
      request.addHeader("X-Device-Token", registrationId);
      request.addHeader("Accept-Language", getLanguageCode());
      request.addHeader("X-Global-User-Id", globalUserId);
    };
  }

  private String getLanguageCode() {
    Locale locale = Locale.getDefault();
    final String country =
        locale.getCountry() == null ? "" : locale.getCountry().toUpperCase();
    return locale.getLanguage() + "-" + country;
  }

  public void useVersioning() {
    // Once called, this instance keeps the versioned header for all later requests, because no
    // method restores the plain one.
    this.acceptHeader = "application/json; version=2";
  }

  private void addAcceptHeader(RequestInterceptor.RequestFacade request) {
    request.addHeader("Accept", acceptHeader);
  }

  private String getResolution() {
    // Measured once from the default display and cached statically as height x width. For example,
    // a portrait screen 1920 pixels tall and 1080 wide gives "1920x1080".
    if (TextUtils.isEmpty(deviceSize)) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displaymetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displaymetrics);
      deviceSize = displaymetrics.heightPixels + "x" + displaymetrics.widthPixels;
    }

    return deviceSize;
  }
}
