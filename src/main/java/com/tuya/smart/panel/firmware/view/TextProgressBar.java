/*
 * Draws a horizontal progress bar and centres a label plus the whole-number percentage on top of
 * it. setText and setPaintColor change the label and its colour, and each one triggers a redraw.
 */
package com.tuya.smart.panel.firmware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that draws its text and the percentage over itself.
 */
public class TextProgressBar extends ProgressBar {
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes this a bar rather than a spinner, even when
        // the XML gives no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        // Converts 14sp to pixels, so the label follows the user's font scale.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * The text drawn over the bar, e.g. "Downloading 45%".
     */
    public String getDrawnText() {
        // Integer division rounds down: progress 45 of max 200 gives 22, and a max of 0 gives 0
        // instead of dividing by zero.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        return text + " " + percent + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String drawn = getDrawnText();
        paint.getTextBounds(drawn, 0, drawn.length(), bounds);
        // x centres the measured text across the width; y puts the baseline half the text height
        // below the middle, which centres the text vertically.
        canvas.drawText(drawn, (getWidth() - bounds.width()) / 2f, (getHeight() + bounds.height()) / 2f, paint);
    }
}
