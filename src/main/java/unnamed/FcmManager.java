/*
 * Handles Firebase Cloud Messaging for the app. handlePush converts a push data map to JSON,
 * parses its link field into a PushBean, hands it to the PushCenterService with channel fcm and
 * records a statistics event. registerFcmToken fetches the current token and registers it with the
 * home SDK's push service. deleteFcmToken removes the Firebase instance id on a pool thread. The
 * single instance is created lazily under a class lock.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.api.PushCenterService;
import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.pushcenter.utils.PushUtil;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmManager {

    private static FcmManager instance;

    private FcmManager() {

    }

    public synchronized static FcmManager getInstance() {
        if (null == instance) {
            instance = new FcmManager();
        }
        return instance;
    }

    public void handlePush(PushMessage pushMessage) {
        L.d("FcmManager", "push data--->" + pushMessage.getData());
        JSONObject jsonObject = toJson(pushMessage.getData());
        L.d("FcmManager", "push jsonObject--->" + jsonObject);
        try {
            // getString throws JSONException when link is missing, which the catch below logs; a
            // bean that parses to null is skipped.
            PushBean bean = PushUtil.parseMessage(jsonObject.getString("link"));
            if (AppConfig.isDebug && null != bean) {
                // In debug builds the ct field gets an fcm prefix, so "hello" becomes "fcm hello".
                bean.setCt("fcm " + bean.getCt());
            }
            if (null != bean) {
                ((PushCenterService) ServiceLocator.getInstance()
                        .getService(PushCenterService.class.getName())).onPostData(bean, "fcm");

                StatService statService = (StatService) AppContextProvider.getInstance()
                        .getService(StatService.class.getName());

                if (null != statService) {
                    // rts is the time carried in the push, and ts is the local timestamp from
                    // TimeStampManager at the moment it was handled.
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("msgid", bean.getMsgId());
                    paramMap.put("rts", bean.getTs());
                    paramMap.put("ts", String.valueOf(TimeStampManager.instance().getCurrentTimeStamp()));
                    paramMap.put("channel", "fcm");
                    statService.event("3d373a2d9fe7aeca7334c07fbccd17a3", paramMap);
                }
            }

        } catch (JSONException e) {
            L.e("FcmManager", e.toString());
        }
    }

    public void registerFcmToken() {
        if (FcmUtils.isFcmDisabled()) {
            return;
        }
        try {
            // The listener ignores whether the task succeeded and reads the token through
            // getToken. An empty or null token is only logged, so nothing is registered.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    String token = FirebaseInstanceId.getInstance().getToken();
                    L.d("FcmManager", "FCMManager token=" + token);
                    if (!TextUtils.isEmpty(token)) {
                        TuyaHomeSdk.getPushInstance().registerDevice(token, "fcm", new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                L.d("FcmManager", "register device failed" + code);
                            }

                            @Override
                            public void onSuccess() {
                                L.d("FcmManager", "register device success");
                            }
                        });
                    } else {
                        L.e("FcmManager", "FCMManager token is empty !");
                    }
                }
            });
        } catch (Exception e) {
            L.e("FcmManager", e.getMessage());
        }
    }

    public void deleteFcmToken() {
        // Delete token
        if (!GoogleServiceUtils.isGooglePlayAvailable(AppContextProvider.getContext())) {
            return;
        }
        // deleteInstanceId blocks on network I/O and must not run on the main thread, so it is
        // handed to the pool.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public static JSONObject toJson(Map map) {
        JSONObject jsonObject = new JSONObject();
        Set<String> set = map.keySet();
        // Keys are treated as Strings; a value that JSONObject.put rejects drops only that key.
        for (String key : set) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
