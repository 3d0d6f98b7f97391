/*
 * Turns each incoming push bean into a system notification titled with the app name and showing
 * the bean's ct text. Tapping the notification fires a VIEW intent for the bean's link, limited to
 * this app's package.
 */
package com.tuya.smart.pushcenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.api.PushCenterService;
import com.tuya.smart.api.bean.PushBean;

import unnamed.AppContextProvider;

/**
 * Shows each push as a notification; opening it opens the push's link.
 */
public class PushCenterServiceImpl extends PushCenterService {
    private static final String CHANNEL_ID = "push";

    @Override
    public void onPostData(PushBean bean, String channel) {
        L.d("PushCenterService", "push from " + channel + ": " + bean.getMsgId());
        Context context = AppContextProvider.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating one again with the same id does
        // not add a second channel, so doing it for every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setPackage keeps the link from resolving to activities of other apps.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getLink())).setPackage(context.getPackageName());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(TuyaUtil.getApplicationName(context))
                .setContentText(bean.getCt())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // The id comes from the message id's hash, so a repeated msgId replaces its earlier
        // notification instead of adding a second one.
        manager.notify(bean.getMsgId().hashCode(), builder.build());
    }
}
