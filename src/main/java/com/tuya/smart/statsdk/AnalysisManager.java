/*
 * Stores every statistics event as a JSON row through LogDao and uploads the rows through the
 * ApiProvider in pages, deleting each page once the server accepts it. Plain events are saved
 * once. Linked events live in the links map from beginEvent to endEvent and are saved again at
 * each step. Temporary events gather in TemporaryLogDao until they are pushed as one plain event.
 * init must run first, because apiProvider supplies the clock, the device id and the uploader.
 * Uploads run on one background thread or on the caller's thread, and the class lock makes them
 * run one at a time.
 */
package com.tuya.smart.statsdk;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.sdk.api.ITemporaryCallBack;
import com.tuya.smart.statsdkapi.intercept.ILinkInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.LogDao;
import unnamed.TemporaryLogDao;

/**
 * The stat SDK: every event becomes one JSON row of the encrypted "log" table; temporary events wait in
 * "temporary_log" until their repeat key is pushed; the rows are uploaded page by page through the host's
 * reportLog and deleted once the upload is accepted.
 */
public class AnalysisManager {
    private static final String TAG = "AnalysisManager";
    /** Rows per upload, and the row count that starts an upload by itself. */
    static final int PAGE_SIZE = 50;

    /**
     * Set once by init and kept for the life of the process; every event builder reads it.
     */
    private static ApiProvider apiProvider;
    private static boolean debug;
    private static volatile boolean statOpen;
    /**
     * Holds the open linked events by identify; a ConcurrentHashMap rejects null keys, so identify
     * must not be null.
     */
    private static final Map<Object, JSONObject> links = new ConcurrentHashMap<>();
    /**
     * A single thread runs the queued uploads one after another.
     */
    private static final ExecutorService uploader = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so that racing calls create only one provider; calling it again only reopens
     * stats.
     */
    public static synchronized void init(Application app) {
        if (apiProvider == null) {
            apiProvider = new StatApiProvider();
        }
        statOpen = true;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isStatOpen() {
        return statOpen;
    }

    public static void openStat(Application application) {
        init(application);
    }

    public static void closeStat() {
        statOpen = false;
    }

    public static void clearCache() {
        // Clears the stored rows and the open links; rows waiting in the temporary table are kept.
        LogDao.clear();
        links.clear();
    }

    public static void flush() {
        uploader.execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    public static String generateEventId(Object identify) {
        // The UUID part is the same for equal identify strings, and the nanoTime suffix keeps two
        // events for one identify apart; a null identify becomes the text "null".
        return UUID.nameUUIDFromBytes(String.valueOf(identify).getBytes()) + "-" + System.nanoTime();
    }

    public static void reportEvent(String name, String type, Map<String, Object> data) {
        save(newEvent(UUID.randomUUID().toString(), name, type, data, null), null);
    }

    /** Stores the event and uploads on the calling thread. */
    public static void reportEventSync(String name, String type, Map<String, Object> data) {
        // Saving the event may also queue a background flush; both uploads take the class lock, so
        // they run one after the other.
        reportEvent(name, type, data);
        upload();
    }

    /** A timely crash is uploaded at once. */
    public static void reportCrashEvent(String id, String name, String type, Map<String, Object> data, boolean timely) {
        save(newEvent(id, name, type, data, null), null);
        if (timely) {
            flush();
        }
    }

    /** params holds "eventID", "eventTag" and "event" (the type). */
    public static void reportEventWithInfo(Map<String, String> params, Map<String, Object> data, Map<String, Object> info) {
        // A missing key gives a null id, name or type in the row.
        save(newEvent(params.get("eventID"), params.get("eventTag"), params.get("event"), data, info), null);
    }

    /**
     * A linked event is one row, kept under its identify's event id (the row's createId) and rewritten by
     * trackEvent and endEvent.
     */
    public static void beginEvent(String name, Object identify, Map<String, Object> startData, Map<String, Object> info,
            Long maxTime) {
        JSONObject event = newEvent(generateEventId(identify), name, "Link", startData, info);
        // maxTime is stored as given, including null.
        event.put("maxTime", maxTime);
        links.put(identify, event);
        // The event id also serves as createId, which ties the later saves of this event to its
        // first row.
        save(event, event.getString("eventId"));
    }

    public static void trackEvent(Object identify, Map<String, Object> data, Map<String, Object> info) {
        JSONObject event = links.get(identify);
        if (event != null) {
            merge(event, data, info);
            // Writes the whole event again with its merged fields; an identify that has no open
            // link is ignored.
            save(event, event.getString("eventId"));
        }
    }

    public static void endEvent(Object identify, Map<String, Object> endData, Map<String, Object> info, ILinkInterceptor interceptor) {
        // The link is removed first, so a second endEvent for the same identify does nothing.
        JSONObject event = links.remove(identify);
        if (event != null) {
            merge(event, endData, info);
            // Duration is the end time minus the start time: an event begun at 1000 and ended at
            // 1750 gets 750, in the provider's clock units.
            event.put("duration", apiProvider.getCurrentTimeStamp() - event.getLongValue("time"));
            if (interceptor != null) {
                // The interceptor receives the merged data object, and its return value replaces
                // that object.
                event.put("data", interceptor.onInterceptor(event.getJSONObject("data")));
            }
            save(event, event.getString("eventId"));
        }
    }

    /** Caches the event under its repeat key; once cacheCount are cached they are reported as one. */
    public static void temporaryEvent(String name, String repeatKey, Map<String, Object> params, int cacheCount, ITemporaryCallBack callBack) {
        LogBean bean = new LogBean();
        bean.setTimestamp(apiProvider.getCurrentTimeStamp());
        bean.setEventId(UUID.randomUUID().toString());
        bean.setRepeatKey(repeatKey);
        // A null params map is stored as "{}" so that every cached row parses back to an object.
        bean.setLog(JSON.toJSONString(params == null ? new HashMap<String, Object>() : params));
        TemporaryLogDao.save(bean);
        // A cacheCount of 0 or 1 pushes on every call; with 5, the fifth cached event for the key
        // triggers the push.
        if (TemporaryLogDao.countByRepeatKey(repeatKey) >= cacheCount) {
            pushTemporaryEvent(name, repeatKey, callBack);
        }
    }

    /** Takes every cached event of the repeat key out and reports them as one event. */
    public static void pushTemporaryEvent(String name, String repeatKey, ITemporaryCallBack callBack) {
        List<LogBean> beans = TemporaryLogDao.popByRepeatKey(repeatKey);
        // Nothing is reported when the key has no cached rows.
        if (beans.isEmpty()) {
            return;
        }
        List<Map<String, Object>> events = new ArrayList<>();
        for (LogBean bean : beans) {
            events.add(JSON.parseObject(bean.getLog()));
        }
        Map<String, Object> data;
        if (callBack != null) {
            // The callback turns the list of cached events into the reported data; without a
            // callback, the list is stored under "events".
            data = callBack.onHandler(events);
        } else {
            data = new HashMap<>();
            data.put("events", events);
        }
        reportEvent(name, "Event", data);
    }

    private static JSONObject newEvent(String eventId, String name, String type, Map<String, Object> data, Map<String, Object> info) {
        JSONObject event = new JSONObject();
        event.put("eventId", eventId);
        event.put("eventTag", name);
        event.put("event", type);
        event.put("time", apiProvider.getCurrentTimeStamp());
        event.put("deviceId", apiProvider.getDeviceId());
        // data and info start empty so that merge can always putAll into them.
        event.put("data", new JSONObject());
        event.put("info", new JSONObject());
        merge(event, data, info);
        return event;
    }

    private static void merge(JSONObject event, Map<String, Object> data, Map<String, Object> info) {
        if (data != null) {
            // Later keys overwrite earlier ones, so track and end data can replace values set at
            // the start.
            event.getJSONObject("data").putAll(data);
        }
        if (info != null) {
            event.getJSONObject("info").putAll(info);
        }
    }

    private static void save(JSONObject event, String createId) {
        LogBean bean = new LogBean();
        bean.setEventId(event.getString("eventId"));
        bean.setTimestamp(event.getLongValue("time"));
        bean.setLog(event.toJSONString());
        bean.setCreateId(createId);
        LogDao.save(bean);
        if (debug) {
            apiProvider.getLog().debug(TAG, "event " + bean.getLog());
        }
        // Reaching PAGE_SIZE rows queues a flush: the 50th stored row starts one, and every save
        // while 50 or more rows remain queues another.
        if (LogDao.count() >= PAGE_SIZE) {
            flush();
        }
    }

    /** Uploads page after page; a refused page stays for the next upload. */
    private static synchronized void upload() {
        while (true) {
            // Always reads from offset 0, because each accepted page is deleted. For example, 120
            // rows go up as pages of 50, 50 and 20, and the empty read that follows ends the loop.
            ArrayList<LogBean> page = LogDao.queryPage(0, PAGE_SIZE);
            if (page.isEmpty()) {
                return;
            }
            JSONArray logs = new JSONArray();
            for (LogBean bean : page) {
                logs.add(JSON.parseObject(bean.getLog()));
            }
            BusinessResult<Boolean> result = apiProvider.reportLog(logs.toJSONString());
            // A null result, or any response other than TRUE, stops the loop and leaves this page
            // and all later rows for the next upload.
            if (result == null || !Boolean.TRUE.equals(result.getBizResponse())) {
                apiProvider.getLog().debug(TAG, "log upload refused, " + page.size() + " kept");
                return;
            }
            LogDao.deleteAll(page);
        }
    }
}
