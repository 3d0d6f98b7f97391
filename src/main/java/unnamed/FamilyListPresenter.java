/*
 * Connects the family-list view to FamilyListModel, which receives this presenter's handler and
 * reports back through handleMessage. Selection events from the event bus go to the model's
 * switchFamily. The presenter registers on the event bus when built, so onDestroy must run to
 * unregister it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.familylist.model.IHomeFuncModel;
import com.tuya.smart.familylist.model.ShiftFamillyEvent;
import com.tuya.smart.familylist.view.IHomeFuncView;

/**
 * Presenter for the family list.
 */

public class FamilyListPresenter extends BasePresenter implements ShiftFamillyEvent {

    private IHomeFuncModel model;
    private IHomeFuncView view;

    public FamilyListPresenter(Context context, IHomeFuncView homeFuncView) {
        super(context);
        this.view = homeFuncView;
        this.model = new FamilyListModel(context, mHandler);
        TuyaSmartSdk.getEventBus().register(this);
    }

    public void loadFamilies() {
        this.model.loadHomes();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 10100, and the 10101 sent after switchFamily, are consumed with no action, so a
            // selection change does not redraw the list here.
            case 10100:
                break;
            case 10101:
                break;
            // Sent by the model after each successful refresh; the list passed is the model's live
            // list.
            case 10102:
                view.showFamilyList(this.model.getFamilies());
                view.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) this.model).onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(FamilySelectedEvent event) {
        this.model.switchFamily(event.getFamily());
    }
}
