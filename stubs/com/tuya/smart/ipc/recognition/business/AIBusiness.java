// Stand-in for the maker's camera AI cloud requests (AIBusiness): the household's known faces come from the
// "faces" section (by home id) of the cloud stand-in's data and merging changes them there; the paid AI face
// service answers unpaid and its purchase page comes from the data's "aiService.buyUrl". Answers are posted to
// the main looper after the call returns.
package com.tuya.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each request is answered from the in-memory StandInCloud data and labelled with its API name,
 * whereas the real Business sends that API call over the network.
 */
public class AIBusiness extends Business {
    public void getAquaintanceFace(int faceType, long homeId, ResultListener<ArrayList<AquaintanceFaceBean>> listener) {
        ArrayList<AquaintanceFaceBean> result = new ArrayList<>();
        for (Object face : faces(homeId)) {
            AquaintanceFaceBean bean = ((JSONObject) face).toJavaObject(AquaintanceFaceBean.class);
            if (bean.getFaceType() == faceType) {
                result.add(bean);
            }
        }
        answer("tuya.m.ipc.aquaintance.face.list", null, result, listener);
    }

    /** The first id stays; the other faces are merged into it. */
    public void megreAquaintanceFace(long homeId, String faceIds, ResultListener<Boolean> listener) {
        final List<String> ids = Arrays.asList(faceIds.split(","));
        JSONArray faces = faces(homeId);
        int found = 0;
        for (Object face : faces) {
            found += ids.contains(((JSONObject) face).getString("id")) ? 1 : 0;
        }
        if (ids.size() < 2 || found != ids.size()) {
            answer("tuya.m.ipc.aquaintance.face.merge", "FACE_NOT_FOUND", false, listener);
            return;
        }
        synchronized (StandInCloud.get()) {
            for (int i = faces.size() - 1; i >= 0; i--) {
                if (ids.indexOf(faces.getJSONObject(i).getString("id")) > 0) {
                    faces.remove(i);
                }
            }
        }
        answer("tuya.m.ipc.aquaintance.face.merge", null, true, listener);
    }

    public void getAIServiceState(String uuid, ResultListener<FaceServiceStatueBean> listener) {
        FaceServiceStatueBean bean = new FaceServiceStatueBean();
        bean.setInstanceId(uuid);
        bean.setServeType("ai_vision");
        // This stub always answers unpaid and only echoes the uuid back, whereas the real request
        // reads the device's service state from the cloud.
        bean.setPaid(false);
        answer("tuya.m.ipc.value.added.service.get", null, bean, listener);
    }

    public void getAIServiceUrl(String uuid, ResultListener<String> listener) {
        JSONObject ai = StandInCloud.get().getRaw().getJSONObject("aiService");
        String url = ai == null ? null : ai.getString("buyUrl");
        answer("tuya.m.ipc.value.added.service.url.get", url == null ? "NO_URL" : null, url, listener);
    }

    private static JSONArray faces(long homeId) {
        JSONObject faces = StandInCloud.get().getRaw().getJSONObject("faces");
        JSONArray list = faces == null ? null : faces.getJSONArray(String.valueOf(homeId));
        return list == null ? new JSONArray() : list;
    }

    private <T> void answer(final String api, final String errorCode, final T result, final ResultListener<T> listener) {
        StandInCloud.get().postToMain(new Runnable() {
            @Override
            public void run() {
                if (errorCode == null) {
                    listener.onSuccess(new BusinessResponse(null, null), result, api);
                } else {
                    listener.onFailure(new BusinessResponse(errorCode, api + " failed"), result, api);
                }
            }
        });
    }
}
