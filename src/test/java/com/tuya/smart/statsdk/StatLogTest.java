package com.tuya.smart.statsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextProvider;
import unnamed.LogDao;
import unnamed.ServiceLocator;
import unnamed.StatBusiness;
import unnamed.StatManager;
import unnamed.StatUtils;
import unnamed.TemporaryLogDao;

/** Stat events through StatManager and AnalysisManager into the event log tables and up to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class StatLogTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.setApplication(app);
        TuyaSdk.init(app);
        ServiceLocator.getInstance().registerService(StatService.class.getName(), new StatServiceImpl());
        StatManager.getInstance().init(app);
        LogDao.clear();
        StatBusiness.RECEIVED.clear();
    }

    @Test
    public void eventLandsInLogTableIsPagedAndUploaded() {
        StatUtils.sendEvent("ev-1");
        StatUtils.sendEvent("ev-2");
        StatUtils.sendEvent("ev-3");
        assertEquals(3, LogDao.count());

        List<LogBean> page = LogDao.queryPage(1, 2);
        assertEquals(2, page.size());
        JSONObject second = JSON.parseObject(page.get(0).getLog());
        assertEquals("ev-2", second.getString("eventTag"));
        // millisecond times survive the round trip through the table
        assertEquals(second.getLongValue("time"), page.get(0).getT());
        assertTrue(page.get(0).getT() > Integer.MAX_VALUE);

        StatManager.getInstance().reportEventSync("ev-4", "Event", null);
        assertEquals(0, LogDao.count());
        assertEquals(4, StatBusiness.RECEIVED.size());
    }

    @Test
    public void temporaryEventsPopByRepeatKeyAsOneEvent() {
        for (int i = 1; i <= 3; i++) {
            StatManager.getInstance().temporaryEvent("dp-report", "dev1", Collections.singletonMap("n", i), 3,
                    events -> {
                        Map<String, Object> data = new HashMap<>();
                        data.put("count", events.size());
                        return data;
                    });
            if (i < 3) {
                assertEquals(i, TemporaryLogDao.countByRepeatKey("dev1"));
                assertEquals(0, LogDao.count());
            }
        }
        assertEquals(0, TemporaryLogDao.countByRepeatKey("dev1"));
        List<LogBean> logs = LogDao.queryPage(0, 10);
        assertEquals(1, logs.size());
        assertEquals(3, JSON.parseObject(logs.get(0).getLog()).getJSONObject("data").getIntValue("count"));
    }
}
