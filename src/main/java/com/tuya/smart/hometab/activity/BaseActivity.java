/*
 * Base activity for screens. In onCreate it locks portrait orientation unless a subclass opts out,
 * builds an optional gesture detector, records the creation with TrackUtils, sends the user to
 * re-login when the page needs a session and none exists, and applies the app theme unless a
 * custom one is used. It keeps a paused flag updated from onResume and onPause. The setContentView
 * overloads keep the root view for getTopView. It also consumes the settings key on key-up and
 * offers helpers for toasts, loading dialogs and the soft keyboard.
 */
package com.tuya.smart.hometab.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.AppContextProvider;
import unnamed.StatusBarUtils;
import unnamed.ThemeUtils;
import unnamed.ToastUtil;
import unnamed.TrackUtils;
import unnamed.ViewUtils;
import unnamed.LoadingDialogs;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Starts true, so isPause() reports paused until the first onResume.
     */
    private boolean mIsPaused = true;
    /**
     * Stays null unless obtainGestureListener() returns a listener.
     */
    private GestureDetector mGestureDetector;
    /**
     * Root view from the latest setContentView call, returned by getTopView().
     */
    protected View mPanelTopView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true; a subclass that returns false from isDefaultScreenOrientation keeps
        // the orientation the system would otherwise use.
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The listener is requested only once, here, so it must be ready during onCreate.
        GestureDetector.OnGestureListener onGestureListener = obtainGestureListener();
        if (onGestureListener != null) {
            mGestureDetector = new GestureDetector(this, onGestureListener);
        }
        TrackUtils.onActivityCreate(this);

        // A page that needs login with no logged-in user triggers reLogin here, before any
        // subclass content is set.
        checkLogin();

        // setTheme only affects views inflated afterwards, so subclasses must call setContentView
        // after super.onCreate for the theme to apply.
        if (!isUseCustomTheme()) {
            setTheme(ThemeUtils.getThemeResId());
        }
    }

    private void checkLogin() {
        if (needLogin() && !TuyaHomeSdk.getUserInstance().isLogin()) {
            TrackUtils.trackEvent(this, "login_session_expire_0");
            JSONObject jsonObject = new JSONObject();
            // The location joins a fixed prefix with the page name; for example, a page name of
            // "Home" gives "baseActivityHome".
            jsonObject.put("location", "baseActivity" + getPageName());
            L.logServer("session_invalid", jsonObject.toJSONString());
            L.i("reloginTag", jsonObject.toJSONString());

            AbsLoginEventService absLoginEventService = (AbsLoginEventService) AppContextProvider.getService(AbsLoginEventService.class.getName());
            // Without the service the event is only logged locally, and the activity stays open
            // without a session.
            if (absLoginEventService != null) {
                absLoginEventService.reLogin(this);
            } else {
                L.logInLocal(TAG, "No login event service found");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            // The detector only observes; its result is ignored and super still dispatches every
            // event, so no touch is consumed here.
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isUseCustomTheme() {
        return false;
    }

    protected GestureDetector.OnGestureListener obtainGestureListener() {
        return null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 屏蔽设置键的默认处理
        if (keyCode == KeyEvent.KEYCODE_SETTINGS) {
            // Only key-up is consumed; key-down for the settings key still goes through the normal
            // handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // Inflating with a null parent drops the layout_ attributes of the XML root, so the
            // content container supplies default layout parameters.
            mPanelTopView = layoutInflater.inflate(layoutResID, null);
            super.setContentView(mPanelTopView);
            // The status bar color and the cleared window background apply only on this
            // resource-id path, not to the two View overloads.
            initSystemBarColor();
            getWindow().setBackgroundDrawable(null);
        }
    }

    @Override
    public void setContentView(View view) {
        mPanelTopView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mPanelTopView = view;
        super.setContentView(view, params);
    }

    protected DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    protected Rect getVisibleRect() {
        Rect rect = new Rect();
        // The visible display frame leaves out window areas covered by system decorations such as
        // the soft keyboard.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    public View getTopView() {
        return mPanelTopView;
    }

    protected boolean isPause() {
        return mIsPaused;
    }

    protected abstract String getPageName();

    /**
     * Defaults to true; override it to false for pages that must open without a login, which skips
     * checkLogin's re-login.
     */
    public boolean needLogin() {
        return true;
    }

    public void initSystemBarColor() {
        StatusBarUtils.setColor(this);
    }

    protected void hideIMM() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void setViewVisible(View view) {
        ViewUtils.setVisible(view);
    }

    public static void setViewGone(View view) {
        ViewUtils.setGone(view);
    }

    public void showToast(int id) {
        ToastUtil.showToast(getApplicationContext(), id);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    public void showLoading(@StringRes int resId) {
        LoadingDialogs.showInPageWithText(this, getString(resId));
    }

    public void showLoading() {
        LoadingDialogs.showInPage(this);
    }

    public void hideLoading() {
        LoadingDialogs.dismissInPage();
    }

    public boolean isContainFragment() {
        return false;
    }

    protected boolean isDefaultScreenOrientation() {
        return true;
    }
}
