/*
 * Base for a home item's DP controls. It holds the item id and the parse bean, and dps turns a
 * chosen value into the one-entry JSON to publish.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.bean.IDpParseBean;

/**
 * One controllable DP of a home item: the item's uiId and the DP's parse bean.
 */
public abstract class DpControl {
    private final String uiId;
    private final IDpParseBean dpParseBean;

    public DpControl(String uiId, IDpParseBean dpParseBean) {
        this.uiId = uiId;
        this.dpParseBean = dpParseBean;
    }

    public String getUiId() {
        return uiId;
    }

    public IDpParseBean getDpParseBean() {
        return dpParseBean;
    }

    /**
     * The dps JSON that sets this DP to value.
     */
    protected String dps(Object value) {
        JSONObject dps = new JSONObject();
        // Only this DP goes in the object: DP id 3 with value "high" gives {"3":"high"}.
        dps.put(dpParseBean.getDpId(), value);
        return dps.toJSONString();
    }
}
