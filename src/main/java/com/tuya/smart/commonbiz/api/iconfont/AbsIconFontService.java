/*
 * Service contract with two hooks: one asks, given a Context, for the icon font to be refreshed,
 * and the other returns it as a Typeface.
 */
package com.tuya.smart.commonbiz.api.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import unnamed.BaseService;

/**
 * The icon font of DP controls.
 */
public abstract class AbsIconFontService extends BaseService {

    public abstract void requestIconFontUpdate(Context context);

    public abstract Typeface loadIconFont();
}
