/*
 * Resolves a home item id to the SDK device that describes it, and wraps each schema DP and its
 * current value in a parse bean of matching type. The schema always comes from a device, while the
 * values come from the group's dps for group items and from the device's own otherwise. sendDp
 * creates an SDK device or group instance on every call and keeps it in handles, which onDestroy
 * releases; the context is held only until then.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a home item id into its parsed DPs (from the device's schema and current values) and
 * publishes DPs to the device or group. The home page calls parseClient / sendDp / groupIdOf, the
 * control screen getClientParseBean / publishDps / getGroupId: the same work.
 */
public class DpParser {
    private static final String TAG = "DpParser";
    private Context context;
    /**
     * Grows by one per sendDp call and is emptied only by onDestroy.
     */
    private final List<Object> handles = new ArrayList<>();

    public DpParser(Context context) {
        this.context = context;
    }

    /**
     * The switch DP of a device: the first bool DP whose code starts with "switch".
     */
    public static SchemaBean findSwitchDp(DeviceBean device) {
        // When a device has several matches, say switch_1 and switch_2, the first in the schema
        // map's iteration order wins; no match gives null.
        for (SchemaBean schema : device.getSchemaMap().values()) {
            if ("bool".equals(schema.getType()) && schema.getCode() != null && schema.getCode().startsWith("switch")) {
                return schema;
            }
        }
        return null;
    }

    /**
     * The device whose schema describes the item: the device itself, or a group's first device.
     */
    static DeviceBean schemaDevice(String uiId) {
        if (HomeItemUIBean.isDevice(uiId)) {
            // Everything after the first four characters is taken as the device id, matching the
            // prefix DeviceControlModel puts in front.
            return TuyaHomeSdk.getDataInstance().getDeviceBean(uiId.substring(4));
        }
        GroupBean group = groupOf(uiId);
        // A group's schema is its first member's; an empty group, or a first member the SDK
        // doesn't hold, gives null.
        if (group != null && !group.getDevIds().isEmpty()) {
            return TuyaHomeSdk.getDataInstance().getDeviceBean(group.getDevIds().get(0));
        }
        return null;
    }

