/*
 * Holds the settings for a GradientDrawable and builds a new drawable from them on each
 * getGradient call. Instances come from the nested builder, whose values pass straight through the
 * only constructor, so the field initializers on this class are always replaced. An unset
 * orientation or center stays null and an unset radius stays 0.
 */
package com.galdezo.goldenmanager.kits.view;

import android.graphics.drawable.GradientDrawable;

import java.util.Arrays;

public class GradientProperties {

    /**
     * The radius is in pixels. The centers are fractions of the drawable's bounds, so {0,0} is the
     * top-left corner and {1,1} is the bottom-right.
     */
    public static float DEFAULT_RADIUS = 900f;
    public static float[] TOP_LEFT_COORDINATES = new float[]{0f, 0f};
    public static float[] BOTTOM_RIGHT_COORDINATES = new float[]{1f, 1f};

    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    //    Gradient type, see GradientDrawable.LINEAR_GRADIENT and the other gradient types
    private int type = 0;
    private float[] radiusCenter = TOP_LEFT_COORDINATES;
    private float radius = 0;
    private int[] colors;

    GradientProperties(GradientDrawable.Orientation orientation, int type, int[] colors,
            float[] radiusCenter, float radius) {
        this.orientation = orientation;
        this.type = type;
        this.colors = colors;
        this.radiusCenter = radiusCenter;
        this.radius = radius;
    }

    public static GradientPropertiesBuilder builder() {
        return new GradientPropertiesBuilder();
    }

    /**
     * Orientation and colors go to the drawable's constructor, while radius and center are applied
     * only for a radial type. For example, type RADIAL_GRADIENT with radius 900 and center {1,1}
     * spreads a 900-pixel radial gradient from the bottom-right corner. A center array with fewer
     * than two entries leaves the drawable's own center untouched.
     */
    public GradientDrawable getGradient() {
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        gradient.setGradientType(type);
        if (type == GradientDrawable.RADIAL_GRADIENT) {
            gradient.setGradientRadius(radius);
            if (radiusCenter != null && radiusCenter.length >= 2) {
                gradient.setGradientCenter(radiusCenter[0], radiusCenter[1]);
            }
        }
        return gradient;
    }

    public static class GradientPropertiesBuilder {

        private GradientDrawable.Orientation orientation;
        //    Gradient type, see GradientDrawable.LINEAR_GRADIENT and the other gradient types
        private int type = 0;
        private float[] radiusCenter;
        private float radius;
        private int[] colors;

        GradientPropertiesBuilder() {
        }

        public GradientProperties build() {
            return new GradientProperties(orientation, type, colors, radiusCenter, radius);
        }

        public GradientPropertiesBuilder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public GradientPropertiesBuilder orientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public GradientPropertiesBuilder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public GradientPropertiesBuilder radiusCenter(float[] radiusCenter) {
            this.radiusCenter = radiusCenter;
            return this;
        }

        @Override
        public String toString() {
            return "GradientProperties.GradientPropertiesBuilder(orientation=" + this.orientation + ", type=" + this.type + ", colors=" + Arrays
                    .toString(this.colors) + ", radiusCenter=" + Arrays.toString(this.radiusCenter) + ", radius=" + this.radius + ")";
        }

        public GradientPropertiesBuilder type(int type) {
            this.type = type;
            return this;
        }
    }
}
