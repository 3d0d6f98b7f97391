/*
 * Sets up a row adapter on the given HomeListFragment, turns card clicks into a device control
 * screen, a switch toggle or a listener callback, and pushes row lists into the adapter. Item
 * lists go through showItems to a HomeDataModel that receives this presenter. setActivity must run
 * before showItems or any click, and setActionListener before clicks that reach the listener,
 * because both fields are used without null checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.activity.DeviceControllerActivity;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.Serializable;
import java.util.List;

public class HomeRowPresenter extends BasePresenter {
    private HomeListFragment rowsFragment;
    private ArrayObjectAdapter rowAdapter;
    private Activity activity;
    /**
     * Created in setActivity and null until then.
     */
    private HomeDataModel itemsBinder;
    private AbsFamilyService familyService;
    private HomePresenter actionListener;


    public HomeRowPresenter(HomeListFragment rowsFragment) {
        super();
        this.rowsFragment = rowsFragment;
        setupRows();
    }

    private void setupRows() {
        familyService = (AbsFamilyService) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        // RowPresenterSelector picks the presenter for each row; the fragment shows whatever
        // updateRows puts into this adapter.
        rowAdapter = new ArrayObjectAdapter(new RowPresenterSelector());
        rowsFragment.setAdapter(rowAdapter);

        // Offline items stop with a toast. Only DeviceCardBean items continue, and only while a
        // network is available.
        rowsFragment.setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Every clicked item must be a CardItem whose payload is a HomeItemUIBean.
                HomeItemUIBean uiBean = (HomeItemUIBean) ((CardItem) item).getPayload();
                if (!uiBean.isOnline()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.equipment_offline));
                    return;
                }

                if (item instanceof DeviceCardBean) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtil.showToast(activity, activity.getString(R.string.homepage_net_error));
                        return;
                    }

                    // Resolves the ui bean to its SDK DeviceBean or GroupBean; anything else ends
                    // with a not-supported toast.
                    Object bean = FamilyHomeDataManager.getInstance().getDeviceOrGroupBean(uiBean);

                    if (bean instanceof DeviceBean) {
                        DeviceBean deviceBean = (DeviceBean)bean;
                        // Devices in the special categories skip the control screen and go
                        // straight to the action listener.
                        if (isSpecialCategory(deviceBean.devId)) {
                            actionListener.onItemClick(uiBean);
                            return;
                        }

                        // Items with a DP ui list open DeviceControllerActivity; the extras devId,
                        // uiBeanId and uiBeanList are what DeviceControllerPresenter reads to
                        // build its pages and watch the device.
                        if (uiBean.getDeviceUiBeanList() != null && uiBean.getDeviceUiBeanList().size() != 0) {
                            Intent intent = new Intent(activity, DeviceControllerActivity.class);
                            intent.putExtra("url", uiBean.getIconUrl());
                            intent.putExtra("name", uiBean.getTitle());
                            intent.putExtra("devId", deviceBean.getDevId());
                            intent.putExtra("uiBeanId", uiBean.getId());
                            intent.putExtra("uiBeanList", (Serializable)uiBean.getDeviceUiBeanList());
                            activity.startActivity(intent);
                        } else {
                            // Without a DP list, an item whose switch status is 0 or that has a
                            // monitor bean is unsupported; otherwise the click toggles the switch
                            // through the listener.
                            if (uiBean.getSwitchStatus() == 0 || uiBean.getMonitorUIBean() != null) {
                                ToastUtil.showToastById(activity, R.string.panelcaller_device_not_supported);
                                return;
                            }

                            actionListener.onSwitchClick(uiBean);
                        }
                    } else if (bean instanceof GroupBean) {
                        if (uiBean.getDeviceUiBeanList() != null && uiBean.getDeviceUiBeanList().size() != 0) {
                            Intent intent = new Intent(activity, DeviceControllerActivity.class);
                            intent.putExtra("url", uiBean.getIconUrl());
                            intent.putExtra("name", uiBean.getTitle());
                            intent.putExtra("uiBeanId", uiBean.getId());
                            // Groups pass gid instead of devId, so the controller watches a group.
                            intent.putExtra("gid", ((GroupBean) bean).getId());
                            intent.putExtra("uiBeanList", (Serializable)uiBean.getDeviceUiBeanList());
                            activity.startActivity(intent);
                        } else {
                            if (uiBean.getSwitchStatus() == 0 || uiBean.getMonitorUIBean() != null) {
                                ToastUtil.showToastById(activity, R.string.panelcaller_device_not_supported);
                                return;
                            }

                            actionListener.onSwitchClick(uiBean);
                        }
                    } else {
                        ToastUtil.showToastById(activity, R.string.panelcaller_device_not_supported);
                    }
                }
            }
        });
    }

    /**
     * True only when the SDK has a DeviceBean for this id with a product category of exactly "sp"
     * or "znmj"; any missing level yields false.
     */
    public boolean isSpecialCategory(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null && deviceBean.getProductBean() != null && deviceBean.getProductBean().getCategory() != null) {
            return deviceBean.getProductBean().getCategory().equals("sp") || deviceBean.getProductBean().getCategory().equals("znmj");
        }
        return false;
    }


    /**
     * An empty list clears the adapter, and an empty adapter receives all rows at index 0.
     * Otherwise rows are merged with a callback whose areContentsTheSame matches rows only when
     * they are the same object and whose areItemsTheSame always returns true.
     */
    public void updateRows(List<CardRow> rows) {
        if (rows.size() == 0) {
            rowAdapter.clear();
        } else if (rowAdapter.size() == 0) {
            rowAdapter.addAll(0, rows);
        } else {
            rowAdapter.setItems(rows, new DiffCallback() {
                @Override
                public boolean areContentsTheSame(Object oldItem, Object newItem) {
                    return oldItem == newItem;
                }

                @Override
                public boolean areItemsTheSame(Object oldItem, Object newItem) {
                    return true;
                }
            });
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // Rebuilt on each call and bound to the new activity and this presenter.
        itemsBinder = new HomeDataModel(activity, this);
    }

    public void setActionListener(HomePresenter listener) {
        this.actionListener = listener;
    }

    public void showEmptyState() {
        // Clears all rows before showing the empty-list toast; needs setActivity first.
        rowAdapter.clear();
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.homepage_empty_device_list));
    }

    public void showItems(List<HomeItemUIBean> cards) {
        // Requires setActivity to have created itemsBinder; items are classified before sections
        // are updated.
        itemsBinder.classifyItems(cards);
        itemsBinder.updateSections();
    }

}
