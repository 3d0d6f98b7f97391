/*
 * Abstract base fragment for a firmware update screen. It inflates one shared layout, gives the
 * toolbar a fixed update title and a back action that calls finishActivity, and binds the title,
 * info, retry, progress, device image and install views into protected fields for subclasses.
 * onCreateView runs initToolbar, then bindViews, then the subclass hooks initData and initEvents.
 * The host activity must implement OnFragmentInteractionListener, and the fragment holds that
 * reference only between onAttach and onDetach.
 */
package com.tuya.smart.panel.firmware.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.firmware.view.TextProgressBar;

import unnamed.BaseFragment;

/**
 * 升级基类fragment
 */
public abstract class OTABaseFragment extends BaseFragment {

    protected TextView titleText, infoText, retryText, installFinishText;
    protected ImageView infoIcon, deviceImage;
    protected RelativeLayout installLayout;
    protected TextProgressBar progressBar;

    public OnFragmentInteractionListener listener;

    private static String logTag = "OTABaseFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initData and initEvents run, so subclass hooks can use every
        // protected view field.
        View view = inflater.inflate(R.layout.ota_fragment_base, container, false);
        initToolbar(view);
        bindViews(view);
        initData();
        initEvents();
        return view;
    }

    protected void bindViews(View view) {
        //设置title
        setTitle(getContext().getString(R.string.ota_firmware_update));
        //设置返回
        this.setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTABaseFragment.this.finishActivity();
            }
        });
        titleText = view.findViewById(R.id.tv_ota_title);
        infoText = view.findViewById(R.id.tv_ota_info);
        retryText = view.findViewById(R.id.tv_ota_again);
        infoIcon = view.findViewById(R.id.iv_info);
        progressBar = view.findViewById(R.id.pb_tranfer);
        deviceImage = view.findViewById(R.id.iv_device);
        installLayout = view.findViewById(R.id.rl_install);
        installFinishText = view.findViewById(R.id.tv_install_finish);
    }

    /**
     * 初始化相关数据
     */
    protected abstract void initData();

    /**
     * 初始化相关事件
     */
    protected abstract void initEvents();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host does not implement the
        // listener, so listener is non-null from onAttach until onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void initToolbar(View rootView) {
        // The toolbar is looked up only once. If the layout lacks the toolbar view, a warning is
        // logged, mToolBar stays null and mTitleColor is left unchanged.
        if (this.mToolBar == null) {
            mToolBar = rootView.findViewById(R.id.toolbar_top_view);
            if (mToolBar == null) {
                L.w(logTag, "BaseActivity.getToolbarTopView().Must include ToolbarTopView layout in content view");
                return;
            }
            mTitleColor = getContext().getResources().getColor(R.color.ota_ipc_font_black);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after detaching.
        listener = null;
    }
}
