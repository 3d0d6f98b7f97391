/*
 * Exercises the statistics path from StatUtils and StatManager into the log table behind LogDao,
 * and on to StatBusiness.RECEIVED, which collects what was uploaded. Plain events add one row each
 * until a synchronous report uploads them and clears their rows. Linked events merge begin, track
 * and end data into one row keyed by an identity object. Temporary events wait in TemporaryLogDao
 * under a repeat key until a threshold count, then collapse into one reported event.
 */
package com.tuya.smart.statsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LogDao;
import unnamed.StatBusiness;
import unnamed.StatManager;
import unnamed.StatUtils;
import unnamed.TemporaryLogDao;

/** Stat events through StatManager and AnalysisManager into the event log tables and up to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class StatLogTest {

    @Before
    public void setUp() {
        // the Application has started the stat SDK
        LogDao.clear();
        // RECEIVED is static and only grows, so it is cleared to keep upload counts per test.
        StatBusiness.RECEIVED.clear();
    }

    /** The rows of these events (the app's own MQTT logs may share the table). */
    private static List<JSONObject> rows(String tagPrefix) {
        List<JSONObject> rows = new ArrayList<>();
        // Reads up to 1000 rows from the start and keeps those whose eventTag starts with the
        // prefix.
        for (LogBean bean : LogDao.queryPage(0, 1000)) {
            JSONObject row = JSON.parseObject(bean.getLog());
            if (row.getString("eventTag").startsWith(tagPrefix)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void eventLandsInLogTableIsPagedAndUploaded() {
        StatUtils.sendEvent("ev-1");
        StatUtils.sendEvent("ev-2");
        StatUtils.sendEvent("ev-3");
        assertEquals(3, rows("ev-").size());
        assertTrue(LogDao.count() >= 3);

        List<LogBean> all = LogDao.queryPage(0, 1000);
        // The first argument acts as a row offset, not a page number: queryPage(1, 2) returns
        // all.get(1) and all.get(2), not rows 2 and 3.
        List<LogBean> page = LogDao.queryPage(1, 2);
        assertEquals(2, page.size());
        assertEquals(all.get(1).getId(), page.get(0).getId());
        assertEquals(all.get(2).getId(), page.get(1).getId());
        // millisecond times survive the round trip through the table
        assertEquals(JSON.parseObject(page.get(0).getLog()).getLongValue("time"), page.get(0).getTimestamp());
        // A millisecond time is above Integer.MAX_VALUE (2147483647), so this proves the stored
        // timestamp was not narrowed to an int.
        assertTrue(page.get(0).getTimestamp() > Integer.MAX_VALUE);

        // A synchronous report uploads the three queued rows along with ev-4 itself, which gives 4
        // uploads. Afterwards no ev- row remains in the table.
        StatManager.getInstance().reportEventSync("ev-4", "Event", null);
        assertEquals(0, rows("ev-").size());
        int uploaded = 0;
        for (Object event : StatBusiness.RECEIVED) {
            uploaded += ((JSONObject) event).getString("eventTag").startsWith("ev-") ? 1 : 0;
        }
        assertEquals(4, uploaded);
    }

    @Test
    public void linkedEventKeepsOneRowFromBeginToEnd() {
        Object identify = new Object();
        // The same identity object ties begin, track and end together; the data maps are merged
        // into the row as they arrive.
        StatManager.getInstance().beginEvent("link-ota", identify, Collections.singletonMap("step", "start"), null, 60000L);
        StatManager.getInstance().trackEvent(identify, Collections.singletonMap("progress", 50), null);
        // The last argument gets the merged map before the row is written; whatever it returns,
        // here the map with "seen" added, is what is stored.
        StatManager.getInstance().endEvent(identify, Collections.singletonMap("step", "end"), null, map -> {
            map.put("seen", true);
            return map;
        });
        List<JSONObject> rows = rows("link-ota");
        assertEquals(1, rows.size());
        JSONObject data = rows.get(0).getJSONObject("data");
        // Later keys overwrite earlier ones ("step" becomes "end"), while keys given only once,
        // such as "progress" 50, are kept.
        assertEquals("end", data.getString("step"));
        assertEquals(50, data.getIntValue("progress"));
        assertTrue(data.getBooleanValue("seen"));
        assertTrue(rows.get(0).containsKey("duration"));
    }

    @Test
    public void temporaryEventsPopByRepeatKeyAsOneEvent() {
        for (int i = 1; i <= 3; i++) {
            // Each call buffers under repeat key dev1 with a threshold of 3. On the third call all
            // three buffered entries go to the lambda, which turns them into one data map with
            // count 3.
            StatManager.getInstance().temporaryEvent("dp-report", "dev1", Collections.singletonMap("n", i), 3,
                    events -> {
                        Map<String, Object> data = new HashMap<>();
                        data.put("count", events.size());
                        return data;
                    });
            if (i < 3) {
                // Before the threshold, the buffered count equals the number of calls so far and
                // nothing reaches the log table.
                assertEquals(i, TemporaryLogDao.countByRepeatKey("dev1"));
                assertEquals(0, rows("dp-report").size());
            }
        }
        assertEquals(0, TemporaryLogDao.countByRepeatKey("dev1"));
        List<JSONObject> reported = rows("dp-report");
        assertEquals(1, reported.size());
        assertEquals(3, reported.get(0).getJSONObject("data").getIntValue("count"));
    }

    @Test
    public void poppedTemporaryRowsKeepTheirTypeAndTime() {
        LogBean bean = new LogBean();
        bean.setType(2);
        bean.setTimestamp(1700000000123L);
        bean.setRepeatKey("dev-typed");
        bean.setLog("{}");
        TemporaryLogDao.save(bean);
        // Popping returns the saved rows and empties the key; type and the long millisecond
        // timestamp must survive the round trip.
        List<LogBean> popped = TemporaryLogDao.popByRepeatKey("dev-typed");
        assertEquals(1, popped.size());
        assertEquals(2, popped.get(0).getType());
        assertEquals(1700000000123L, popped.get(0).getTimestamp());
    }

    @Test
    public void closedStatisticsOpenAgain() {
        StatManager.getInstance().closeStat();
        assertFalse(StatManager.getInstance().isStatOpen());
        // Reopening takes the application, and the open flag must flip back to true after
        // closeStat.
        StatManager.getInstance().openStat(RuntimeEnvironment.getApplication());
        assertTrue(StatManager.getInstance().isStatOpen());
    }
}
