// Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragment (not served by any
// repository here): a framework fragment that shows one preference fragment at a time in its own
// container, built on androidx.preference.
package androidx.leanback.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

@SuppressWarnings("deprecation")
public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragment.OnPreferenceStartScreenCallback {

    private static final int CONTAINER_ID = 0x7f0c0fff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back returns from a nested screen first, as leanback's settings root view does
        FrameLayout frame = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && getChildFragmentManager().getBackStackEntryCount() > 0) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        getChildFragmentManager().popBackStack();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    public abstract void onPreferenceStartInitialScreen();

    /**
     * Shows the fragment; a later one goes on the back stack so that Back returns.
     */
    public void startPreferenceFragment(Fragment fragment) {
        boolean first = getChildFragmentManager().findFragmentById(CONTAINER_ID) == null;
        android.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, fragment);
        if (!first) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public abstract boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref);

    @Override
    public abstract boolean onPreferenceStartScreen(PreferenceFragment caller, PreferenceScreen pref);
}
