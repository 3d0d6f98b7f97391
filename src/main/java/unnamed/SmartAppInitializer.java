/*
 * Starts the app's SDKs in a fixed order: log switch and router channel, then the core SDK with
 * its modules and login handling, then the Mist and litho Mist engines, then SdkManager.start.
 * resolveEnvironment sets SdkManager's debug flag and config and returns an EnvConfig of the kind
 * initSdk takes. It picks the debug config service's environment when that service is found, and
 * ONLINE otherwise. Debug-only steps (extra modules, litho Mist, the home SDK config) are gated on
 * AppContextProvider.getConfig().isDebug(), not on the debuggable argument. On session loss, the
 * login listener either clears state or requests a re-login with a toast.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.facebook.soloader.SoLoader;
import com.tuya.android.mist.api.MistCore;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.provider.ApiUrlProvider;
import com.tuya.smart.android.common.task.Coordinator;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.android.user.bean.LoginOutBean;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.initializer.R;
import com.tuya.smart.litho.mist.config.DemoConfig;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.app.TuyaActivityLifecycleObserver;
import com.tuyasmart.stencil.debug.AbstractDebugConfigService;

/**
 * 集中完成 SDK 及相关模块的初始化。
 */
public class SmartAppInitializer {

    /**
     * debuggable only switches log output and is passed to module setup. SdkManager.start runs
     * only after the core SDK and both Mist engines have been initialised.
     */
    public static void initSdk(Application application, String appId, String secretCode, EnvConfig envConfig, String appChannel, String extendParam, boolean debuggable) {
        //enable debug level logging
        L.setLogSwitcher(debuggable);
        //set base channel for RouterHelper
        RouterHelper.setChannel(appChannel);
        //init tuya sdk
        initTuyaSdk(application, appId, secretCode, envConfig, extendParam, debuggable);
        //init mist
        initMist(application);
        //init litho mist
        initMistLitho(application);

        SdkManager.start();
    }

    public static EnvConfig resolveEnvironment(boolean debuggable, Application application) {
        //set env for runtime
        initRuntime(debuggable, application);
        // The service is looked up by its fully qualified class name string.
        AbstractDebugConfigService debugConfigService = (AbstractDebugConfigService) AppContextProvider.getService(AbstractDebugConfigService.class.getName());
        if (debugConfigService != null) {
            return new EnvConfig(debugConfigService.getEnv());
        } else {
            L.d("SmartApplication", "envName:" + EnvConfig.Env.ONLINE.name());
            return new EnvConfig(EnvConfig.Env.ONLINE);
        }
    }

    public static void initRuntime(boolean debuggable, Application application) {
        SdkManager.setDebug(debuggable);
        SdkManager.init(application, new TuyaLoggerAdapter(), SdkConfigProvider.getConfig());
    }

    private static void initMist(Context context) {
        MistConfig mistConfig = new MistConfig();
        mistConfig.init();
        MistCore.getInstance().init(mistConfig);
        // Styles are loaded from "mist_style_config.json" through the given Context, after
        // MistCore has received its config.
        MistStyleManager.getInstance().loadStyle(context, "mist_style_config.json");
    }

    private static void initMistLitho(Context context) {
        if (AppContextProvider.getConfig().isDebug()) {
            // SoLoader, which loads native libraries, is set up before the litho Mist core is
            // initialised with the demo config. None of this runs when the config is not in debug
            // mode.
            SoLoader.init(context, false);
            DemoConfig config = new DemoConfig();
            config.create();
            com.tuya.smart.litho.mist.api.MistCore.getInstance().init(config, context);
        }
    }

