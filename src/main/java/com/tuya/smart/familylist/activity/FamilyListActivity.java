/*
 * Shows a panel sized from the screen, at 75% of its height and 52% of its width, and lists the
 * family items the caller passed under the "items" extra by handing that list to a
 * FamilySelectFragment placed in fl_content. Each lifecycle callback reports the activity to
 * ActivityUtils. One private helper posts a FamilySelectedEvent on the SDK event bus. Another
 * looks up AbsFamilyBusinessService and shows its invite dialog for an item, but only when that
 * service is registered.
 */
package com.tuya.smart.familylist.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.familylist.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.DensityUtil;
import unnamed.FamilyAdapter;
import unnamed.FamilyItem;
import unnamed.FamilySelectFragment;
import unnamed.FamilySelectedEvent;
import unnamed.ServiceLocator;

public class FamilyListActivity extends FragmentActivity {
    public static final String ACTIVITY_FAMILY_MANAGE = "family_manage";//家庭管理
    private FamilyAdapter mAdapter;
    private List<FamilyItem> familyItems = new ArrayList<>();
    private LinearLayout llContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_dialog_family_shift);
        initView();
        ActivityUtils.trackCreate(this);
    }

    private void initView(){
        llContext=findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = llContext.getLayoutParams();
        // The double result is truncated by the int cast. For example, a 1080-pixel screen height
        // gives 810 and a 1920-pixel width gives 998 (998.4).
        layoutParams.height= (int) (DensityUtil.getScreenHeight(this)*0.75);
        layoutParams.width= (int) (DensityUtil.getScreenWidth(this)*0.52);
        llContext.setLayoutParams(layoutParams);
        // getExtras() is dereferenced without a check, so the starting intent must carry extras.
        // The cast is unchecked, so the list holds whatever the caller stored.
        familyItems = (List<FamilyItem>) getIntent().getExtras().get("items");
        FamilySelectFragment fragment = new FamilySelectFragment();
        Bundle bundle = new Bundle();
        // The list object must itself be Serializable; an ArrayList is, while another List type
        // would fail this cast.
        bundle.putSerializable("items", (Serializable) familyItems);
        fragment.setArguments(bundle);
        // commit() is asynchronous, so the fragment is attached when the transaction runs, after
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content,fragment).commit();
    }

    private void showInvitationDialog(FamilyItem info) {
        // The lookup is by class name; when nothing is registered it returns null and no dialog is
        // shown.
        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
        if (absFamilyBusinessService != null) {
            absFamilyBusinessService.showInviteDialog(this, info.getId(),info.getName(),null);
        }
    }


    @Override
    public void onStart() {
        ActivityUtils.trackStart(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityUtils.trackStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mAdapter = null;
        L.d("UPDATE_S","onDestroy....");
        ActivityUtils.trackDestroy(this);
        super.onDestroy();
    }

    private void updateIndex(FamilyItem firstItem) {
        TuyaSmartSdk.getEventBus().post(new FamilySelectedEvent(firstItem));
    }
}
