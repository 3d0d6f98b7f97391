/*
 * Service contract for choosing the cloud environment in debug builds: the current environment,
 * its API address provider and a text tag.
 */
package com.tuyasmart.stencil.debug;

import android.content.Context;

import com.tuya.smart.android.base.provider.ApiUrlProvider;

import unnamed.BaseService;
import unnamed.EnvConfig;

/**
 * Debug switcher of the cloud environment.
 */
public abstract class AbstractDebugConfigService extends BaseService {

    public abstract EnvConfig.Env getEnv();

    public abstract ApiUrlProvider getApiUrlProvider(Context context);

    public abstract String getEnvTag();
}
