/*
 * Builds a Retrofit interceptor that adds Accept, device, app, feature, auth and language headers
 * to each outgoing request. It also adds an If-None-Match ETag when one is cached, and the query
 * parameters given at construction. The ETag lookup key is the request type followed by the string
 * form of the parameters map, so whoever stores ETags must build the same key. Device name and
 * resolution are kept in static fields shared by all instances. On each request the lambda also
 * copies the user and device values into static fields of the data-layer RequestInterceptorFacade.
 */
package com.galdezo.goldenmanager.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.PhoneUtils;
import com.galdezo.goldenmanager.util.Utils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.RequestInterceptor;

/**
 * RequestInterceptor for adding user credential headers to the request.
 */
public class RequestInterceptorFacade {

  /**
   * Passed to PhoneUtils.getDeviceName on every request and replaced by its result, so the value
   * from the previous request is fed back in.
   */
  private static String deviceName = "";
  /**
   * Filled lazily by getResolution, then reused by every later request from any instance.
   */
  private static String deviceSize;
  /**
   * Looked up with requestType joined to parameters.toString(). For example, type 5 with null
   * parameters gives the key "5".
   */
  private final Map<String, String> eTagsMap;
  /**
   * May be null. Then no query parameters are added and the ETag key has no parameter part.
   */
  private final Map<String, List<String>> parameters;
  private final int requestType;
  private final String baseUrl;

  public RequestInterceptorFacade(Map<String, String> eTagsMap, Map<String, List<String>> parameters, int requestType, String baseUrl) {
    this.eTagsMap = eTagsMap;
    this.parameters = parameters;
    this.requestType = requestType;
    this.baseUrl = baseUrl;
  }

  public RequestInterceptor intercept() {
    return request -> {

      // Add Accept heders
      addAcceptHeader(request);

      request.addHeader("Content-Type", "application/json");
      request.addHeader("Cache-Control", "public, max-age=640000");

      // Add X-Device-Type header
      request.addHeader("X-Device-Type", "android");

      // Add X-Device-Id header
      String deviceId = AmazonTrackingUtils.getInstance().getAdvertisingId();
      // A missing advertising id falls back to the literal "android", so the header is never sent
      // empty or null.
      if (deviceId == null || "".equalsIgnoreCase(deviceId))
        deviceId = "android";
      request.addHeader("X-Device-Id", deviceId);

      // Add X-Device-Name header
      deviceName = PhoneUtils.getDeviceName(deviceName);
      request.addHeader("X-Device-Name", deviceName);

      // Add X-Device-Platform header
      request.addHeader("X-Device-Platform", "Android ".concat(Build.VERSION.RELEASE));

      // Add X-Device-Resolution header
      request.addHeader("X-Device-Resolution", getResolution());

      // Add X-App-Version header
      request.addHeader("X-App-Version", "1.13.3");

      // Add X-Features header
      String parsedFeatures = "";
      String[] featuresArray = BaseApplication.getInstance().getResources().getStringArray(R.array.features);
      // Joins the features with commas and no trailing comma. For example, {a, b} gives "a,b".
      for (int i = 0; i < featuresArray.length; i++) {
        parsedFeatures += featuresArray[i];
        if (i < (featuresArray.length - 1))
          parsedFeatures += ",";
      }
      request.addHeader("X-Features", parsedFeatures);

      // The key for the map: the requestType + query params
      // Add If-None-Match ETag headers
      String paramsToString = (parameters == null) ? "" : parameters.toString();
      String keyMap = requestType + paramsToString;
      // The ETag is left out when baseUrl matches the gm.host system property (or its default), so
      // that host never gets conditional requests.
      if (eTagsMap.containsKey(keyMap) && !baseUrl.equalsIgnoreCase(System.getProperty("gm.host", "https://app-versions.example"))) {
        String eTag = eTagsMap.get(keyMap);
        request.addHeader("If-None-Match", eTag);
      }

      // Add X-Auth-Token header
      UserPrefs userPrefs = Utils.getUserPrefs(BaseApplication.getInstance());
      // The auth token is sent only when the user is logged in through one of the two providers.
      // The Google id and device token below are sent either way.
      if (userPrefs.isUserGooglePlusLoggedIn() || userPrefs.isUserFacebookLoggedIn()) {
        request.addHeader("X-Auth-Token", userPrefs.getAuthToken());
      }

      //Add X-Google-Plus-Id
      request.addHeader("X-Google-Plus-Id", userPrefs.getUserGoogleId());

      //Add X-Device-Token header
      request.addHeader("X-Device-Token", userPrefs.getRegistrationId());

      // AddAccept-Language header
      request.addHeader("Accept-Language", getLanguageCode());

      // Add X-Global-User-Id header
      String globalUserId = String.valueOf(userPrefs.getGlobalUserId());
      request.addHeader("X-Global-User-Id", globalUserId);

      /***************** ADD PARAMETERS *****************/
      if (parameters != null) {
        // Each value in a list becomes its own query parameter under the same key, so {k=[a,b]}
        // adds k=a and k=b.
        for (Map.Entry<String, List<String>> pairs : parameters.entrySet()) {
          List<String> lista =  pairs.getValue();
          for (String value : lista) {
            request.addQueryParam(pairs.getKey(), value);
          }
        }
      }

      /***************** STATIC PROPERTIES FOR REQUESTFACADE *****************/
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.globalUserId = globalUserId;
      // Along with the globalUserId copy just above, these overwrite the data-layer facade's
      // static fields on every request, so they hold the last request's values.
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.deviceId = deviceId;
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.parsedFeatures = parsedFeatures;
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.isUserFacebookLoggedIn = userPrefs.isUserFacebookLoggedIn();
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.isUserGooglePlusLoggedIn = userPrefs.isUserGooglePlusLoggedIn();
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.authToken = userPrefs.getAuthToken();
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.googleId = userPrefs.getUserGoogleId();
      com.galdezo.goldenmanager.data.base.net.RequestInterceptorFacade.registrationId = userPrefs.getRegistrationId();
    };
  }

  /**
   * Returns language in format: "en-US".
   *
   * @return The language in format "en-US".
   */
  private String getLanguageCode() {
    // The country is upper-cased. With no country the result ends in a bare dash, for example
    // "en-".
    Locale locale = Locale.getDefault();
    String country = locale.getCountry();
    if (country == null) {
      country = "";
    } else {
      country = country.toUpperCase();
    }
    return locale.getLanguage() + "-" + country;
  }

  /**
   * Adds accept headers depending on type of request.
   *
   * @param request The request.
   */
  private void addAcceptHeader(final RequestInterceptor.RequestFacade request) {
    String acceptType = "";
    // Listed request types get "; version=2", giving "application/json; version=2". Every other
    // type gets plain "application/json".
    switch (requestType) {
      case 1208845:
      case 111031104:
      case 132020015:
      case 134428104:
      case 135010085:
      case 135813114:
      case 1134060415:
      case 1137060415:
      case 1147060415:
      case 1153060415:
      case 1157060415:
        acceptType = "; version=2";
        break;
      default:
        break;
    }
    request.addHeader("Accept", "application/json" + acceptType);
  }

  /**
   * Returns the size of the device.
   *
   * @return The size of the device.
   */
  private String getResolution() {
    // Computed once per process from the default display, height first, for example "1920x1080".
    if (TextUtils.isEmpty(deviceSize)) {
      WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics metrics = new DisplayMetrics();
      Display display = wm.getDefaultDisplay();

      display.getMetrics(metrics);
      deviceSize = metrics.heightPixels + "x" + metrics.widthPixels;
    }
    return deviceSize;
  }
}
