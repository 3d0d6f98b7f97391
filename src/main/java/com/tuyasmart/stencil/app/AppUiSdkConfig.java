package com.tuyasmart.stencil.app;

/**
 * UI flags of the app.
 */
public class AppUiSdkConfig {
    private static boolean finishCallerOnHome = false;

    /**
     * Whether the page that opens the home closes itself.
     */
    public static boolean b() {
        return finishCallerOnHome;
    }
}
