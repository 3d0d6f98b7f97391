/*
 * Adds one handler message, 9092, on top of the home presenter. It asks for coarse location
 * permission through the inherited permission helper, using request code 222, which
 * HomePresenter.onRequestPermissionsResult checks. It skips the request once the stored flag that
 * a denied result sets is true. Every other message goes to the parent handler.
 */
package unnamed;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.homepage.presenter.IClientListPresenter;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.MyDeviceUpdateEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;

public class BleLocatePresenter extends HomePresenter implements NetWorkStatusEvent, HomepageServiceListener, IClientListPresenter,
        GroupDeviceJumpEvent, MyDeviceUpdateEvent, OpenDevControlPanelEvent, PersonalInfoEvent {

    /**
     * Target of the permission check. The fragment's activity goes to the parent constructor,
     * which calls getBaseContext() on it, so frag must already be attached to an activity when
     * this is built.
     */
    private Fragment fragment;

    public BleLocatePresenter(Fragment frag, IHomeListView listView) {
        super(frag.getActivity(), listView);
        fragment = frag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // request the location permission needed for BLE scanning
            case 9092: {
                boolean choose = PreferenceUtils.getBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE");
                if (!choose) {
                    permissionUtils.checkPermission(fragment, "android.permission.ACCESS_COARSE_LOCATION",
                            222);
                }
                // 9092 counts as handled even when no request is made, so the parent handler never
                // sees it.
                return true;
            }
            default: {
                return super.handleMessage(msg);
            }
        }
    }

}
