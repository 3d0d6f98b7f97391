// Stand-in for the maker's video surface (com.tuya.smart.camera.ipccamerasdk.monitor.Monitor, a GL view): a plain
// View that shows the state of the camera session bound to it (no video decoding here).
package com.tuya.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String state = "";

    public Monitor(Context context) {
        this(context, null);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
    }

    /** Called by the camera session on every change: "previewing HD", "stopped", ... */
    public void setState(String state) {
        this.state = state;
        invalidate();
    }

    public String getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(state, 16, getHeight() - 16, paint);
    }
}
