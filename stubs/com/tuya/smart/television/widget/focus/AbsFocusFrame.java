// Stand-in for the maker's TV focus-border widget: the frame view (see IFocusFrame).
package com.tuya.smart.television.widget.focus;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AbsFocusFrame extends View implements IFocusFrame {

    /** How the frame's animations run. */
    public enum AnimMode {
        TOGETHER, SEQUENTIALLY
    }

    private final IFocusFrame.ColorBuilder config;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float roundRadius;
    private View focused;

    AbsFocusFrame(Activity activity, IFocusFrame.ColorBuilder config) {
        super(activity);
        this.config = config;
        setFocusable(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(config.borderColor);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(config.borderUnit, config.borderWidth,
                getResources().getDisplayMetrics()));
        float shadow = TypedValue.applyDimension(config.shadowUnit, config.shadowWidth, getResources().getDisplayMetrics());
        if (shadow > 0) {
            borderPaint.setShadowLayer(shadow, 0, 0, config.shadowColor);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void boundGlobalFocusListener(final OnFocusCallback callback) {
        getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                IFocusFrame.Options options = callback.onFocus(oldFocus, newFocus);
                if (oldFocus != null) {
                    oldFocus.animate().scaleX(1f).scaleY(1f).setDuration(config.moveDuration);
                }
                focused = newFocus;
                if (newFocus != null && options != null) {
                    roundRadius = options.roundRadius;
                    newFocus.animate().scaleX(options.scaleX).scaleY(options.scaleY).setDuration(config.moveDuration);
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focused == null || !focused.isShown()) {
            return;
        }
        int[] at = new int[2];
        int[] own = new int[2];
        focused.getLocationInWindow(at);
        getLocationInWindow(own);
        frame.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + focused.getWidth(), at[1] - own[1] + focused.getHeight());
        frame.inset(-config.padding, -config.padding);
        canvas.drawRoundRect(frame, roundRadius, roundRadius, borderPaint);
    }
}
