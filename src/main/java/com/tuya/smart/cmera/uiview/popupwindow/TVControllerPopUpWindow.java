/*
 * initPopupwindow builds the pop-up and must run before any other method, since they all use the
 * window and views it creates. openPopUpWindow shows the pop-up and moves focus to the button for
 * the current clarity. The caller's single click listener is set on both buttons, and dismissal
 * goes through dismissPopUpWindow.
 */
package com.tuya.smart.cmera.uiview.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tuya.smart.cmera.uiview.R;

/**
 * The camera panel's SD / HD pop-up. It is focusable so the D-pad can move between the two buttons, and it
 * takes the keys while shown, so it closes itself on MENU and BACK.
 */
public class TVControllerPopUpWindow {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mBtnSd;
    private View mBtnHd;

    public void initPopupwindow(Activity activity) {
        mActivity = activity;
        // MENU closes the pop-up whichever button has the focus; BACK closes a focusable PopupWindow itself
        FrameLayout content = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only the key-down of MENU is consumed; its key-up and every other key go on to
                // the buttons and the window.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissPopUpWindow();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        LayoutInflater.from(activity).inflate(R.layout.camera_tv_controller_popup, content, true);
        mBtnSd = content.findViewById(R.id.btn_sd);
        mBtnHd = content.findViewById(R.id.btn_hd);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent ColorDrawable gives the window a background without drawing anything.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mBtnSd.setOnClickListener(listener);
        mBtnHd.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Shows the pop-up at the right edge with the focus on the current clarity (2 = SD, 4 = HD).
     */
    public void openPopUpWindow(int currentClarity) {
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
        // Any value other than 4 focuses SD; for example, both 2 and an unknown 3 land on SD.
        if (currentClarity == 4) {
            mBtnHd.requestFocus();
        } else {
            mBtnSd.requestFocus();
        }
    }

    public void dismissPopUpWindow() {
        // Checked first, so a repeated call on a closed pop-up does nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
