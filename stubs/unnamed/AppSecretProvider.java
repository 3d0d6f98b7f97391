// Stand-in for the maker's app signing secret: the manifest's meta-data "TUYA_SMART_SECRET" if the
// build sets one, else empty (no key is invented).
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppSecretProvider {

    public static String getSecretKey() {
        try {
            ApplicationInfo info = AppContextProvider.getApplication().getPackageManager()
                    .getApplicationInfo(AppContextProvider.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            String secret = info.metaData == null ? null : info.metaData.getString("TUYA_SMART_SECRET");
            return secret == null ? "" : secret;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
