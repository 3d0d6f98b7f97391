/*
 * Fills a ServiceLocator with pairs of names. Each pair is the class name a caller looks a service
 * up by, and the class name of the implementation to hand back. Nothing is instantiated here: only
 * strings are passed, so whether each class can be loaded matters only when its service is looked
 * up.
 */
package unnamed;

/**
 * The app's service table: each service that the code looks up by class name, and the class that
 * implements it. A class that isn't there yet makes its lookup return null.
 */
public class DefaultServiceProvider {

    /**
     * Must run before the first getService call for these names. Otherwise a lookup such as
     * DeviceControlModel's AbsFamilyService can come back null, and that model then falls back to
     * the SDK's own current home id.
     */
    public void register(ServiceLocator locator) {
        locator.register("com.tuya.smart.homepage.view.tv.api.AbsTvLauncherService", "com.tuya.homepage.view.tv.TvLauncherService");
        locator.register("com.tuya.smart.scene.api.SceneTVDataService", "com.tuya.smart.scene.tv.SceneTVDataServiceImpl");
        // Key and implementation are the same name here, so the class serves as its own
        // implementation.
        locator.register("com.tuya.apartment.personal.PersonLogoutService", "com.tuya.apartment.personal.PersonLogoutService");
        locator.register("com.tuya.smart.commonbiz.api.family.AbsFamilyService", "com.tuya.smart.family.service.FamilyServiceImpl");
        locator.register("com.tuya.smart.familylist.api.AbsFamilyListService", "com.tuya.smart.familylist.service.FamilyListServiceImpl");
        locator.register("com.tuya.smart.family.api.AbsFamilyBusinessService", "com.tuya.smart.family.service.FamilyBusinessServiceImpl");
        locator.register("com.tuya.smart.panelcaller.api.AbsPanelCallerService", "com.tuya.smart.panelcaller.PanelCallerServiceImpl");
        locator.register("com.tuya.smart.homepage.api.AbsHomepageService", "com.tuya.smart.homepage.service.HomepageServiceImpl");
        locator.register("com.tuya.smart.api.loginapi.SplashService", "com.tuya.smart.splash.SplashServiceImpl");
        locator.register("com.tuya.smart.statapi.StatService", "com.tuya.smart.statapi.StatServiceImpl");
        locator.register("com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService", "com.tuya.smart.iconfont.IconFontServiceImpl");
        locator.register("com.tuya.smart.commonbiz.api.login.AbsLoginEventService", "com.tuya.smart.login.LoginEventServiceImpl");
        locator.register("com.tuya.smart.dashboard.api.AbsDashboardService", "com.tuya.smart.dashboard.DashboardServiceImpl");
        locator.register("com.tuya.smart.scene.api.SceneService", "com.tuya.smart.scene.SceneServiceImpl");
        locator.register("com.tuya.smart.tuyatangramapi.TangramApiService", "com.tuya.smart.tuyatangramapi.TangramApiServiceImpl");
        // Keyed by a plugin interface rather than a service, but registered the same way as the
        // others.
        locator.register("com.tuya.smart.interior.log.ITuyaLogPlugin", "com.tuya.smart.statsdk.TuyaLogPlugin");
        locator.register("com.tuya.smart.api.PushCenterService", "com.tuya.smart.pushcenter.PushCenterServiceImpl");
    }
}
