package unnamed;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * The control-card list of the device-control screen (its cards come with the device-control
 * work); until then it takes no keys.
 */
public class ContentListView extends Fragment {

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
