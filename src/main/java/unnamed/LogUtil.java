package unnamed;

import com.tuya.smart.android.common.utils.L;

public class LogUtil {

    public static void log(String tag, String msg) {
        L.d(tag, msg);
    }
}
