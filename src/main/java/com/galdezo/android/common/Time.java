/*
 * Formats millisecond durations as zero-padded hours:minutes:seconds and measures the absolute gap
 * between an end time and a current time. The end time is given either as epoch milliseconds or as
 * a string parsed by a new SimpleDateFormat that uses the default locale.
 */
package com.galdezo.android.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for time manipulation.
 */
public class Time {

    /**
     * Hours are not wrapped at 24, but minutes and seconds are taken modulo 60; for example,
     * 3,725,000 ms is 1 h 2 min 5 s and gives "01:02:05".
     */
    public static String getCounterTimeInHours(long timeLeftLong) {
         return  String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeLeftLong),
                TimeUnit.MILLISECONDS.toMinutes(timeLeftLong) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(timeLeftLong) % TimeUnit.MINUTES.toSeconds(1));
    }

    public static long getDiffTimeInMillis(String endingTimeString, long currentTimeMillis) throws ParseException {

        Date endingTime = getDate(endingTimeString, "yyyy-MM-dd'T'HH:mm:ssZ");
        // Math.abs gives the same result whether the end time is before or after the current time.
        return Math.abs(endingTime.getTime() - currentTimeMillis);
    }

    public static long getDiffTimeInMillis(long endingTimeMillis, long currentTimeMillis) throws ParseException {
        Date endingTime = new Date(endingTimeMillis);
        Date currentTime = new Date(currentTimeMillis);
        return Math.abs(endingTime.getTime() - currentTime.getTime());
    }

    public static Date getDate(String time, String pattern) throws ParseException {

        SimpleDateFormat auctionFormat = getGMDateFormatter(pattern);
        return auctionFormat.parse(time);
    }

    public static SimpleDateFormat getGMDateFormatter(String pattern) {

        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
