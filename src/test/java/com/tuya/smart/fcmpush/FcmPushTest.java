/*
 * Checks the push module through its router entry points and its messaging service under
 * Robolectric. The register and unregister routes are opened through RouterHelper with an action
 * parameter, and their results are read from FirebaseInstanceId and StandInCloud. The
 * incoming-message test starts FcmMessageService directly with a messaging intent, then reads the
 * posted notification and the LogDao event log.
 */
package com.tuya.smart.fcmpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.LogDao;
import unnamed.RouterHelper;

/** Push: the token registration route and an arriving FCM message. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {

    @Test
    public void registerRouteRegistersLocalTokenWithCloud() throws Exception {
        // Deleting the instance id first means any token read afterwards was made by this route,
        // not left over from before.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        RouterHelper.open(RouterHelper.create(RuntimeEnvironment.getApplication(), "fcm_push").addParam("action", "register"));
        // The route finishes its work on the main looper, so the looper is drained before the
        // token is read. The cloud must then hold the same token under the key fcm.
        shadowOf(Looper.getMainLooper()).idle();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, StandInCloud.get().getPushToken("fcm"));
    }

    /** A device with Google Play services (a desktop JVM has none). */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void unregisterRouteDeletesTheTokenWhenPushIsOff() throws Exception {
        // this device has Google Play services, and the user has turned push off
        RuntimeEnvironment.getApplication().getSharedPreferences("push_settings", 0).edit().putBoolean("push_enabled", false).commit();
        // Requests an instance id so that a token exists for the route to delete.
        FirebaseInstanceId.getInstance().getInstanceId();
        RouterHelper.open(RouterHelper.create(RuntimeEnvironment.getApplication(), "fcm_push").addParam("action", "unregister"));
        // Deletion finishes off the main thread, so the token is polled every 20 ms for up to
        // about a second.
        for (int i = 0; i < 50 && FirebaseInstanceId.getInstance().getToken() != null; i++) {
            Thread.sleep(20);
        }
        assertNull(FirebaseInstanceId.getInstance().getToken());
    }

    @Test
    public void arrivingPushIsNotifiedAndCounted() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1")
                .putExtra("link", "tuyaSmart://message?msgId=m-7&ct=Door%20opened&ts=1700000000");
        // Creating the service and delivering one start command hands it the intent as an incoming
        // message. The link's query carries the message id m-7 and the URL-encoded text Door
        // opened.
        Robolectric.buildService(FcmMessageService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification text is fcm followed by the decoded ct value.
        assertEquals("fcm Door opened", notification.extras.getString(Notification.EXTRA_TEXT));
        boolean counted = false;
        // The message counts as logged when the data object of any log entry has m-7 among its
        // values.
        for (LogBean bean : LogDao.queryPage(0, 1000)) {
            counted |= JSON.parseObject(bean.getLog()).getJSONObject("data").containsValue("m-7");
        }
        assertTrue(counted);
    }
}
