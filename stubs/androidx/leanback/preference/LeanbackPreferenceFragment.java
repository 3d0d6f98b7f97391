// Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragment (not served by
// any repository here): androidx.preference's framework-fragment PreferenceFragment.
package androidx.leanback.preference;

import androidx.preference.PreferenceFragment;

@SuppressWarnings("deprecation")
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {
}
