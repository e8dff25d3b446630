/*
 * Builds competition-themed drawables. Each helper resolves a colour resource against the
 * context's theme, derives two colour stops by darkening the colour or replacing its alpha
 * channel, and wraps them in a two-stop GradientDrawable. The selector helper pairs a translucent
 * gradient for the normal state with a flat colour for the pressed and focused states. The private
 * helpers work on packed 32-bit ARGB ints.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.res.ResourcesCompat;

import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;

public class GradientUtils {

    /**
     * Both stops are darkened copies of the plain colour, 50% at the top and 70% at the bottom, so
     * the plain colour itself never appears.
     */
    public static Drawable getSecondaryGradientDrawableByCompetitionType(Context context, CompetitionsHelper.Type competitionType) {

        int themeId = competitionType.getResourceColorPlain();
        int colorPlain = ResourcesCompat.getColor(context.getResources(), themeId, context.getTheme());
        int[] colors = new int[2];
        int color1 = darkenColor(colorPlain, 50);
        int color2 = darkenColor(colorPlain, 70);
        colors[0] = color1;
        colors[1] = color2;

        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /**
     * Runs from the plain colour at the top to that colour darkened by darker percent; darker 0
     * gives a flat fill, and 100 ends in black.
     */
    public static GradientDrawable getCustomCompetitionGradientDrawable(Context context, CompetitionsHelper.Type competitionType, int darker) {

        int themeId = competitionType.getResourceColorPlain();
        int colorPlain = ResourcesCompat.getColor(context.getResources(), themeId, context.getTheme());
        int[] colors = new int[2];
        int color1 = colorPlain;
        int color2 = darkenColor(colorPlain, darker);
        colors[0] = color1;
        colors[1] = color2;

        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    public static GradientDrawable getGradientDrawableByCompetitionType(Context context, CompetitionsHelper.Type competitionType) {

        int themeId = competitionType.getResourceColorPlain();
        int colorPlain = ResourcesCompat.getColor(context.getResources(), themeId, context.getTheme());
        int[] colors = new int[2];
        int color1 = colorPlain;
        int color2 = darkenColor(colorPlain, 25);
        colors[0] = color1;
        colors[1] = color2;

        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    public static Drawable getSelectorGradientDrawableByCompetitionType(Context context, CompetitionsHelper.Type competitionType) {

        // Get states.
        int themeId = competitionType.getResourceColorPlain();
        int dacaPlain = themeId;
        // Normal state is a gradient from the colour at 80% alpha down to the opaque colour.
        Drawable drawableDacaPlain = getGradientDrawable(context, dacaPlain, 80, GradientDrawable.Orientation.TOP_BOTTOM);

        int selectedDaca = themeId;
        // Pressed and focused states use the same colour as a flat, opaque fill.
        ColorDrawable colorDrawableDacaSelected = new ColorDrawable(ResourcesCompat.getColor(context.getResources(), selectedDaca, context.getTheme()));
        return getSelectorGradientDrawable(drawableDacaPlain, colorDrawableDacaSelected);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the empty state set must be
     * added last; if it were added first it would match every state and hide the pressed and
     * focused drawables.
     */
    public static Drawable getSelectorGradientDrawable(Drawable drawableNormal, Drawable drawableSelected) {

        StateListDrawable backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelected);
        backgroundDrawable.addState(new int[]{android.R.attr.state_focused}, drawableSelected);
        backgroundDrawable.addState(new int[]{}, drawableNormal);

        return backgroundDrawable;
    }

    public static Drawable getGradientDrawable(Context context, int colorRes, int alpha, GradientDrawable.Orientation orientation) {

        int colorPlain = ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme());

        int[] colors = new int[2];
        int color1 = setAlphaToColor(colorPlain, alpha);
        int color2 = colorPlain;
        colors[0] = color1;
        colors[1] = color2;

        return new GradientDrawable(orientation, colors);
    }

    /**
     * Both stops use the same colour with independent alpha percentages, so for example 100 and 0
     * fade from opaque to fully transparent.
     */
    public static Drawable getGradientDrawable(Context context, int colorRes, int alpha1, int alpha2, GradientDrawable.Orientation orientation) {

        int colorPlain = ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme());

        int[] colors = new int[2];
        int color1 = setAlphaToColor(colorPlain, alpha1);
        int color2 = setAlphaToColor(colorPlain, alpha2);
        colors[0] = color1;
        colors[1] = color2;

        return new GradientDrawable(orientation, colors);
    }

    /**
     * alpha is a percentage scaled to 0-255, so 80 gives (int) 204.0, which is 204 (0xCC).
     */
    private static int setAlphaToColor(int opaqueColor, int alpha) {
        // Extract and reset alpha.
        int workColor = clearAlphaFromColor(opaqueColor);
        // Append desired alpha.
        workColor += (int) (alpha * 255.0F / 100.0F) << 24;
        // The top byte was cleared before the shifted alpha was added, so the addition acts as a
        // bitwise OR; at 100% the 0xFF byte lands in the sign bit and gives the negative int that
        // is the usual form of an opaque colour.
        return workColor;
    }

    /**
     * Keeps only the low 24 colour bits, so 0xCC112233 becomes 0x00112233.
     */
    private static int clearAlphaFromColor(int opaqueColor) {
        return opaqueColor & 0x00FFFFFF;
    }

    /**
     * Scales each of the three low bytes by (1 - percentage/100), truncating, and forces the alpha
     * byte to 0xFF. Example: 0xFF804020 at 50 gives m = 0.5, so 0x20 becomes 0x10, 0x40 becomes
     * 0x20 and 0x80 becomes 0x40, for a result of 0xFF402010.
     */
    private static int darkenColor(final int color, int percentage) {
        int aR = color & 0xFF;
        int aG = (0xFF00 & color) >> 8;
        int aB = (0xFF0000 & color) >> 16;
        float m = 1 - ((float) percentage / 100);
        int darkerColor = 0xff << 24;
        darkerColor |= ((int) (aR * m));
        darkerColor |= ((int) (aG * m) << 8);
        darkerColor |= ((int) (aB * m) << 16);

        return darkerColor;
    }

}
