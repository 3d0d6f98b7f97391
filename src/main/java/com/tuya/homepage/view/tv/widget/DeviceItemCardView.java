/*
 * A focusable leanback card that inflates a device row layout and, through updateUi, fills it from
 * a DeviceCardBean whose payload is a HomeItemUIBean: icon, name, room plus subtitle, a switch
 * indicator and sensor status. Offline devices are drawn at 0.4 alpha with the offline text color,
 * while online ones use full alpha and the online color.
 */
package com.tuya.homepage.view.tv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.homepage.view.tv.R;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.classic.widget.SensorStatusView;

import unnamed.CardItem;
import unnamed.DeviceCardBean;
import unnamed.DrawableUtils;

public class DeviceItemCardView extends BaseCardView {

    private static final String TAG = "DeviceItemCardView";
    private SimpleDraweeView devIconView;
    private TextView devNameView;
    private TextView devStatusView;
    private SensorStatusView mSensorStatus;
    private ImageView switchIcon;
    private View rootView;
    
    public DeviceItemCardView(Context context) {
        super(context);
        // Inflates into this card itself so the lookups in initViews can find the row's children,
        // which means initViews must run after this line.
        LayoutInflater.from(context).inflate(R.layout.homepage_tv_dev_row, this);
        initViews();
        // Makes the card focusable so it can take focus during key navigation.
        setFocusable(true);
    }

    private void initViews() {
        devIconView = findViewById(R.id.iv_dev_icon);
        devNameView = findViewById(R.id.tv_dev_name);
        devStatusView = findViewById(R.id.tv_dev_status);
        // The sensor status view id comes from a different module's R class than the other views
        // here.
        mSensorStatus = findViewById(com.tuya.smart.homepage.view.classic.R.id.sensor_dev_status);
        switchIcon = findViewById(R.id.switch_icon);
        rootView = findViewById(R.id.rl_root_view);
    }

    /**
     * Returns without changes for any CardItem that is not a DeviceCardBean, and casts the payload
     * to HomeItemUIBean without a check.
     */
    public void updateUi(CardItem data) {
        if (!(data instanceof DeviceCardBean)) {
            return;
        }

        final DeviceCardBean devData = (DeviceCardBean)data;
        HomeItemUIBean itemUIBean = (HomeItemUIBean) devData.getPayload();
        devIconView.setImageURI(data.getLink());
        devNameView.setText(data.getTitle());
        if(itemUIBean.isOnline()) {
            devNameView.setTextColor(getContext().getResources().getColor(R.color.tv_dev_card_online_text_color));
        } else {
            devNameView.setTextColor(getContext().getResources().getColor(R.color.tv_dev_card_offline_text_color));
        }

        if(itemUIBean.isOnline()) {
            rootView.setAlpha(1f);
        } else {
            rootView.setAlpha(0.4f);
        }


        // For example, room "Kitchen" with subtitle "On" shows "Kitchen | On", and an empty room
        // shows only "On".
        if(TextUtils.isEmpty(itemUIBean.getRoomBelong())) {
            devStatusView.setText(data.getSubtitle());
        } else {
            devStatusView.setText(itemUIBean.getRoomBelong()  +" | "+data.getSubtitle());
        }
        if (itemUIBean.isOnline()) {
            devNameView.setTextColor(getContext().getResources().getColor(R.color.tv_dev_card_online_text_color));
        } else {
            devNameView.setTextColor(getContext().getResources().getColor(R.color.tv_dev_card_offline_text_color));
        }

        // Shown only when the device is online, flagged to show a switch, and has a null or empty
        // device UI list.
        switchIcon.setVisibility(itemUIBean.isOnline()
                && devData.getShowSwitch()
                && (itemUIBean.getDeviceUiBeanList() == null || itemUIBean.getDeviceUiBeanList().size() == 0)
                ? VISIBLE : GONE);
        // A switch status of 1 selects the on drawable, and any other value selects off.
        switchIcon.setImageDrawable(DrawableUtils.getDrawable(getContext(), devData.getSwitchStatus() == 1 ? R.drawable.homepage_tv_switch_on : R.drawable.homepage_tv_switch_off));

        // The sensor view gets the monitor, sensor list, switch status and online state from the
        // same payload.
        mSensorStatus.setSensorData(itemUIBean.getMonitorUIBean(), itemUIBean.getSensorUIBeanList(), itemUIBean.getSwitchStatus(), itemUIBean.isOnline());

    }

}
