/*
 * Supplies the stats SDK with platform values and a log uploader. It gives the device id from the
 * phone utilities, wall-clock time in milliseconds, and the global preferences key for "IotOs" as
 * the database key. Log reporting and teardown go to one StatBusiness created in the constructor.
 */
package com.tuya.smart.statsdk;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statsdk.utils.Log;

import unnamed.StatBusiness;

class StatApiProvider implements ApiProvider {

    private StatBusiness mStatBusiness;

    public StatApiProvider() {
        mStatBusiness = new StatBusiness();
    }

    @Override
    public String getDeviceId() {
        return PhoneUtil.getDeviceID(TuyaSdk.getApplication());
    }


    @Override
    public Long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    @Override
    public String getDBKey() {
        return PreferencesUtil.getGlobalPrefrencesKey("IotOs");
    }

    @Override
    public BusinessResult<Boolean> reportLog(String logJson) {
        return mStatBusiness.reportLog(logJson);
    }

    @Override
    public void onDestroy() {
        // Tears down the same StatBusiness instance that reportLog uses.
        mStatBusiness.onDestroy();
    }

    @Override
    public Log getLog() {
        // A new anonymous Log is built on every call. It forwards debug messages to L.d with the
        // tag unchanged.
        return new Log() {
            @Override
            public void debug(String tag, String msg) {
                L.d(tag, msg);
            }
        };
    }
}
