/*
 * Holds the settings of one guide entry: a target View, integer margin, radius and padding, a
 * color, a drawable icon id, and a nested GuideOffset with horizontal and vertical int arrays.
 * Instances come only from create(). Each setter returns the same builder so calls chain. The
 * getters hand back what was stored, with 0 for unset ints and null for an unset target or
 * location.
 */
package com.bytedance.sdk.dp.host.core.guide;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class GuideBuilder {
    private View target;
    private int margin = 0;
    private int radius = 0;
    @ColorInt
    private int color = 0;
    private GuideOffset location;
    @DrawableRes
    private int iconRes = 0;
    private int padding = 0;

    /**
     * Private so that create() is the only way to get an instance; every field keeps its default
     * until a setter runs.
     */
    private GuideBuilder() {
    }

    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    public GuideBuilder setTarget(@NonNull View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }


    public GuideBuilder setIconRes(@DrawableRes int src) {
        this.iconRes = src;
        return this;
    }

    public GuideBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public int getRadius() {
        return radius;
    }


    public int getColor() {
        return color;
    }


    public GuideOffset getLocation() {
        return location;
    }

    public GuideBuilder setLocation(GuideOffset location) {
        this.location = location;
        return this;
    }

    public GuideBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View getTarget() {
        return target;
    }

    public int getMargin() {
        return margin;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * The two arrays are stored by reference, not copied, so a caller who changes an array after
     * setting it also changes what the getters return.
     */
    public static class GuideOffset {
        private int[] horizontal;
        private int[] vertical;

        private GuideOffset() {
        }

        public static GuideOffset create() {
            return new GuideOffset();
        }

        public GuideOffset setHorizontal(int[] horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public GuideOffset setVertical(int[] vertical) {
            this.vertical = vertical;
            return this;
        }

        public int[] getHorizontal() {
            return horizontal;
        }

        public int[] getVertical() {
            return vertical;
        }
    }
}