    private static void initTuyaSdk(Application application, String appId, String secretCode, EnvConfig envConfig, String extendParam, boolean debuggable) {
        TuyaSmartSdk.init(application);
        if (AppContextProvider.getConfig().isDebug()) {
            initModules(extendParam, debuggable);
        }
        // The device id lookup is posted to Coordinator as a tagged task rather than run inline.
        // Any exception it throws is printed and swallowed, so it cannot abort startup.
        Coordinator.postTask(new Coordinator.TaggedRunnable("initDeviceId") {
            @Override
            public void run() {
                try {
                    PhoneUtil.getDeviceID(AppContextProvider.getApplication());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // In SDK mode the caller's extendParam is replaced with "sdk_" + version + "@" + appId.
        // For appId "abc" that is "sdk_<version>@abc". That value then reaches both core
        // initialisers and becomes the ttid.
        if (TuyaSmartNetWork.mSdk) {
            extendParam = "sdk_" + SdkHelper.getVersion() + "@" + appId;
        }
        CoreSdkInitializer.init(application, appId, secretCode, extendParam, envConfig);
        // initCoreSdk receives extendParam as its ttid argument, plus a secret key from
        // AppSecretProvider.
        initCoreSdk(appId, secretCode, extendParam, AppSecretProvider.getSecretKey());
    }

    private static void initCoreSdk(String appKey, String secret, String ttid, String secretKey) {
        // The login listener is registered before TuyaSdk.init runs at the end of this method.
        registerLoginListener();
        AbstractDebugConfigService debugConfigService = (AbstractDebugConfigService) AppContextProvider.getServiceLocator().getService(AbstractDebugConfigService.class.getName());
        ApiUrlProvider apiUrlProvider = null;
        // Without a debug config service, apiUrlProvider stays null and the network env tag is
        // left unchanged. An empty tag is also ignored.
        if (debugConfigService != null) {
            apiUrlProvider = debugConfigService.getApiUrlProvider(AppContextProvider.getApplication());
            String tag = debugConfigService.getEnvTag();
            if (!TextUtils.isEmpty(tag)) {
                TuyaSmartNetWork.envTag = tag;
            }
        }
        if (AppContextProvider.getConfig().isDebug()) {
            TuyaSmartNetWork.setHomeSdkConfig(new StencilHomeSdkConfig());
        }
        TuyaSdk.init(AppContextProvider.getApplication(), appKey, secret, ttid, secretKey, apiUrlProvider);
    }

    private static void registerLoginListener() {
        TuyaHomeSdk.setOnNeedLoginWithTypeListener(new INeedLoginWithTypeListener() {
            @Override
            public void onNeedLogin(LoginOutBean loginOutBean) {
                // With no current user there is nothing to re-login. The logout service, if
                // registered, is told of the logout, the session is cleared, and no toast is
                // shown.
                if (UserSession.getCurrentUser() == null) {
                    AbsLoginEventService service = (AbsLoginEventService) AppContextProvider.getService(AbsLoginEventService.class.getName());
                    if (service != null) {
                        service.onLogout(AppContextProvider.getApplication());
                    }
                    UserSession.clear();
                    return;
                }
                // Otherwise a non-forced re-login is requested, then a toast shows a tip. The tip
                // defaults to the session-expired text and changes only for "applyLogout" or
                // "denyLoginWithMultipleDevice". A null bean, an empty from, "modifyPwd" or any
                // other value all show session-expired.
                reLogin(AppContextProvider.getApplication(), false);
                String loginOutTip = AppContextProvider.getApplication().getString(R.string.login_session_expired);
                if (loginOutBean != null && !TextUtils.isEmpty(loginOutBean.getFrom())) {
                    switch (loginOutBean.getFrom()) {
                        case "modifyPwd":
                            loginOutTip = AppContextProvider.getApplication().getString(R.string.login_session_expired);
                            break;
                        case "applyLogout":
                            loginOutTip = AppContextProvider.getApplication().getString(R.string.initializer_apply_logout_tip);
                            break;
                        case "denyLoginWithMultipleDevice":
                            loginOutTip = AppContextProvider.getApplication().getString(R.string.initializer_multi_devices_apply_login_tip);
                            break;
                        default:
                            break;
                    }
                }
                ToastUtil.show(AppContextProvider.getApplication(), loginOutTip);
            }
        });
    }

    private static void reLogin(Context context, boolean necessary) {
        JSONObject jsonObject = new JSONObject();
        // The session-invalid event goes to the server log and the info log before the hand-off.
        // If no login event service is registered, only a local log line is written and no
        // re-login is requested.
        jsonObject.put("location", "wgine");
        L.logServer("session_invalid", jsonObject.toJSONString());
        L.i("reloginTag", jsonObject.toJSONString());
        AbsLoginEventService service = (AbsLoginEventService) AppContextProvider.getService(AbsLoginEventService.class.getName());
        if (service != null) {
            service.reLogin(context, necessary);
        } else {
            L.logInLocal("SmartApplication", "No login event service found");
        }
    }

    private static void initModules(String extendParam, boolean debugMode) {
        // Registers the default service provider and the activity lifecycle observer, then opens
        // the panelAction route with action initFresco. It applies the stored language, read as
        // int TY_LANG with default 0, before SdkHelper.init.
        AppContextProvider.getConfig().registerService(new DefaultServiceProvider());
        AppContextProvider.getApplication().registerActivityLifecycleCallbacks(new TuyaActivityLifecycleObserver());
        RouterHelper.open(RouterHelper.create(AppContextProvider.getApplication(), "panelAction")
                .addParam("action", "initFresco"));
        //for language
        LanguageHelper.setLanguage(AppContextProvider.getApplication(), StorageHelper.getIntValue("TY_LANG", 0));
        SdkHelper.init(AppContextProvider.getApplication(), extendParam, debugMode);
    }
}