    static GroupBean groupOf(String uiId) {
        // The rest of the id must be numeric, or Long.parseLong throws NumberFormatException; ids
        // that aren't group ids give null.
        return HomeItemUIBean.isGroup(uiId) ? TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(uiId.substring(4))) : null;
    }

    public IClientParseBean parseClient(String uiId) {
        final DeviceBean device = schemaDevice(uiId);
        if (device == null) {
            return null;
        }
        GroupBean group = groupOf(uiId);
        // Values come from the group, not from the schema device, so a group item shows the
        // group's state.
        final Map<String, Object> values = group != null ? group.getDps() : device.getDps();
        final List<DpBean> dps = new ArrayList<>();
        for (SchemaBean schema : device.getSchemaMap().values()) {
            // Every schema DP gets a bean, including those with no current value, which carry
            // null.
            dps.add(newDpBean(schema, values.get(schema.getId())));
        }
        // Found once here; the returned bean is matched to it by identity with the same schema
        // object, so the result stays null when the device has no switch DP.
        final SchemaBean switchDp = findSwitchDp(device);
        return new IClientParseBean() {
            @Override
            public IDpParseBean getSwitchDpParseBean() {
                for (DpBean dp : dps) {
                    if (switchDp != null && dp.schema == switchDp) {
                        return dp;
                    }
                }
                return null;
            }

            @Override
            public List<? extends IDpParseBean> getDpParseBeanList() {
                return dps;
            }
        };
    }

    /**
     * A bean of the DP's type, so the control screen can read its range and current value.
     */
    static DpBean newDpBean(SchemaBean schema, Object value) {
        // Any other type, such as string, gets a plain DpBean without range or current-value
        // accessors.
        if ("bool".equals(schema.getType())) {
            return new BoolDpBean(schema, value);
        } else if ("value".equals(schema.getType())) {
            return new NumDpBean(schema, value);
        } else if ("enum".equals(schema.getType())) {
            return new EnumDpBean(schema, value);
        }
        return new DpBean(schema, value);
    }

    public IClientParseBean getClientParseBean(String uiId) {
        return parseClient(uiId);
    }

    /**
     * Publishes the dps to the item's device or group. Returns 0 when sent, -1 for an unknown
     * item, -2 when the device belongs to another cloud environment than the app's.
     */
    public int sendDp(String uiId, String dps) {
        // The environment check applies only to device items; group items skip it.
        DeviceBean target = HomeItemUIBean.isDevice(uiId) ? schemaDevice(uiId) : null;
        EnvConfig env = CoreSdkInitializer.getEnvConfig();
        // The device's value is compared with the enum constant's name, so a device reporting
        // PREVIEW while the app is ONLINE gives -2. If either environment is unknown, the check is
        // skipped and the send goes ahead.
        if (target != null && target.getEnv() != null && env != null && !target.getEnv().equals(env.getEnv().name())) {
            return -2;
        }
        // Results are only logged; the 0 returned below means the publish was started, not that it
        // succeeded.
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "publish failed " + code + " " + error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "published");
            }
        };
        if (HomeItemUIBean.isDevice(uiId)) {
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(uiId.substring(4));
            // Kept so onDestroy can release it; each call creates a new instance rather than
            // reusing one.
            handles.add(device);
            device.publishDps(dps, callback);
            return 0;
        }
        if (HomeItemUIBean.isGroup(uiId)) {
            ITuyaGroup group = TuyaHomeSdk.newGroupInstance(Long.parseLong(uiId.substring(4)));
            handles.add(group);
            group.publishDps(dps, callback);
            return 0;
        }
        // The id is neither a device id nor a group id.
        return -1;
    }

    public int publishDps(String uiId, String dps) {
        return sendDp(uiId, dps);
    }

    /**
     * The group a DpSettingTask publishes to, or -1.
     */
    public Long groupIdOf(String uiId) {
        GroupBean group = groupOf(uiId);
        // -1 for any item that isn't a group, which makes DpSettingTask send nothing.
        return group == null ? -1L : group.getId();
    }

    public Long getGroupId(String uiId) {
        return groupIdOf(uiId);
    }

    public void onDestroy() {
        // Only device and group instances are ever added, so anything that isn't a device is cast
        // to a group.
        for (Object handle : handles) {
            if (handle instanceof ITuyaDevice) {
                ((ITuyaDevice) handle).onDestroy();
            } else {
                ((ITuyaGroup) handle).onDestroy();
            }
        }
        handles.clear();
        // Dropped so the parser no longer holds the context after destruction.
        context = null;
    }

    static class DpBean implements IDpParseBean {
        final SchemaBean schema;
        final Object value;

        DpBean(SchemaBean schema, Object value) {
            this.schema = schema;
            this.value = value;
        }

        @Override
        public String getDpId() {
            return schema.getId();
        }

        @Override
        public String getType() {
            return schema.getType();
        }

        public Object getValue() {
            return value;
        }

        public String getName() {
            return schema.getName();
        }

        @Override
        public String getDps() {
            JSONObject dps = new JSONObject();
            // For a bool DP the JSON holds the opposite of the current value, so publishing it
            // toggles the DP: true gives false, and false or null gives true. Other types carry
            // their current value unchanged.
            if ("bool".equals(schema.getType())) {
                dps.put(schema.getId(), !Boolean.TRUE.equals(value));
            } else {
                dps.put(schema.getId(), value);
            }
            return dps.toJSONString();
        }
    }

    static class BoolDpBean extends DpBean implements IBoolDpParseBean {
        BoolDpBean(SchemaBean schema, Object value) {
            super(schema, value);
        }

        @Override
        public boolean getCurValue() {
            // A missing or non-boolean value reads as false.
            return Boolean.TRUE.equals(value);
        }
    }

    static class NumDpBean extends DpBean implements INumDpParseBean {
        NumDpBean(SchemaBean schema, Object value) {
            super(schema, value);
        }

        @Override
        public String getShowType() {
            String showType = schema.getProperty().getString("showType");
            return showType == null ? "" : showType;
        }

        @Override
        public int getMin() {
            // getIntValue gives 0 when the key is missing, so min defaults to 0.
            return schema.getProperty().getIntValue("min");
        }

        @Override
        public int getMax() {
            // max defaults to 100, but only when the key is absent.
            return schema.getProperty().containsKey("max") ? schema.getProperty().getIntValue("max") : 100;
        }

        @Override
        public int getStep() {
            // At least 1, so a missing or zero step can't stall a stepping control.
            return Math.max(1, schema.getProperty().getIntValue("step"));
        }

        @Override
        public int getScale() {
            return schema.getProperty().getIntValue("scale");
        }

        @Override
        public String getUnit() {
            String unit = schema.getProperty().getString("unit");
            return unit == null ? "" : unit;
        }

        @Override
        public int getCurValue() {
            // A missing or non-numeric value reads as the minimum, and a decimal is truncated, so
            // 3.7 gives 3.
            return value instanceof Number ? ((Number) value).intValue() : getMin();
        }
    }

    static class EnumDpBean extends DpBean implements IEnumDpParseBean {
        EnumDpBean(SchemaBean schema, Object value) {
            super(schema, value);
        }

        @Override
        public String[] getRange() {
            // An absent range gives an empty array.
            List<String> range = schema.getProperty().getJSONArray("range") == null ? new ArrayList<String>()
                    : schema.getProperty().getJSONArray("range").toJavaList(String.class);
            return range.toArray(new String[0]);
        }

        @Override
        public String getCurValue() {
            // Non-null values become strings, so 3 reads as "3"; null stays null.
            return value == null ? null : String.valueOf(value);
        }
    }
}
