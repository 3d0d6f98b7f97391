// Stand-in for the maker's litho Mist engine: keeps its config and context.
package com.tuya.smart.litho.mist.api;

import android.content.Context;

import com.tuya.smart.litho.mist.config.DemoConfig;

public class MistCore {
    private static final MistCore INSTANCE = new MistCore();
    private DemoConfig config;
    private Context context;

    public static MistCore getInstance() {
        return INSTANCE;
    }

    public void init(DemoConfig demoConfig, Context ctx) {
        config = demoConfig;
        context = ctx.getApplicationContext();
    }

    public boolean isInitialized() {
        return config != null && config.isCreated();
    }
}
