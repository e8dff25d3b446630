/*
 * Static helpers used across the app for cached preferences, resource lookup by generated name,
 * date parsing and time-window checks, number formatting, bitmap conversion and flipping,
 * comparators, vibration and connectivity. Most lookups build a resource name such as "zz_flag_es"
 * or "champions_golden" and pass it to getResourceByName, which yields 0 when nothing matches.
 * Each caller then picks its own fallback: an empty string, a placeholder flag or a null drawable.
 * The two preference fields are shared static state, created on the first call to their getter and
 * reused afterwards.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.prefs.UserPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Scale suffixes used by coolFormat; iteration 0 means thousands, and each recursion moves one
     * step up.
     */
    private static final char[] SUFFIXES = {'K', 'M', 'B', 'T'};
    /**
     * Created lazily by getAppPrefs; userPrefs below is created the same way by getUserPrefs.
     */
    private static AppPrefs appPrefs;
    private static UserPrefs userPrefs;

    /**
     * The first call creates the instance and later calls return it, ignoring their context. The
     * application context is stored rather than the caller's, and a null context is passed through
     * unchanged.
     */
    public static UserPrefs getUserPrefs(Context context) {
        if (userPrefs == null) {
            userPrefs = new UserPrefs(context == null ? null : context.getApplicationContext());
        }
        return userPrefs;
    }

    public static AppPrefs getAppPrefs(Context context) {
        if (appPrefs == null) {
            appPrefs = new AppPrefs(context == null ? null : context.getApplicationContext());
        }
        return appPrefs;
    }

    /**
     * Divides by 1000 with one decimal: n/100 is rounded and then divided by 10. For 1500 at
     * iteration 0 this gives 1.5, which is not whole, so the result is "1.5 K". For 2,000,000 it
     * gives 2000.0, which is not below 1000, so it recurses with 2000 at iteration 1 and returns
     * "2 M". Whole values drop the ".0" through the int cast. Iteration must stay below 4, the
     * length of SUFFIXES.
     */
    public static String coolFormat(double n, int iteration) {
        double rounded = Math.round(n / 100) / 10.0;
        boolean isRound = (rounded * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return rounded < 1000 ?
                (isRound ? (int) rounded + " " + SUFFIXES[iteration] : rounded + " " + SUFFIXES[iteration])
                : coolFormat(rounded, iteration + 1);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered onto a new
     * ARGB_8888 bitmap at its intrinsic size, so it must report positive intrinsic width and
     * height.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * A new formatter is returned on each call because SimpleDateFormat keeps parse state.
     * Locale.US keeps the pattern's digits and fields stable, and Z accepts offsets such as +0100.
     */
    public static SimpleDateFormat getStandardDateFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    }

    /**
     * The result is an empty string when the generated name has no string resource, because the
     * lookup then returns 0.
     */
    public static String getStringResourceByName(Context context, String aString) {
        int resourceId = getResourceByName(context, "string", aString);
        if (resourceId > 0) {
            return context.getString(resourceId);
        } else {
            return "";
        }
    }

    /**
     * Returns true when no version is stored, or when the second dot-separated part (the minor
     * number) differs from the fixed version. For example, "1.12.0" compares "12" with "13" and
     * returns true, while "1.13.0" returns false. A stored value without a dot also returns false.
     */
    public static boolean isMajorVersionNameUpdated(UserPrefs userPrefs){
        String lastVersion = userPrefs.getAppNameVersion();
        if(!TextUtils.isEmpty(lastVersion)){
            String[] lastVersionSplitted = lastVersion.split("\\.");
            String[] versionSplitted = "1.13.3".split("\\.");
            if(lastVersionSplitted.length <= 1 || versionSplitted.length <= 1) return false;
            if(lastVersionSplitted[1].equalsIgnoreCase(versionSplitted[1])) return false;
        }
        return true;
    }

    /**
     * "champions", "challenge" and "kerad" map to "common.<name>_cup", "friends_league" maps to a
     * dashboard key, and any other name maps to "common.<name>". Matching ignores case, but the
     * caller's casing is kept in the built name.
     */
    public static String getCompetitionStringByName(Context context, String aString) {
        String commonSufix = "common." + aString;

        if (aString.equalsIgnoreCase("champions")
                || aString.equalsIgnoreCase("challenge")
                || aString.equalsIgnoreCase("kerad")) {
            commonSufix += "_cup";
        } else if(aString.equalsIgnoreCase("friends_league")){
            commonSufix = "dashboard_menu_friends_league";
        }
        return getStringResourceByName(context, commonSufix);
    }

    /**
     * The country code is lowercased into "zz_flag_<code>", and the placeholder flag is used when
     * no such drawable exists.
     */
    public static int getFlagResourceByCountryName(Context context, String countryCode) {
        int flagResource = getResourceByName(context, "drawable", "zz_flag_" + countryCode.toLowerCase());
        if (flagResource == 0) {
            flagResource = R.drawable.zz_flag_placeholder;
        }
        return flagResource;
    }

    /**
     * getIdentifier returns 0 for an unknown name. Any exception, for example from a null context,
     * is swallowed and also yields 0, so callers only need to check for 0.
     */
    public static int getResourceByName(Context context, String type, String aString) {
        int resourceId = 0;
        try {
            final String packageName = context.getPackageName();
            resourceId = context.getResources().getIdentifier(aString, type, packageName);
        } catch (Exception e) {
        }

        return resourceId;
    }

    /**
     * Matching is exact and case-sensitive on codes such as "2B". Unknown codes return 0, which is
     * a fully transparent color.
     */
    public static int getColorByLevel(Context context, String level) {
        int color = 0;
        Resources res = context.getResources();
        switch (level) {
            case "1A":
            case "1B":
            case "1C":
                color = res.getColor(R.color.gold);
                break;
            case "2A":
            case "2B":
            case "2C":
                color = res.getColor(R.color.silver);
                break;
            case "3A":
            case "3B":
            case "3C":
                color = res.getColor(R.color.bronze);
                break;
        }
        return color;
    }

    /**
     * The input is lowercased before matching, so "Gold" and "1" both give gold. Unknown values
     * fall back to white instead of 0.
     */
    public static int getColorByMetal(Context context, String metal) {
        Resources res = context.getResources();
        int color;
        switch (metal.toLowerCase()) {
            case "1":
            case "gold":
            case "golden":
                color = res.getColor(R.color.gold);
                break;
            case "2":
            case "silver":
                color = res.getColor(R.color.silver);
                break;
            case "3":
            case "bronze":
                color = res.getColor(R.color.bronze);
                break;
            default:
                color = res.getColor(R.color.white);
                break;
        }
        return color;
    }

    /**
     * For example, "1a" becomes "feedback.divisions.title_1A".
     */
    public static String getLevelNameByLevel(Context context, String level) {
        return getStringResourceByName(context, "feedback.divisions.title_" + level.toUpperCase());
    }

    /**
     * For example, position 3 looks up "ordinals.ordinal_3", and an empty string is returned if
     * that key is missing.
     */
    public static String getOrdinalByNumber(Context context, long position) {
        return getStringResourceByName(context, "ordinals.ordinal_" + position);
    }

    public static int getLeagueTrophyByPosition(Context context, String level, long position) {
        return getTrophyByPosition(context, "league", level, String.valueOf(position));
    }

    /**
     * The metal comes from the level, for example "1A" gives golden. A place that HonourPosition
     * does not recognize selects the monolith drawable. Any competition whose name contains "tour"
     * ignores level and position. Third and semi-final places use the same drawable for every
     * metal.
     */
    public static int getTrophyByPosition(Context context, String competition, String level, String place) {
        String cupResourceName = "";
        String metal = getMetalFromLevel(level);
        CompetitionsHelper.HonourPosition honourPosition = CompetitionsHelper.HonourPosition.getPosition(place);
        if (honourPosition == null) { //no honour position: monolith
            cupResourceName = competition + "_monolith";
        } else if (competition.contains("tour")) {
            cupResourceName = "trophy_" + competition;
        } else {
            switch (honourPosition) {
                case WINNER:
                    cupResourceName = competition + "_" + metal; //Ex: champions_golden
                    break;
                case SECOND:
                case FINALIST:
                    cupResourceName = competition + "_position_2_" + metal; //Ex: champions_position_2_golden
                    break;
                case THIRD:
                case SEMI_FINALIST:
                    cupResourceName = competition + "_position_3";
                    break;
            }
        }

        return Utils.getResourceByName(context, "drawable", cupResourceName);
    }

    /**
     * Returns null when the context is null or the drawable name is unknown.
     */
    public static Drawable getDrawableResourceByName(Context context, String partialId) {
        Drawable res = null;
        if (context != null) {
            int resource = getResourceByName(context, "drawable", partialId);
            if (resource != 0) {
                res = ContextCompat.getDrawable(context, resource);
            }
        }
        return res;
    }

    /**
     * The duration is in milliseconds. The overloads below use fixed durations of 50 ms and 10 ms.
     */
    public static void vibrate(Context context, int milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    public static void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    public static void vibrateShort(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(10);
    }

    /**
     * Both lists are sorted in place, so the caller's ordering is changed. Sorting makes the
     * comparison ignore order but still count duplicates: [2,1,1] equals [1,1,2] but not [1,2,2].
     */
    public static boolean equalLists(List<Long> one, List<Long> two) {
        if (one.size() != two.size()) {
            return false;
        }

        Collections.sort(one);
        Collections.sort(two);

        return one.equals(two);
    }

    /**
     * On a parse failure, the failure is reported to Crashlytics together with the activity stack
     * and the current session, and null is returned.
     */
    public static Date getStandardDate(String date) {
        SimpleDateFormat formatter = getStandardDateFormatter();
        Date startDate = null;
        try {
            startDate = formatter.parse(date);
        } catch (ParseException e) {
            final String throwableDescription = "Date exception due to forthcoming matches calendar\n\n"
                    + "Activity stack: " + GMUtils.getActivityStackLog() + "\n\n"
                    + "with exception: " + e.getMessage()
                    + "\n\nRevise goldenSession.getMyForthcomingMatches():\n\n"
                    + BaseApplication.getInstance().getGoldenSession();
            Crashlytics.logException(new IllegalStateException(throwableDescription));
        }
        return startDate;
    }

    /**
     * Reformats a server timestamp in the device locale, for example as "05-03-18, 14.30". An
     * unparseable input gives an empty string.
     */
    public static String getStartStringDate(String dateFromServer) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy, HH.mm", Locale.getDefault());
        Date date = getStandardDate(dateFromServer);
        return date != null ? formatter.format(date) : "";
    }

    /**
     * Matches when the day of year and the year both equal those of the local time one day from
     * now. Checking the year lets 31 December roll over to 1 January. The timestamp must also be
     * less than 172,800,000 ms (48 h) ahead of now.
     */
    public static boolean isTomorrow(long timeInMilliseconds) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(timeInMilliseconds);

        Calendar nowCal = Calendar.getInstance();
        Calendar tomorrowCal = (Calendar) nowCal.clone();
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
        int timeCalDAY = timeCal.get(Calendar.DAY_OF_YEAR);
        int tomorrowCalDAY = tomorrowCal.get(Calendar.DAY_OF_YEAR);
        return tomorrowCalDAY == timeCalDAY && timeCal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR)
                && (timeCal.getTimeInMillis() - nowCal.getTimeInMillis() < 172800000L);
    }

    /**
     * Uses the server clock rather than the device clock. A match counts as playing strictly
     * inside a 7-minute window: with a start T, the result is false at T, true at T+3 min and
     * false at T+7 min.
     */
    public static boolean isPlayingNow(long timeInMilliseconds) {
        long nowInMillis = BaseApplication.getInstance().getServerTime();
        long matchDurationInMillis = minutesToMilliseconds(7);

        long endingTime = timeInMilliseconds + matchDurationInMillis;

        final boolean hasStarted = nowInMillis > timeInMilliseconds;
        final boolean hasNotEnded = nowInMillis < endingTime;

        return hasStarted && hasNotEnded;
    }

    /**
     * True once server time passes one hour before the start, with no upper bound. With a start T,
     * this is true at T−30 min and still true at T+2 h.
     */
    public static boolean isWithinOneHour(long timeInMilliseconds) {
        long nowInMillis = BaseApplication.getInstance().getServerTime();
        long windowForNotifications = timeInMilliseconds - hoursToMilliseconds(1);

        return windowForNotifications < nowInMillis;
    }

    /**
     * Matches the current day of year and requires the timestamp to be less than 86,400,000 ms (24
     * h) after now.
     */
    public static boolean isToday(long timeInMilliseconds) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(timeInMilliseconds);

        Calendar nowCal = Calendar.getInstance();
        int timeCalDAY = timeCal.get(Calendar.DAY_OF_YEAR);
        int nowCalDAY = nowCal.get(Calendar.DAY_OF_YEAR);
        return nowCalDAY == timeCalDAY && (timeCal.getTimeInMillis() - nowCal.getTimeInMillis() < 86400000L);
    }

    /**
     * Uses the default locale, unlike getStandardDateFormatter. The long overload below does the
     * same.
     */
    public static String getDateWithFormat(Date date, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }

    public static String getDateWithFormat(long millis, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(new Date(millis));
    }

    /**
     * 7 minutes gives 7 × 60,000 = 420,000 ms. The product is computed as a long because
     * secondsToMilliseconds returns a long.
     */
    public static long minutesToMilliseconds(int minutes) {
        return minutes * secondsToMilliseconds(60);
    }

    public static long secondsToMilliseconds(int seconds) {
        // seconds * 1000 is computed in int before widening, so the result is exact only up to
        // 2,147,483 seconds.
        return seconds * 1000;
    }

    public static long hoursToMilliseconds(int hours) {
        return hours * minutesToMilliseconds(60);
    }

    /**
     * 1,500,000 gives "1.5 M". 2,500 gives "3 K", since %.0f rounds half up. Values below 1,000
     * are printed as is. String.format uses the default locale, so the decimal separator can be a
     * comma.
     */
    public static String getMoneyFormatted(long value) {
        return value >= 1_000_000 ? String.format("%.1f M", value / 1_000_000.0)
                : value >= 1_000 ? String.format("%.0f K", value / 1_000.0)
                : String.valueOf(value);
    }

    /**
     * Returns everything except the last character: "1A" gives "1" and "12C" gives "12". An empty
     * string throws.
     */
    public static String getFirstChar(String levelSetting) {
        return levelSetting.substring(0, levelSetting.length() - 1);
    }

    /**
     * "1" maps to golden, "2" to silver, and any other prefix to bronze.
     */
    public static String getMetalFromLevel(String level) {
        String numberLevel = getFirstChar(level);
        return numberLevel.equals("1")
                ? "golden"
                : numberLevel.equals("2")
                ? "silver"
                : "bronze";
    }

    public static String getMetalLocaleFromLevel(Context context, String level) {
        String numberDivision = getFirstChar(level);
        // Looks up "levels.metal.<prefix>". If that key is missing, the id is 0 and getString
        // throws.
        return context.getString(Utils.getResourceByName(context, "string", "levels.metal." + numberDivision));
    }

    /**
     * Returns null when the level matches none of the nine LevelSettings codes.
     */
    public static GlobalHelper.LevelSettings getTypeLevelSettings(String level) {
        GlobalHelper.LevelSettings typeLevel = null;
        if (level.equals(GlobalHelper.LevelSettings.GOLDEN_FIRST.level)) {
            typeLevel = GlobalHelper.LevelSettings.GOLDEN_FIRST;
        } else if (level.equals(GlobalHelper.LevelSettings.GOLDEN_SECOND.level)) {
            typeLevel = GlobalHelper.LevelSettings.GOLDEN_SECOND;
        } else if (level.equals(GlobalHelper.LevelSettings.GOLDEN_THIRD.level)) {
            typeLevel = GlobalHelper.LevelSettings.GOLDEN_THIRD;
        } else if (level.equals(GlobalHelper.LevelSettings.SILVER_FIRST.level)) {
            typeLevel = GlobalHelper.LevelSettings.SILVER_FIRST;
        } else if (level.equals(GlobalHelper.LevelSettings.SILVER_SECOND.level)) {
            typeLevel = GlobalHelper.LevelSettings.SILVER_SECOND;
        } else if (level.equals(GlobalHelper.LevelSettings.SILVER_THIRD.level)) {
            typeLevel = GlobalHelper.LevelSettings.SILVER_THIRD;
        } else if (level.equals(GlobalHelper.LevelSettings.BRONZE_FIRST.level)) {
            typeLevel = GlobalHelper.LevelSettings.BRONZE_FIRST;
        } else if (level.equals(GlobalHelper.LevelSettings.BRONZE_SECOND.level)) {
            typeLevel = GlobalHelper.LevelSettings.BRONZE_SECOND;
        } else if (level.equals(GlobalHelper.LevelSettings.BRONZE_THIRD.level)) {
            typeLevel = GlobalHelper.LevelSettings.BRONZE_THIRD;
        }
        return typeLevel;
    }

    /**
     * Returns false when there is no active network or when the active network is not connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Flipping bitmap
     * <p>type: 0=vertical 1=horizontal<p/>
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        // A vertical flip scales y by −1, turning top to bottom; a horizontal flip scales x by −1,
        // turning left to right. Any other type returns before a new bitmap is created.
        Matrix matrix = new Matrix();
        switch (type) {
            case 0:
                matrix.preScale(1.0f, -1.0f);
                break;
            case 1:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Flips a drawable given certain type of flipping
     *
     * @param context  Application context to pack the drawable
     * @param drawable Drawable object to flip
     * @param type     Type of flipping
     *                 <p>0 for VERTICAL, 1 for HORIZONTAL; any other value gives no flipped bitmap</p>
     * @return Flipped drawable
     */
    public static Drawable flipDrawable(Context context, Drawable drawable, int type) {
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmapToDrawable(context, flipBitmap(bitmap, type));
    }

    /**
     * Larger values sort first. Comparing explicitly, instead of subtracting, avoids overflow at
     * extreme values. The increasing and long variants below follow the same pattern.
     */
    public static int compareIntegerDecreasing(int lhs, int rhs) {
        return lhs < rhs ? 1 : lhs > rhs ? -1 : 0;
    }

    public static int compareIntegerIncreasing(int lhs, int rhs) {
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }

    public static int compareLongDecreasing(long lhs, long rhs) {
        return lhs < rhs ? 1 : lhs > rhs ? -1 : 0;
    }

    public static int compareLongIncreasing(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }

    public static void setDivisionIcon(Context context, TextView tvDivisionIcon, String userLevel) {
        // Returns without changes when there is no view or no level.
        if (tvDivisionIcon == null || TextUtils.isEmpty(userLevel)) return;
        // The level is uppercased so that both the icon key, such as "gmfont_level_1A", and the
        // color match work on mixed-case input. An unknown level gives an empty icon and a
        // transparent color.
        userLevel = userLevel.toUpperCase();
        String divisionIcon = Utils.getStringResourceByName(context, "gmfont_level_" + userLevel);

        final int colorByLevel = Utils.getColorByLevel(context, userLevel);
        tvDivisionIcon.setTextColor(colorByLevel);
        tvDivisionIcon.setText(divisionIcon);
    }
}
