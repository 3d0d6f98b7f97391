// Stand-in for the SDK's stat log upload (cloud): takes a JSON array of events and keeps it in memory, the cloud
// of this stand-in. Anything but a JSON array is refused.
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.business.BusinessResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatBusiness extends Business {
    /** Every event the cloud has accepted. */
    public static final List<Object> RECEIVED = new CopyOnWriteArrayList<>();

    public BusinessResult<Boolean> reportLog(String logJson) {
        JSONArray logs;
        try {
            logs = JSON.parseArray(logJson);
        } catch (RuntimeException e) {
            return new BusinessResult<>(false, "ILLEGAL_LOG");
        }
        if (logs == null) {
            return new BusinessResult<>(false, "ILLEGAL_LOG");
        }
        RECEIVED.addAll(logs);
        return new BusinessResult<>(true, null);
    }
}
