/*
 * Sends login failures to Crashlytics as non-fatal exceptions. Each message combines the caller's
 * text, a dump of the Retrofit HTTP response, the session's string form and the user navigation
 * trail. The three public methods build the same message and differ only in the exception type
 * logged, which keeps Facebook, Google and auth-session reports apart.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class LoginErrorTrackingUtils {

    public static void logCrashlyticsFacebookError(String errorMessage, Response response) {

        errorMessage = errorMessage + " -- " + "Response: " + logResponse(response) +
                "\n" + BaseApplication.getInstance().getGoldenSession() + "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalStateException illegalStateException = new IllegalStateException(errorMessage);
        illegalStateException.fillInStackTrace();
        Crashlytics.logException(illegalStateException);
    }

    public static void logCrashlyticsGoogleError(String errorMessage, Response response) {

        errorMessage = errorMessage + " -- " + "Response: " + logResponse(response) +
                "\n" + BaseApplication.getInstance().getGoldenSession() + "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(errorMessage);
        illegalArgumentException.fillInStackTrace();
        Crashlytics.logException(illegalArgumentException);
    }

    public static void logCrashlyticsAuthSessionError(String errorMessage, Response response) {

        errorMessage = errorMessage + " -- " + "Response: " + logResponse(response) +
                "\n" + BaseApplication.getInstance().getGoldenSession() + "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalAccessException illegalAccessException = new IllegalAccessException(errorMessage);
        illegalAccessException.fillInStackTrace();
        Crashlytics.logException(illegalAccessException);
    }

    /**
     * Formats the status line with the URL, then the headers one per line, then the body decoded
     * with the charset from its MIME type (UTF-8 if none), then an END line with the body length.
     * Any exception, such as a body that is not a TypedByteArray or a null response, stops the
     * dump and appends its message to the text built so far.
     */
    private static String logResponse(Response response) {

        String log = "";
        try {

            //status, headers, body
            log += String.format("<--- HTTP %s %s ", response.getStatus(), response.getUrl());
            // The first header follows the status line directly, because that line ends in a space
            // rather than a newline.
            for (Header header : response.getHeaders()) {

                log += (header.toString() + "\n");
            }

            // Stays 0 when there is no body, so the END line reads "0-byte body".
            long len = 0;
            TypedInput body = response.getBody();
            if (body != null) {

                byte[] bodyBytes = ((TypedByteArray) body).getBytes();
                len = bodyBytes.length;
                String bodyCharset = MimeUtil.parseCharset(body.mimeType(), "UTF-8");
                log += new String(bodyBytes, bodyCharset);
            }

            log = log + "\n" + String.format("<--- END HTTP (%s-byte body)", len);
        } catch (Exception e) {

            log = log + e.getMessage();
        }

        return log;
    }

}
