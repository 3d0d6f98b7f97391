/*
 * Base for fragments that forwards each lifecycle callback, after the superclass has handled it,
 * to the injector that AppUiSdkConfig currently holds, and logs the callback under getPageName().
 * Every callback fetches the injector again and skips it when null, so an injector set or replaced
 * at any point is used from the next callback on. onViewCreated hands the injector mToolBar and
 * mTitleColor. These hold a found toolbar and its dark colour only if a subclass called
 * initToolbar before super.onViewCreated.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.android.common.utils.L;
import com.tuyasmart.stencil.app.AppUiSdkConfig;

/**
 * 在各生命周期回调中通知 AppUiSdkConfig 配置的 FragmentViewInjector，并打印日志
 */
public abstract class BaseFragment extends ToolbarFragment {
    private static final String TAG = "BaseFragment";

    @Override
    public void onResume() {
        super.onResume();

        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onResume(this);
        }
        // The page name is joined to the callback name with no separator, so a page named Home
        // logs HomeonResume.
        L.d(TAG, getPageName() + "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onPause(this);
        }
        L.d(TAG, getPageName() + "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the injector runs, so the injector sees getToolBar() as null. initToolbar
        // searches only while mToolBar is null, so it will find the toolbar in the next created
        // view.
        mToolBar = null;
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onDestroyView(this);
        }
        L.d(TAG, getPageName() + "onDestroyView");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onAttach(context,this);
        }
        L.d(TAG, getPageName() + "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onDetach(this);
        }
        L.d(TAG, getPageName() + "onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            injector.onDestroy(this);
        }
        L.d(TAG, getPageName() + "onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUiSdkConfig.FragmentViewInjector injector = AppUiSdkConfig.getFragmentViewInjector();
        if (injector != null) {
            // Unlike the other callbacks, this one writes no log line.
            injector.onViewCreated(this, view, mToolBar, mTitleColor);
        }
    }


}
