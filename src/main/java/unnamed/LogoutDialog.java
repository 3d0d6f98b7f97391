/*
 * show asks the PersonalCenterController presenter to update, and the presenter answers through
 * updateView with the user. This class turns that answer into an intent for PersonalLogoutActivity
 * carrying the avatar and nickname. Toasts requested by the presenter go through ToastUtil with
 * the stored context. The owner must call onDestroy to release the presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.apartment.personal.activity.PersonalLogoutActivity;
import com.tuya.apartment.personal.controller.PersonalCenterController;
import com.tuya.smart.android.user.bean.User;

/**
 * The log-out screen: shows the signed-in user (PersonalLogoutActivity); its button's
 * LogoutRequestEvent reaches this dialog's presenter, which logs out.
 */
public class LogoutDialog implements PersonalCenterController.View {
    private final Context context;
    private final Activity activity;
    private final PersonalCenterController.Presenter presenter;

    public LogoutDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Built once per instance with this class as its view, so show can be called again and
        // each update answers here.
        presenter = new PersonalCenterController.Presenter(this, context);
    }

    public void show() {
        presenter.update();
    }

    @Override
    public void updateView(User user) {
        // Each updateView call starts the logout screen again, on top of the given activity.
        Intent intent = new Intent(activity, PersonalLogoutActivity.class);
        // never null: the screen parses the avatar address
        intent.putExtra("headPic", user == null || user.getHeadPic() == null ? "" : user.getHeadPic());
        intent.putExtra("userName", user == null ? "" : user.getNickName());
        activity.startActivity(intent);
    }

    @Override
    public void showToast(String tip) {
        ToastUtil.showToast(context, tip);
    }

    /**
     * Takes the presenter off the bus.
     */
    public void onDestroy() {
        presenter.onDestroy();
    }
}
