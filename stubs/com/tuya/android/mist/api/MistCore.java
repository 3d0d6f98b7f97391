// Stand-in for the maker's Mist template engine: keeps the config it was started with.
package com.tuya.android.mist.api;

import unnamed.MistConfig;

public class MistCore {
    private static final MistCore INSTANCE = new MistCore();
    private MistConfig config;

    public static MistCore getInstance() {
        return INSTANCE;
    }

    public void init(MistConfig mistConfig) {
        config = mistConfig;
    }

    public boolean isInitialized() {
        return config != null;
    }
}
