/*
 * Drives the home screen's launch-time work. processIntent reads the activity's current intent and
 * opens the panel of the device or group named in its extras, through the panel caller service
 * found by ServiceLocator. The constructor queues a delayed message on the base presenter's
 * mHandler, and handleMessage turns that message into an icon-font update request. onDestroy
 * clears the message and also calls the icon-font service's own onDestroy. openExpirePage asks the
 * splash service about expiry and starts ExpireActivity. Each service is looked up only when it is
 * needed, and its step is skipped when the lookup returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.loginapi.SplashService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.hometab.activity.ExpireActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Home-screen presenter: opens a device or group panel from launch intent extras and schedules an
 * icon-font refresh.
 */
public class FamilyHomePresenter extends BasePresenter {
    /**
     * Kept as an Activity rather than a plain context because it supplies the launch intent,
     * starts the panels and ExpireActivity, and gives the base context for the icon-font request.
     */
    protected Activity activity;
    /**
     * The what code of the delayed message: handleMessage matches on it and onDestroy removes by
     * it, so both must use this same constant.
     */
    private static final int ICONFONT_UPDATE_MSG = 9879;

    public FamilyHomePresenter(Activity activity) {
        super(activity);
        this.activity = activity;
        // The icon-font update fires 10 s after creation; onDestroy removes the pending message so
        // it never runs after teardown.
        mHandler.sendEmptyMessageDelayed(ICONFONT_UPDATE_MSG, 10 * 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, including this one, still goes to the base handler.
        if (msg.what == ICONFONT_UPDATE_MSG) {
            // Looked up when the message fires, not cached. If no service is registered by then,
            // the update is skipped and nothing retries it.
            AbsIconFontService absIconFontService = (AbsIconFontService) ServiceLocator.getInstance()
                    .getService(AbsIconFontService.class.getName());
            if (absIconFontService != null) {
                absIconFontService.requestIconFontUpdate(activity.getBaseContext());
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * Reads whatever intent the activity holds at call time, so after the activity calls setIntent
     * with a new intent, the new one is what gets handled.
     */
    public void processIntent() {
        Intent intent = activity.getIntent();
        handleIntent(intent);
    }

    /**
     * "devId" wins: when both extras are present, only the device panel opens. Each extra is
     * removed once read, so a repeated processIntent on the same intent does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Looked up once, before either branch. When it is missing, the id is still read and its
        // extra removed, but no panel opens.
        AbsPanelCallerService service = (AbsPanelCallerService) ServiceLocator.getInstance()
                .getService(AbsPanelCallerService.class.getName());
        if (intent.hasExtra("devId")) {
            String devId = null;
            try {
                devId = intent.getStringExtra("devId");
                intent.removeExtra("devId");
            } catch (Throwable e) {
                Logger.log("HomePresenter","get device id",e);
                return;
            }
            // An unknown id gives whatever the data instance returns, and it is passed to goPanel
            // unchanged.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (service != null) {
                service.goPanel(activity, deviceBean);
            }
            return;
        }
        if (intent.hasExtra("groupId")) {
            long groupId = 0;
            try {
                String groupIdStr = intent.getStringExtra("groupId");
                // "groupId" arrives as a string; a missing or non-numeric value makes parseLong
                // throw, which is logged and returns with the extra left in place.
                groupId = Long.parseLong(groupIdStr);
                intent.removeExtra("groupId");
            } catch (Throwable e) {
                Logger.log("HomePresenter","get group id",e);
                return;
            }
            // As with devices, the bean is passed on unchecked, so an id the data instance does
            // not know still reaches goPanel.
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            boolean isAdmin = false;
            // The admin flag comes from the current home, not from the group. For example, a
            // current home 42 whose bean says admin gives isAdmin true for any groupId.
            AbsFamilyService absFamilyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
            long homeId = 0L;
            if (absFamilyService != null) {
                homeId = absFamilyService.getCurrentHomeId();
            }
            // isAdmin stays false without a family service, with home id 0, or when no home bean
            // exists.
            if (homeId != 0L && TuyaHomeSdk.getDataInstance().getHomeBean(homeId) != null) {
                isAdmin = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).isAdmin();
            }
            if (service != null) {
                service.goPanel(activity, groupBean, isAdmin);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(ICONFONT_UPDATE_MSG);
        // The icon-font service is looked up again here and told to tear down, whether or not the
        // delayed update ever fired.
        AbsIconFontService absIconFontService = (AbsIconFontService) ServiceLocator.getInstance()
                .getService(AbsIconFontService.class.getName());
        if (absIconFontService != null) {
            absIconFontService.onDestroy();
        }

    }


    /**
     * Opens ExpireActivity only when the splash service exists and reports expiry.
     */
    public void openExpirePage() {
        // Found through AppContextProvider's locator, unlike the other services here, which come
        // from ServiceLocator.getInstance().
        SplashService splashService = (SplashService) AppContextProvider.getServiceLocator().getService(SplashService.class.getName());
        if (null != splashService && splashService.isExpire()) {
            // Started on top of the current activity; this screen is not finished, so it stays on
            // the back stack.
            Intent intent = new Intent(activity, ExpireActivity.class);
            activity.startActivity(intent);
        }

    }
}
