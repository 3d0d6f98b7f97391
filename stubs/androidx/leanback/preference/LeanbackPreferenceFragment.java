// Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragment (not served by
// any repository here): androidx.preference's framework-fragment PreferenceFragment whose
// navigation callbacks go to the LeanbackSettingsFragment that holds it.
package androidx.leanback.preference;

import android.app.Fragment;

import androidx.preference.PreferenceFragment;

/**
 * The library's LeanbackPreferenceFragment also inflates a leanback layout that shows the screen's
 * title; this stub adds only the callback lookup and keeps PreferenceFragment's own view.
 */
@SuppressWarnings("deprecation")
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
