// Stand-in for the maker's TV focus-border widget (its one-letter member names are the ones its
// callers use): a frame drawn over the activity round the focused view. Plain: it draws the border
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
        b a(View oldFocus, View newFocus);
    }

    /** Options: the focused view's scale and the frame's corner radius. */
    abstract class b {
        float scaleX = 1f;
        float scaleY = 1f;
        float roundRadius;
    }

    /** Options factory. */
    class c {
        public static b a(float scaleX, float scaleY, float roundRadius) {
            b options = new b() {
            };
            options.scaleX = scaleX;
            options.scaleY = scaleY;
            options.roundRadius = roundRadius;
            return options;
        }
    }

    /** Builder. */
    class a {
        /** A frame of solid colours. */
        public ColorBuilder a() {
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
        AbsFocusFrame.b mode = AbsFocusFrame.b.TOGETHER;

        public ColorBuilder a(int unit, float width) {
            borderUnit = unit;
            borderWidth = width;
            return this;
        }

        public ColorBuilder b(int color) {
            borderColor = color;
            return this;
        }

        public ColorBuilder b(int unit, float width) {
            shadowUnit = unit;
            shadowWidth = width;
            return this;
        }

        public ColorBuilder c(int color) {
            shadowColor = color;
            return this;
        }

        public ColorBuilder a(float padding) {
            this.padding = padding;
            return this;
        }

        public ColorBuilder c(long duration) {
            moveDuration = duration;
            return this;
        }

        public ColorBuilder a(int color) {
            shimmerColor = color;
            return this;
        }

        public ColorBuilder b(long duration) {
            shimmerDuration = duration;
            return this;
        }

        public ColorBuilder a(long duration) {
            breathingDuration = duration;
            return this;
        }

        public ColorBuilder a(AbsFocusFrame.b mode) {
            this.mode = mode;
            return this;
        }

        /** Adds the frame over the activity's content. */
        public IFocusFrame a(Activity activity) {
            return new AbsFocusFrame(activity, this);
        }
    }
}
