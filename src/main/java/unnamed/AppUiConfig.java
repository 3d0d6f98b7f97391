/*
 * Registers notification icons and builds the persistent service notification, and sets tab titles
 * and colours, from resource ids the caller supplies. Strings are resolved through the given
 * Context. The selected tab colour comes from an OEM config value or a tab_selected_color string
 * resource, with the caller's colour as fallback. The two methods share no fields and can be
 * called in either order.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.NotificationHelper;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.initializer.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.constant.ServiceNotification;

import java.util.HashMap;
import java.util.Map;

public class AppUiConfig {

    /**
     * Stores the service and small icon ids under the primary and secondary keys, then builds a
     * notification on channel "service" that is not auto-cancelled. Its title is the app name, a
     * space, then the title string. The notification is handed to ServiceNotification, not posted
     * here.
     */
    public static void showServiceNotification(Context context, int serviceIconResId,
                                               int smallIconResId, int largeIconResId, int titleResId, int textResId) {
        Map<String, Integer> iconResIds = new HashMap<>(2);
        iconResIds.put(NotificationIconConfig.KEY_PRIMARY, serviceIconResId);
        iconResIds.put(NotificationIconConfig.KEY_SECONDARY, smallIconResId);
        // 设置通知栏图标
        NotificationIconConfig.setIconResIds(iconResIds);
        // If the resource string is empty, the channel is named "default_channel" instead.
        String channelName = context.getString(R.string.push_channel_default);
        Notification notification = new NotificationHelper.Builder(TuyaSdk.getApplication())
                .setChannelId("service")
                .setChannelName(TextUtils.isEmpty(channelName) ? "default_channel" : channelName)
                .setSmallIconRes(smallIconResId)
                .setLargeIconRes(largeIconResId)
                .setAutoCancel(false)
                .setTitle(TuyaUtil.getApplicationName(TuyaSmartSdk.getApplication()) + " " + context.getString(titleResId))
                .setText(context.getString(textResId))
                .build();
        ServiceNotification.getInstance().setNotification(notification);
    }

    /**
     * @param defaultSelectedColor 未命中资源时的 fallback 颜色。
     */
    public static void configureTabs(Context context, int homeTitleRes, int sceneTitleRes, int mallTitleRes, int profileTitleRes, int normalColor, int defaultSelectedColor) {
        Map<String, Integer> titleResIds = new HashMap<>(4);
        titleResIds.put("home", homeTitleRes);
        titleResIds.put("scene", sceneTitleRes);
        titleResIds.put("mall", mallTitleRes);
        titleResIds.put("profile", profileTitleRes);
        TabConfig.getInstance().setTitleResIds(titleResIds);
        // Stays null unless a non-empty colour string parses. Any exception during lookup or
        // parsing, such as Color.parseColor rejecting an unknown colour name, is logged and leaves
        // it null, so the caller's default is used.
        Integer selectedColor = null;
        try {
            // 配置字体颜色：tab_selected_color 可能不存在（oem没有配置的时候），使用默认颜色
            int resourceNameId = context.getResources()
                    .getIdentifier(context.getPackageName() + ":string/tab_selected_color", null, null);
            String tabColorString = TangramHelper.getOemConfig("tab_selected_color", (resourceNameId > 0) ? context.getResources().getString(resourceNameId) : null);
            if (!TextUtils.isEmpty(tabColorString)) {
                // Accepts "#RRGGBB" or "#AARRGGBB", for example "#FF5722" gives 0xFFFF5722.
                selectedColor = Color.parseColor(tabColorString);
                Logger.log("TabResourceConfig", "tab selected color: " + tabColorString);
            }
        } catch (Exception e) {
            Logger.log("TabResourceConfig", "get tab selectedColor error", e);
        }
        if (selectedColor == null) {
            selectedColor = defaultSelectedColor;
        }

        TabConfig.getInstance().setColors(normalColor, selectedColor);
        TabConfig.getInstance().setIconSize(normalColor, defaultSelectedColor);
    }
}
