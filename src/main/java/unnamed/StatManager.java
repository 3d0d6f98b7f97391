/*
 * Lazily created singleton that forwards statistics calls to AnalysisManager. Most methods first
 * check AnalysisManager.isStatOpen and do nothing while statistics are closed. init, setDebug,
 * isDebug, generateEventId and reportCrashEvent forward unconditionally. The two WithInfo report
 * methods also attach the previous event's id and tag from EventParams and record the new event
 * there, which links consecutive reports.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.event.stat.api.ILinkInterceptorCallback;
import com.tuya.smart.sdk.api.ITemporaryCallBack;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdkapi.intercept.ILinkInterceptor;

import java.util.HashMap;
import java.util.Map;

public class StatManager {
    private StatManager() {
    }

    public static StatManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Application app) {
        AnalysisManager.init(app);
    }

    public void setDebug(boolean debug) {
        AnalysisManager.setDebug(debug);
    }

    public boolean isDebug() {
        return AnalysisManager.isDebug();
    }

    public void flush() {
        if (isStatOpen()) {
            AnalysisManager.flush();
        }
    }

    public boolean isStatOpen() {
        return AnalysisManager.isStatOpen();
    }

    /**
     * reportEvent, reportEventWithData and reportTypedEvent all end in
     * AnalysisManager.reportEvent. The first two fix the type to "Event", and reportEvent also
     * passes null data.
     */
    public void reportEvent(String name) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(name, "Event", null);
        }
    }

    public void reportEventWithData(String name, Map<String, Object> data) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(name, "Event", data);
        }
    }

    /**
     * openStat only forwards while statistics are closed.
     */
    public void openStat(Application application) {
        if (!AnalysisManager.isStatOpen()) {
            AnalysisManager.openStat(application);
        }
    }

    public void closeStat() {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.closeStat();
        }
    }

    public void clearCache() {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.clearCache();
        }
    }

    public String generateEventId(Object identify) {
        return AnalysisManager.generateEventId(identify);
    }

    public void beginEvent(String name, Object identify, Map<String, Object> startData, Map<String, Object> info,
            Long maxTime) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.beginEvent(name, identify, startData, info, maxTime);
        }
    }

    public void trackEvent(Object identify, Map<String, Object> data, Map<String, Object> info) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.trackEvent(identify, data, info);
        }
    }

    public void reportTypedEvent(String name, String type, Map<String, Object> data) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(name, type, data);
        }
    }

    public void reportEventSync(String name, String type, Map<String, Object> data) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEventSync(name, type, data);
        }
    }

    /**
     * Unlike the other report methods, this one is not gated on isStatOpen, so crash events are
     * passed on even while statistics are closed.
     */
    public void reportCrashEvent(String id, String name, String type, Map<String, Object> data, boolean timely) {
        AnalysisManager.reportCrashEvent(id, name, type, data, timely);
    }

    public void endEvent(Object identify, Map<String, Object> endData, Map<String, Object> info, ILinkInterceptorCallback callback) {
        if (AnalysisManager.isStatOpen()) {
            // A null callback is passed as null. Otherwise it is wrapped as an ILinkInterceptor
            // whose onInterceptor returns whatever callback.intercept returns for the map.
            if (callback == null) {
                AnalysisManager.endEvent(identify, endData, info, null);
            } else {
                AnalysisManager.endEvent(identify, endData, info, new ILinkInterceptor() {
                    @Override
                    public Map<String, Object> onInterceptor(Map<String, Object> map) {
                        return callback.intercept(map);
                    }
                });
            }
        }
    }

    /**
     * Copies the string values into a new Object-valued map presized for 8 entries. A null or
     * empty input gives an empty map, never null.
     */
    public Map<String, Object> toObjectMap(Map<String, String> data) {
        Map<String, Object> result = new HashMap<>(8);
        if (data != null && data.size() > 0) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public void reportEventWithInfo(String tag, Map<String, Object> data, Map<String, Object> info) {
        if (AnalysisManager.isStatOpen()) {
            // addPreviousInfo runs before createEventParams, so info carries the prior event's id
            // and the last non-null tag; in the reverse order it would carry this event's own id.
            // A null info becomes a new map.
            info = EventParams.addPreviousInfo(info);
            Map<String, String> params = EventParams.createEventParams(tag, "Event");
            AnalysisManager.reportEventWithInfo(params, data, info);
        }
    }

    @Deprecated
    public void reportAutoTrackEvent(String name, Map<String, Object> data) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.reportEvent(name, "AutoTrack", data);
        }
    }

    public void reportAutoTrackEventWithInfo(String tag, Map<String, Object> data, Map<String, Object> info) {
        if (AnalysisManager.isStatOpen()) {
            info = EventParams.addPreviousInfo(info);
            // Same linking as reportEventWithInfo, but the event type in the params is
            // "AutoTrack".
            Map<String, String> params = EventParams.createEventParams(tag, "AutoTrack");
            AnalysisManager.reportEventWithInfo(params, data, info);
        }
    }

    public void temporaryEvent(String name, String repeatKey, Map<String, Object> params, int cacheCount, ITemporaryCallBack callBack) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.temporaryEvent(name, repeatKey, params, cacheCount, callBack);
        }
    }

    public void pushTemporaryEvent(String name, String repeatKey, ITemporaryCallBack callBack) {
        if (AnalysisManager.isStatOpen()) {
            AnalysisManager.pushTemporaryEvent(name, repeatKey, callBack);
        }
    }


    /**
     * The instance is built when this nested class is first initialized, which happens on the
     * first getInstance call; JVM class initialization makes that creation happen once.
     */
    static final class InstanceHolder {
        private static final StatManager instance = new StatManager();
    }
}
