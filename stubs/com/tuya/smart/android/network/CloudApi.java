// Stand-in for the maker's cloud API server, in memory: each API name has a handler that answers from the
// cloud stand-in's data (StandInCloud: the "uiConfig", "i18n" and "notice" sections) or from the state of the stand-in
// that registered it. An API nobody answers fails with API_NOT_FOUND; one that needs a session fails with
// USER_SESSION_LOSS while no user is logged in.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudApi {

    public interface Handler {
        BusinessResponse handle(ApiParams params);
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    static {
        // the newest UI package for (uiId, uiType, uiPhase); no entry: nothing to upgrade
        register("s.m.ui.upgrade", params -> {
            JSONArray uis = StandInCloud.get().getRaw().getJSONArray("uiConfig");
            if (uis != null) {
                for (int i = 0; i < uis.size(); i++) {
                    JSONObject ui = uis.getJSONObject(i);
                    if (same(ui, params, "uiId") && same(ui, params, "uiType") && same(ui, params, "uiPhase")) {
                        return BusinessResponse.success(params.getApiName(), ui);
                    }
                }
            }
            return BusinessResponse.success(params.getApiName(), null);
        });
        // the product's texts by language; a product without texts gets an empty table
        register("tuya.m.i18n.get", params -> {
            JSONObject i18n = StandInCloud.get().getRaw().getJSONObject("i18n");
            Object texts = i18n == null ? null : i18n.get(String.valueOf(params.getPostData("productId")));
            return BusinessResponse.success(params.getApiName(), texts == null ? new JSONObject() : texts);
        });
        // the home page notice; no notice in the data: the request fails
        register("tuya.m.home.notice.get", params -> {
            JSONObject notice = StandInCloud.get().getRaw().getJSONObject("notice");
            return notice == null
                    ? BusinessResponse.failure(params.getApiName(), "NO_NOTICE", "no notice")
                    : BusinessResponse.success(params.getApiName(), notice);
        });
    }

    public static void register(String apiName, Handler handler) {
        HANDLERS.put(apiName, handler);
    }

    public static BusinessResponse call(ApiParams params) {
        Handler handler = HANDLERS.get(params.getApiName());
        if (handler == null) {
            return BusinessResponse.failure(params.getApiName(), "API_NOT_FOUND", "no such api: " + params.getApiName());
        }
        if (params.isSessionRequire() && StandInCloud.get().getUser() == null) {
            return BusinessResponse.failure(params.getApiName(), "USER_SESSION_LOSS", "not logged in");
        }
        return handler.handle(params);
    }

    private static boolean same(JSONObject entry, ApiParams params, String key) {
        return String.valueOf(entry.get(key)).equals(String.valueOf(params.getPostData(key)));
    }
}
