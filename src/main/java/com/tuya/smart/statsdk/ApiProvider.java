/*
 * Package-private contract for what the statistics code takes from its host: device id, clock,
 * database key, log upload, cleanup hook and logger.
 */
package com.tuya.smart.statsdk;

import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.statsdk.utils.Log;

/**
 * What the stat SDK takes from its host: device id, clock, storage key, the log upload and a logger.
 */
interface ApiProvider {
    String getDeviceId();

    /**
     * This is a boxed Long that AnalysisManager unboxes in arithmetic, so it must not return null.
     */
    Long getCurrentTimeStamp();

    String getDBKey();

    BusinessResult<Boolean> reportLog(String logJson);

    void onDestroy();

    Log getLog();
}
