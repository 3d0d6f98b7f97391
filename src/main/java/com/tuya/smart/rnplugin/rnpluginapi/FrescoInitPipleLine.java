/*
 * Startup task that initializes the Fresco image pipeline with the application context when it
 * runs.
 */
package com.tuya.smart.rnplugin.rnpluginapi;

import com.facebook.drawee.backends.pipeline.Fresco;

import unnamed.AppContextProvider;
import unnamed.InitTask;

public class FrescoInitPipleLine extends InitTask {

    @Override
    public void run() {
        Fresco.initialize(AppContextProvider.getApplication().getApplicationContext());
    }
}
