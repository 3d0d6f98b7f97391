package com.tuyasmart.stencil.app;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * UI flags of the app.
 */
public class AppUiSdkConfig {
    private static boolean finishCallerOnHome = false;
    private static FragmentViewInjector fragmentViewInjector;

    /**
     * Whether the page that opens the home closes itself.
     */
    public static boolean b() {
        return finishCallerOnHome;
    }

    /**
     * The hook that hears the lifecycle of every app fragment, or null.
     */
    public static FragmentViewInjector c() {
        return fragmentViewInjector;
    }

    /**
     * Lifecycle hooks of the app's fragments: a onResume, b onPause, c onDestroyView, d onDestroy,
     * e onDetach, a(Context, Fragment) onAttach, a(Fragment, View, Toolbar, int) onViewCreated.
     */
    public interface FragmentViewInjector {
        void a(Fragment fragment);

        void b(Fragment fragment);

        void c(Fragment fragment);

        void d(Fragment fragment);

        void e(Fragment fragment);

        void a(Context context, Fragment fragment);

        void a(Fragment fragment, View view, Toolbar toolbar, int titleColor);
    }
}
