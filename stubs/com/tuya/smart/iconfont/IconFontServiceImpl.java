// Stand-in for the maker's cloud icon-font service: there is no font download here, so updates
// are logged and the default typeface is used.
package com.tuya.smart.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;

public class IconFontServiceImpl extends AbsIconFontService {

    @Override
    public void requestIconFontUpdate(Context context) {
        L.d("IconFont", "no icon font to update");
    }

    @Override
    public Typeface loadIconFont() {
        return Typeface.DEFAULT;
    }
}
