/*
 * Process-wide singleton holding tab bar settings: title resources, normal and selected colors,
 * icon drawables and the tab item style. Titles and colors come from setters. Icons come first
 * from the drawableIds map, and otherwise from drawables found by name in the app package for four
 * known keys. The nav bar and tab item UI come from a style service found through
 * AppContextProvider, with built-in defaults when none is registered.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.tuya.smart.api.tab.bar.AbsTabStyleService;
import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.tab.widget.IconTabItemView;
import com.tuya.smart.tab.widget.MixedTabItemView;

import java.util.Map;

/**
 * Tab 配置类
 */
public class TabConfig {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile TabConfig instance;

    // 定义配置文件名
    private String configFileName = "tab_config.json";

    /**
     * Per-key pair of drawable ids; getIconDrawable passes second as the default image and first
     * as the selected one.
     */
    private Map<String, ValuePair<Integer, Integer>> drawableIds;
    private Map<String, Integer> titleResIds;
    private int normalColor;
    private int selectedColor;

    private int iconWidth;
    private int iconHeight;

    private boolean customized = false;
    private String tabStyle;


    private TabConfig() {
    }

    /**
     * 获得单例
     */
    public static TabConfig getInstance() {
        // The outer check skips the lock once created; the inner one stops two threads that both
        // saw null from building two instances.
        if (instance == null) {
            synchronized (TabConfig.class) {
                if (instance == null) {
                    instance = new TabConfig();
                }
            }
        }
        return instance;
    }


    /**
     * 获取configFileName
     * @return configFileName
     */
    public String getConfigFileName() {
        return configFileName;
    }

    /**
     * 设置标题资源ID映射
     * @param titleResIds 标题资源ID映射
     */
    public void setTitleResIds(Map<String, Integer> titleResIds) {
        this.titleResIds = titleResIds;
    }

    /**
     * 设置颜色配置
     * @param normalColor 未选中颜色
     * @param selectedColor 选中颜色
     */
    public void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;

    }

    /**
     * 创建ColorStateList
     * @param context 上下文
     * @return ColorStateList实例
     */
    public ColorStateList createColorStateList(Context context) {
        // A minus sign on a state means the state is absent, so row 0 matches unselected views and
        // row 1 selected ones; colors line up by index.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        };

        // Both stay 0 until setColors is called, which gives transparent colors.
        int[] colors = new int[]{normalColor, selectedColor};

        return new ColorStateList(states, colors);
    }



    public String getTitle(Context context, String key) {
        // Returns an empty string when no map is set or the key has no entry.
        if (titleResIds != null && titleResIds.get(key) != null) {
            return context.getString(titleResIds.get(key));
        }
        LogUtil.warn("TabConfig", "no default title found: " + key);
        return "";
    }

    public void setIconSize(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
    }

    public Drawable getIconDrawable(Context context, String key) {
        if (drawableIds != null) {
            ValuePair<Integer, Integer> pair = drawableIds.get(key);
            // A pair with either id null falls through to the name-based lookup below.
            if (pair != null && pair.first != null && pair.second != null) {
                return TabDrawableHelper.createStateDrawable(context, pair.second, pair.first);
            }
        }

        int defaultResId = 0;
        int selectedResId = 0;

        // For example, "scene" looks up tabconfig_ty_nav_scene_normal and
        // tabconfig_ty_nav_scene_selected; an unknown key leaves both ids 0, and a null key throws
        // NullPointerException.
        switch(key) {
            case "home":
                defaultResId = getResId(context, "drawable", "tabconfig_ty_nav_home_normal");
                selectedResId = getResId(context, "drawable", "tabconfig_ty_nav_home_selected");
                break;

            case "scene":
                defaultResId = getResId(context, "drawable", "tabconfig_ty_nav_scene_normal");
                selectedResId = getResId(context, "drawable", "tabconfig_ty_nav_scene_selected");
                break;

            case "mall":
                defaultResId = getResId(context, "drawable", "tabconfig_ty_nav_mall_normal");
                selectedResId = getResId(context, "drawable", "tabconfig_ty_nav_mall_selected");
                break;

            case "profile":
                defaultResId = getResId(context, "drawable", "tabconfig_ty_nav_profile_normal");
                selectedResId = getResId(context, "drawable", "tabconfig_ty_nav_profile_selected");
                break;

            default:
                break;
        }

        // Both drawables must exist; if either is missing the method returns null.
        if (defaultResId != 0 && selectedResId != 0) {
            return TabDrawableHelper.createStateDrawable(context, defaultResId, selectedResId);
        }


        LogUtil.debug("TabConfig", "no cuntom drawable found: " + key);
        return null;
    }


    public boolean isCustomized() {
        return customized;
    }

    public INavBar getNavBar() {
        AbsTabStyleService style = (AbsTabStyleService) AppContextProvider.getService(AbsTabStyleService.class.getName());
        // Falls back to DefaultNavBar when no service is registered or the service gives no nav
        // bar.
        INavBar navBar = style != null ? style.getNavBar() : null;
        if (navBar == null) {
            navBar = new DefaultNavBar();
        }
        return navBar;
    }


    /**
     * 创建TabItemUi
     * @param context 上下文
     * @return TabItemUi实例
     */
    public ITabItemUi createTabItemUi(Context context) {
        AbsTabStyleService style = (AbsTabStyleService) AppContextProvider.getService(AbsTabStyleService.class.getName());
        if (style != null) {
            ITabItemUi tabItemUi = style.getTabItemUi(context);
            if (tabItemUi != null) {
                LogUtil.debug("TabConfig", "get custom tabItemUi: " + tabItemUi);
                return tabItemUi;
            }

            // 获取Style
            tabStyle = style.getTabStyle();

            LogUtil.debug("TabConfig", "get custom style: " + tabStyle);
        }
        // Only the exact value "icon_style" picks the icon view; null or any other style picks the
        // mixed view.
        return "icon_style".equals(tabStyle) ? new IconTabItemView(context) : new MixedTabItemView(context);
    }

    private int getResId(Context context, String defType, String name) {
        try {
            // getIdentifier returns 0 when no resource with that name and type exists.
            return context.getResources().getIdentifier(name, defType, context.getPackageName());
        } catch (Exception e) {
            LogUtil.error("TuyaTabConfig", "getResId error", e);
            return 0;
        }
    }
}
