/*
 * Loads the user's homes through the home SDK and keeps them as FamilyItems, each with a selection
 * flag. On a successful query, updateFamilies rebuilds the list, marks the current home, posts a
 * FamilyListEvent and sends 10102 on the handler given at construction. switchFamily moves the
 * selection and informs the family service.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.model.IHomeFuncModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fun Model implement.
 */

public class FamilyListModel extends BaseModel implements IHomeFuncModel {
    private AbsFamilyService familyService;
    private List<FamilyItem> families;

    public FamilyListModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.families = new ArrayList<>();
        // The family service may be absent, and every use below checks for null.
        this.familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
    }

    @Override
    public void loadHomes() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                updateFamilies(homeBeans);
            }

            // Errors are dropped and no message is sent, so the presenter gets no list and no
            // hideLoading call for that request.
            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public List<FamilyItem> getFamilies() {
        return this.families;
    }

    @Override
    public boolean switchFamily(FamilyItem family) {
        boolean success = false;
        // Matching uses FamilyItem.equals. If the requested family is already selected, the loop
        // breaks, leaving later items unchanged and returning false. Otherwise it is selected,
        // every non-matching item visited is cleared, and true is returned.
        for (FamilyItem f : this.families) {
            if (family.equals(f)) {
                if (f.isSelected()) {
                    break;
                } else {
                    f.setSelected(true);
                    if (familyService != null) {
                        familyService.shiftCurrentFamily(f.getId(), f.getName());
                    }
                    success = true;
                }
            } else {
                if (f instanceof FamilyItem) {
                    f.setSelected(false);
                }
            }
        }
        // Sent whether or not the selection changed.
        mHandler.sendEmptyMessage(10101);
        return success;
    }

    private void updateFamilies(List<HomeBean> homeBeans) {
        List<FamilyItem> families = new ArrayList<>();
        // Without a family service the current id is 0, so an item is selected only if a home has
        // id 0. Example: with current home 42 and homes 7 and 42, only the second is marked.
        long selected = familyService != null ? familyService.getCurrentHomeId() : 0;
        for (HomeBean bean : homeBeans) {
            FamilyItem family = new FamilyItem();
            family.setName(bean.getName());
            family.setId(bean.getHomeId());
            // The list fragment treats home status 1 as an invitation still waiting to be accepted.
            family.setHomeStatus(bean.getHomeStatus());
            family.setDescription(bean.getInviteName());
            if (selected == bean.getHomeId()) {
                family.setSelected(true);
            } else {
                family.setSelected(false);
            }
            families.add(family);
        }
        // Clearing and refilling in place keeps the list returned by getFamilies, and the one
        // carried by earlier events, pointing at the current data.
        this.families.clear();
        this.families.addAll(families);
        //send update event
        TuyaSmartSdk.getEventBus().post(new FamilyListEvent(this.families));
        mHandler.sendEmptyMessage(10102);
    }

    @Override
    public void onDestroy() {
    }
}
