/*
 * Implements the home page's navigation callbacks by writing one info log line per target, naming
 * the calling activity. Only showNotice has a visible effect: it shows the notice content as a
 * short toast.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.homepage.bean.NoticeMsgBean;
import com.tuya.smart.homepage.presenter.IRouterPresenter;

/**
 * Home page navigation: the TV app has no pages for these targets, so each is logged.
 */
public class RouterPresenterImpl implements IRouterPresenter {
    private static final String TAG = "RouterPresenter";
    /**
     * Supplies the class name in logs and the toast's context, and is held for the presenter's
     * lifetime.
     */
    private final Activity activity;

    public RouterPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    private void log(String target) {
        // getLocalClassName gives the activity's class name relative to the app package.
        Logger.i(TAG, "no page for " + target + " from " + activity.getLocalClassName());
    }

    @Override
    public void openAddHome() {
        log("add home");
    }

    @Override
    public void onFamilyAdded(boolean isNew) {
        // isNew chooses between "created" and "joined" in the log text.
        log("family " + (isNew ? "created" : "joined"));
    }

    @Override
    public void syncHome(long homeId) {
        // Example: homeId 12 logs "no page for home 12 from " followed by the activity name.
        log("home " + homeId);
    }

    @Override
    public void showNotice(NoticeMsgBean notice) {
        // A null notice shows nothing; the content is shown as it is.
        if (notice != null) {
            ToastUtil.showToast(activity, notice.getContent());
        }
    }

    @Override
    public void openManage() {
        log("manage");
    }

    @Override
    public void openAddDevice(long homeId) {
        log("add device");
    }

    @Override
    public void openRoomSort() {
        log("room sort");
    }

    @Override
    public void openAddRoom() {
        log("add room");
    }

    @Override
    public void openHomeSetting() {
        log("home setting");
    }

    @Override
    public void openHomeManage() {
        log("home manage");
    }
}
