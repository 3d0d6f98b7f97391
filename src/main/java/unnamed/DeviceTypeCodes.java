/*
 * Classifies a device category code by exact, case-sensitive membership in six fixed string
 * tables: cameras, sensors, lights, switches, locks and standalone products. Each isX method hands
 * its table to one shared linear search, which answers false for a null or empty code. The tests
 * are independent, so a caller that wants a single category decides the order in which to try
 * them.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 设备类型 code
 */

public class DeviceTypeCodes {

    // 品类 code
    public static final String[] cameraCodes = new String[]{
            "sp", "ml", "fl", "nvr", "dvr", "znmj", "doorbell", "camera", "ksmy", "xcjly",
    };
    // 传感器 code
    public static final String[] sensorCodes = new String[]{
            "zigbeewsdcgq", "zigbeehbs", "zigbeedaws", "zigbeega", "zigbeesd", "wsb", "mcb", "rtb", "bjb",
            "rqcgq", "zig_rq", "zigbeednkz", "mcs", "sj", "zd", "pir", "sjtc", "ldcg", "jwbj", "ylcg", "jqbj", "co2bj",
            "s/gbj", "cobj", "pm2.5", "voc", "ywbj", "wsdcg", "rqbj", "sgbj", "dgnbj", "afcg", "bjq", "sos", "zigbeesgbjq",
            "rg", "mal", "hps"
    };
    // 灯 code
    public static final String[] lightCodes = new String[]{
            "lyd", "dj", "djb", "zmykb", "fsd", "tgq", "dd", "ykq", "dc", "xdd", "td", "dsd", "txd", "sxd", "mbd", "gyd",
            "tyndj", "dsdsoc", "zmfsd", "cgd",
    };
    // 开关 code
    public static final String[] switchCodes = new String[]{
            "cz", "kg", "lydme", "zigbeekg", "zigbeeqc", "zigbeekt", "zigbeecjkg", "zigbeecjyk", "czb", "qmb",
            "pc", "zigbeeclkg", "zigbeektkz", "cjkg", "qjdcz", "clkg", "wxkg", "tdq", "ckmkzq", "ckqdkg", "tgkg",
            "fskg", "xdkzq", "wkcz"

    };
    // 各种面板的 code
    public static final String[] lockCodes = new String[]{
            "ms", "zigbeems", "znms", "bxx", "gyms", "bzms", "jtmsbh", "jtmspro", "dgns", "smartms_pro", "hotelms", "ms_category",
    };

    // 单品
    public static final String[] productCodes = new String[]{
            "kt", "bx", "xy", "rs", "kj", "js", "qn", "yt", "fs", "ks", "cs", "jsq", "bh", "cn", "dr",
            "df", "rq", "kx","wb", "djj", "mb", "mc", "sd", "sz", "wk", "cl", "zigbeecm", "ldb", "zigbeewkq",
            "mzj", "lyj", "tzc1", "hxd", "pbj", "ccj", "kqzg", "tzc", "ktkzq", "yg", "kfj", "tnq", "smd",
            "zhangsantest", "srp", "yyj", "cwwsq", "xdg", "kqhz", "xfj", "lzdj", "tracker", "mt", "lyz", "smnk",
            "yb", "xxj", "mwd", "dnz", "sb", "ys", "amy", "xyj", "znc", "llj", "zzj", "xwj", "xd", "dcl", "dcx",
            "zx", "sf", "sdsp", "cbj", "cwysj", "nnq", "ipccwwsq", "ntq", "yyy", "cwtswsq", "cwwqfsq",
            "qxz", "cwmw", "yec", "zbj", "sdjg", "hsq", "bqlj", "msp", "gcj", "jcz", "pb", "ljt", "fsj",
            "yejhtz", "swtz", "zpbj", "yug", "gyj", "ccjqr", "zyp", "jmy", "znzt", "znhsb", "znnz", "bsy", "xg", "znrb",
            "xgmjq", "xcq", "jg", "wkf", "ggj", "kqzgg", "txj", "ywhjj", "xnq", "szjqr", "yexdg", "mjj", "dbl", "ysh",
            "snj", "szj", "tynrs", "bgl", "cfc", "ysj", "yinsj", "yyc", "xcj", "cyljclq", "szpc", "bzyd", "Rice cabinet",
            "mg", "dcq", "liliao", "dyj", "ygwsq", "sjz", "ttm", "dg", "zndsj", "lifting table",
            "jbamy", "etaqzy", "test1", "yyh", "ygsb"
    };


    /**
     * For example, isCamera("doorbell") is true, but isCamera("Doorbell") is false because
     * matching is exact.
     */
    public static boolean isCamera(String code) {
        return containsCode(code, cameraCodes);
    }

    public static boolean isSensor(String code) {
        return containsCode(code, sensorCodes);
    }

    public static boolean isLight(String code) {
        return containsCode(code, lightCodes);
    }

    public static boolean isSwitch(String code) {
        return containsCode(code, switchCodes);
    }

    public static boolean isLock(String code) {
        return containsCode(code, lockCodes);
    }

    /**
     * Only whole entries match, so a code with a space, such as "lifting table", must be passed
     * exactly as written.
     */
    public static boolean isProduct(String code) {
        return containsCode(code, productCodes);
    }

    /**
     * Walks the table in order with TextUtils.equals and returns at the first equal entry. A null
     * or empty table yields false.
     */
    private static boolean containsCode(String target, String[] codes) {
        // A null or empty code is rejected before the loop, so isLight("") and isLight(null) both
        // return false.
        if (TextUtils.isEmpty(target) || codes == null || codes.length == 0) return false;
        for (String code : codes) {
            // TextUtils.equals treats two nulls as equal, but target is known non-empty here, so a
            // null table entry can never match.
            if (TextUtils.equals(code, target)) {
                return true;
            }
        }
        return false;
    }
}
