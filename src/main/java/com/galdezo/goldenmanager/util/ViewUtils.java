/*
 * Independent static helpers for views, text and bitmaps; none keeps state between calls. Most act
 * on the objects passed in. throttledClick returns a new click stream, and fastblur returns the
 * scaled result.
 */
package com.galdezo.goldenmanager.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Helpers for views.
 */
public class ViewUtils {

    /**
     * Clicks on the view, at most one every 2 seconds, playing the selection sound.
     */
    public static Observable<ViewClickEvent> throttledClick(View v) {
        // throttleFirst passes the first click and drops the rest for 2 seconds, so taps at 0 s, 1
        // s and 2.5 s yield two events. The sound plays only for clicks that pass.
        return RxView.clickEvents(v)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2));
    }

    public static int dpToPx(Context context, int dp) {
        // Same conversion as ScreenUtils.getPixelsFromDp, truncated toward zero: 10 dp at density
        // 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // The refresh spinner cycles through these three colors in order.
        swipeRefreshLayout.setColorSchemeResources(R.color.gold, R.color.silver, R.color.bronze);
    }

    public static void setEmptyTextViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setText("");
        }
    }

    public static void setLocalizedDate(Context context, TextView textView, Date date, String pattern) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A null date clears the text. Otherwise the pattern is formatted with the configuration's
        // current locale, so names such as months follow it.
        textView.setText(date == null ? "" : new SimpleDateFormat(pattern, locale).format(date));
    }

    /**
     * Adds the filter to the ones the edit text already has.
     */
    public static void addFilterToEditText(EditText editText, InputFilter filter) {
        // Copy into an array one slot longer and put the new filter last, keeping every existing
        // filter in effect.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    /**
     * Paints every occurrence of the word in the text with the color.
     */
    public static SpannableString applySpannableColor(SpannableString text, String word, int color) {
        String string = text.toString();
        // The search resumes after each match, so matches never overlap: word aa in aaaa colors
        // positions 0 and 2. An empty word colors nothing.
        for (int start = string.indexOf(word); word.length() > 0 && start >= 0; start = string.indexOf(word, start + word.length())) {
            text.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Blurs by scaling the bitmap down by the radius and back up with filtering.
     */
    public static Bitmap fastblur(Bitmap bitmap, int radius) {
        // The radius is clamped to at least 1, and each side to at least 1 pixel; 100 by 50 with
        // radius 8 shrinks to 12 by 6 before scaling back up.
        int width = Math.max(1, bitmap.getWidth() / Math.max(1, radius));
        int height = Math.max(1, bitmap.getHeight() / Math.max(1, radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Scaling back to the original size with filtering spreads the lost detail into a blur.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Tints the platform overscroll glow and edge (before Lollipop) with the app color.
     */
    public static void setCustomOverscroll(Activity activity) {
        int color = activity.getResources().getColor(R.color.gold);
        for (String name : new String[] {"overscroll_glow", "overscroll_edge"}) {
            // getIdentifier returns 0 when the platform has no drawable with that name, so missing
            // ones are skipped.
            int id = activity.getResources().getIdentifier(name, "drawable", "android");
            if (id != 0) {
                Drawable drawable = activity.getResources().getDrawable(id);
                // SRC_IN keeps the drawable's shape and alpha and replaces its color with gold.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
