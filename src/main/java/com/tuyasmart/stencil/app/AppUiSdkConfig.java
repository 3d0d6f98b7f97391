/*
 * Holds app-wide UI switches as static state read through static getters. This class only reads
 * the fields. finishCallerOnHome starts false and fragmentViewInjector starts null, and nothing
 * here assigns either one. The nested interface lists the fragment lifecycle points a hook would
 * receive.
 */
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
    /**
     * Not assigned anywhere in this class, so getFragmentViewInjector can return null. Callers
     * must check before calling the hook.
     */
    private static FragmentViewInjector fragmentViewInjector;

    /**
     * Whether the page that opens the home closes itself.
     */
    public static boolean isFinishCallerOnHome() {
        return finishCallerOnHome;
    }

    /**
     * The hook that hears the lifecycle of every app fragment, or null.
     */
    public static FragmentViewInjector getFragmentViewInjector() {
        return fragmentViewInjector;
    }

    /**
     * Lifecycle hooks of the app's fragments, one per fragment callback.
     */
    public interface FragmentViewInjector {
        void onResume(Fragment fragment);

        void onPause(Fragment fragment);

        void onDestroyView(Fragment fragment);

        void onDestroy(Fragment fragment);

        void onDetach(Fragment fragment);

        void onAttach(Context context, Fragment fragment);

        void onViewCreated(Fragment fragment, View view, Toolbar toolbar, int titleColor);
    }
}
