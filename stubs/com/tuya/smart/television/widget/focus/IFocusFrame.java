// Stand-in for the maker's TV focus-border widget: a frame drawn over the activity round the focused view. Plain: it draws the border
// and its glow; shimmer and breathing are kept as settings only.
package com.tuya.smart.television.widget.focus;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

public interface IFocusFrame {

    void setVisible(boolean visible);

    void boundGlobalFocusListener(OnFocusCallback callback);

    interface OnFocusCallback {
        /** Told of each focus change; returns how the newly focused view is framed. */
        Options onFocus(View oldFocus, View newFocus);
    }

    /** Options: the focused view's scale and the frame's corner radius. */
    abstract class Options {
        float scaleX = 1f;
        float scaleY = 1f;
        float roundRadius;
    }

    /** Options factory. */
    class OptionsFactory {
        public static Options create(float scaleX, float scaleY, float roundRadius) {
            Options options = new Options() {
            };
            options.scaleX = scaleX;
            options.scaleY = scaleY;
            options.roundRadius = roundRadius;
            return options;
        }
    }

    /** Builder. */
    class Builder {
        /** A frame of solid colours. */
        public ColorBuilder colorFrame() {
            return new ColorBuilder();
        }
    }

    class ColorBuilder {
        int borderUnit = TypedValue.COMPLEX_UNIT_DIP;
        float borderWidth = 2f;
        int borderColor = 0xFF0087FF;
        int shadowUnit = TypedValue.COMPLEX_UNIT_DIP;
        float shadowWidth;
        int shadowColor;
        float padding;
        long moveDuration;
        int shimmerColor;
        long shimmerDuration;
        long breathingDuration;
        AbsFocusFrame.AnimMode mode = AbsFocusFrame.AnimMode.TOGETHER;

        public ColorBuilder borderWidth(int unit, float width) {
            borderUnit = unit;
            borderWidth = width;
            return this;
        }

        public ColorBuilder borderColor(int color) {
            borderColor = color;
            return this;
        }

        public ColorBuilder shadowWidth(int unit, float width) {
            shadowUnit = unit;
            shadowWidth = width;
            return this;
        }

        public ColorBuilder shadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public ColorBuilder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public ColorBuilder moveDuration(long duration) {
            moveDuration = duration;
            return this;
        }

        public ColorBuilder shimmerColor(int color) {
            shimmerColor = color;
            return this;
        }

        public ColorBuilder shimmerDuration(long duration) {
            shimmerDuration = duration;
            return this;
        }

        public ColorBuilder breathingDuration(long duration) {
            breathingDuration = duration;
            return this;
        }

        public ColorBuilder animMode(AbsFocusFrame.AnimMode mode) {
            this.mode = mode;
            return this;
        }

        /** Adds the frame over the activity's content. */
        public IFocusFrame build(Activity activity) {
            return new AbsFocusFrame(activity, this);
        }
    }
}
