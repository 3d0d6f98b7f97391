/*
 * Answers the network layer's home-SDK config queries by reading string, boolean and integer
 * values from the "stencil:sdkconfig" config path. The caller's default is passed through to each
 * typed lookup. The initializer installs it only when its config is in debug mode.
 */
package unnamed;

import com.tuya.smart.android.network.api.IHomeSdkConfig;
import com.tuya.smart.android.tangram.api.TuyaConfig;

public class StencilHomeSdkConfig implements IHomeSdkConfig {

    @Override
    public String valueString(String key, String defaultValue) {
        return TuyaConfig.path("stencil:sdkconfig").valueString(key, defaultValue);
    }

    @Override
    public boolean valueBoolean(String key, boolean defaultValue) {
        return TuyaConfig.path("stencil:sdkconfig").valueBoolean(key, defaultValue);
    }

    @Override
    public int valueInteger(String key, int defaultValue) {
        return TuyaConfig.path("stencil:sdkconfig").valueInt(key, defaultValue);
    }
}
